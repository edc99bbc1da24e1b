// Stand-in for AndEngine (no renderer).
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

/**
 * Creates Font handles; typeface, size, colour and glyph texture size are accepted but not used,
 * since nothing is drawn.
 */
public final class FontFactory {
	private FontFactory() {
	}

	public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
			int pTextureHeight, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColorARGBPackedInt) {
		return new Font(pFontManager);
	}
}
