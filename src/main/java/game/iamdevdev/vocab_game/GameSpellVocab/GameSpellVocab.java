/*
 * Runs a spelling round game: a random word is drawn, its meaning is shown as the clue, and two
 * grids let the player move letters from a choice pool into answer slots. onLoadScene works in a
 * fixed order: it attaches background birds to the AndEngine scene, posts view lookups and
 * listeners to the UI thread, then starts the first round. Round state lives in the
 * ResourceGameSpell singleton, which both grid adapters share. The current word, meaning and id
 * are kept in public fields that the menu popup and the hint button read. The Next button and the
 * second help button both start a new round through initGame.
 */
package game.iamdevdev.vocab_game.GameSpellVocab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameLogic;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.PopupFullVocab;
import game.iamdevdev.vocab_game.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class GameSpellVocab extends ManagedGameScene {

	/**
	 * Name of the private SharedPreferences file that setupSharePreferences opens to hold the
	 * stored score.
	 */
	public final static String PREFS_NAME = "GameSpellVocab";

	// Static Variable
	private static final GameSpellVocab Instance = new GameSpellVocab();

	// other variable
	private Database db;
	private Engine engine;
	private VertexBufferObjectManager vertex;
	private Scene scene;

	private Activity activity;
	private View rootView;

	private AnimatedSprite[] CloudSprites;

	AlertDialog dialogHelp;

	public static final GameSpellVocab getInstance() {
		return Instance;
	}

	/**
	 * addFlappyBird attaches the birds before scene is set, so their first engine update depends
	 * on initParameter having run first. gameStart posts initGame after initParameter's UI
	 * runnable, so the views are found before the first round uses them.
	 */
	@Override
	public void onLoadScene() {
		super.onLoadScene();
		addFlappyBird();
		initParameter();
		gameStart();
	}

	@Override
	public void onShowScene() {
		super.onShowScene();
		// Android views may only be changed on the UI thread, so even this single visibility
		// change is posted there.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameResources.getInstance().linearGameType2.setVisibility(View.VISIBLE);
			}
		});
	}

	private void gameStart() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				initGame();
			}
		});
	}

	/**
	 * Gathers the shared engine, activity, database and layout references. All view work then runs
	 * on the UI thread: banner ads, preferences, view lookups, fonts, fresh shared lists and click
	 * listeners.
	 */
	private void initParameter() {
		GameResources.getInstance().gameSpellVocab = this;
		engine = ResourceManager.getInstance().engine;
		scene = this;
		vertex = engine.getVertexBufferObjectManager();
		activity = GameResources.getInstance().activity;
		db = GameResources.getInstance().DB(activity);
		rootView = GameResources.getInstance().mainMenuView;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// init bannerAdmob
				addAds(rootView);

				// Created inside the UI runnable, so the no-argument constructor binds it to the
				// UI thread's looper.
				handler = new Handler();

				LinearLayout linearHelpAndShare = (LinearLayout) rootView.findViewById(R.id.linearHelpAndShare);

				setupSharePreferences(activity);

				txtLyrics = (TextView) rootView.findViewById(R.id.txtLyrics);

				ResourceGameSpell.getInstance().gridViewFillName = (GridView) rootView.findViewById(R.id.gridViewFillName);
				ResourceGameSpell.getInstance().gridViewFillChoice = (GridView) rootView.findViewById(R.id.gridViewFillChoice);
				txtAnswer = (TextView) rootView.findViewById(R.id.txtAnswer);
				btMenu = (Button) rootView.findViewById(R.id.btMenu);
				btNext = (Button) rootView.findViewById(R.id.btNext);
				txtLevel = (TextView) rootView.findViewById(R.id.txtLevel);
				btSpeak = (Button) rootView.findViewById(R.id.btSpeak);
				btHelp = (Button) rootView.findViewById(R.id.btHelp);
				btHelp2 = (Button) rootView.findViewById(R.id.btHelp2);

				GameResources.getInstance().setTypeFaceButton(activity, btHelp, 19);
				GameResources.getInstance().setTypeFaceButton(activity, btHelp2, 19);

				ResourceGameSpell.getInstance().activity = activity;
				ResourceGameSpell.getInstance().context = activity;
				ResourceGameSpell.getInstance().linearGame = (LinearLayout) rootView.findViewById(R.id.linearGame);
				ResourceGameSpell.getInstance().linearStatus = (LinearLayout) rootView.findViewById(R.id.linearStatus);
				ResourceGameSpell.getInstance().linearAnswer = (LinearLayout) rootView.findViewById(R.id.linearAnswer);
				// These fresh lists are placed in the shared resource object. Later rounds only
				// clear them, so the adapters built each round keep pointing at these same list
				// objects.
				ResourceGameSpell.getInstance().arrObjectGuessSong = new ArrayList<ObjectHandler>();
				ResourceGameSpell.getInstance().arrButtonHide = new ArrayList<Integer>();

				GameResources.getInstance().setTypeFaceTextView(activity, txtLyrics, 15);
				GameResources.getInstance().setTypeFaceButton(activity, btMenu, 22);
				GameResources.getInstance().setTypeFaceButton(activity, btNext, 22);
				GameResources.getInstance().setTypeFaceTextView(activity, txtAnswer, 25);
				GameResources.getInstance().setTypeFaceTextView(activity, txtLevel, 15);
				GameResources.getInstance().setTypeFaceTextView(activity, txtGem, 13);
				GameResources.getInstance().setTypeFaceButton(activity, btSpeak, 22);

				actionListener();

			}

		});

	}

	private void addAds(View v) {
		LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.linearAdmob);
		AdsManager.getInstance().showBannerAds(linearLayout, activity);
	}

	/**
	 * Starts a round by running resetValue on the shared resource object and then drawing a new
	 * word. It is used for the first round and by the Next and second help buttons.
	 */
	public void initGame() {
		ResourceGameSpell.getInstance().resetValue();
		updateGridView();
	}

	Handler handler;
	private ImageView imageSong;
	private TextView txtLyrics;
	private TextView txtLevel, txtAnswer, txtGem;
	private Button btHelp, btHelp2, btNext, btMenu, btSpeak;
	private ImageButton btYoutubePlay;
	String imageURL = "";
	int countHint = 0;

	public ArrayList<String> vocab_strCalendar;
	public ArrayList<String> vocab_transCalendar;
	public ArrayList<String> vocab_strColor;
	public ArrayList<String> vocab_TransColor;
	public ArrayList<String> vocab_strAnimal;
	public ArrayList<String> vocab_transAnimal;
	public ArrayList<String> vocab_strJobs;
	public ArrayList<String> vocab_transJobs;

	public String currentVocab;
	public String currentCategory;
	public String currentID;
	public String currentTrans;

	/* Update Grid View */
	private void updateGridView() {
		// Draws a round. Both shared lists are emptied, a random word is picked, and the clue and
		// full answer texts are set. The slot and choice lists are then rebuilt from the word, new
		// adapters are bound to both grids, and the word is spoken.
		ResourceGameSpell.getInstance().linearGame.setVisibility(View.VISIBLE);
		ResourceGameSpell.getInstance().linearGame.setAnimation(ResourceGameSpell.getInstance().animSideDown);
		ResourceGameSpell.getInstance().linearAnswer.startAnimation(ResourceGameSpell.getInstance().animSideUp);
		ResourceGameSpell.getInstance().arrObjectGuessSong.clear();
		ResourceGameSpell.getInstance().arrButtonHide.clear();

		randomVocab();

		// Shows the stored score read from preferences under PrefStr, not a level number.
		txtLevel.setText("คะแนน " + ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr));

		String strQuestion = currentTrans;
		txtLyrics.setText(strQuestion);
		String strAnswer = currentVocab;
		// The answer is kept both as curGame9Vocab, which the speak button reads, and as
		// curNameSong. The full answer text is set here, and the choice adapter makes linearAnswer
		// visible when checkAnswer reports a correct answer.
		ResourceGameSpell.getInstance().curGame9Vocab = strAnswer;
		txtAnswer.setText(strAnswer + " แปลว่า " + strQuestion);
		ResourceGameSpell.getInstance().curNameSong = strAnswer;

		ResourceGameSpell.getInstance().listSongChar = ResourceGameSpell.getInstance().getListSongCharactor(strAnswer);
		ResourceGameSpell.getInstance().listCharForSelect = ResourceGameSpell.getInstance().getListCharactorForSelect(strAnswer);
		ResourceGameSpell.getInstance().gridViewFillQuestionAdapter = new GridViewFillQuestionAdapter(activity,
				ResourceGameSpell.getInstance().arrObjectGuessSong, false);
		ResourceGameSpell.getInstance().gridViewFillChoiceAdapter = new GridViewFillChoiceAdapter(activity,
				ResourceGameSpell.getInstance().listCharForSelect, true);

		ResourceGameSpell.getInstance().gridViewFillName.setAdapter(ResourceGameSpell.getInstance().gridViewFillQuestionAdapter);
		ResourceGameSpell.getInstance().gridViewFillChoice.setAdapter(ResourceGameSpell.getInstance().gridViewFillChoiceAdapter);
		ResourceGameSpell.getInstance().setGridViewHeightBasedOnChildren(ResourceGameSpell.getInstance().gridViewFillName, 8);
		ResourceGameSpell.getInstance().setGridViewHeightBasedOnChildren(ResourceGameSpell.getInstance().gridViewFillChoice, 9);

		// QUEUE_FLUSH drops any speech still queued, so pressing Next quickly never stacks words;
		// the word is spoken in lowercase.
		GameResources.getInstance().ttobj.speak(ResourceGameSpell.getInstance().curGame9Vocab.toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
	}

	/**
	 * Returns true when an active network exists and is connected or connecting, and false when
	 * there is no active network.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Binds the five buttons, so it must run after initParameter's UI runnable has looked up the
	 * views.
	 */
	private void actionListener() {


		btNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				initGame();

			}
		});

		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the full meaning popup for the current round's word, passing its id, its
				// meaning and the database.
				PopupFullVocab.getInstance().popupFullVocabMean(currentVocab, currentID, currentTrans, activity, db);

			}
		});

		btHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String correctVocab = currentVocab;
				int length = correctVocab.length();
				String ch = "";

				int start = 0;
				int end = length;

				// Hide every occurrence of one random letter of the word
				int random = (int) (Math.random() * (end - start) + start);
				// The index falls in [0, length). For "apple", a random value of 0.4 gives index
				// 2, the letter p, and the toast shows "a__le".
				char randomChar = correctVocab.charAt(random);
				ch = ch + randomChar;
				String newCorrectVocab = correctVocab.replace(ch, "_");

				GameResources.getInstance().activity.toastOnUiThread(newCorrectVocab);

			}
		});

		btHelp2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				initGame();

			}
		});

		btSpeak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Replays the current word through the shared text-to-speech engine.
				GameResources.getInstance().ttobj.speak(ResourceGameSpell.getInstance().curGame9Vocab.toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);

			}
		});

	}

	//Random Vocab and Mean
	private void randomVocab(){
		// Asks GameLogic for one random entry and repeats until the list holds at least one map.
		// That entry's vocab, mean and id keys become the current word, clue and id.
		ArrayList<HashMap<String, String>> arraylistCAV = new ArrayList<HashMap<String,String>>();

		while(arraylistCAV.size() < 1){
			arraylistCAV = GameLogic.getInstance().getRandomeVocabAndMeaning(1);
		}
		
		currentVocab = arraylistCAV.get(0).get("vocab");
		currentTrans = arraylistCAV.get(0).get("mean");
		currentID = arraylistCAV.get(0).get("id");
	}

	/**** Share Preferences ****/
	public void setupSharePreferences(Context ctx) {
		// The preferences object is stored on the shared resource before updateGridView reads the
		// score. Any exception from this first read is discarded.
		ResourceGameSpell.getInstance().sharedPreferences = ctx.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE);

		try {
			ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr);
		} catch (Exception e) {
		}
	}

	public void addFlappyBird() {
		// Four bird sprites fly rightward across the scene at random sizes and depths, each with
		// its own random speed between 0.2 and 2.
		CloudSprites = new AnimatedSprite[4];

		for (AnimatedSprite cloud : CloudSprites) {
			// The start point is random. Its x range extends past both camera edges by half the
			// scene's scaled width. Its y range does the same with the scaled height, but the
			// upper limit is reduced by 240.
			cloud = new AnimatedSprite(MathUtils.random(-getWidth() * getScaleX() / 2, ResourceManager.getInstance().cameraWidth + getWidth() * getScaleX()
					/ 2), MathUtils.random(-getHeight() * getScaleY() / 2, ResourceManager.getInstance().cameraHeight - 240.0f + getHeight() * getScaleY()
					/ 2), ResourceManager.tiledFlappy_bird_menu, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

				private float XSpeed = MathUtils.random(.2f, 2);
				private boolean initialized = false;

				@Override
				protected void onManagedUpdate(final float secondsElapsed) {
					super.onManagedUpdate(secondsElapsed);
					if (!initialized) {
						initialized = true;
						// Speed sets both size and depth. XSpeed 1.5 gives scale 0.75 and z-index
						// round(1500) - 4000 = -2500, so faster birds are larger and drawn above
						// slower ones, with z-index always between -3800 and -2000.
						this.setScale(XSpeed / 2);
						this.setZIndex(Math.round((1 * XSpeed) * 1000) - 4000);
						// This scene's children are re-sorted so the new z-index takes effect.
						scene.sortChildren();
					}
					// Once past x = 800, the bird gets a new speed, scale and depth. It moves back
					// to cameraWidth - 800 plus half its scaled width, at a random height.
					if (this.getX() > 800) {
						XSpeed = MathUtils.random(.2f, 2);
						this.setScale(XSpeed / 2);
						this.setPosition(ResourceManager.getInstance().cameraWidth - 800.0f + getWidth() * getScaleX() / 2,
								MathUtils.random(-getHeight() * getScaleY() / 2, ResourceManager.getInstance().cameraHeight + getHeight() * getScaleY()
										/ 2));
						this.setZIndex(Math.round((1 * XSpeed) * 1000) - 4000);
						scene.sortChildren();
					}
					// Scales each step to the frame time: XSpeed units per sixtieth of a second,
					// so at speed 0.5 a 1/30 s frame moves the bird 1 unit.
					this.setPosition(getX() + ((XSpeed) * (secondsElapsed / ((1 / 60f)))), this.getY());
				}
			};

			attachChild(cloud);
			// Loops two frames of 300 ms each.
			cloud.animate(new long[] { 300, 300 }, true);

		}
	}

}
