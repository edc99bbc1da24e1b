package game.iamdevdev.vocab_game;

import android.view.View;

import game.iamdevdev.vocab_game.Object.GameResources;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;

/**
 * Singleton that swaps ManagedScenes on the engine, optionally through a loading screen, and
 * stacks ManagedLayers in the camera HUD.
 */
public class SceneManager {
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static SceneManager INSTANCE;
	/**
	 * Taken from ResourceManager again on every showScene, so an engine activity started anew
	 * (Home, then onStartGameOld) drives its own engine rather than the finished one.
	 */
	private Engine mEngine = ResourceManager.getInstance().engine;

	/*
	 * The currently shown scene
	 */
	public ManagedScene mCurrentScene;

	/*
	 * The next scene that should be shown
	 */
	private ManagedScene mNextScene;

	/*
	 * An empty scene to use as a placeholder when showing modal scenes
	 */
	private Scene mPlaceholderModalScene;


	/**
	 * -1 means no transition is running; the handler bumps it to 0 on its first frame, 1 on the
	 * second, and resets it to -1 when the new scene is shown.
	 */
	private int mNumFramesPassed = -1;
	private boolean mLoadingScreenHandlerRegistered = false;

	/*
	 * The update handler that will check the loading progress
	 */
	private IUpdateHandler mLoadingScreenHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {

			// Frame 0 only lets the loading screen render; the old scene is unloaded on frame 1 so
			// the player never sees a blank frame.
			mNumFramesPassed++;
			mNextScene.elapsedLoadingScreenTime += pSecondsElapsed;

			// This code ensures that the current scene is hidden and unloaded only after the loading screen
			// has been displayed and shown
			if(mNumFramesPassed == 1) {

				if(mCurrentScene != null) {
					mCurrentScene.onHideManagedScene();
					mCurrentScene.onUnloadManagedScene();
				}

				mNextScene.onLoadManagedScene();

			}

			// The scene is shown only after the loading screen has been visible for its minimum time
			if(mNumFramesPassed > 1) {
				// Example: with minLoadingScreenTime 2 and about 0.016 s per frame, the scene
				// stays behind the loading screen for roughly 125 frames even when loading
				// finished on frame 1.
				if(mNextScene.elapsedLoadingScreenTime < mNextScene.minLoadingScreenTime)
					return;
				else {
					mNextScene.clearChildScene();
					mNextScene.onLoadingScreenUnloadAndHidden();
					mNextScene.onShowManagedScene();
					mCurrentScene = mNextScene;
					// Reset so the same scene shows its loading screen for the full minimum time
					// again the next time it is shown.
					mNextScene.elapsedLoadingScreenTime = 0;
					mNumFramesPassed = -1;
					// The handler removes itself; the flag must be cleared with it so the next
					// showScene registers it again.
					mEngine.unregisterUpdateHandler(this);
					mLoadingScreenHandlerRegistered = false;
				}
			}
		}

	};

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------

	private SceneManager() {

	}

	/**
	 * Lazily created and not synchronized, so it is expected to be called from one thread.
	 */
	public static SceneManager getInstance() {
		if(INSTANCE == null)
			INSTANCE = new SceneManager();

		return INSTANCE;
	}

	/*
	 * calling showScene() with a ManagedScene as a parameters will make that scene the active scene the next time the Engine is updated.
	 * If the ManagedScene has a loading screen, the loading screen will become visible the next time the Engine is updated and the loading screen's handler
	 * will be registered in order to transition between the loading screen and the new scene when the all the necessary resources have been loaded.
	 */
	public void showScene(ManagedScene pNextScene) {

		mEngine = ResourceManager.getInstance().engine;
		//Set the base rectangle of the camera
		mEngine.getCamera().set(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight);

		if(pNextScene.hasLoadingScreen) {

			pNextScene.setChildScene(pNextScene.onLoadingScreenLoadAndShown(), true, true, true);

			// A transition is already running: restart the frame count and drop the pending
			// scene's loading screen instead of registering the handler twice.
			if(mLoadingScreenHandlerRegistered) {

				mNumFramesPassed = -1;
				mNextScene.clearChildScene();
				mNextScene.onLoadingScreenUnloadAndHidden();

			} else {
				mEngine.registerUpdateHandler(mLoadingScreenHandler);
				mLoadingScreenHandlerRegistered = true;
			}

			mNextScene = pNextScene;
			// Setting the scene right away shows the loading screen child on the next frame; the
			// handler finishes the swap later.
			mEngine.setScene(pNextScene);

			return;
		}

		mNextScene = pNextScene;
		mEngine.setScene(mNextScene);
		// Without a loading screen the old scene is hidden and unloaded before the new one loads,
		// all in this call.
		if(mCurrentScene!=null) {
			mCurrentScene.onHideManagedScene();
			mCurrentScene.onUnloadManagedScene();
		}
		mNextScene.onLoadManagedScene();
		mNextScene.onShowManagedScene();
		mCurrentScene=mNextScene;
	}

	public void showMainMenu(){

		// scrollMenu is null until the menu view is inflated, which is the case at engine
		// start-up. The view changes are posted because Android views may only be touched on the
		// UI thread.
		if(GameResources.getInstance().scrollMenu != null)
		{
			GameResources.getInstance().scrollMenu.post(new Runnable() {
				public void run() {
					ResourceManager.getInstance().pauseMusic();
					GameResources.getInstance().scrollMenu.setVisibility(View.VISIBLE);
					GameResources.getInstance().linearMenu.setVisibility(View.VISIBLE);
					GameResources.getInstance().linearGameType1.setVisibility(View.GONE);
					GameResources.getInstance().linearGameType2.setVisibility(View.GONE);
					GameResources.getInstance().linearGameType3.setVisibility(View.GONE);
					GameResources.getInstance().linearGameType4.setVisibility(View.GONE);
					GameResources.getInstance().linearMenu2GameType1.setVisibility(View.GONE);
					GameResources.getInstance().linearGameMenu4.setVisibility(View.GONE);
				}
			});
		}

		showScene(MainMenu.getInstance());
	}

	public void showOptionsLayer(boolean modal) {
		showLayer(OptionsLayer.getInstance(), false, modal, true);
	}

	public boolean isLayerShown = false;
	public ManagedLayer currentLayer;
	private boolean mCameraHadHud = false;

	/**
	 * Puts the layer in the camera HUD, creating a HUD if none exists and remembering that so
	 * hideLayer can remove it. Needs mCurrentScene to be set whenever any flag is true.
	 */
	public void showLayer(ManagedLayer pLayer, boolean draw, boolean update, boolean touch) {

		if(mEngine.getCamera().hasHUD()) {
			mCameraHadHud = true;
			// If the camera has a HUD, we don't need to do anything special
		} else {
			mCameraHadHud = false;
			// We create the HUD and set it to the camera
			HUD myHud = new HUD();
			mEngine.getCamera().setHUD(myHud);
		}

		// When we display the layer, we put it in the HUD
		if(draw | update | touch ) {
			mEngine.getCamera().getHUD().setChildScene(pLayer, draw, update, touch);
			if(mPlaceholderModalScene == null) {
				mPlaceholderModalScene = new Scene();
				mPlaceholderModalScene.setBackgroundEnabled(false);
			}
			mCurrentScene.setChildScene(mPlaceholderModalScene, draw, update, touch);
		} else {
			mEngine.getCamera().getHUD().setChildScene(pLayer);
		}

		// We apply the camera's scale factor to the layer
		pLayer.setCamera(mEngine.getCamera());
		pLayer.setScale(ResourceManager.getInstance().cameraScaleFactorX,ResourceManager.getInstance().cameraScaleFactorY);

		pLayer.onShowManagedLayer();
		isLayerShown = true;
		currentLayer = pLayer;
	}

	/**
	 * Does nothing when no layer is shown. The placeholder is cleared only if it is still the
	 * current scene's child, so a loading-screen child scene is left alone.
	 */
	public void hideLayer() {

		if(isLayerShown) {
			mEngine.getCamera().getHUD().clearChildScene();
			if(mCurrentScene.hasChildScene() && mCurrentScene.getChildScene() == mPlaceholderModalScene) {
				mCurrentScene.clearChildScene();
			}

			// Removes the HUD only if showLayer had to create it.
			if(!mCameraHadHud)
				mEngine.getCamera().setHUD(null);

			isLayerShown = false;
			currentLayer = null;
		}
	}

	public void clearScene() {

	}


}
