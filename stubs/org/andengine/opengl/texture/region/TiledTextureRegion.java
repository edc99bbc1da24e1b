// Stand-in for AndEngine (no renderer).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * An image of pixel size w x h cut into columns x rows tiles of (w / columns) x (h / rows) each.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final float mWidth, mHeight;
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(ITexture pTexture, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		mTexture = pTexture;
		mWidth = pWidth;
		mHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	/** Width of one tile. */
	@Override
	public float getWidth() {
		return mWidth / mTileColumns;
	}

	/** Height of one tile. */
	@Override
	public float getHeight() {
		return mHeight / mTileRows;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTexture, mWidth, mHeight, mTileColumns, mTileRows);
	}
}
