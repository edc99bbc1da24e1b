// Stand-in for AndEngine (no renderer): something a Scene can hand touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the scene point (pX, pY) lies on this area. */
	boolean contains(float pX, float pY);

	/** Converts a scene point to this area's local coordinates (origin at its bottom-left). */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** Returns true when the touch was consumed. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
