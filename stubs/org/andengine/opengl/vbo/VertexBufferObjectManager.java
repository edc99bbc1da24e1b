// Stand-in for AndEngine (no renderer): a token passed to every shape; holds no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
