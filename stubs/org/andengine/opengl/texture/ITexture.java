// Stand-in for AndEngine (no renderer): a texture; loading is bookkeeping only.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
