// Stand-in for AndEngine (no renderer): keeps the set of textures currently loaded.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	public synchronized void loadTexture(ITexture pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public synchronized void unloadTexture(ITexture pTexture) {
		mTexturesLoaded.remove(pTexture);
	}

	public synchronized boolean isTextureLoaded(ITexture pTexture) {
		return mTexturesLoaded.contains(pTexture);
	}
}
