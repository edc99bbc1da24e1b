// Stand-in for AndEngine (no renderer): the camera's overlay scene; it gets touches before the main scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}
