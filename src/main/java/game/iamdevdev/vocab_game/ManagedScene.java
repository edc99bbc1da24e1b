package game.iamdevdev.vocab_game;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager can load, show, hide and unload. A scene built with a minimum loading
 * screen time above zero is shown behind its loading screen for at least that long.
 */
public abstract class ManagedScene extends Scene {

	public final boolean hasLoadingScreen;
	public final float minLoadingScreenTime;
	public float elapsedLoadingScreenTime = 0f;
	public boolean isLoaded = false;

	public ManagedScene() {
		this(0f);
	}

	public ManagedScene(float pLoadingScreenMinimumSecondsShown) {
		minLoadingScreenTime = pLoadingScreenMinimumSecondsShown;
		// Any time above zero gives a loading screen; zero or less gives none.
		hasLoadingScreen = minLoadingScreenTime > 0f;
	}

	public void onLoadManagedScene() {
		if(!isLoaded) {
			// isLoaded is set only after onLoadScene returns, so a load that throws can be tried
			// again, and a second call does nothing.
			onLoadScene();
			isLoaded = true;
			// A loaded scene stays paused until onShowManagedScene.
			setIgnoreUpdate(true);
		}
	}

	public void onUnloadManagedScene() {
		if(isLoaded) {
			// Cleared before onUnloadScene, so a repeated unload does nothing.
			isLoaded = false;
			onUnloadScene();
		}
	}

	public void onShowManagedScene() {
		setIgnoreUpdate(false);
		onShowScene();
	}

	public void onHideManagedScene() {
		setIgnoreUpdate(true);
		onHideScene();
	}

	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
