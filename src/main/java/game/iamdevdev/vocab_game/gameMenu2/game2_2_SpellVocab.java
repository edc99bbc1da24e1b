/*
 * Runs a spelling round on the AndEngine scene: vocabulary birds fly from right to left, the
 * player taps one to select it, then taps letter buttons to fill in its blanked word. onLoadScene
 * first gathers the shared engine, activity and database handles. On the UI thread it then builds
 * the Android views, the 26 letter buttons and a per-frame update handler. Each frame spawns birds
 * on a timer, removes dead birds and explosions, and ends the round once the scored-word count
 * reaches a level-based target. The selected bird, the count and the sprite lists are fields read
 * from both the engine's threads and the UI thread.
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
import game.iamdevdev.vocab_game.Charactor.CloundTextSprite;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameLogic;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.Select_Game_Level;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class game2_2_SpellVocab extends ManagedGameScene{

	/**
	 * Single shared instance returned by getInstance, so fields such as arrFlappy and curTime1
	 * keep their values across onLoadScene calls.
	 */
	private static final game2_2_SpellVocab Instance = new game2_2_SpellVocab();
	private Scene scene;
	private Engine engine;
	private VertexBufferObjectManager vertex;
	private Database db;
	private Activity activity;
	private View v;
	private LinearLayout linearChoice;
	private String TAG = "GameLevel";

	String gameType = "";
	private String score;
	boolean isGameStart = false;
	/**
	 * Placeholder target; initObject replaces it with GAME_LEVEL + 22, for example 23 words at
	 * level 1.
	 */
	int gameVocab = 40;
	/**
	 * Words scored so far; raised on the UI thread in checkVocabClick and compared with gameVocab
	 * each frame in gameThread.
	 */
	int gameProcess = 0;
	/**
	 * Seconds between timed bird spawns, set from the level in initObject with a floor of 5.
	 */
	private int gameInterval;
	String vocabFileName;
	int gameVocabCount;
	Button btAnswer;
	String curVocab = "";
	Handler handler;
	TextView txtScore;
	/**
	 * This TextView shows the selected bird's partly blanked word, written by settextVocab.
	 */
	TextView txtLife;
	TextView txtProcess;
	ResourceManager resource;
	boolean[] isClick;
	/**
	 * The 26 letter buttons in order, index 0 = A to 25 = Z; setButtonA_Z relies on this order.
	 */
	ArrayList<CloundTextSprite> listA_Z = new ArrayList<CloundTextSprite>();
	
	Text txtGameProcess;
	Text txtGameScore;
	
	/**
	 * Seconds accumulated since the last timed spawn; handlerTime resets it to 0.
	 */
	float curTime1 = 0;
	private ArrayList<HashMap<String,String>> arrMap = new ArrayList<HashMap<String,String>>();
	/**
	 * Birds currently on screen; handlerDestroy removes those flagged isDeath.
	 */
	private ArrayList<CharactorAnimatedTextSprite> arrFlappy = new ArrayList<CharactorAnimatedTextSprite>();
	/**
	 * The bird the letter buttons act on; it is null until the first bird is tapped, and letter
	 * touches are ignored while it is null.
	 */
	CharactorAnimatedTextSprite flappySelected = null;
	private ArrayList<CharactorAnimatedSprite> listExplode = new ArrayList<CharactorAnimatedSprite>();
	private HashMap<String,String> mapAnswer = new HashMap<String,String>();
	
	public static final game2_2_SpellVocab getInstance()
	{
		return Instance;
	}
	
	@Override
	public void onLoadScene() {
		super.onLoadScene();
		// Must come first: every later step uses scene, vertex, activity, v and resource as set
		// here.
		initParameter();
		
		// initObject touches Android views and creates a Handler, so the whole setup is posted to
		// the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initObject();
				addA_ZButton();
				initGame();
				initThread();
			}
		});
	}
	
	protected void addA_ZButton() {
		listA_Z.clear();
		// Codes 65..77 are 'A'..'M' on the upper row at y -130, and the second loop places 78..90,
		// 'N'..'Z', at y -194. Both rows start at x 40 and step 60, so 13 buttons span x 40 to
		// 760. index continues across both loops, giving the positions 0..25 passed to
		// checkVocabClick.
		int intChar = 65; int index = 0; int x = 40;
		for (int i = intChar; i <= 77; i++) {
			final int chWord = i;
			final int posChar = index;
			CloundTextSprite sprite = new CloundTextSprite(x, -130, 51, 51, resource.textureBlueButton, vertex,
					resource.fontGame32White) {
				@Override
				public boolean onAreaTouched(TouchEvent event, float pTouchX, float pTouchY) {
					if (flappySelected != null) {
						// A press dims the button, and nothing here restores it; it stays dim
						// until setButtonA_Z resets letter alphas for a newly selected bird.
						if (event.isActionDown()) {
							setAlpha(0.3f);
						}
						if (event.isActionUp()) {
							checkVocabClick(this, (char) chWord ,posChar);
						}
					}
					return super.onAreaTouched(event, pTouchX, pTouchY);
				}
			};
			sprite.setText("" + (char) i);
			scene.attachChild(sprite);
			scene.registerTouchArea(sprite);
			index++;
			x += 60;
			listA_Z.add(sprite);
		}
		int intChar2 = 78; int x2 = 40;
		for (int i = intChar2; i <= 90; i++) {
			final int chWord = i;
			final int posChar = index;
			CloundTextSprite sprite = new CloundTextSprite(x2, -194, 51, 51, resource.textureBlueButton, vertex,
					resource.fontGame32White) {
				@Override
				public boolean onAreaTouched(TouchEvent event, float pTouchX, float pTouchY) {
					if (flappySelected != null) {
						if (event.isActionDown()) {
							setAlpha(0.3f);
						}
						if (event.isActionUp()) {
							checkVocabClick(this, (char) chWord ,posChar);
						}
					}
					return super.onAreaTouched(event, pTouchX, pTouchY);
				}
			};
			sprite.setText("" + (char) i);
			scene.attachChild(sprite);
			scene.registerTouchArea(sprite);
			index++;
			x2 += 60;
			listA_Z.add(sprite);
		}
	}
	
	/**
	 * Passes the letter and its 0..25 position to the selected bird's checkContainWord. Only a
	 * result of 2 scores: it shows the full word and meaning on btAnswer, plays a hit sound,
	 * raises gameProcess, stores 1 more point and refreshes both counters. The blanked word
	 * display is refreshed after every letter, whatever the result.
	 */
	protected void checkVocabClick(CloundTextSprite sprite, char ch, int pos) {
		if (flappySelected != null) {
			// Letters aimed at a bird that has flown off or exploded do nothing.
			if (flappySelected.isDeath) return;
			int result = flappySelected.checkContainWord("" + ch ,pos);
			if (result == 2 ) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btAnswer.setText(flappySelected.getMapVocab().get("vocab").toUpperCase()+ " คือ " + flappySelected.getMapVocab().get("mean"));
						resource.soundHit3.play();
						// This runs on the UI thread, so gameThread sees the new count on a later
						// frame and ends the round there.
						gameProcess++;
						GameResources.getInstance().setScore(gameType,"1",db);
						setGameTextScore();
						setGameTextProcess();
					}
				});
			}
			settextVocab(flappySelected.getBlankVocab());
		}
	}

	protected void initThread() {
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				gameThread(pSecondsElapsed);
			}
		});
	}
	
	/**
	 * Called every frame by the handler from initThread, and does nothing once isGameStart is
	 * false. Reaching gameVocab clears isGameStart before calling gameOver(1), so the popup is
	 * raised once.
	 */
	protected void gameThread(float pSecondsElapsed) {
		if (isGameStart) {
			handlerTime(pSecondsElapsed);
			handlerDestroy();
			if (gameProcess >= gameVocab) {
				isGameStart = false;
				gameOver(1);
			}
		}
	}
	
	/**
	 * Sweeps both lists for entries flagged isDeath. Birds get an explosion at their spot and are
	 * detached and unregistered from touch; explosions are only detached. The size is re-read
	 * after each removal so the index stays in range, and the entry that shifts into a removed
	 * slot is handled by the next frame's sweep.
	 */
	private void handlerDestroy() {
		int size = arrFlappy.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				CharactorAnimatedTextSprite sprite = arrFlappy.get(i);
				if (sprite.isDeath) {
					addExplosion(sprite);
					sprite.detachSelf();
					scene.detachChild(sprite);
					scene.unregisterTouchArea(sprite);
					arrFlappy.remove(sprite);
					size = arrFlappy.size();
				}
			}
		}
		int explodeSize = listExplode.size();
		if (explodeSize > 0) {
			for (int i = 0 ;  i < explodeSize; i++) {
				CharactorAnimatedSprite sprite = listExplode.get(i);
				if (sprite.isDeath) {
					sprite.detachSelf();
					scene.detachChild(sprite);
					listExplode.remove(sprite);
					explodeSize = listExplode.size();
				}
			}
		}
	}

	private void addExplosion(CharactorAnimatedTextSprite sprite) {
		if (sprite != null) {
			float x = sprite.getX();
			float y = sprite.getY();
			// A 60x60 explosion placed at the bird's position.
			final CharactorAnimatedSprite explode = new CharactorAnimatedSprite(x, y, 60, 60,ResourceManager.getInstance().tiledExplode, vertex);
			listExplode.add(explode);
			scene.attachChild(explode);
			// Plays frames 0 to 4 at 200 ms each, about one second; onAnimationFinished then flags
			// it so handlerDestroy removes it.
			explode.animate(new long[] { 200L, 200L, 200L, 200L, 200L }, 0, 4, 0, new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					explode.isDeath = true;
				}
			});
		}
	}

	/**
	 * Spawns a bird at once whenever none are alive, and another each time the accumulated time
	 * reaches gameInterval. At level 1 (interval 30), once curTime1 passes 30 a bird is added and
	 * the timer restarts. The empty-list spawn leaves the timer running.
	 */
	private void handlerTime(float pSecondsElapsed) {
		curTime1 = curTime1 + pSecondsElapsed;
		int elapsedSeconds = (int)curTime1 ;
		if (arrFlappy.size() == 0) {
			addVocabAngryBird();
		}
		if (elapsedSeconds >= gameInterval ) {
			addVocabAngryBird();
			curTime1 = 0;
		}
	}
	
	/**
	 * Builds one flying bird for a random word. The GameLogic call is repeated until it returns a
	 * non-empty list, and then the answer map with "vocab" and "mean" keys is read from
	 * getHashmapAnswer.
	 */
	private void addVocabAngryBird() {	
		arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(1);
		while (arrMap.size() == 0) {
			arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(1);
		}
		mapAnswer = GameLogic.getInstance().getHashmapAnswer();
		Log.e("size","arrMap : "+arrMap.size()+" | MapAnswer : "+mapAnswer.size()+" | "+mapAnswer.get("vocab"));
		
		// Start and end heights are drawn independently in -70..119, so each bird flies on a
		// random slant.
		int randomY = (int)(Math.random() * 190) -70;
		int randomY2 = (int)(Math.random() * 190) -70;
		// Touch-up restores full alpha before showVocab, which then dims the selected bird to 0.5.
		final CharactorAnimatedTextSprite flappy = new CharactorAnimatedTextSprite(760, randomY, 110, 60,resource.tiledFlappy_bird_Left, vertex,mapAnswer.get("vocab")) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchX, float pTouchY) {
				if (event.isActionDown()) {
					setAlpha(0.3f);
				}
				if (event.isActionUp()) {
					setAlpha(1);
					showVocab(this,getUserData());
					resource.getInstance().clickSound.play();
				}
				return super.onAreaTouched(event,pTouchX,pTouchY);
			}
		};
		scene.registerTouchArea(flappy);
		flappy.setUserData(arrMap);
		flappy.setMapVocab(mapAnswer);
		flappy.setArrMapVocab(arrMap);
		flappy.setVisibleText(false);
		// The bird starts with its word blanked; checkContainWord fills it in, and getBlankVocab
		// reads its current state.
		flappy.setInitBlankVocab(mapAnswer.get("vocab"));
		flappy.animate(200);

		scene.attachChild(flappy);
		IEaseFunction easeFunction = null;
		// easeChoice is 1 to 4. Cases 1 and 3 both give EaseBounceIn, so about half of the birds bounce.
		int easeChoice = (int) ((Math.random() * 4)+1) ;
		switch (easeChoice) {
			case 1:
				easeFunction = EaseBounceIn.getInstance();
				break;
			case 2:
				easeFunction = EaseLinear.getInstance();
				break;
			case 3:
				easeFunction=  EaseBounceIn.getInstance();
				break;
			case 4:
				easeFunction = EaseSineInOut.getInstance();
				break;
		}
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted( IModifier<IEntity> arg0, IEntity arg1) {}

			@Override
			public void onModifierFinished( IModifier<IEntity> arg0, IEntity arg1) {
				flappy.isDeath = true;
			}
		};
		
		// Flies from x 760 to x -10 over 60 seconds with the chosen easing. When the move ends the
		// listener flags isDeath, so a bird still on screen explodes at the left edge.
		flappy.registerEntityModifier(new MoveModifier(60f, 760, randomY, -10,randomY2,listener,easeFunction));
		arrFlappy.add(flappy);
	}
	
	/**
	 * Selects a tapped bird on the UI thread unless it is already dead. Picking a bird with a
	 * different word restores the old bird's alpha and resets the letter buttons from the new
	 * bird's getVisibleA_Z. Birds are matched by word, so a bird with the same word as the current
	 * target only replaces the reference. The first selection leaves the buttons as they are.
	 * Every selection shows the meaning, speaks the word and displays its blanked form.
	 */
	protected void showVocab(final CharactorAnimatedTextSprite flappy,final Object userData) {
		flappy.setAlpha(0.5f);
		String  vocab = flappy.getMapVocab().get("vocab");
		String  mean = flappy.getMapVocab().get("mean");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!flappy.isDeath) {
					if (flappySelected == null) {
						flappySelected = flappy;
					} else {
						if (flappy.getMapVocab().get("vocab").equals(flappySelected.getMapVocab().get("vocab"))) {
							Log.e("selectFlappy", "old flappy "+flappy.getMapVocab().get("vocab") + " | " +flappySelected.getMapVocab().get("vocab"));
						} else {
							flappySelected.setAlpha(1f);
							Log.e("selectFlappy", "new flappy "+flappy.getMapVocab().get("vocab") + " | " +flappySelected.getMapVocab().get("vocab"));
							setButtonA_Z(flappy.getVisibleA_Z());
						}
						flappySelected = flappy;
					}
					btAnswer.setBackgroundResource(R.drawable.button_brown_rect);
					btAnswer.setText("? คือ " +mean);
					GameResources.getInstance().speak(vocab.toLowerCase());
					settextVocab(flappy.getBlankVocab());
				}	
			}
		});
	}
	
	/**
	 * pos[i] maps to listA_Z.get(i), so pos must hold at most 26 entries; true shows the letter at
	 * full alpha and false dims it to 0.3.
	 */
	protected void setButtonA_Z(boolean[] pos) {
		for (int i = 0 ;  i < pos.length; i++) {
			if(pos[i]) {
				listA_Z.get(i).setAlpha(1.0f);
			} else {
				listA_Z.get(i).setAlpha(0.3f);
			}
		}
	}

	/**
	 * Posted to the UI thread because its callers include engine touch handlers.
	 */
	protected void settextVocab(final String blankVocab) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				txtLife.setText(blankVocab.toUpperCase());
			}
		});
	}

	@Override
	public void onShowScene() {
		super.onShowScene();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Shows the Android overlay that holds btAnswer and the text views for this game
				// type.
				GameResources.getInstance().linearMenu2GameType1.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onUnloadScene() {
		super.onUnloadScene();
		System.gc();
	}
	
	protected void initGame() {

	}

	protected void initObject() {
		handler = new Handler();
		// Lets gameThread act as soon as initThread registers the update handler.
		isGameStart = true;
		txtScore = (TextView) v.findViewById(R.id.txtScore_game2_type_1);
		txtLife = (TextView) v.findViewById(R.id.txtLife_game2_type_1);
		txtProcess = (TextView) v.findViewById(R.id.txtTime_game2_type_1);
		// The Android score and time views are hidden, and progress and score are drawn by the
		// engine Text entities created below.
		txtProcess.setVisibility(View.GONE);
		txtScore.setVisibility(View.GONE);
		txtLife.setText("");
		btAnswer = (Button) v.findViewById(R.id.bt2_type1_Answer);
		linearChoice = (LinearLayout) v.findViewById(R.id.linearChoice);
		linearChoice.setVisibility(View.GONE);
		
		// set type face
		GameResources.getInstance().setTypeFaceButton(activity, btAnswer , 23);
		GameResources.getInstance().setTypeFaceTextView(activity, txtScore,20);
		GameResources.getInstance().setTypeFaceTextView(activity, txtLife,20);
		GameResources.getInstance().setTypeFaceTextView(activity, txtProcess,20);
		
		score = GameResources.getInstance().getScore(gameType,db);
		gameProcess = 0;
		// Overwritten a few lines below by MoveByLevel.
		gameInterval = 30;
		gameVocabCount = GameResources.getInstance().COUNT_VOCAB;
		vocabFileName = "";
		// Words needed for a win; for example, level 5 needs 27.
		gameVocab = GameResources.getInstance().GAME_LEVEL + 2 + 20;
		gameInterval = MoveByLevel(GameResources.getInstance().GAME_LEVEL);
		// MoveByLevel gives 30 at level 1 and 5 at level 26, and its result is clamped to 5 from
		// level 27 on.
		if (gameInterval < 5)gameInterval = 5;
		isClick = new boolean[26]; Arrays.fill(isClick, false);
		btAnswer.setText("เลือกนก Flappy เพื่อทายคำศัพท์!");
		
		// Each Text reserves 200 characters for "n/m" or "Score : " plus the stored value.
		txtGameProcess = new Text(40, 140, resource.fontGame22White, gameProcess+"/"+gameVocab, 200, vertex);
		txtGameScore = new Text(58, 110, resource.fontGame22White, "Score : "+score, 200, vertex);
	
		scene.attachChild(txtGameProcess);
		scene.attachChild(txtGameScore);
		setGameTextScore();
		setGameTextProcess();
	}

	private void setGameTextProcess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				txtGameProcess.setText(gameProcess+"/"+gameVocab);
			}
		});
	}

	/**
	 * Re-reads the score from the database instead of keeping a local count, so the display shows
	 * what setScore stored.
	 */
	private void setGameTextScore() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				score = GameResources.getInstance().getScore(gameType,db);
				txtGameScore.setText("Score : "+score);
			}
		});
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
	 * Ends the round by clearing the shared start flag and making the scene ignore updates, which
	 * halts gameThread and bird movement. The popup is built on the UI thread. Result 1 unlocks
	 * the next level through updateLevel with the current level, and result 0 only shows a failure
	 * message. Either way the button dismisses the popup and returns to the main menu.
	 */
	protected void gameOver(final int result) {
		GameResources.getInstance().isGameStart = false;
		scene.setIgnoreUpdate(true);
		GameResources.getInstance().activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final PopupWindow dialog = new PopupWindow(activity);
				View dialogView = GameResources.getInstance().activity.getLayoutInflater().inflate(R.layout.game_message_dialog, null);
				TextView txtVocab = (TextView) dialogView.findViewById(R.id.txtVocab);
				TextView txtMean = (TextView) dialogView.findViewById(R.id.txtMean);
				Button btNext = (Button) dialogView.findViewById(R.id.btNext);
				GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtVocab, 22);
				GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtMean, 22);
				GameResources.getInstance().setTypeFaceButton(GameResources.getInstance().activity, btNext, 22);

				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.linearAdmob);
				// A banner ad is placed in the popup's linearAdmob layout.
				AdsManager.getInstance().showBannerAds(layout, activity);
				String vocab = "";
				String mean = "";
				switch (result) {
				case 0:
					vocab = "เสียใจด้วย!";
					mean = "คุณไม่ผ่านด่าน!";
					break;
				case 1:
					Select_Game_Level.getInstance().updateLevel(GameResources.getInstance().GAME_LEVEL);
					vocab = "ยินดีด้วย!";
					mean = "คุณปลดล็อกด่านถัดไปสำเร็จ!";
					break;
				}
				txtVocab.setText(vocab);
				txtMean.setText(mean);
				btNext.setText("กลับสู่เมนูหลัก");
				btNext.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						resource.clickSound.play();
						if (result == 0) {
							SceneManager.getInstance().showMainMenu();
						} else if (result == 1) {
							SceneManager.getInstance().showMainMenu();
						}
					}
				});
				dialog.setContentView(dialogView);
				dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.setOutsideTouchable(true);
				dialog.setFocusable(true);
				dialog.setBackgroundDrawable(new BitmapDrawable());
				// Centred on screen, anchored to the shared btCenterScreen view, with offsets of
				// 10 and 10.
				dialog.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 10, 10);
			}
		});
	}
	
	/**
	 * Seconds per timed spawn: 30 minus one per level above 1, so level 10 gives 21.
	 */
	private int MoveByLevel(int level) {
		int time = 30;
		time = time - (level - 1);
		return time;
	}
}
