/*
 * Builds a pause panel the first time the layer is shown: a see-through dark rectangle with a
 * "Pause" label, both centred on the camera. When the layer is hidden it stops its own updates and
 * asks SceneManager to take it down.
 */
package game.iamdevdev.vocab_game;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;

/**
 * The pause layer: shown modally over a game, which stops updating until the layer is hidden.
 */
public class OptionsLayer extends ManagedLayer {

	private static final OptionsLayer INSTANCE = new OptionsLayer();

	public static OptionsLayer getInstance() {
		return INSTANCE;
	}

	@Override
	public void onLoadLayer() {
		ResourceManager resource = ResourceManager.getInstance();
		// A 400 by 200 panel, black at 70% opacity, so the game stays visible behind it.
		Rectangle background = new Rectangle(resource.cameraWidth / 2f, resource.cameraHeight / 2f, 400f, 200f,
				resource.engine.getVertexBufferObjectManager());
		background.setColor(0f, 0f, 0f, 0.7f);
		attachChild(background);
		attachChild(new Text(resource.cameraWidth / 2f, resource.cameraHeight / 2f, ResourceManager.fontDefault32Bold,
				"Pause", resource.engine.getVertexBufferObjectManager()));
	}

	@Override
	public void onShowLayer() {
	}

	@Override
	public void onHideLayer() {
		// Updates stop before the layer is removed; ManagedLayer.onShowManagedLayer turns them
		// back on the next time it is shown.
		setIgnoreUpdate(true);
		SceneManager.getInstance().hideLayer();
	}
}
