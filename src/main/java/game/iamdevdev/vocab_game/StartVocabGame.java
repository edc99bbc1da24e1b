/*
 * Hosts the AndEngine game: it builds engine options for a fixed 800x480 camera, hands the engine
 * and camera size to ResourceManager, and opens the main menu through SceneManager. It also places
 * an inflated Android menu layout over the render surface and stores those views in GameResources,
 * where SceneManager.showMainMenu shows and hides them. The Back key goes to the shown layer or to
 * a confirm dialog, depending on the class of the current scene. Pause and resume stop and restart
 * music and text-to-speech.
 */
package game.iamdevdev.vocab_game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Activity.GFG;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1Object;
import game.iamdevdev.vocab_game.GameSpellVocab.ResourceGameSpell;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameLogic;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.VocabLogics;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class StartVocabGame extends BaseGameActivity {

	/**
	 * Design resolution. The camera is set to exactly these sizes, so the scale factors computed
	 * in onCreateResources come out as 800/800 and 480/480, that is 1 and 1.
	 */
	static float DESIGN_SCREEN_WIDTH_PIXELS = 800f;
	static float DESIGN_SCREEN_HEIGHT_PIXELS = 480f;
	public float actualScreenWidthInches;
	public float actualScreenHeightInches;
	public float cameraWidth;
	public float cameraHeight;

	ScreenOrientation mScreenOrientation = ScreenOrientation.LANDSCAPE_SENSOR;

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the press event is handled. Returning true below consumes it, so the default Back
		// behaviour never runs for this key, even when no engine exists yet.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			//Stop the click lister of the 'back' button.

			if(ResourceManager.getInstance().engine != null){
				// A shown layer is closed first; the scene check runs only when no layer is up.
				if(SceneManager.getInstance().isLayerShown) {
					SceneManager.getInstance().currentLayer.onHideLayer();

				}
				else {
					// getGenericSuperclass gives only the direct superclass, so a scene two levels
					// below ManagedGameScene does not match. Because & binds tighter than ||, the
					// MainMenu exclusion applies only to the ManagedMenuScene test; every other
					// case, MainMenu included, opens the exit dialog.
					if (SceneManager.getInstance().mCurrentScene.getClass().getGenericSuperclass().equals(ManagedGameScene.class) || 
							SceneManager.getInstance().mCurrentScene.getClass().getGenericSuperclass().equals(ManagedMenuScene.class) 
							& !SceneManager.getInstance().mCurrentScene.getClass().equals(MainMenu.class)) {

						dialogBack();
					}
					else{
						dialogExit();
					}
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override     
	public void onBackPressed() {   
		super.onBackPressed();   
	}

	private void dialogExit()
	{

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("คุณต้องการออกจากเกมใช่หรือไม่?");
		alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				ResourceManager.getInstance().clearInstance();
				finish();
			}
		});
		alert.setNegativeButton(android.R.string.no, null);
		alert.create().show();
	}

	public void dialogBack()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("ต้องการกลับสู่เมนูหลักใช่หรือไม่?");
		alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 

				// The game is marked stopped and its objects flagged before showMainMenu swaps the
				// scene, which hides and unloads the current scene either at once or after the
				// menu's loading screen.
				AdsManager.getInstance().showModFullScreenAds(StartVocabGame.this);
				GameResources.getInstance().isGameStart = false;
				deleteAllObject();
				SceneManager.getInstance().showMainMenu();

			}
		});
		alert.setNegativeButton(android.R.string.no, null);
		alert.create().show();
	}

	/**
	 * Objects are not removed from the four GameLevel1Object lists; each one only gets isDeath set
	 * to true, so the lists keep their size here. Each size is read once before its loop, and an
	 * empty list skips its loop.
	 */
	public void deleteAllObject()
	{
		int numArrowDelete = GameLevel1Object.getInstance().listArrow.size();

		if(numArrowDelete > 0)
		{
			for(int i=0;i<numArrowDelete;i++)
			{
				GameLevel1Object.getInstance().listArrow.get(i).isDeath = true;
			}
		}

		int numEnemyDelete = GameLevel1Object.getInstance().listEnemy.size();

		if(numEnemyDelete > 0)
		{
			for(int i=0;i<numEnemyDelete;i++)
			{
				GameLevel1Object.getInstance().listEnemy.get(i).isDeath = true;
			}
		}

		int numTextDmgDelete = GameLevel1Object.getInstance().listTextDamage.size();

		if(numTextDmgDelete > 0)
		{
			for(int i=0;i<numTextDmgDelete;i++)
			{
				GameLevel1Object.getInstance().listTextDamage.get(i).isDeath = true;
			}
		}

		int numExplodeDelete = GameLevel1Object.getInstance().listExplode.size();

		if(numExplodeDelete > 0)
		{
			for(int i=0;i<numExplodeDelete;i++)
			{
				GameLevel1Object.getInstance().listExplode.get(i).isDeath = true;
			}
		}
	}

	/**
	 * Runs before the other engine callbacks below, so the activity reference and camera size are
	 * in place before onCreateResources reads them.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		//Set Activity
		GameResources.getInstance().activity = this;

		//Set Actual Screen size.
		this.actualScreenWidthInches = this.getResources().getDisplayMetrics().widthPixels / this.getResources().getDisplayMetrics().xdpi;
		// Physical size is pixels divided by dots per inch, for example 1920 px at 480 xdpi gives
		// 4.0 inches.
		this.actualScreenHeightInches = this.getResources().getDisplayMetrics().heightPixels / this.getResources().getDisplayMetrics().ydpi;

		//Calculate the camera dimensions here
		this.cameraWidth = DESIGN_SCREEN_WIDTH_PIXELS;
		// The camera keeps the design size whatever the screen; FillResolutionPolicy stretches it
		// to fill the surface, so the aspect ratio can change on screens that are not 5:3.
		this.cameraHeight = DESIGN_SCREEN_HEIGHT_PIXELS;

		//here we set-up the camera. The parameters are (x, y, width, height);

		EngineOptions engineOptions= new EngineOptions(true, mScreenOrientation, new FillResolutionPolicy() ,new Camera(0, 0,this.cameraWidth, this.cameraHeight));

		// here we set some of the engine's options
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		// init database
		GameResources.getInstance().db = new Database(this);
		// The database is created, opened and closed again at once, before the engine options are
		// returned, so this method keeps no connection open.
		GameResources.getInstance().db.createDataBase();
		GameResources.getInstance().db.openDataBase();
		GameResources.getInstance().db.close();

		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {

		// cameraWidth and cameraHeight were set in onCreateEngineOptions; SceneManager later reads
		// the engine and camera size stored here on each showScene.
		ResourceManager.getInstance().setup(this.getEngine(), this.getApplicationContext(), cameraWidth , cameraHeight , cameraWidth / DESIGN_SCREEN_WIDTH_PIXELS , cameraHeight / DESIGN_SCREEN_HEIGHT_PIXELS);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

		this.mEngine.registerUpdateHandler(new FPSLogger());

		// showMainMenu runs before onCreateSceneFinished, so SceneManager has already set MainMenu
		// on the engine when the callback receives the same instance.
		SceneManager.getInstance().showMainMenu();
		pOnCreateSceneCallback.onCreateSceneFinished(MainMenu.getInstance()); 

	}


	@Override
	protected void onDestroy() {

		ResourceManager.getInstance().unloadSharedResources();
		ResourceManager.getInstance().unloadMenuResources();
		ResourceManager.getInstance().unloadGameResources();
		// The player is silenced before destroyMusic() releases it and drops mp; setVolumMusic
		// skips a null player.
		ResourceManager.getInstance().setVolumMusic(0);
		ResourceManager.getInstance().destroyMusic();

		GFG gfg = new GFG();
		gfg.destroySingleTon();
		gfg.destroySingleTon2();
		super.onDestroy();
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		ResourceManager.getInstance().resumeMusic();	
		
		// onCreateEngineOptions sets the activity at first start; this restores it only if it is
		// null now.
		if(GameResources.getInstance().activity == null)
		{
			GameResources.getInstance().activity = this;		
		}
		
		// onPause shuts speech down and sets ttobj to null, so each resume after a pause builds a
		// fresh instance.
		if(GameResources.getInstance().ttobj == null)
		{
			try {
				GameResources.getInstance().ttobj = new TextToSpeech(this ,  
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								// onInit arrives after the constructor has returned, so ttobj is
								// assigned by then. The US locale and a 0.9 speech rate are
								// applied only when initialisation did not report ERROR.
								if(status != TextToSpeech.ERROR){	
									GameResources.getInstance().ttobj.setLanguage(Locale.US);
									GameResources.getInstance().ttobj.setSpeechRate((float) 0.9);
									GameResources.getInstance().ttobj.setLanguage(Locale.US);
								}				
							}
						});

			}catch (Exception e) {
				Log.e("error", "text to speech not support");
			}
		}

		Log.e("ResumeGame", "onGameResume");
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onSetContentView() { 
		super.onSetContentView(); 
		// The render surface is added first and the menu view second, so the inflated menu is
		// drawn above the game surface inside one FrameLayout.
		final FrameLayout frameLayout = new FrameLayout(this); 
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		this.mRenderSurfaceView = new RenderSurfaceView(this); 
		this.mRenderSurfaceView.setRenderer(mEngine, this); 
		frameLayout.addView(this.mRenderSurfaceView, createSurfaceViewLayoutParams()); 
		FrameLayout.LayoutParams menuLayoutParams = 
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, 
						Gravity.CENTER);
		// The inflated view and its buttons are kept in GameResources so that code outside this
		// activity can reach them.
		GameResources.getInstance().mainMenuView = getLayoutInflater().inflate(R.layout.main_menu_activity, null);
		GameResources.getInstance().btCenterScreen = (Button)GameResources.getInstance().mainMenuView.findViewById(R.id.btCenter);
		GameResources.getInstance().btCenterTop = (Button)GameResources.getInstance().mainMenuView.findViewById(R.id.bgtCenterTop);
		addAds(GameResources.getInstance().mainMenuView);

		// Must run before showMainMenu in onCreateScene: it fills the scrollMenu and panel fields
		// that showMainMenu toggles, and showMainMenu skips that step while scrollMenu is null.
		actionListener(GameResources.getInstance().mainMenuView);

		GameLogic.getInstance().setupDB(this);
		// Both center buttons start hidden once the layout is inflated.
		GameResources.getInstance().btCenterScreen.setVisibility(View.GONE);
		GameResources.getInstance().btCenterTop.setVisibility(View.GONE);
		frameLayout.addView(GameResources.getInstance().mainMenuView, menuLayoutParams);

		GameResources.getInstance().relativeMainLayout = frameLayout;

		this.setContentView(frameLayout, frameLayoutLayoutParams); 
	}

	private void addAds(View v)
	{
		LinearLayout layout = (LinearLayout)v.findViewById(R.id.linearAdmob);
		AdsManager.getInstance().showBannerAds(layout, this);
	}

	private void actionListener(View v)
	{		
		// Shared preferences and the slide animations are set up before MenuGame.setupMenu
		// receives the view.
		VocabLogics.getInstance().setupSharePreferences(this);
		ResourceGameSpell.getInstance().animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
		ResourceGameSpell.getInstance().animSideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		GameResources.getInstance().linearMenu = (LinearLayout)v.findViewById(R.id.linearMenu);
		GameResources.getInstance().linearGameType1 = (LinearLayout)v.findViewById(R.id.linearGameType1);
		GameResources.getInstance().linearGameType2 = (LinearLayout)v.findViewById(R.id.linearGameType2);
		GameResources.getInstance().linearGameType3 = (LinearLayout)v.findViewById(R.id.linearGameType3);
		GameResources.getInstance().linearGameType4 = (LinearLayout)v.findViewById(R.id.linearGameType4);
		GameResources.getInstance().linearMenu2GameType1 = (LinearLayout)v.findViewById(R.id.linearMenu2GameType1);
		GameResources.getInstance().linearGameFlappy = (LinearLayout)v.findViewById(R.id.linearGameFlappy);
		GameResources.getInstance().linearGameChooceVocab = (LinearLayout)v.findViewById(R.id.linearGameChooceVocab);
		GameResources.getInstance().linearGameMenu4 = (LinearLayout)v.findViewById(R.id.linearGameMenu4);
		GameResources.getInstance().scrollMenu = (ScrollView)v.findViewById(R.id.scrollMenu);

		MenuGame.getInstance().setupMenu(this, v);

	    VocabLogics.getInstance().setFilename("Longman_2000.txt");
	    VocabLogics.getInstance().vocabCount = 2178;

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Speech is stopped, shut down and the reference dropped on every pause, so onResumeGame
		// creates it again.
		if(GameResources.getInstance().ttobj != null) {
			GameResources.getInstance().ttobj.stop();
			GameResources.getInstance().ttobj.shutdown();
			GameResources.getInstance().ttobj = null;
		}

		ResourceManager.getInstance().pauseMusic();
	}

	
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1 with RESULT_OK is passed to gameSpeakMain.actionResult; other
		// results are left to the superclass call above.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {				
				GameResources.getInstance().gameSpeakMain.actionResult(data);       
			}  
		} 
		
	}

}
