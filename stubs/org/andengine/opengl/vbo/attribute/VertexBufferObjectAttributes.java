// Stand-in for AndEngine (no renderer): vertex layout description; a plain type with no data.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
