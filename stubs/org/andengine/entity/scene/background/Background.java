// Stand-in for AndEngine (no renderer): a clear colour holder for a Scene.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	private final Color mColor;

	public Background(float pRed, float pGreen, float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue);
	}

	public Color getColor() {
		return mColor;
	}
}
