// Stand-in for AndEngine (no renderer): an image placed in a bitmap atlas (here only a type parameter).
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
