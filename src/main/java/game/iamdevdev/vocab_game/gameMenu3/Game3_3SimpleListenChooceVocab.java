/*
 * Runs a listening quiz scene. Each round speaks a vocabulary word aloud and shows word choices on
 * three buttons, with a 30 second countdown per question. onLoadScene sets up shared state and
 * widgets. onShowScene shows the layout, asks the first question and registers a per-frame handler
 * that runs the countdown on the UI thread. A correct tap updates the stored score, while a wrong
 * tap or a time-out plays a sound, shows the word's meaning popup and costs one of five lives.
 * After a delay, runContinueGame asks the next question; when lives reach zero that step is
 * cancelled and a game-over dialog opens.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.PopupFullVocab;
import game.iamdevdev.vocab_game.Object.VocabLogics;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.andengine.engine.handler.IUpdateHandler;

public class Game3_3SimpleListenChooceVocab extends ManagedGameScene {



	//interface
	private Button btNew2chooce1, btNew2chooce2, btNew2chooce3;

	private TextView txtNew2Score, txtNew2Life, txtNew2Times, txtNew2Question;

	Activity activity;
	long score;
	private int vocabCount,startId;
	private String curVocab, curID,curMean;
	/**
	 * isClick stops a second tap from being scored for the same question, and isGameStart gates
	 * the countdown; updateCurrentVocab resets both for each new question.
	 */
	private boolean isGameStart, isClick;
	int life;
	/**
	 * times is the seconds left and decrease is the seconds elapsed since the current question
	 * started, so times always equals 30 minus decrease.
	 */
	float times, decrease=0.0f;
	/**
	 * The pattern pads to at least two integer digits and two decimals, so 7.5 seconds left is
	 * shown as 07.50.
	 */
	DecimalFormat df = new DecimalFormat("##00.00");
	/**
	 * Only a starting value; initWidget replaces it with the preference name from GameResources
	 * before any score is read or written.
	 */
	String perfStr = "gameChoose";
	//myDb helper
	Database db;
	//resource manager
	private ResourceManager resource;
	private ArrayList<HashMap<String, String>> arrMap;
	private HashMap<String, String> mapAnswer;
	View rootView;
	Handler handler;


	@Override
	public void onLoadScene() {
		super.onLoadScene();
		// Sets how many choices each question needs; updateCurrentVocab fetches until it has at
		// least this many and fills three buttons from them.
		VocabLogics.getInstance().gameFlappyChoice=3;

		// init must run first, because initVocab and initWidget post to the activity that init
		// assigns.
		init();
		initVocab();
		initWidget();


	}

	@Override
	public void onShowScene() {
		super.onShowScene();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameResources.getInstance().linearGameChooceVocab.setVisibility(View.VISIBLE);
				updateCurrentVocab();
			}
		});
		gameThread();
	}
	private void gameThread() {

		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float deltaSeconds) {

				// The flag is checked here on the engine thread and again inside the posted
				// runnable, because an answer may stop the clock before the runnable runs.
				if (isGameStart) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// a tick queued before an answer or a time-out stopped the clock is dropped
							if (!isGameStart) return;
							// countdown of the 30 second answer time
							decrease += deltaSeconds;
							// For example, after 12.25 seconds have accumulated, times is 17.75
							// and the label shows 17.75.
							times = 30-decrease;
							// Running out of time is handled like a wrong answer: the clock stops,
							// the meaning popup shows and one life is lost.
							if (times <= 0) {
								isClick = true;
								isGameStart = false;
								//sound incorrect
								resource.soundIncorrect.play();
								PopupFullVocab.getInstance().popupFullVocabMean(curVocab, curID, curMean, activity, db);
								handler.postDelayed(runContinueGame, 3000);
								life--;
								if (life <= 0) {
									// The next question was just scheduled, so it is removed again
									// to keep the game from continuing behind the game-over
									// dialog.
									handler.removeCallbacks(runContinueGame);
									gameOver();
								}
								updateTextLife();
							}
							txtNew2Times.setText(df.format(times));
						}
					});
				} //end isGameStart

			}
		});
	}

	@Override
	public void onUnloadScene() {
		super.onUnloadScene();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameResources.getInstance().linearGameChooceVocab.setVisibility(View.GONE);
				handler.removeCallbacks(runContinueGame);
				isGameStart = false;
			}
		});

	}

	private void checkAnswer(int pos, String vocabAnswer) {
		// The first tap per question wins, and the clock stops immediately so a time-out cannot
		// also cost a life for the same question.
		if (!isClick) {
			isClick = true;
			isGameStart = false;
			//check
			if (vocabAnswer.equalsIgnoreCase(curVocab)) {
				//sound correct
				resource.soundCorrect.play();
				// A correct answer moves on after 1.7 seconds, while wrong answers wait 3 seconds
				// to give the meaning popup time to be read.
				handler.postDelayed(runContinueGame, 1700);
				VocabLogics.getInstance().setScorePreferences(perfStr, score, 1);
				// The label rereads the stored score from preferences instead of using the score
				// field, so it shows whatever setScorePreferences saved.
				updateTextScore();
			} else {
				//sound incorrect
				resource.soundIncorrect.play();
				PopupFullVocab.getInstance().popupFullVocabMean(curVocab, curID, curMean, activity, db);
				handler.postDelayed(runContinueGame, 3000);
				life--;
				if (life <= 0) {
					handler.removeCallbacks(runContinueGame);
					gameOver();
				}
				updateTextLife();
			}
			// After any answer, the question text reveals the word together with its meaning.
			txtNew2Question.setText(curVocab+" คือ "+curMean);
		}
	}
	private void gameOver() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialogGameOver();
			}
		});
	}
	protected void dialogGameOver() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Game Over");
		String message = "";
		// The total shown is read from the stored preferences under perfStr, not from the score
		// field.
		message += "คุณมีคะแนนรวม : " + VocabLogics.getInstance().getScorePreferences(perfStr) + "\n";
		builder.setMessage(message);
		builder.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SceneManager.getInstance().showMainMenu();
			}
		});
		// With cancelling disabled, the only way out of the dialog is the button that returns to
		// the main menu.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	private void initWidget() {

		activity.runOnUiThread(new Runnable() {
			private Button btPause;
			private Button btSpeak;

			@Override
			public void run() {

				//find all need widget id
				rootView = GameResources.getInstance().mainMenuView;
				perfStr = GameResources.getInstance().perfName;
				// The handler is created on the UI thread, so delayed runContinueGame calls also
				// run there.
				handler = new Handler();
				// Per-game state is reset here inside the posted runnable, so each load starts
				// with five lives and a full 30 seconds.
				life = 5;
				score = VocabLogics.getInstance().getScorePreferences(perfStr);
				times = 30.0f;

				txtNew2Score = (TextView) rootView
						.findViewById(R.id.txtNew2Score);
				txtNew2Life = (TextView) rootView
						.findViewById(R.id.txtNew2Life);
				txtNew2Times = (TextView) rootView
						.findViewById(R.id.txtNew2Times);
				txtNew2Question = (TextView) rootView
						.findViewById(R.id.txtNew2Question);
				btNew2chooce1 = (Button) rootView
						.findViewById(R.id.btNew2chooce1);
				btNew2chooce2 = (Button) rootView
						.findViewById(R.id.btNew2chooce2);
				btNew2chooce3 = (Button) rootView
						.findViewById(R.id.btNew2chooce3);
				//set type face
				GameResources.getInstance().setTypeFaceTextView(activity,
						txtNew2Score, 20);
				GameResources.getInstance().setTypeFaceTextView(activity,
						txtNew2Life, 20);
				GameResources.getInstance().setTypeFaceTextView(activity,
						txtNew2Times, 20);
				GameResources.getInstance().setTypeFaceTextView(activity,
						txtNew2Question, 30);
				GameResources.getInstance().setTypeFaceButton(activity,
						btNew2chooce1, 22);
				GameResources.getInstance().setTypeFaceButton(activity,
						btNew2chooce2, 22);
				GameResources.getInstance().setTypeFaceButton(activity,
						btNew2chooce3, 22);
				//pause button
				btPause = (Button) rootView.findViewById(R.id.btPause);
				btPause.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//sound
						resource.clickSound.play();
						//show menu setting
						SceneManager.getInstance().showOptionsLayer(true);
					}
				});

				//speak button
				btSpeak = (Button) rootView.findViewById(R.id.btSpeakVocab);
				btSpeak.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//speak
						Log.e("speak", "click speak : "+ curVocab.toString());
						GameResources.getInstance().speak(curVocab.toLowerCase());
					}
				});
				//set color text
				txtNew2Question.setTextColor(Color.parseColor("#002B49"));
				btNew2chooce1.setTextColor(Color.parseColor("#002B49"));
				btNew2chooce2.setTextColor(Color.parseColor("#002B49"));
				btNew2chooce3.setTextColor(Color.parseColor("#002B49"));
				// set event
				btNew2chooce1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkAnswer(0, btNew2chooce1.getText().toString());
					}
				});
				btNew2chooce2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkAnswer(1, btNew2chooce2.getText().toString());
					}
				});
				btNew2chooce3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkAnswer(2, btNew2chooce3.getText().toString());
					}
				});
				updateTextLife();
				updateTextScore();
				// Shows the raw float, for example Times : 30.0, until the first countdown tick
				// replaces it with the formatted value.
				updateTextTimes();
				//ads
				LinearLayout linear = (LinearLayout) rootView.findViewById(R.id.linearAdmobGame2);
				addAds(rootView);
			}
		});
	}

	private void addAds(View v) {
		// check if online
		if(GameResources.getInstance().isOnline(resource.context)){
			LinearLayout linear =  (LinearLayout)v.findViewById(R.id.linearAdmobGame2);
			AdsManager.getInstance().showBannerAds(linear, activity);
		}
	}



	void updateTextScore() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				score = VocabLogics.getInstance().getScorePreferences(perfStr);
				txtNew2Score.setText("คะแนน : " + score);
			}
		});
	}

	void updateTextLife() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				txtNew2Life.setText("Life : " + life);
			}
		});
	}
	void updateTextTimes() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				txtNew2Times.setText("Times : " + times);
			}
		});
	}
	public void addPauseButton() {  } 

	// shows the next vocab after an answer
	Runnable runContinueGame = new Runnable() {
		@Override
		public void run() {
			// Ends with no new question when life is negative; when life reaches zero, the answer
			// and time-out paths already removed this runnable.
			if (life >= 0) {
				updateCurrentVocab();
			}
		}
	};

	private void init() {
		//resource manager
		resource = ResourceManager.getInstance();

		activity = GameResources.getInstance().activity;
		db = GameResources.getInstance().DB(activity);
	}

	private void initVocab() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String fileName = VocabLogics.getInstance().getFileName();
				startId = VocabLogics.getInstance().getStartID(fileName, activity);
				vocabCount = VocabLogics.getInstance().vocabCount;
			}
		});
	}

	/**
	 * Clears the answered flag, restarts the clock and sets elapsed time back to zero before the
	 * next word is chosen.
	 */
	private void updateCurrentVocab() {
		isClick = false;
		isGameStart = true;
		decrease=0;

		// Fetches again until the result has at least as many entries as the required choice
		// count, so the three buttons below always have an entry to read.
		do {
			arrMap = VocabLogics.getInstance().getArrMapVocabSimilar(startId, vocabCount,
					VocabLogics.getInstance().gameFlappyChoice, activity);
		} while (arrMap.size() < VocabLogics.getInstance().gameFlappyChoice);

		// Before shuffling, the first entry is the word to guess; its word, meaning and id are
		// kept for checking, the popup and the speak button.
		mapAnswer = arrMap.get(0);
		curVocab = mapAnswer.get("mVocab");
		curMean = mapAnswer.get("mMean");
		curID = mapAnswer.get("mID");

		// The word is only spoken, not shown; this is the prompt the player must match to a
		// button.
		GameResources.getInstance().speak(curVocab.toLowerCase());

		//shuffle สุ่มจับตำแหน่งแล้วสลับ
		Collections.shuffle(arrMap);

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				btNew2chooce1.setText(arrMap.get(0).get("mVocab"));
				btNew2chooce2.setText(arrMap.get(1).get("mVocab"));
				btNew2chooce3.setText(arrMap.get(2).get("mVocab"));
				// Clears the previous reveal so the new word is not shown as text before an answer
				// is given.
				txtNew2Question.setText("");
			}
		});
	}
}
