/*
 * Runs a timed listening quiz. Each round speaks one English word and shows three meanings on
 * buttons, and the player taps the meaning that matches. onLoadScene sets up resources, the
 * vocabulary range and the widgets, then onShowScene draws the first question and starts a
 * per-frame timer that counts 30 seconds down on the UI thread. A tap goes through checkAnswer,
 * and a wrong tap or a time-out costs one of five lives, shows the full entry and schedules the
 * next round through runContinueGame. The flags isGameStart and isClick are shared by the timer,
 * the buttons and the round setup; they stop the clock and block further answers until the next
 * round begins.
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

public class Game3_4SimpleListenChooceMean extends ManagedGameScene {
    Activity activity;
    Database db;
    View v;
    /**
     * True while the clock runs. It is cleared on an answer, a time-out or unload, and only
     * updateCurrentVocab sets it again.
     */
    private boolean isGameStart;


    private Button btNew2chooce1,  btNew2chooce2, btNew2chooce3;
    private TextView txtNew2Score, txtNew2Life, txtNew2Question, txtNew2Times;
    private ResourceManager resource;
    Handler handler;





    /**
     * First vocabulary id and word count of the chosen file, read in initVocab and passed to every
     * getArrMapVocab call.
     */
    private int startId, vocabCount;
    /**
     * The entry drawn first in a round; curVocab, curMean and curID copy its word, meaning and id
     * for checking, speaking and the popup.
     */
    private HashMap<String, String> mapAnswer;
    private String curVocab, curMean, curID;
    /**
     * Set on the first answer or time-out of a round so later taps are ignored; updateCurrentVocab
     * resets it.
     */
    private boolean isClick;
    private ArrayList<HashMap<String, String>> arrMap;




    /**
     * Lives left, starting at 5; the game ends once this drops to 0.
     */
    int life;
    long score;
    /**
     * Seconds left in the round, computed as 30 minus decrease.
     */
    float times;
    float decrease =0;
    /**
     * The pattern gives at least two integer digits and two decimals, so 5.25 shows as 05.25.
     */
    DecimalFormat df = new DecimalFormat("##00.00");

    /**
     * Preferences key for the stored score; initWidget replaces this default with
     * GameResources.perfName.
     */
    String perfStr = "gameChoose";


    @Override
    public void onLoadScene() {
        super.onLoadScene();
        // Sets three choices per question before anything reads it. init must run first because
        // initVocab and initWidget use activity, and both of them post their work to the UI thread
        // in this order.
        VocabLogics.getInstance().gameFlappyChoice = 3;
        init();
        initVocab();
        initWidget();
    }


    @Override
    public void onShowScene() {
        super.onShowScene();
        // The first round is drawn on the UI thread after the setup posted by onLoadScene. The
        // timer is registered at once but only counts while isGameStart is true.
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
        // The engine calls onUpdate every frame. Each tick is posted to the UI thread, so views
        // and the shared round state change only there.
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float deltaSeconds) {
                if (isGameStart) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // a tick queued before an answer or a time-out stopped the clock is dropped
                            if (!isGameStart) return;
                            // deltaSeconds is the seconds since the last engine update, so decrease holds the
                            // time spent on this question. For example, after 12.5 s the label
                            // shows 30 - 12.5 = 17.50.
                            decrease = decrease + deltaSeconds;
                            times = 30 - decrease;
                            // Running out of time is handled like a wrong answer: one life is
                            // lost, the full entry is shown and the next round follows after 3000
                            // ms. For example, with 1 life left, life becomes 0, the pending round
                            // is cancelled and the game over dialog opens instead.
                            if (times <= 0) {
                                isClick = true;
                                isGameStart = false;

                                resource.soundIncorrect.play();
                                PopupFullVocab.getInstance().popupFullVocabMean(curVocab, curID, curMean, activity, db);
                                handler.postDelayed(runContinueGame,3000);
                                life -=1;
                                if (life <= 0) {
                                    handler.removeCallbacks(runContinueGame);
                                    gameOver();
                                }
                                updateTextLife();
                            }
                            txtNew2Times.setText(df.format(times));
                        }
                    });
                }
            }

            @Override
            public void reset() {

            }
        });
    }



    @Override
    public void onUnloadScene() {
        // Cancels a pending next round and stops the clock so that no round starts and no tick
        // counts after the scene is gone.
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

    // Moves on to the next question after an answer or a time-out
    Runnable runContinueGame = new Runnable() {
        @Override
        public void run() {
            // When gameOver ran, this callback was already removed, so only a scheduled
            // continuation reaches this check.
            if (life >= 0) {
                updateCurrentVocab();
            }
        }
    };


    /**
     * Compares the tapped button's text with curMean, ignoring case, so the answer is matched by
     * meaning text rather than by button position. A correct answer keeps the lives and schedules
     * the next round after 1700 ms, while the score is saved through setScorePreferences and then
     * reread for display. A wrong answer follows the same path as a time-out.
     */
    private void checkAnswer(int pos, String chosenMean) {
        if (!isClick) {
            isClick = true;
            isGameStart = false;
            if (chosenMean.equalsIgnoreCase(curMean)) {
                resource.soundCorrect.play();
                handler.postDelayed(runContinueGame,1700);
                VocabLogics.getInstance().setScorePreferences(perfStr, score, 1);
                updateTextScore();
            }else{
                resource.soundIncorrect.play();
                PopupFullVocab.getInstance().popupFullVocabMean(curVocab, curID, curMean, activity, db);
                handler.postDelayed(runContinueGame,3000);
                life -=1;
                if (life <=0) {
                    handler.removeCallbacks(runContinueGame);
                    gameOver();
                }
                updateTextLife();
            }
            // After either outcome the question line reveals the word together with its meaning.
            txtNew2Question.setText(curVocab + " คือ " + curMean);
        }
    }












    private void gameOver() {
        // The dialog is built on the UI thread, so the call is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogGameOver();
            }
        });

    }

    protected void dialogGameOver() {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setTitle("Game Over");
        // Shows the total stored under perfStr, not the in-memory score field.
        adb.setMessage("คุณมีคะแนนรวม : " + VocabLogics.getInstance().getScorePreferences(perfStr).longValue() + "\n");
        adb.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SceneManager.getInstance().showMainMenu();
            }
        });
        // Not cancellable, so the button that returns to the main menu is the only way out.
        adb.setCancelable(false);
        adb.create().show();
    }


    // init

    private void initWidget() {
        activity.runOnUiThread(new Runnable() {
            Button btPause;
            Button btSpeak;
            @Override
            public void run() {
                v = GameResources.getInstance().mainMenuView;
                perfStr = GameResources.getInstance().perfName;
                // Created on the UI thread, so runContinueGame posted through it also runs there.
                handler = new Handler();
                // Each load restarts with 5 lives and 30 seconds, while score starts from the
                // total already stored under perfStr.
                life = 5;
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                times =30;
                // txt
                txtNew2Score = (TextView) v.findViewById(R.id.txtNew2Score);
                txtNew2Life = (TextView) v.findViewById(R.id.txtNew2Life);
                txtNew2Times = (TextView) v.findViewById(R.id.txtNew2Times);
                txtNew2Question = (TextView) v.findViewById(R.id.txtNew2Question);
                // bt
                btNew2chooce1 = (Button) v.findViewById(R.id.btNew2chooce1);
                btNew2chooce2 = (Button) v.findViewById(R.id.btNew2chooce2);
                btNew2chooce3 = (Button) v.findViewById(R.id.btNew2chooce3);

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
                    public void onClick(View view) {
                        resource.clickSound.play();
                        SceneManager.getInstance().showOptionsLayer(true);
                    }
                });
                btSpeak = (Button) v.findViewById(R.id.btSpeakVocab);
                // Lets the player hear the current word again, in lower case as in
                // updateCurrentVocab.
                btSpeak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("speak", "click speak : " + curVocab.toString());
                        GameResources.getInstance().speak(curVocab.toLowerCase());
                    }
                });


                txtNew2Question.setTextColor(Color.parseColor("#002B49"));
                btNew2chooce1.setTextColor(Color.parseColor("#002B49"));
                btNew2chooce2.setTextColor(Color.parseColor("#002B49"));
                btNew2chooce3.setTextColor(Color.parseColor("#002B49"));

                // Each choice button passes its own text to checkAnswer along with its index.
                btNew2chooce1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkAnswer(0, btNew2chooce1.getText().toString());
                    }
                });
                btNew2chooce2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkAnswer(1, btNew2chooce2.getText().toString());
                    }
                });
                btNew2chooce3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkAnswer(2, btNew2chooce3.getText().toString());
                    }
                });







                updateTextLife();
                updateTextScore();
                // Before the first tick the time label shows the raw float, such as "Times :
                // 30.0"; ticks then replace it with the df format.
                updateTextTimes();


                LinearLayout linearAds = (LinearLayout) v.findViewById(R.id.linearAdmobGame2);
                addAds(v);

            }
        });
    }

    private void addAds(View v) {
        // The banner is requested only when GameResources reports a connection.
        if (GameResources.getInstance().isOnline(resource.context)) {
            LinearLayout linearAds = (LinearLayout) v.findViewById(R.id.linearAdmobGame2);
            AdsManager.getInstance().showBannerAds(linearAds, activity);
        }
    }

    void updateTextScore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reread from preferences rather than counted locally, so the label matches what
                // was saved.
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                txtNew2Score.setText("คะแนน : " + score);
            }
        });
    }

    void updateTextLife() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtNew2Life.setText("Life : " + life);
            }
        });
    }

    void updateTextTimes() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtNew2Times.setText("Times : " + times);
            }
        });
    }

    private void init() {
        resource = ResourceManager.getInstance();
        activity = GameResources.getInstance().activity;
        db = GameResources.getInstance().DB(activity);

    }

    private void initVocab() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, ahead of the first updateCurrentVocab that needs startId
                // and vocabCount.
                String fileName = VocabLogics.getInstance().getFileName();
                startId = VocabLogics.getInstance().getStartID(fileName, activity);
                vocabCount = VocabLogics.getInstance().vocabCount;
            }
        });
    }





    private void updateCurrentVocab() {
        // Opens the round: answers are accepted again, the clock restarts at 30 seconds, and
        // decrease is zeroed so the new countdown starts fresh.
        isClick = false;
        isGameStart = true;
        decrease = 0;
        // Draws again until at least three entries come back, because the buttons read indices 0
        // to 2.
        do {
            arrMap = VocabLogics.getInstance().getArrMapVocab(startId, vocabCount, VocabLogics.getInstance().gameFlappyChoice, activity);
        } while (arrMap.size() < VocabLogics.getInstance().gameFlappyChoice);

        // Entry 0 is the answer. It is read before the shuffle, which then moves it to a random
        // button.
        mapAnswer = arrMap.get(0);
        curVocab = mapAnswer.get("mVocab");
        curMean = mapAnswer.get("mMean");
        curID = mapAnswer.get("mID");
        // The word is only spoken; the question line stays empty until an answer is tapped.
        GameResources.getInstance().speak(curVocab.toLowerCase());
        Collections.shuffle(arrMap);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btNew2chooce1.setText(arrMap.get(0).get("mMean"));
                btNew2chooce2.setText(arrMap.get(1).get("mMean"));
                btNew2chooce3.setText(arrMap.get(2).get("mMean"));
                txtNew2Question.setText("");
            }
        });
    }




    public void addPauseButton() {
    }
}
