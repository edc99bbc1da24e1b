package game.iamdevdev.vocab_game;

import org.andengine.entity.scene.Scene;

/**
 * Base of the menu scenes: shown at once, without a loading screen.
 */
public abstract class ManagedMenuScene extends ManagedScene {

	public ManagedMenuScene() {
		// Zero makes hasLoadingScreen false, so there is no loading scene to supply.
		super(0f);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}
}
