// Stand-in for AndEngine (no renderer): told about the render surface; there is none, so it is a marker.
package org.andengine.opengl.view;

public interface IRendererListener {
}
