/*
 * A timed vocabulary quiz scene that shows an English word and three candidate meanings on
 * buttons. On load it sets the choice count to three, fetches shared objects, reads the vocabulary
 * range and builds the widgets. On show it displays the first question and registers an engine
 * update handler that counts each question down from 30 seconds. A correct tap adds to a score
 * kept in preferences. A wrong tap or a time-out shows the full meaning and costs one of five
 * lives. After a delay, runContinueGame loads the next question, and a game-over dialog appears
 * once lives reach zero.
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

public class Game3_1SimpleChooceVocab  extends ManagedGameScene{
	private ResourceManager resource;
	Activity activity;
	private int vocabCount;
	private int startId;
	Database db;
	
	View v;
	private TextView txtNew2Score;
	private TextView txtNew2Life;
	private TextView txtNew2Times;
	private TextView txtNew2Question;
	private Button btNew2chooce1;
	private Button btNew2chooce2;
	private Button btNew2chooce3;
	/**
	 * Mirrors the score stored under perfStr; updateTextScore reloads it after each correct
	 * answer.
	 */
	long score ;
	int life ;
	
	private HashMap<String, String> mapAnswer;
	private ArrayList<HashMap<String, String>> arrMap;
	
	/**
	 * Seconds accumulated since the current question appeared; updateCurrentVocab resets it to 0.
	 */
	float decrease = 0;
	float times;
	
	/**
	 * Set when an answer or time-out is taken, so later taps on the same question are ignored
	 * until updateCurrentVocab clears it.
	 */
	private boolean isClick;
	/**
	 * Gates the countdown; it is cleared on answer, on time-out and on unload, and set again when
	 * a new question is shown.
	 */
	private boolean isGameStart;
	
	private String curVocab;
	private String curMean;
	private String curID;
	
	/**
	 * Pads to two integer digits and two decimals, so 7.5 seconds shows as 07.50.
	 */
	DecimalFormat df = new DecimalFormat("##00.00");
	
	Handler handler;
	
	/**
	 * Only a default; initWidget overwrites it with the preference name from GameResources.
	 */
	String perfStr  = "gameChoose";
	
	@Override
	public void onLoadScene() {
		super.onLoadScene();
		// Three entries are drawn per question, matching the three answer buttons that
		// updateCurrentVocab fills by index 0 to 2.
		VocabLogics.getInstance().gameFlappyChoice = 3;
		
		// init must run first because initVocab and initWidget both use the activity it fetches.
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
				// Called inside the UI runnable because it sets button text and the flags that the
				// countdown runnable reads.
				updateCurrentVocab();
			}
		});
		
		gameThread();
		
	}
	private void gameThread() {
		
		// onUpdate runs on the engine's update thread, so every UI change and every flag check is
		// posted to the UI thread.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				
			}

			@Override
			public void onUpdate(final float deltaSeconds) {
				
				if(isGameStart){
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// a tick queued before an answer or a time-out stopped the clock is dropped
							if(!isGameStart) return;
							
							// deltaSeconds is the seconds elapsed since the last engine update; adding it up
							// counts down from 30, for example 12.5 seconds gone leaves 17.5.
							decrease += deltaSeconds;
							times = 30 - decrease;
							// time is up: counts as a wrong answer
							if(times<=0){
								isClick = true;
								isGameStart = false;
								resource.soundIncorrect.play();
								PopupFullVocab.getInstance().popupFullVocabMean(curVocab,curID,curMean, activity, db);
								
								// The 3 second delay leaves time to read the meaning popup before
								// the next word replaces it.
								handler.postDelayed(runContinueGame, 3000);
								
								life--;
								if(life<=0){
									gameOver();
								}
								updateTextLife();
							}
							
							txtNew2Times.setText(df.format(times));
							
						}
					});
				}
				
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
				// Dropping the pending continuation stops a new question from being loaded after
				// the scene is gone.
				handler.removeCallbacks(runContinueGame);
				isGameStart = false;
			}
		});
	}
	private void checkAnswer(int num,String mean) {
		if(!isClick){

			isClick = true;
			isGameStart = false;
			
			// Matches the tapped button's text against the stored meaning, ignoring case, so the
			// num index plays no part in the decision.
			if(mean.equalsIgnoreCase(curMean)){
				
				resource.soundCorrect.play();
				// A correct answer moves on after 1 second, shorter than the 3 seconds allowed
				// after a mistake.
				handler.postDelayed(runContinueGame, 1000);
				// The stored value is read back by updateTextScore, which refreshes both the field
				// and the label.
				VocabLogics.getInstance().setScorePreferences(perfStr,score, 1);
				updateTextScore();
				
			}else{
				
				resource.soundIncorrect.play();
				PopupFullVocab.getInstance().popupFullVocabMean(curVocab,curID,curMean, activity, db);
				
				handler.postDelayed(runContinueGame, 3000);
				life--;
				if(life<=0){
					gameOver();
				}
				updateTextLife();
			}
		}
	}
	private void gameOver() {
		// Removing the pending continuation here keeps the next question from appearing under the
		// game-over dialog.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				handler.removeCallbacks(runContinueGame);
				dialogGameOver();
			}
		});
	}
	
	protected void dialogGameOver() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Game Over");
		builder.setMessage("คุณมีคะแนนรวม : "+VocabLogics.getInstance().getScorePreferences(perfStr).longValue()+"\n");
		builder.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				SceneManager.getInstance().showMainMenu();
			}
		});

		// With cancel disabled, the button back to the main menu is the only way to close the
		// dialog.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	private void initWidget(){
		activity.runOnUiThread(new Runnable() {
			Button btPause , btSpeak;
			@Override
			public void run() {
				v = GameResources.getInstance().mainMenuView;
				perfStr = GameResources.getInstance().perfName;
				// A Handler built with no arguments binds to the current thread's looper, which is
				// the UI thread here, so runContinueGame runs on the UI thread.
				handler = new Handler();
				life = 5;
				// The score starts from the stored total rather than zero, so points carry over
				// between sessions.
				score = VocabLogics.getInstance().getScorePreferences(perfStr);
				times = 30;
	
				txtNew2Score = (TextView) v.findViewById(R.id.txtNew2Score);
				txtNew2Life = (TextView) v.findViewById(R.id.txtNew2Life);
				txtNew2Times = (TextView) v.findViewById(R.id.txtNew2Times);
				txtNew2Question = (TextView) v.findViewById(R.id.txtNew2Question);
				btNew2chooce1= (Button) v.findViewById(R.id.btNew2chooce1);
				btNew2chooce2= (Button) v.findViewById(R.id.btNew2chooce2);
				btNew2chooce3= (Button) v.findViewById(R.id.btNew2chooce3);
	
				GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Score, 20);
				GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Life, 20);
				GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Times, 20);
				GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Question, 30);
				GameResources.getInstance().setTypeFaceButton(activity, btNew2chooce1, 22);
				GameResources.getInstance().setTypeFaceButton(activity, btNew2chooce2, 22);
				GameResources.getInstance().setTypeFaceButton(activity, btNew2chooce3, 22);
				
				
				btPause = (Button) v.findViewById(R.id.btPause);
				btPause.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						resource.clickSound.play();
						SceneManager.getInstance().showOptionsLayer(true);
					}
				});
				
				
				
				btSpeak= (Button)v.findViewById(R.id.btSpeakVocab);
				btSpeak.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Log.e("speak","click speak : "+curVocab.toString());
						GameResources.getInstance().speak(curVocab.toLowerCase());
					}
				});
			
				txtNew2Question.setTextColor(Color.parseColor("#002B49"));
				btNew2chooce1.setTextColor(Color.parseColor("#002B49"));
				btNew2chooce2.setTextColor(Color.parseColor("#002B49"));
				btNew2chooce3.setTextColor(Color.parseColor("#002B49"));
				
				btNew2chooce1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The first argument is the button's position, 0 to 2.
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
				// Shows the raw float, for example "Times : 30.0", until the first engine tick
				// replaces it with the df format.
				updateTextTimes();
				
				LinearLayout linearAdmobGame2 = (LinearLayout)v.findViewById(R.id.linearAdmobGame2);
				addAds(v);
			}
		});
	}
	private void addAds(View v) {
		// The banner is requested only while the device reports a network connection.
		if(GameResources.getInstance().isOnline(resource.context)){
			LinearLayout linearAdmobGame2 = (LinearLayout)v.findViewById(R.id.linearAdmobGame2);
			
			AdsManager.getInstance().showBannerAds(linearAdmobGame2,activity);
		}
	}
	void updateTextScore(){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				score = VocabLogics.getInstance().getScorePreferences(perfStr);
				txtNew2Score.setText("คะแนน : "+score);
			}
		});
	}
	void updateTextLife(){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				txtNew2Life.setText("Life : "+life);
			}
		});
	}
	void updateTextTimes(){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				txtNew2Times.setText("Times : "+times);
			}
		});
	}
	
	private void init() {
		resource = ResourceManager.getInstance();
		activity = GameResources.getInstance().activity;
		db = GameResources.getInstance().DB(activity);
	}
	private void initVocab(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				String nameFile = VocabLogics.getInstance().getFileName();
				
				// startId and vocabCount set the range of words from which updateCurrentVocab
				// draws.
				startId = VocabLogics.getInstance().getStartID(nameFile,activity);
				vocabCount = VocabLogics.getInstance().vocabCount;
				
			}
		});
		
	}
	private void updateCurrentVocab(){
		// Resetting these flags and the elapsed time restarts the 30 second countdown for the new
		// word.
		isClick = false;
		isGameStart = true;
		decrease = 0;
		
		// keep drawing until there are enough choices
		do {
			arrMap = VocabLogics.getInstance().getArrMapVocab(startId, vocabCount, 
					VocabLogics.getInstance().gameFlappyChoice, activity);
		
		} while (arrMap.size()<VocabLogics.getInstance().gameFlappyChoice);
		
		// the first entry is the correct answer, taken before shuffling
		mapAnswer = arrMap.get(0);
		// The word and its ID are kept for the speak button and for the popup shown after a miss.
		curVocab = mapAnswer.get("mVocab");
		curMean = mapAnswer.get("mMean");
		curID = mapAnswer.get("mID");
		GameResources.getInstance().speak(curVocab.toLowerCase());
		
		// Shuffling moves the correct meaning to a random button, while curMean still holds it for
		// checkAnswer.
		Collections.shuffle(arrMap);
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				btNew2chooce1.setText(arrMap.get(0).get("mMean"));
				btNew2chooce2.setText(arrMap.get(1).get("mMean"));
				btNew2chooce3.setText(arrMap.get(2).get("mMean"));
				txtNew2Question.setText(curVocab+"?");
			}
		});
		
	}
	Runnable runContinueGame = new Runnable() {
		
		@Override
		public void run() {
			// New questions keep coming while life is 0 or more; at zero, gameOver has already
			// removed this pending runnable.
			if(life>=0){
				updateCurrentVocab();
			}
			
		}
	};

	public void addPauseButton(){}
}
