/*
 * Runs a speaking round of the vocabulary game as one shared AndEngine scene: it picks a random
 * word, shows it with its meaning, speaks it aloud, and lets the player say it back through
 * Android's speech recognizer. onLoadScene first binds the Android views on the UI thread, then
 * starts a round and adds drifting animated sprites to the scene. The recognizer's answer comes
 * back through actionResult, which checks it against the current word in arrMap. On a match it
 * adds 10 to the score kept in shared preferences and starts the next round after one second;
 * after a third miss it also moves on. The current word, the miss count and the views are state
 * shared by the listeners, actionResult and gameStart.
 */
package game.iamdevdev.vocab_game.GameSpeak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameSpellVocab.ResourceGameSpell;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class GameSpeakMain extends ManagedGameScene {
	/**
	 * Eagerly created singleton; the click listener and gameStart read and replace arrMap through
	 * it, so every caller sees the same current word.
	 */
	private static final GameSpeakMain Instance=new GameSpeakMain();
	public static final GameSpeakMain getInstance(){
		return Instance;
	}

	private Engine engine ;
	private Scene scene ;

	private VertexBufferObjectManager vertex;
	/**
	 * curPos is set to one above the drawn id in gameStart; curArrPos is set only when a loaded id
	 * equals curPos.
	 */
	private int curPos,curArrPos;

	private Activity activity;
	private Database db;
	private View v;
	Button btSpeackSpeakGame;
	TextView txtScore,txtTitle,txtVocab,txtMyVocab;
	ImageView imgSound;
	/**
	 * Request code passed to startActivityForResult; the host activity's result handling must use
	 * the same value to route the answer to actionResult.
	 */
	protected static final int REQUEST_OK = 1;
	String score="0";
	Handler handler;
	String PREFS_NAME="GameSpeak";
	/**
	 * Binds the private preference file named by PREFS_NAME (mode 0) to the ResourceGameSpell
	 * singleton, which later reads and writes the score. It must run before any score access. The
	 * read below is wrapped so that a failure is swallowed.
	 */
	public void setupSharePreferences(Context c){
		ResourceGameSpell.getInstance().sharedPreferences = c.getSharedPreferences(
				PREFS_NAME, 0);
		try {
			String storedScore = ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr);
			
		}catch (Exception e){
		}
	}
	@Override
	public void onLoadScene() {
		// initParameter posts its view binding to the UI thread before gameStart is posted.
		// runOnUiThread either runs at once or queues in order, so the views are found before
		// gameStart uses them.
		super.onLoadScene();
		initParameter();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameStart();
			}
		});

		addFlappyBird();
	}

	@Override
	public void onShowScene() {
		super.onShowScene();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameResources.getInstance().linearGameType4.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Asks for free-form recognition in US English. If no activity can take the intent, the
	 * exception is caught and a long toast is shown instead.
	 */
	void callSpeechRecognition(){
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
		try {
			activity.startActivityForResult(intent, REQUEST_OK);
		} catch (Exception e) {
			Toast.makeText(activity, "ขออภัย ไม่สามารถใช้งานรู้จำเสียงได้!", Toast.LENGTH_LONG)
			.show();
		}
	}
	/**
	 * Engine, activity and database are captured on the calling thread. The handler is created
	 * inside the UI runnable, so the delayed callbacks it posts run on the UI thread.
	 */
	private void initParameter(){
		engine = ResourceManager.getInstance().engine;
		scene = this;

		vertex = engine.getVertexBufferObjectManager();

		activity = GameResources.getInstance().activity;
		db = GameResources.getInstance().DB(activity);

		v = GameResources.getInstance().mainMenuView;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handler = new Handler();
				setupSharePreferences(activity);
				txtScore = (TextView)v.findViewById(R.id.txtScoreSpeakGame);
				txtTitle = (TextView)v.findViewById(R.id.txtTitleSpeakGame);
				txtMyVocab = (TextView)v.findViewById(R.id.txtMyVocabSpeakGame);
				txtVocab = (TextView)v.findViewById(R.id.txtVocabSpeakGame);
				btSpeackSpeakGame = (Button)v.findViewById(R.id.btSpeackSpeakGame);
				imgSound = (ImageView)v.findViewById(R.id.imgSoundSpeakGame);

				GameResources.getInstance().setTypeFaceButton(activity, btSpeackSpeakGame, 18);
				GameResources.getInstance().setTypeFaceTextView(activity, txtScore, 22);
				GameResources.getInstance().setTypeFaceTextView(activity, txtTitle, 22);
				GameResources.getInstance().setTypeFaceTextView(activity, txtMyVocab, 21);
				GameResources.getInstance().setTypeFaceTextView(activity, txtVocab, 21);

				actionListener();
			}
		});
	}

	private void actionListener(){
		btSpeackSpeakGame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
				try {
					activity.startActivityForResult(intent, REQUEST_OK);
				} catch (Exception e) {
					Toast.makeText(activity, "ขออภัย ไม่สามารถใช้งานรู้จำเสียงได้!", Toast.LENGTH_LONG)
					.show();
				}
			}
		});
		imgSound.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Replays the current word; arrMap is read through the singleton, which is this
				// same scene. It is empty when no word could be loaded, and then nothing is spoken.
				if (!GameSpeakMain.getInstance().arrMap.isEmpty())
					GameResources.getInstance().speak(GameSpeakMain.getInstance().arrMap.get(0).get("vocab"));
			}
		});	
	}
	int countWrong = 0;
	/**
	 * Runs on the UI thread because it updates views. It reads the recognizer's list of
	 * alternatives from the returned intent.
	 */
	public void actionResult(final Intent data){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				Log.e("data","data len : "+results.size()+" | "+GameSpeakMain.getInstance().arrMap.size());

				String topResult = results.get(0);

				// A hit means any alternative equals the stored word exactly under String.equals,
				// so case counts: a recognised "apple" does not match a stored "Apple".
				if (results.contains(GameSpeakMain.getInstance().arrMap.get(0).get("vocab"))) {// correct
					ResourceManager.getInstance().soundCorrect.play();
					handler.postDelayed(continueGame, 1000);

					// The score is stored as text. For example, a stored "30" is parsed, becomes
					// 40, and is saved as "40". The score label is refreshed only by the next
					// gameStart.
					int score = Integer.parseInt(ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr)) + 10;
					ResourceGameSpell.getInstance().setScorePreferences(score+"", ResourceGameSpell.getInstance().PrefStr);

					txtMyVocab.setText(GameSpeakMain.getInstance().arrMap.get(0).get("vocab")+"\nถูกต้องครับ");
				} else {// incorrect
					txtMyVocab.setText(results.toString()+"\nลองอีกครั้ง!");
					ResourceManager.getInstance().soundIncorrect.play();
					countWrong++;
					if(countWrong==1)
						Toast.makeText(activity, "ลองอีกครั้ง!", Toast.LENGTH_SHORT).show();
					else if(countWrong==2)
						Toast.makeText(activity, "ลองอีกครั้งสุดท้าย!", Toast.LENGTH_SHORT).show();

					// The first miss and the second miss each show a warning toast. From the third
					// miss on, the round ends and a new word follows one second later.
					if(countWrong>=3){
						Toast.makeText(activity, "เปลี่ยนคำใหม่!", Toast.LENGTH_SHORT).show();
						handler.postDelayed(continueGame, 1000);
					}
				}
			}
		});
	}

	/**
	 * Posted by the handler after the delay; it wraps gameStart in runOnUiThread because gameStart
	 * touches views.
	 */
	Runnable continueGame = new Runnable() {
		@Override
		public void run() {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameStart();
				}
			});
		}
	};

	private ArrayList<HashMap<String, String>> arrMap = new ArrayList<HashMap<String, String>>();
	private void gameStart() {
		try {
			// Each new word resets the miss count, so actionResult's three tries apply per word.
			countWrong =0;
			txtMyVocab.setText("");

			int countLen = GameResources.getInstance().COUNT_VOCAB;

			// randPos lies in 0..COUNT_VOCAB-1, the ids of the words counted (ids start at 0), and
			// curPos is one above it, so with COUNT_VOCAB = 50 a draw of 0.5 gives randPos 25 and
			// curPos 26; the id queried is randPos, not curPos.
			int randPos = (int)(Math.random()*countLen);
			curPos = randPos+1;

			TreeSet<Integer> ts = new TreeSet<Integer>();
			// The loop stops once the set holds one id. That id is wrapped to 0 when it reaches
			// countLen, so the shuffle below leaves a single-entry list unchanged.
			for (; ts.size()<1; randPos++) {
				if(randPos>=countLen)randPos=0;
				ts.add(randPos);
			}

			// rand arr pos again
			ArrayList<Integer> tmpList = new ArrayList<Integer>();
			while (ts.size() > 0) {
				tmpList.add(ts.pollFirst());
			}
			Collections.shuffle(tmpList);

			// A fresh list replaces the old one, so a failed lookup leaves arrMap empty rather
			// than holding the last word.
			getInstance().arrMap = new ArrayList<HashMap<String, String>>();

			for (int i=0; i<tmpList.size(); i++) {
				String sql = "select id,vocab,mean from my_vocab where id = '" + tmpList.get(i)+"'";
				// Only the first returned row is read. When the result is null, the id is skipped
				// and arrMap stays empty.
				String[][] arr = db.selectRawQuery(sql, 3, "");
				if (arr != null) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("id", arr[0][0]);
					map.put("vocab", arr[0][1]);
					map.put("mean", arr[0][2]);
					map.put("pos", tmpList.get(i)+"");

					getInstance().arrMap.add(map);

					// re update arr pos
					if (tmpList.get(i)==curPos) {
						curArrPos = i;
					}
				}
			}

			// fill in word
			txtVocab.setText(getInstance().arrMap.get(0).get("vocab")+"\n"+getInstance().arrMap.get(0).get("mean"));
			GameResources.getInstance().speak(getInstance().arrMap.get(0).get("vocab"));
			txtScore.setText("Score : "+ResourceGameSpell.getInstance().getScorePreferences(ResourceGameSpell.getInstance().PrefStr));
		} catch (Exception e) {
			Log.e("errrr","er1 : "+e);
		}
	}

	private AnimatedSprite CloudSprites [];
	/**
	 * Attaches four looping two-frame sprites, 300 ms per frame, that drift rightward behind the
	 * game.
	 */
	public void addFlappyBird(){
		CloudSprites= new AnimatedSprite[4];
		for(AnimatedSprite CloudSprite :CloudSprites){
			CloudSprite=new AnimatedSprite(MathUtils.random(-getWidth()*getScaleX()/2, ResourceManager.getInstance().cameraWidth+getWidth()*getScaleX()/2), MathUtils.random(-getHeight()*getScaleY()/2, ResourceManager.getInstance().cameraHeight-240+getHeight()*getScaleY()/2),ResourceManager.tiledFlappy_bird_menu,ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
				private float XSpeed=MathUtils.random(0.2f, 2.0f);
				private boolean initialized = false;
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					if(!initialized)
					{
						initialized = true;
						// Speed also sets size and depth. For a speed of 1.5, scale is 0.75 and
						// z-index is 1500 - 4000 = -2500, so faster sprites are larger and drawn
						// in front of slower ones.
						setScale(XSpeed/2);
						setZIndex(Math.round(XSpeed*1000)-4000);
						// This scene's children are re-sorted so the new z-index takes effect.
						scene.sortChildren();
					}
					// Once past x = 800, a sprite gets a new speed, scale and depth and restarts
					// at cameraWidth - 800 plus half its scaled width, at a random height.
					if(this.getX()>800){

						XSpeed=MathUtils.random(0.2f, 2f);
						setScale(XSpeed/2);
						setPosition(ResourceManager.getInstance().cameraWidth-800+getWidth()*getScaleX()/2, MathUtils.random(-getHeight()*getScaleY()/2, ResourceManager.getInstance().cameraHeight+getHeight()*getScaleY()/2));
						setZIndex(Math.round(XSpeed*1000)-4000);
						scene.sortChildren();



					}
					// The step is scaled to frame time: XSpeed pixels per 1/60 s. At a 1/30 s
					// frame with speed 1.5, it moves 3 pixels.
					this.setPosition(this.getX()+XSpeed*(pSecondsElapsed/0.016666f), this.getY());
				}
			};
			this.attachChild(CloudSprite);
			CloudSprite.animate(new long[] { 300, 300 }, true);
		}
	}
}
