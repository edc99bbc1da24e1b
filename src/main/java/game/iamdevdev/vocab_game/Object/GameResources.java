/*
 * Keeps one shared instance whose public fields other code reads and writes directly. These hold
 * the main activity and menu views, game settings such as level, lives and per-enemy timing, the
 * active game objects and the database handle. Its helpers apply a bundled font to buttons and
 * text, speak words through a text-to-speech engine that is built on first use, keep a running
 * score per game in the boxscore table, and check connectivity. getScore, setScore and the
 * existence check all query by the game column with quotes doubled by sqlEscape, and setScore uses
 * the other two to choose between an update and an insert.
 */
package game.iamdevdev.vocab_game.Object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import game.iamdevdev.vocab_game.GameLevel1.GameLevel1;
import game.iamdevdev.vocab_game.GameSpeak.GameSpeakMain;
import game.iamdevdev.vocab_game.GameSpellVocab.GameSpellVocab;
import game.iamdevdev.vocab_game.StartVocabGame;

import java.util.Locale;

public class GameResources {
    /*** Singleton */
	private static final GameResources Instance = new GameResources();
    
	public static GameResources getInstance() {
		return Instance;
	}
    
    	
	public StartVocabGame activity;
	public FrameLayout relativeMainLayout;
	public Button btCenterTop, btCenterScreen;
	public LinearLayout linearGameMenu4,linearMenu,linearMenu2GameType1
	,linearGameType1,linearGameType2,linearGameType3,linearGameType4,linearGameFlappy,linearGameChooceVocab
	,linearAdmob1,linearAdmob2;
	
	
	public int SELECTED_GAME_TYPE = 0;
	public int COUNT_VOCAB = 2764;
	public String VOCAB_FILE = "";
	public int GAME_LEVEL = 1;
	public int GAME_LIFE = 5;
	public boolean isGameStart = false;
	
	
	public int VOCAB_TOTAL = 14;
	public int VOCAB_CORRECT = 0;
	
	public int FLAPPY_BULLET = 3;
	public int DEFAULT_ENEMY = 1 ;
	
	/**
	 * Each enemy index from 0 to 6 has a pair of values: an add interval and a move speed.
	 */
	public int ENEMY0_ADD_INTERVAL = 0;
	public int ENEMY0_MOVE_SPEED = 60;
	
	public int ENEMY1_ADD_INTERVAL = 15;
	public int ENEMY1_MOVE_SPEED = 60;
	
	public int ENEMY2_ADD_INTERVAL = 30;
	public int ENEMY2_MOVE_SPEED = 80;
	
	public int ENEMY3_ADD_INTERVAL = 45;
	public int ENEMY3_MOVE_SPEED = 45;
	
	public int ENEMY4_ADD_INTERVAL = 60;
	public int ENEMY4_MOVE_SPEED = 100;
	
	public int ENEMY5_ADD_INTERVAL = 70;
	public int ENEMY5_MOVE_SPEED = 110;
	
	public int ENEMY6_ADD_INTERVAL = 90;
	public int ENEMY6_MOVE_SPEED = 120;

	public GameLevel1 gameLevel1;
	
	public GameSpellVocab gameSpellVocab;
	
	public GameSpeakMain gameSpeakMain;
	
	public View mainMenuView;
	
	public ScrollView scrollMenu;
	
	public boolean isClearLevel;
	
	public  Database db;

	public String perfName = "";
	
	// praise words
	public String[] goodStringArr = new String[]{"good","excellent","very good","good job","well done","cool","great",
			"perfect","well done","correct","yes"};
	
	/**
	 * The first call creates the database, opens it and then closes it again before caching it, so
	 * this method does not hand back an open connection. Later calls return the cached object and
	 * ignore the context they are given.
	 */
	public Database DB(Context c) {
		if (db == null) {
			db = new Database(c);
			db.createDataBase();
			db.openDataBase();
			db.close();
		}
		return db;
	}
	
	/**
	 * Reloads the font asset on every call, then sets the size and white text. Any failure, such
	 * as a missing asset, is only logged and can leave the button partly styled.
	 */
	public void setTypeFaceButton(Context c,Button button,float size){
		  try {
			    Typeface tf =  Typeface.createFromAsset(c.getAssets(),"fonts/COMICBD.TTF");
			    button.setTypeface(tf);
			    button.setTextSize(size);
				button.setTextColor(Color.parseColor("#FFFFFF"));
		   } catch (Exception e) {
		      Log.e("error", "err : "+e);
		   }
	}
	/**
	 * Same steps as setTypeFaceButton, applied to a TextView and logged under a different tag.
	 */
	public void setTypeFaceTextView(Context c,TextView textView,float size){
		  try {
			    Typeface tf =  Typeface.createFromAsset(c.getAssets(),"fonts/COMICBD.TTF");
			    textView.setTypeface(tf);
			    textView.setTextSize(size);
				textView.setTextColor(Color.parseColor("#FFFFFF"));
		   } catch (Exception e) {
		      Log.e("errorSetTypeFaceTextView", "err : "+e);
		   }
	}
	
	
	public TextToSpeech ttobj;
	/**
	 * The first call builds the engine from the stored activity, which must already be set, and
	 * speaks the word only once initialisation reports something other than ERROR. Later calls
	 * skip setup and speak at once, and QUEUE_FLUSH drops anything still queued.
	 */
	public void speak(final String word){

		 if(getInstance().ttobj==null){
			 getInstance().ttobj = new TextToSpeech(getInstance().activity, 
		 			  new TextToSpeech.OnInitListener() {
		 			   @Override
		 			   public void onInit(int status) {
		 			    if(status != TextToSpeech.ERROR){
		 			    	
		 			    	getInstance().ttobj.setLanguage(Locale.US);
		 			    	// A rate of 0.8 is slower than the normal rate of 1.0.
		 			    	getInstance().ttobj.setSpeechRate((float) 0.8);
		 			    	getInstance().ttobj.setLanguage(Locale.US);
		 			    	getInstance().ttobj.speak(word,TextToSpeech.QUEUE_FLUSH , null);
		 			    }
		 			   }
		 			  });
		 }else{
			 getInstance().ttobj.speak(word,TextToSpeech.QUEUE_FLUSH, null);
		 } 
		
	}

	// doubles single quotes so a value can sit inside a quoted SQL literal
	static String sqlEscape(String value) {
		// Null passes through unchanged. For example, O'Neil becomes O''Neil, which keeps the
		// quoted literal intact.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Asks for one column and returns the first row's value as text, or "0" when the query yields
	 * null.
	 */
	public String getScore(String gamelevel,Database db){
        String sql = "select score from boxscore where game = '"+sqlEscape(gamelevel)+"'" ;
        String[][] recset = db.selectRawQuery(sql, 1,"");
        if (recset == null){
            return "0";
        }

        return recset[0][0];
    }
	
	public void setScore(String gamelevel,String score,Database db){
        String sql = "";
        if (isExistGameType(gamelevel, db)) {
             // Adds the new points to the stored total instead of replacing it. For example, a
             // stored "40" plus a score of "15" writes '55'. Both values must parse as numbers, or
             // a NumberFormatException escapes.
             sql = "update boxscore set score = '"+(Long.parseLong(getScore(gamelevel, db)) + Integer.parseInt(score)) +"' where game = '"+sqlEscape(gamelevel)+"'";
        
        } else {
             // A new row stores the score text as given and leaves the first, second and last
             // columns null.
             sql = "insert into boxscore values(null,null,'"+sqlEscape(gamelevel)+"','"+sqlEscape(score)+"',null)";
        }
        
     
       db.insertData(sql);
    }
	
	/**
	 * A row counts as existing only when the query returns a first id that is neither null nor
	 * empty.
	 */
	private boolean isExistGameType(String gametype, Database db) {
        
        String sql = "select id from boxscore where game = '"+sqlEscape(gametype)+"'" ;
        String[][] recset = db.selectRawQuery(sql, 1,"");
        if  (recset == null){
            return false;
        }
        else{
            if (recset[0][0] == null || recset[0][0].length() == 0){
                return false;
            }

            return true;
        }

    }

    /**
     * Returns true while the active network is connected or connecting, and false when there is no
     * active network.
     */
    public boolean isOnline(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}
