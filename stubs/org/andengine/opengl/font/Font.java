// Stand-in for AndEngine (no renderer): a font handle; load/unload are bookkeeping only.
package org.andengine.opengl.font;

public class Font {
	private final FontManager mFontManager;

	Font(FontManager pFontManager) {
		mFontManager = pFontManager;
	}

	public void load() {
		mFontManager.loadFont(this);
	}

	public void unload() {
		mFontManager.unloadFont(this);
	}
}
