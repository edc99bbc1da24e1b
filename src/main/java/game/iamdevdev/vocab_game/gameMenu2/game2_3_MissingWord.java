/*
 * Runs a missing-letter vocabulary round in an AndEngine scene. Birds carry a word with its hidden
 * part shown as "_" and fly from right to left; the player taps one, then picks the hidden part
 * from four Android buttons. Two threads share the state. The engine update handler spawns birds,
 * removes dead birds and explosions, and checks for a win, while button clicks and text updates
 * run on the UI thread through runOnUiThread. A tap stores the bird in flappySelected; a correct
 * click flags it isDeath and raises gameProcess, while a wrong click or a bird finishing its
 * flight costs a life. onLoadScene must run first, because it fetches the engine, activity and
 * view that every later call uses.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameLogic;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.Select_Game_Level;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class game2_3_MissingWord extends ManagedGameScene {

	/**
	 * Single shared scene, so fields outlive a round; initObject resets the counters on each load.
	 */
	private static final game2_3_MissingWord Instance = new game2_3_MissingWord();

	public static final game2_3_MissingWord getInstance(){
		return Instance;
	}

	ResourceManager resource;
	private VertexBufferObjectManager vertex;
	private Engine engine;
	private Scene scene;

	// activity & ui
	private Activity activity;
	private View v;
	TextView txtScore;
	TextView txtLife;
	TextView txtProcess;
	Handler handler;
	private Database db;



	/**
	 * Seconds between timed bird spawns, set from the level in initObject and kept at 5 or more.
	 */
	private int gameInterval;

	Button btAnswer;
	Button btChoice1;
	Button btChoice2;
	Button btChoice3;
	Button btChoice4;


	private String question;
	private String hideWord;

	private String curQuestion;
	private String curChoice1;
	private String curChoice2;
	private String curChoice3;
	private String curChoice4;

	private LinearLayout linearChoice;
	private ArrayList<HashMap<String, String>> arrMapGame3;



	// log tag
	private String TAG = "GameLevel";
	String gameType = "";
	private String score;

	/**
	 * Read by the update handler and by actionClick; set true in initObject and false in gameOver
	 * or when progress reaches gameVocab.
	 */
	boolean isGameStart = false;

	String  vocabFileName;

	/**
	 * Birds on screen, filled by addVocabAngryBird and pruned in handlerDestroy once a bird's
	 * isDeath is set.
	 */
	private ArrayList<CharactorAnimatedTextSprite> arrFlappy = new ArrayList<CharactorAnimatedTextSprite>();
	/**
	 * Bird most recently tapped, set on the UI thread in showVocab and cleared after a correct
	 * answer; while it is null, clicks on the choice buttons do nothing.
	 */
	CharactorAnimatedTextSprite flappySelected = null;
	/**
	 * Running explosions, removed in handlerDestroy after their animation sets isDeath.
	 */
	private ArrayList<CharactorAnimatedSprite> listExplode = new ArrayList<CharactorAnimatedSprite>();

	private ArrayList<HashMap<String, String>> arrMap = new ArrayList<HashMap<String,String>>();
	private HashMap<String, String> mapAnswer = new HashMap<String, String>();



	/**
	 * Correct answers needed to win; initObject overwrites it with GAME_LEVEL + 32.
	 */
	int gameVocab = 40;
	int gameVocabCount;
	int gameProcess = 0;
	/**
	 * Lives; the round is lost only when this goes below zero, so starting from 5 the sixth miss
	 * ends it.
	 */
	int gameLife = 5;

	/**
	 * Seconds since the last timed spawn, reset to 0 after each one.
	 */
	float curTime1 = 0f;









	@Override
	public void onLoadScene() {
		super.onLoadScene();
		// Runs before the UI block because initObject and widgetAction read activity, v and db,
		// which this sets.
		initParameter();

		// View lookups, text changes and click listeners have to run on the Android UI thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				initObject();
				widgetAction();

				initGame();
				// Registered after initObject has set isGameStart, so the first engine frame
				// already spawns a bird.
				initThread();
			}
		});

	}// end onLoadScene

	/**
	 * Each button passes its own visible text, which actionClick compares with the hidden part
	 * stored on the selected bird.
	 */
	protected void widgetAction() {


		btChoice1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionClick(1, btChoice1.getText().toString());
			}
		});

		btChoice2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionClick(2, btChoice2.getText().toString());
			}
		});

		btChoice3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionClick(3, btChoice3.getText().toString());
			}
		});

		btChoice4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionClick(4, btChoice4.getText().toString());
			}
		});
	};

	/**
	 * Runs on the UI thread from a click listener, while the sprites it flags are handled on the
	 * update thread.
	 */
	protected void actionClick(final int choice, final String answer) {

		// A game that is over takes no more answers.
		if(flappySelected != null && isGameStart) {


			// Read before flappySelected is cleared below, because the reply text and the speech
			// call need them.
			final String flappyVocab = flappySelected.getMapVocab().get("vocab");
			final String flappyMean = flappySelected.getMapVocab().get("mean");

			// correct answer
			if(flappySelected.getUserData().toString().equals(answer)){

				// A few lines later this text is replaced by the one built from flappyVocab and
				// flappyMean.
				btAnswer.setText(arrMap.get(0).get("vocab") + " คือ "
						+ arrMap.get(0).get("mean"));

				// Only flagged here; handlerDestroy, on the update thread, explodes and removes the
				// sprite on a later engine frame.
				this.flappySelected.isDeath = true;

				flappySelected = null;


				btAnswer.setBackgroundResource(R.drawable.button_green_rect);
				btAnswer.setText(flappyVocab + " " + "คือ" + " "  + flappyMean);

				// Reaching gameVocab here is noticed by gameThread on the next engine frame, which
				// then calls gameOver(1).
				gameProcess++;
				// set score
				GameResources.getInstance().setScore(gameType, "10", db);
				ResourceManager.getInstance().soundCorrect.play();

				GameResources.getInstance().speak(flappyVocab.toLowerCase());



			}else {


				ResourceManager.getInstance().soundIncorrect.play();

				// A wrong pick keeps the bird selected and flying, so it can be tapped and
				// answered again.
				gameLife --;
			}

			setGameTextLife();
			setGameTextProcess();
			setGameTextScore();
			// The choices are hidden after every answer; showVocab shows them again on the next
			// bird tap.
			linearChoice.setVisibility(View.GONE);
		}
	}


	protected void initThread() {

		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				gameThread(pSecondsElapsed);

			}
		});

	} // end initThread

	/**
	 * Runs on every engine frame; once isGameStart is false, nothing spawns or gets removed.
	 */
	protected void gameThread(float pSecondsElapsed) {

		if(this.isGameStart){
			handlerTime(pSecondsElapsed);

			handlerDestroy();

			if(gameProcess >= gameVocab){
				this.isGameStart = false;
				gameOver(1);
			}
		}

	}

	private void handlerDestroy() {

		// After each removal the size is read again so the loop bound follows the shrinking list;
		// because i still advances, an entry that shifts into slot i is handled on a later frame.
		int scount = this.arrFlappy.size();
		if(scount > 0){
			for(int i = 0; i < scount; i ++){
				CharactorAnimatedTextSprite face = this.arrFlappy.get(i);

				if(face.isDeath == true){
					addExplosion(face);

					// The touch area is unregistered as well, so a removed bird can no longer be
					// tapped.
					face.detachSelf();
					scene.detachChild(face);
					scene.unregisterTouchArea(face);
					this.arrFlappy.remove(face);
					scount = this.arrFlappy.size();
				}
			}
		}

		int ecount = this.listExplode.size();
		if(ecount > 0){
			for(int i = 0; i < ecount; i ++){
				CharactorAnimatedSprite explode = this.listExplode.get(i);
				if(explode.isDeath == true){


					explode.detachSelf();
					scene.detachChild(explode);
					this.listExplode.remove(explode);
					ecount = this.listExplode.size();
				}
			}
		}

	} // end handlerDestroy

	/**
	 * Places a 60 by 60 explosion at the bird's last position.
	 */
	private void addExplosion(final CharactorAnimatedTextSprite face) {

		if(face != null){
			float faceX = face.getX();
			float faceY = face.getY();
			// animation explosion

			final CharactorAnimatedSprite explode = new CharactorAnimatedSprite(
					faceX, faceY,
					60, 60,
					ResourceManager.getInstance().tiledExplode,
					this.vertex);
			this.listExplode.add(explode);
			scene.attachChild(explode);

			// Plays frames 0 to 4 at 200 ms each with a loop count of 0, so it runs once for about
			// one second; the finish callback then flags it for handlerDestroy.
			explode.animate(new long[]{200,200,200,200,200}, 0, 4, 0, new AnimatedSprite.IAnimationListener() {

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {

				}

				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					explode.isDeath = true;
				}
			});
		}

	}

	/**
	 * curTime1 accumulates engine seconds and is truncated to whole seconds, so a spawn happens
	 * once elapsedSeconds reaches gameInterval, e.g. with interval 30 the spawn comes on the first frame where
	 * the total is 30.0 or more.
	 */
	private void handlerTime(float pSecondsElapsed) {

		curTime1 += pSecondsElapsed;
		int elapsedSeconds= (int)(curTime1);

		// While no bird is on screen, one is spawned on that frame, so the player always has a
		// target between timed spawns.
		if(arrFlappy.size() == 0){
			addVocabAngryBird();
		}

		if(elapsedSeconds >= gameInterval){
			addVocabAngryBird();
			curTime1 = 0;
		}
	}

	private void addVocabAngryBird() {

		// GameLogic supplies the word, the choice list, the answer map and the hidden part;
		// arrMapGame3 must hold at least four entries, one for each choice button.
		this.arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningSimilar(1);
		this.arrMapGame3 = GameLogic.getInstance().getListWord(arrMap);
		Collections.shuffle(this.arrMapGame3);
		this.mapAnswer = GameLogic.getInstance().getHashmapAnswer();
		this.question = mapAnswer.get("vocab").toLowerCase()+"";
		this.hideWord = GameLogic.getInstance().getHideWord();

		// String.replace swaps every occurrence of hideWord; for example, the question "apple"
		// with hideWord "p" is shown as "a__le".
		this.curQuestion = this.question.replace(this.hideWord,"_") + " คือ " + arrMap.get(0).get("mean");
		this.curChoice1 = this.arrMapGame3.get(0).get("more");
		this.curChoice2 = this.arrMapGame3.get(1).get("more");
		this.curChoice3 = this.arrMapGame3.get(2).get("more");
		this.curChoice4 = this.arrMapGame3.get(3).get("more");

		Log.e("size", "arrMap : " + arrMap.size());

		// Math.random() * 190 truncates to 0..189, so after subtracting 70 both ends of the flight
		// lie in y -70..119.
		int startY = (int) (Math.random() * (230 - 40)) - 70;
		int endY = (int) (Math.random() * (230 - 40)) - 70;

		// Starts at x 760, labelled with the masked word.
		final CharactorAnimatedTextSprite flappy = new CharactorAnimatedTextSprite(
				760, startY, 110, 60,
				this.resource.tiledFlappy_bird_Left,
				this.vertex, this.question.replace(this.hideWord,"_")){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Dims while pressed and restores full alpha on release, after which showVocab
				// dims it to 0.5.
				if(pSceneTouchEvent.isActionDown()) {
					setAlpha(0.3f);
				}

				if(pSceneTouchEvent.isActionUp()) {
					setAlpha(1.0f);

					showVocab(this, getUserData());

					ResourceManager.getInstance().clickSound.play();

				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		this.scene.registerTouchArea(flappy);
		// The second setUserData call replaces this value, so actionClick compares the chosen text
		// against hideWord.
		flappy.setUserData(this.arrMap);
		flappy.setMapVocab(this.mapAnswer);
		flappy.setArrMapVocab(this.arrMap);
		flappy.setUserData(this.hideWord);
		flappy.setArrmapMissingVocab(this.arrMapGame3);
		flappy.setQuestionMissingVocab(this.curQuestion);

		flappy.animate(200);

		scene.attachChild(flappy);

		// Math.random() * 4 truncates to 0..3, and adding 1 gives 1..4, so every case is reachable
		// and easeFunction is always set.
		int rnd = (int) (Math.random() * (5 - 1)) + 1;

		IEaseFunction easeFunction = null;
		switch (rnd) {
		case 1:
			easeFunction = EaseBounceIn.getInstance();
			break;

		case 2:
			easeFunction = EaseLinear.getInstance();
			break;

		case 3:
			easeFunction = EaseBounceIn.getInstance();
			break;

		case 4:
			easeFunction = EaseSineInOut.getInstance();
			break;
		}

		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// A bird that completes its flight is flagged for removal and costs a life;
				// setGameTextLife ends the game once lives fall below zero.
				flappy.isDeath = true;
				gameLife --;
				setGameTextLife();

			}
		};

		// Moves from x 760 to x -10 over 60 seconds, about 12.8 units per second before easing,
		// while y goes from startY to endY.
		flappy.registerEntityModifier(new MoveModifier(60, 760, startY, -10, endY, listener, easeFunction));

		this.arrFlappy.add(flappy);

	}

	/**
	 * Called from the bird's touch handler on the update thread; the alpha and shuffle happen
	 * there, while the buttons are updated on the UI thread.
	 */
	protected void showVocab(final CharactorAnimatedTextSprite flappy, Object userData) {
		flappy.setAlpha(0.5f);
		flappy.shuffleVocab();
		final String vocab = flappy.getMapVocab().get("vocab");

		this.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				btAnswer.setBackgroundResource(R.drawable.button_brown_rect);
				btAnswer.setText(flappy.getQuestionMissingVocab());
				linearChoice.setVisibility(View.VISIBLE);

				btChoice1.setText(flappy.getArrmapMissingVocab().get(0).get("more"));
				btChoice2.setText(flappy.getArrmapMissingVocab().get(1).get("more"));
				btChoice3.setText(flappy.getArrmapMissingVocab().get(2).get("more"));
				btChoice4.setText(flappy.getArrmapMissingVocab().get(3).get("more"));

				// When the player switches birds, the previous one gets its alpha back only if its
				// word differs, so tapping the same bird again leaves it dimmed.
				if(flappySelected == null) {
					flappySelected = flappy;
				} else {
					String vocab1 = flappy.getMapVocab().get("vocab");
					String vocab2 = flappySelected.getMapVocab().get("vocab");

					if(!vocab1.equals(vocab2)) {
						flappySelected.setAlpha(1.0f);
					}
					flappySelected = flappy;
				}
			}
		});


	} // end showVocab

	@Override
	public void onShowScene() {
		super.onShowScene();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameResources.getInstance().linearMenu2GameType1.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onUnloadScene() {
		super.onUnloadScene();
		System.gc();
	}

	protected void initObject() {
		handler = new Handler();
		this.isGameStart = true;
		txtScore = (TextView)v.findViewById(R.id.txtScore_game2_type_1);
		txtLife = (TextView)v.findViewById(R.id.txtLife_game2_type_1);
		txtProcess = (TextView) v.findViewById(R.id.txtTime_game2_type_1);

		txtScore.setVisibility(View.VISIBLE);
		txtLife.setVisibility(View.VISIBLE);
		txtProcess.setVisibility(View.VISIBLE);


		btAnswer = (Button)v.findViewById(R.id.bt2_type1_Answer);
		btChoice1 = (Button)v.findViewById(R.id.bt2_type1_Choice1);
		btChoice2 = (Button)v.findViewById(R.id.bt2_type1_Choice2);
		btChoice3 = (Button)v.findViewById(R.id.bt2_type1_Choice3);
		btChoice4 = (Button)v.findViewById(R.id.bt2_type1_Choice4);

		linearChoice = (LinearLayout)v.findViewById(R.id.linearChoice);
		linearChoice.setVisibility(View.GONE);


		GameResources.getInstance().setTypeFaceTextView(activity, txtScore, 20);
		GameResources.getInstance().setTypeFaceTextView(activity, txtLife, 20);
		GameResources.getInstance().setTypeFaceTextView(activity, txtProcess, 20);

		GameResources.getInstance().setTypeFaceButton(activity, btAnswer, 23);
		GameResources.getInstance().setTypeFaceButton(activity, btChoice1, 23);
		GameResources.getInstance().setTypeFaceButton(activity, btChoice2, 23);
		GameResources.getInstance().setTypeFaceButton(activity, btChoice3, 23);
		GameResources.getInstance().setTypeFaceButton(activity, btChoice4, 23);
		
		// The first score shown comes from the database for this game type.
		score = GameResources.getInstance().getScore(gameType, db);
		gameVocab = 40;
		gameLife = 5;
		gameProcess = 0;
		gameInterval = 30;

		gameVocabCount = 4000;
		vocabFileName = "";

		// For example, level 3 needs 35 correct answers and spawns a bird every 28 seconds.
		gameVocab = GameResources.getInstance().GAME_LEVEL + 2 + 30;
		gameInterval = MoveByLevel(GameResources.getInstance().GAME_LEVEL);

		// MoveByLevel gives less than 5 from level 27 on, so level 26 and every later level spawn
		// every 5 seconds.
		if(gameInterval < 5) gameInterval = 5;

		btAnswer.setText("เลือกนก Flappy เพื่อทายคำศัพท์!");

		setGameTextLife();
		setGameTextScore();
		setGameTextProcess();

	}

	private void setGameTextProcess() {
		this.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				txtProcess.setText(gameProcess + "/" + gameVocab);
			}
		});
	}

	/**
	 * The score is read from the database again each time, because actionClick stores it there
	 * through setScore.
	 */
	private void setGameTextScore() {
		this.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				score = GameResources.getInstance().getScore(gameType, db);
				txtScore.setText("Score : " + score);
			}
		});
	}

	private void setGameTextLife() {

		this.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Zero still shows as a live state; only -1 or lower calls gameOver(0).
				if(gameLife >= 0)
					txtLife.setText("Life : " + gameLife);
				else gameOver(0);
			}
		});

	}

	protected void initGame() {

	}



	private void initParameter() {
		engine = ResourceManager.getInstance().engine;
		scene = this;

		vertex = engine.getVertexBufferObjectManager();
		activity = GameResources.getInstance().activity;
		db = GameResources.getInstance().DB(activity);
		v = GameResources.getInstance().mainMenuView;
		gameType = GameResources.getInstance().perfName;
		resource = ResourceManager.getInstance();

	}

	/**
	 * Called from either thread; setIgnoreUpdate stops the scene's update handlers, so gameThread
	 * no longer runs.
	 */
	protected void gameOver(final int result) {

		// reset game start
		GameResources.getInstance().isGameStart = false;
		this.isGameStart = false;
		scene.setIgnoreUpdate(true);

		GameResources.getInstance().activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final PopupWindow dialog;

				dialog = new PopupWindow(activity);
				View v = GameResources.getInstance().activity.getLayoutInflater().inflate(R.layout.game_message_dialog, null);
				TextView txtVocab = (TextView)v.findViewById(R.id.txtVocab);
				TextView txtMean = (TextView)v.findViewById(R.id.txtMean);
				Button btNext = (Button)v.findViewById(R.id.btNext);

				GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtVocab, 22);
				GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtMean, 22);
				GameResources.getInstance().setTypeFaceButton(GameResources.getInstance().activity, btNext, 22);


				LinearLayout adsLayout = (LinearLayout)v.findViewById(R.id.linearAdmob);
				// ad
				AdsManager.getInstance().showBannerAds(adsLayout, activity);

				String title = "";
				String msg = "";


				// 1 is a win and unlocks the next level through updateLevel; 0 is a loss.
				switch (result) {
				case 0:
					title = "เสียใจด้วย!";
					msg = "คุณไม่ผ่านด่าน!";
					break;

				case 1:
					Select_Game_Level.getInstance().updateLevel(GameResources.getInstance().GAME_LEVEL);
					title = "ยินดีด้วย!";
					msg = "คุณปลดล็อกด่านถัดไปสำเร็จ!";
					break;
				}


				txtVocab.setText(title);
				txtMean.setText(msg);
				btNext.setText("กลับสู่เมนูหลัก");

				btNext.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						ResourceManager.clickSound.play();
						// Both results lead back to the main menu.
						if(result == 0) SceneManager.getInstance().showMainMenu();
						else if(result == 1) SceneManager.getInstance().showMainMenu();

					}
				});

				dialog.setContentView(v);
				dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.setOutsideTouchable(true);
				dialog.setFocusable(true);
				// A background drawable is set so that the outside-touchable popup closes when the
				// player taps outside it.
				dialog.setBackgroundDrawable(new BitmapDrawable());
				dialog.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 10, 10);


			}
		});

	}

	/**
	 * Level 1 gives 30 seconds and each level removes one, so level 10 gives 21.
	 */
	private int MoveByLevel(int level) {


		return 30 - (level - 1); // current move
	}
}
