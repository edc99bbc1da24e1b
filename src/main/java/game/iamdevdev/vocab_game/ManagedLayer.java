package game.iamdevdev.vocab_game;

import org.andengine.entity.scene.CameraScene;

/**
 * A layer that SceneManager shows in the camera's HUD over the current scene; it is loaded the
 * first time it is shown, and hides itself through SceneManager.hideLayer.
 */
public abstract class ManagedLayer extends CameraScene {

	/**
	 * Set on the first show only, so onLoadLayer runs once for the life of the layer.
	 */
	public boolean hasLoaded = false;

	public ManagedLayer() {
		// Without a background the scene beneath stays visible.
		setBackgroundEnabled(false);
	}

	public void onShowManagedLayer() {
		if(!hasLoaded) {
			hasLoaded = true;
			onLoadLayer();
		}
		// Switches updates back on after onHideLayer turned them off.
		setIgnoreUpdate(false);
		onShowLayer();
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();
}
