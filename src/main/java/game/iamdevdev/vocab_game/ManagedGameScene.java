package game.iamdevdev.vocab_game;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Base of every game: loads the game resources when the game is loaded and releases them when it
 * is left, with a loading screen shown for at least a second in between.
 */
public abstract class ManagedGameScene extends ManagedScene {

	private Scene mLoadingScene;

	public ManagedGameScene() {
		// A one second minimum makes hasLoadingScreen true for every game.
		super(1f);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		ResourceManager resource = ResourceManager.getInstance();
		// A new loading scene is built each time and dropped in onLoadingScreenUnloadAndHidden.
		mLoadingScene = new Scene();
		mLoadingScene.attachChild(new Sprite(resource.cameraWidth / 2f, resource.cameraHeight / 2f, resource.cameraWidth, resource.cameraHeight,
				ResourceManager.gameBackgroundLoadTextureRegion, resource.engine.getVertexBufferObjectManager()));
		mLoadingScene.attachChild(new Text(resource.cameraWidth / 2f, resource.cameraHeight / 2f, ResourceManager.fontDefault32Bold,
				"Loading...", resource.engine.getVertexBufferObjectManager()));
		return mLoadingScene;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		mLoadingScene.detachChildren();
		mLoadingScene = null;
	}

	/** The games place their entities with the origin at the middle of the screen's left edge. */
	@Override
	public void onLoadScene() {
		ResourceManager.loadGameResources();
		ResourceManager resource = ResourceManager.getInstance();
		// With an 800x480 camera the scene sits at y 240, so the background at (400, 0) is centred
		// on the screen.
		setPosition(0, resource.cameraHeight / 2f);
		attachChild(new Sprite(resource.cameraWidth / 2f, 0, resource.cameraWidth, resource.cameraHeight,
				ResourceManager.gameBackgroundTextureRegion, resource.engine.getVertexBufferObjectManager()));
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Update handlers and touch areas are cleared before detaching, so nothing keeps running
		// or taking touches once the game resources are released.
		clearUpdateHandlers();
		clearTouchAreas();
		detachChildren();
		ResourceManager.unloadGameResources();
	}
}
