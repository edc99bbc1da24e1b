package game.iamdevdev.vocab_game;

import org.andengine.entity.sprite.Sprite;

/**
 * The engine side of the main menu: the menu's buttons are Android views laid over the engine,
 * so this scene only loads the menu resources and shows the menu background.
 */
public class MainMenu extends ManagedMenuScene {

	private static final MainMenu INSTANCE = new MainMenu();

	public static MainMenu getInstance() {
		return INSTANCE;
	}

	@Override
	public void onLoadScene() {
		// Loaded first, because the background sprite reads the region these resources provide.
		ResourceManager.loadMenuResources();
		ResourceManager resource = ResourceManager.getInstance();
		// The sprite is placed by its centre, so half the camera size puts it over the whole
		// screen.
		attachChild(new Sprite(resource.cameraWidth / 2f, resource.cameraHeight / 2f, resource.cameraWidth, resource.cameraHeight,
				ResourceManager.menuBackgroundTextureRegion, resource.engine.getVertexBufferObjectManager()));
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Children are detached before the textures they draw are unloaded.
		detachChildren();
		ResourceManager.unloadMenuResources();
	}
}
