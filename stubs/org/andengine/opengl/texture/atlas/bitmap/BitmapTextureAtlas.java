// Stand-in for AndEngine (no renderer).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

/**
 * A fixed-size texture atlas; load/unload only flip a flag and register with the TextureManager.
 */
public class BitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;

	/** The size is accepted but not used: nothing is drawn or packed. */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		mTextureManager = pTextureManager;
	}

	@Override
	public void load() {
		mTextureManager.loadTexture(this);
	}

	@Override
	public void unload() {
		mTextureManager.unloadTexture(this);
	}

	/**
	 * True right after load(); AndEngine waits for the GL upload.
	 */
	@Override
	public boolean isLoadedToHardware() {
		return mTextureManager.isTextureLoaded(this);
	}
}
