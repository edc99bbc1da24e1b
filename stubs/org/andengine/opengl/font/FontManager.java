// Stand-in for AndEngine (no renderer): keeps the set of fonts currently loaded.
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mFontsLoaded = new HashSet<Font>();

	synchronized void loadFont(Font pFont) {
		mFontsLoaded.add(pFont);
	}

	synchronized void unloadFont(Font pFont) {
		mFontsLoaded.remove(pFont);
	}
}
