// Stand-in for AndEngine (no renderer).
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene laid out in camera coordinates; touches are shifted by the camera's bottom-left corner
 * before being handled.
 */
public class CameraScene extends Scene {
	private Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void setCamera(Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mCamera == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		final float dx = mCamera.getXMin(), dy = mCamera.getYMin();
		pSceneTouchEvent.offset(-dx, -dy);
		try {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		} finally {
			pSceneTouchEvent.offset(dx, dy);
		}
	}
}
