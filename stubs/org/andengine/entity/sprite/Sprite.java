// Stand-in for AndEngine (no renderer): an entity showing a texture region; its size defaults to the region's.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// A null region gives a 0 by 0 sprite here, whereas AndEngine reads the region's width and
		// height without a null check.
		this(pX, pY, pTextureRegion == null ? 0 : pTextureRegion.getWidth(),
				pTextureRegion == null ? 0 : pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public boolean isFlippedHorizontal() {
		return mFlippedHorizontal;
	}

	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}
}
