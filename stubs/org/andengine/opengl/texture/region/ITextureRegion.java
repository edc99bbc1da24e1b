// Stand-in for AndEngine (no renderer): a rectangle of a texture, in pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();
}
