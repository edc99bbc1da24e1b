// Stand-in for AndEngine (no renderer): a region cut into equal tiles; getWidth/getHeight give one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITiledTextureRegion deepCopy();
}
