/*
 * Runs repeated listening rounds: a vocabulary entry is picked at random, spoken aloud, and split
 * into words that float as touchable physics clouds beside three distinct distractor words, and
 * the player must touch the words in spoken order. Round state (posClick, isClick, spClick,
 * isGameStart, isRestartGame) is shared between the Android UI thread, which handles clicks, the
 * countdown and views, and the engine update thread, which creates and destroys physics bodies. A
 * per-frame handler counts down 30 seconds, removes clouds flagged isDeath, and starts the next
 * round once every cloud is gone and runContinueGame has set isRestartGame. Score is stored in
 * shared preferences under perfStr, while lives and the first-run flag live in the ObjectGameMenu4
 * singleton.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CloundTextSprite;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.VocabLogics;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Game4_3_PutTheWordFromListenDummy extends ManagedGameScene {
	private VertexBufferObjectManager getVertex;
	private Activity activity;
	private Scene mScene;
	private ArrayList<HashMap<String, String>> listAllVocab = new ArrayList<HashMap<String, String>>();
	private TextView txtScore_game_type_4, txtLife_game_type_4,
			txtTime_game_type_4;
	private Button btSound_game_type_4, bt4_Answer, btNextGame4;
	private View v;
	protected RelativeLayout relativeAnswer4;

	private String curVocab, curMean, curID;
	private FixedStepPhysicsWorld mPhysicsWorld;
	public Body groundWallBody, roofWallBody, leftWallBody, rightWallBody;
	/**
	 * Zero density, 0.5 elasticity and 0.5 friction, shared by the four walls and by every cloud
	 * body.
	 */
	final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.5f, 0.5f);
	final float cameraWidth = 800f;
	final float cameraHeight = 480f;
	Rectangle ground;
	Text textVocab;
	/**
	 * strBlank holds one "__" per word of the current entry, space separated; strClick is the same
	 * line with the clicked words filled in.
	 */
	String strBlank = "", strClick = "";
	/**
	 * The current entry split on single spaces; spClick has the same length and records what was
	 * placed in each slot.
	 */
	String spVocab[];
	String spClick[];
	/**
	 * decrease sums the seconds since the round started; times is what remains of 30, so after
	 * 12.5 s it is 17.5.
	 */
	float times, decrease = 0;
	/**
	 * Always at least two integer digits: 17.456 shows as "17.46" and 5 as "05.00".
	 */
	DecimalFormat df = new DecimalFormat("##00.00");
	/**
	 * Cached copy of the stored score, reread from preferences before each display and passed back
	 * when a correct click is saved.
	 */
	long score;
	boolean isGameStart = false;
	String perfStr = "game4_1";

	@Override
	public void onLoadScene() {
		super.onLoadScene();
		getVertex = ResourceManager.getInstance().engine
				.getVertexBufferObjectManager();
		activity = GameResources.getInstance().activity;
		this.mScene = this;

		Vector2 vector = new Vector2(0, -0.06f);
		// Sixty fixed steps per second with a weak gravity vector, sleeping disabled, 8 velocity
		// and 3 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, vector, false, 8, 3);
		mScene.registerUpdateHandler(mPhysicsWorld);

		VocabLogics.getInstance().setupSharePreferences(activity);
		score = VocabLogics.getInstance().getScorePreferences(perfStr);

		textVocab = new Text(400f, -180f, ResourceManager.getInstance()
				.fontGame32Black, strBlank, 100, getVertex);
		mScene.attachChild(textVocab);

		v = GameResources.getInstance().mainMenuView;
		isGameStart = false;
		// Views are looked up and wired on the UI thread, so the round can only start after this
		// runnable has run.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addAds();
				txtScore_game_type_4 = (TextView) v
						.findViewById(R.id.txtScore_game_type_4);
				txtLife_game_type_4 = (TextView) v
						.findViewById(R.id.txtLife_game_type_4);
				txtTime_game_type_4 = (TextView) v
						.findViewById(R.id.txtTime_game_type_4);
				btSound_game_type_4 = (Button) v
						.findViewById(R.id.btSound_game_type_4);
				bt4_Answer = (Button) v.findViewById(R.id.bt4_Answer);
				relativeAnswer4 = (RelativeLayout) v
						.findViewById(R.id.relativeAnswer4);
				btNextGame4 = (Button) v.findViewById(R.id.btNextGame4);

				GameResources.getInstance().setTypeFaceTextView(activity,
						txtScore_game_type_4,
						20f);
				GameResources.getInstance().setTypeFaceTextView(activity,
						txtLife_game_type_4,
						20f);
				GameResources.getInstance().setTypeFaceTextView(activity,
						txtTime_game_type_4,
						20f);
				GameResources.getInstance().setTypeFaceButton(activity, bt4_Answer, 22f);
				GameResources.getInstance().setTypeFaceButton(activity, btNextGame4, 23f);
				
				btSound_game_type_4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						GameResources.getInstance().speak(curVocab);
					}
				});
				btSound_game_type_4.setVisibility(View.VISIBLE);
				btSound_game_type_4.setAlpha(1f);
				
				btNextGame4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// The Next button waits 200 ms, then runContinueGame clears the clouds and
						// flags the restart.
						handler.postDelayed(runContinueGame, 200);
					}
				});
				
				// Created on the UI thread, so runContinueGame also runs there.
				handler = new Handler();

			}
		});

		// The word list is cached in ObjectGameMenu4 and queried only while that cache is empty.
		listAllVocab = ObjectGameMenu4.getInstance().getAllVocab();
		if (listAllVocab.size() == 0) {
			listAllVocab = Game4_logics.getInstance().queryListWord(activity);
			ObjectGameMenu4.getInstance().setAllVocab(listAllVocab);
		}
		Log.e("vocabSize", "vocabSize : "+listAllVocab.size());
		addWallObject();
		gameThread();
	}

	protected void addAds() {
		// The banner is requested only when a connection is available.
		if (GameResources.getInstance().isOnline(activity)) {
			LinearLayout linearAdmob4 = (LinearLayout) v
					.findViewById(R.id.linearAdmob4);
			AdsManager.getInstance().showBannerAds(linearAdmob4, activity);
		}
	}

	@Override
	public void onShowScene() {
		super.onShowScene();

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The first showing only displays the how-to dialog; its button starts the first
				// round.
				if (ObjectGameMenu4.getInstance().isFirst == true) {
					ObjectGameMenu4.getInstance().isFirst = false;
					dialogHowToPlay();
				} else {
					addCloundVocab();
				}

				GameResources.getInstance().linearGameMenu4
						.setVisibility(View.VISIBLE);
			}
		});

	}

	protected void updateTextScore() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				score = VocabLogics.getInstance().getScorePreferences(perfStr);
				txtScore_game_type_4.setText("คะแนน " + score);
			}
		});
	}

	protected void updateTextLife() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Lives are written into the txtTime view; the countdown is written into the
				// txtLife view.
				txtTime_game_type_4.setText("Life "
						+ ObjectGameMenu4.getInstance().life);
			}
		});
	}

	private void gameOver() {
		// Not cancelable, so its single button, which returns to the main menu, is the only way
		// out.
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("Game Over");
		alert.setPositiveButton("กลับสู่เมนูหลัก",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SceneManager.getInstance().showMainMenu();
					}
				});
		alert.setCancelable(false);
		alert.create().show();
	}

	/**
	 * Registers a per-frame handler on the scene that runs the round countdown and removes dead
	 * clouds.
	 */
	private void gameThread() {
		IUpdateHandler gameTime = new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Each frame posts its work to the UI thread; the elapsed time is captured so
				// every posted runnable adds its own frame.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (isGameStart) {
							decrease += pSecondsElapsed;
							times = 30f - decrease;
							// On timeout one life is lost and the round ends through showAnswer,
							// which stops further countdown and clicks.
							if (times <= 0) {
								ObjectGameMenu4.getInstance().life--;
								updateTextLife();
								isGameStart = false;
								checkGameOver();
								showAnswer();
								ResourceManager.getInstance().soundIncorrect
										.play();
								GameResources.getInstance()
										.speak("time's up");
							} else {
								txtLife_game_type_4.setText(df.format(times));
							}
						}
						// Bodies and scene children are changed only on the update thread, never
						// while the physics step runs.
						ResourceManager.getInstance().engine
								.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										int size = listClound.size();
										if (size > 0) {
											for (int i = 0; i < size; i++) {
												CloundTextSprite clound = listClound
														.get(i);
												// Only dead clouds whose connector was set are
												// removed; a cloud whose body is still pending
												// creation is left for a later frame.
												if (clound.isDeath == true
														&& clound.connect != null) {

													mPhysicsWorld
															.unregisterPhysicsConnector(clound.connect);
													clound.body
															.setActive(false);
													mPhysicsWorld.destroyBody(clound.body);
													mScene.unregisterTouchArea(clound);
													mScene.detachChild(clound);
													listClound.remove(clound);
													// size is refreshed after each removal so the loop
													// bound follows the shrinking list.
													size = listClound.size();
													System.gc();
												}
											}
										} else {
											// Reached only when the list is empty: a new round
											// starts once the player pressed Next and the old
											// round has stopped.
											if (!isGameStart && isRestartGame) {
												isRestartGame = false;
												addCloundVocab();
												Log.e("clearGame",
														"restart game");
											}
										}
									}
								});
					}
				});
			}
		};
		mScene.registerUpdateHandler(gameTime);
	}

	private void checkGameOver() {
		if (ObjectGameMenu4.getInstance().life <= 0) {
			gameOver();
		}
	}

	private void addCloundVocab() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				strBlank = "";
				// Resets slot position, countdown and restart flag before the new entry is chosen.
				posClick = 0;
				isGameStart = true;
				isRestartGame = false;
				decrease = 0;
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						bt4_Answer.setVisibility(View.GONE);
						btNextGame4.setVisibility(View.GONE);
						relativeAnswer4.setVisibility(View.GONE);
						updateTextScore();
						updateTextLife();
					}
				});
				

				// Index in 0..size-1; an empty word list makes get throw
				// IndexOutOfBoundsException.
				int rand = (int) (Math.random() * listAllVocab.size()
						+ 0);
				HashMap<String, String> getVocab = listAllVocab.get(rand);

				String vocab = getVocab.get("vocab");

				curVocab = vocab;
				curMean = getVocab.get("mean");
				curID = getVocab.get("id");

				spVocab = vocab.split(" ");

				spClick = new String[spVocab.length];
				isClick = new boolean[spVocab.length];
				Arrays.fill(isClick, false);
				strClick = "";

				for (int i = 0; i < spVocab.length; i++) {
					Log.e("vocab", curID + " | vocab : " + spVocab[i]);
				}

				GameResources.getInstance().speak(vocab);

				// For "good morning" this adds two clouds, sets strBlank to "__ __" and both
				// spClick slots to "__".
				for (int i = 0; i < spVocab.length; i++) {
					addCloundVocabObject(spVocab[i]);
					strBlank += "__";
					spClick[i] = "__";
					if (i != spVocab.length - 1) {
						strBlank += " ";
					}
				}

				// three distinct random distractor words
				String distractorWords[] = { "is", "am", "are", "you", "and", "I", "we",
						"they", "he", "she", "it", "about", "any" };

				// The set keeps indices distinct, so the loop draws until three different
				// distractors exist among the 13 words.
				TreeSet<Integer> distractorIndices = new TreeSet<Integer>();
				while (distractorIndices.size() < 3) {
					int distractorIndex = (int) (Math.random() * (distractorWords.length) + 0);
					distractorIndices.add(distractorIndex);
				}

				// pollFirst empties the set in ascending index order.
				while (distractorIndices.size() > 0) {
					addCloundVocabObject(distractorWords[distractorIndices.pollFirst()]);
				}

				textVocab.setText(strBlank);
			}
		});
	}

	private void addCloundVocabObject(final String word) {
		// x is in 100..699 and y in -100..99.
		int x = (int) (Math.random() * (700 - 100) + 100);
		int y = (int) (Math.random() * (100 - -100)) + -100;

		CloundTextSprite clound = new CloundTextSprite(x, y, 170, 90,
				ResourceManager.getInstance().textureCloundBlue, getVertex, 
				ResourceManager.getInstance().fontGame32Black) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Pressing dims the cloud only during a round; releasing always reports the word,
				// and actionClickVocab decides whether it counts.
				if (pSceneTouchEvent.isActionDown()) {
					if (isGameStart) {
						setAlpha(0.3f);
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					actionClickVocab(word, this);
				}
				// Returning true consumes every touch on the cloud.
				return true;
			}
		};
		clound.setText(word);

		// Body, connector and list entry are created on the update thread, so the cloud becomes
		// visible and removable only after the next update tick.
		ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				clound.body = PhysicsFactory.createBoxBody(mPhysicsWorld, clound,
						BodyDef.BodyType.DynamicBody, WALL_FIXTURE_DEF);
				clound.connect = new PhysicsConnector(clound, clound.body);

				clound.body.setUserData(word);
				clound.setUserData(word);

				mPhysicsWorld.registerPhysicsConnector(clound.connect);
				// Each velocity component is an integer in -5..4.
				int velocityX = (int) (Math.random() * (5 - -5)) + -5;
				int velocityY = (int) (Math.random() * (5 - -5)) + -5;

				clound.body.setLinearVelocity(velocityX, velocityY);
				mScene.attachChild(clound);
				mScene.registerTouchArea(clound);
				listClound.add(clound);
			}
		});
	}

	/**
	 * isClick marks filled slots, posClick is the next slot to fill, and isRestartGame is set by
	 * runContinueGame and consumed by the per-frame handler.
	 */
	boolean[] isClick;
	ArrayList<CloundTextSprite> listClound = new ArrayList<CloundTextSprite>();
	int posClick = 0;
	boolean isRestartGame = false;

	protected void actionClickVocab(final String sp,
			final CloundTextSprite clound) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A click counts only while a slot remains, that slot is unfilled and the round is
				// running.
				if (posClick < spVocab.length && !isClick[posClick]
						&& isGameStart) {
					isClick[posClick] = true;
					// The cloud's user data is its word, compared against the word expected in the
					// current slot.
					if (clound.getUserData().toString()
							.equals(spVocab[posClick])) {
						ResourceManager.getInstance().soundCorrect.play();
						VocabLogics.getInstance().setScorePreferences(perfStr,
								score, 2);
						updateTextScore();
						// Correct clouds are flagged dead and removed by the per-frame handler.
						clound.isDeath = true;
					} else {
						ResourceManager.getInstance().soundIncorrect.play();
						ObjectGameMenu4.getInstance().life--;
						checkGameOver();
						updateTextLife();

						// A wrong word ends the round at once and dims every cloud, and any later
						// clicks are ignored.
						showAnswer();
						for (int i = 0; i < listClound.size(); i++) {
							listClound.get(i).setAlpha(0.3f);
						}
					}

					// Rebuilds the line from all slots, so after touching "good" for "good
					// morning" it reads "good __".
					spClick[posClick] = clound.getUserData().toString();

					strClick = "";
					for (int i = 0; i < spClick.length; i++) {
						strClick += spClick[i];
						if (i != spClick.length - 1) {
							strClick += " ";
						}
					}

					textVocab.setText(strClick);
					// Filling the last slot ends the round even when every word was right.
					if (posClick >= spVocab.length - 1) {
						showAnswer();
					}
				}
				// Advances on every release, including ignored ones, so stray touches after a
				// round push posClick past the slots.
				posClick++;
			}
		});
	}

	

	public void addWallObject() {
		// Ground is invisible at y -160; roof at cameraHeight / 2 + 1 = 241; side walls near x 2
		// and 798 keep clouds inside the 800-wide area.
		ground = new Rectangle(400, -160, 796, 4, getVertex);
		Rectangle rf = new Rectangle(400, (cameraHeight / 2) + 1, 796, 8, getVertex);
		Rectangle lf = new Rectangle(2, 0, 8, 960, getVertex);
		Rectangle rr = new Rectangle(cameraWidth - 2, 0, 8, 956, getVertex);

		ground.setColor(Color.GREEN);
		ground.setVisible(false);

		rf.setColor(0, 0, 0);
		lf.setColor(0, 0, 0);
		rr.setColor(0, 0, 0);

		groundWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		roofWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rf,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		leftWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, lf,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		rightWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rr,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

		// Only the ground gets a physics connector; the static walls need none because they never
		// move.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				groundWallBody));
		mScene.attachChild(ground);
		mScene.attachChild(rf);
		mScene.attachChild(lf);
		mScene.attachChild(rr);

		// The roof body gets no user data.
		groundWallBody.setUserData("ground");
		leftWallBody.setUserData("left");
		rightWallBody.setUserData("right");
	}

	protected void showAnswer() {
		// Must run on the UI thread because it changes views; clearing isGameStart stops both the
		// countdown and clicks.
		isGameStart = false;
		bt4_Answer.setVisibility(View.VISIBLE);
		bt4_Answer.setText(curVocab + " คือ " + curMean);
		textVocab.setText(curVocab);
		btNextGame4.setVisibility(View.VISIBLE);
		relativeAnswer4.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onHideScene() {
		super.onHideScene();
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				isGameStart = false;
				// Stops the countdown and drops a pending Next so no restart is flagged while the
				// scene is hidden.
				handler.removeCallbacks(runContinueGame);
			}
		});
		
	}

	Handler handler;
	Runnable runContinueGame = new Runnable() {

		@Override
		public void run() {
			// Flags every cloud dead; the per-frame handler removes them and, once the list is
			// empty, starts the next round.
			for (int j = 0; j < listClound.size(); j++) {
				CloundTextSprite clound = listClound.get(j);
				clound.isDeath = true;
			}

			if (isRestartGame == false) {
				isRestartGame = true;
			}
		}
	};

	protected void dialogHowToPlay() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("วิธีการเล่น!");
		alert.setMessage("การเล่นให้ฟังเสียงคำศัพท์ที่ได้ยิน และเลือกคำศัพท์ที่ได้ยินให้ถูกต้อง");
		// The dialog cannot be dismissed; its OK button starts the first round.
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				addCloundVocab();
			}
		});
		alert.setCancelable(false);
		alert.create().show();
	}
}
