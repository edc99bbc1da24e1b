// Stand-in for AndEngine (no renderer).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * An atlas whose regions are packed by build(); packing is not simulated and build() never fails.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		super(pTextureManager, pWidth, pHeight);
	}

	public BuildableBitmapTextureAtlas build(
			ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		return this;
	}
}
