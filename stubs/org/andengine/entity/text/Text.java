// Stand-in for AndEngine (no renderer).
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * An entity holding a string and a font. It has no glyph metrics, so its width and height stay 0.
 */
public class Text extends Entity {
	public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new VertexBufferObjectAttributes();

	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	/** The character maximum is not enforced (the real engine would throw on longer text). */
	public void setText(CharSequence pText) {
		mText = pText;
	}
}
