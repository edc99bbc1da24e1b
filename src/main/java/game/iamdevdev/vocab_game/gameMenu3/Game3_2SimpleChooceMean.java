/*
 * Runs a timed multiple-choice round in which each question shows a meaning and three words on
 * buttons, and the player taps the matching word. onLoadScene fixes the choice count at three.
 * Through init, initVocab and initWidget it also gathers the activity, database, vocabulary range
 * and views, and sets life to 5 and the clock to 30 seconds. onShowScene draws the first question
 * and registers an engine update handler that counts down on the UI thread. A tap or a timeout
 * settles the question, and runContinueGame loads the next one after a delay; wrong answers and
 * timeouts cost a life, and at zero lives a dialog leads back to the main menu.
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

public class Game3_2SimpleChooceMean extends ManagedGameScene {

    Database db;
    Activity activity;

    /**
     * startId and vocabCount bound the vocabulary range passed to getArrMapVocab; both are set on
     * the UI thread in initVocab.
     */
    private int startId, vocabCount ;
    private ArrayList<HashMap<String, String>> arrMap;
    /**
     * The correct entry of the current question, taken from the first fetched entry before
     * shuffling; used for answer checking, speech and the full-vocab popup.
     */
    private String curVocab, curMean, curID;
    /**
     * Default preference key; initWidget replaces it with GameResources perfName before any score
     * is read or written.
     */
    String perfStr = "gameChoose";
    private ResourceManager resource;

    // widget
    View gameView;
    private TextView txtNew2Score, txtNew2Life, txtNew2Times, txtNew2Question;
    private Button btNew2chooce1, btNew2chooce2, btNew2chooce3;
    private HashMap<String, String> mapAnswer;
    /**
     * isClick blocks further answers once a question is settled, and isGameStart gates the
     * countdown; updateCurrentVocab sets them back to false and true for each new question.
     */
    private boolean isClick, isGameStart ;

    // game
    long score;
    /**
     * Lives left; starts at 5 in initWidget and drops by one per wrong answer or timeout.
     */
    int life;

    Handler handler;
    /**
     * times is the seconds left, computed as 30 minus decrease; decrease sums engine tick time
     * since the question was shown.
     */
    float times ;
    float decrease = 0; // time
    /**
     * Pads to at least two integer and two fraction digits, so 7.5 seconds shows as 07.50.
     */
    DecimalFormat df = new DecimalFormat("##00.00");


    @Override
    public void onLoadScene() {
        super.onLoadScene();
        // Sets the number of choices to three; updateCurrentVocab uses it as both the fetch size
        // and the minimum it accepts, and fills exactly three buttons.
        VocabLogics.getInstance().gameFlappyChoice = 3;
        init();
        initVocab();
        initWidget();
    }


    @Override
    public void onShowScene() {
        super.onShowScene();

        // Makes the game layout visible and shows the first question; updateCurrentVocab needs the
        // buttons bound in initWidget and startId from initVocab.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameResources.getInstance().linearGameChooceVocab.setVisibility(View.VISIBLE);
                updateCurrentVocab();
            }
        });

        // The countdown only advances once updateCurrentVocab has set isGameStart, since onUpdate
        // does nothing while it is false.
        gameThread();
    }


    private void gameThread() {

        // Logic
        registerUpdateHandler(new IUpdateHandler() {
            @SuppressWarnings("deprecation")
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                if (isGameStart) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // pSecondsElapsed is added inside the posted Runnable, so each engine
                            // tick adds its elapsed time once, but only after the UI thread runs
                            // it. If isGameStart becomes false before a queued Runnable runs, that
                            // Runnable does nothing.
                            if (!isGameStart) return;
                            decrease += pSecondsElapsed;
                            // Example: after 12.5 seconds of ticks, decrease is 12.5 and times is
                            // 17.5.
                            times = 30f - decrease;

                            // A timeout is handled like a wrong answer: clicks are blocked, the
                            // clock stops, the full meaning pops up and the next question follows
                            // after 3 seconds unless the last life was just lost.
                            if (times <= 0) {
                                isClick = true;
                                isGameStart = false;
                                resource.soundIncorrect.play();
                                PopupFullVocab.getInstance().popupFullVocabMean(curVocab, curID, curMean, activity, db);
                                handler.postDelayed(runContinueGame, 3000);
                                life -= 1;

                                if (life <= 0) {
                                    // Cancels the pending next question so the game-over dialog is
                                    // not followed by a new question.
                                    handler.removeCallbacks(runContinueGame);
                                    gameOver();
                                }
                                updateTextLife();
                            }

                            // Also runs on the timeout tick, so the display can show a small
                            // negative value such as -00.02.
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
        super.onUnloadScene();
        // Hides the layout and stops both the countdown and any pending next question, so nothing
        // keeps running after the scene leaves.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GameResources.getInstance().linearGameChooceVocab.setVisibility(View.GONE);
                handler.removeCallbacks(runContinueGame);
                isGameStart = false;
            }
        });

    }


    /**
     * Posted through handler, which is created on the UI thread in initWidget, so the next
     * question is built on the UI thread.
     */
    Runnable runContinueGame = new Runnable() {
        @Override
        public void run() {

            // On the last life, the game-over paths remove this callback before it runs, so it
            // normally fires only while lives remain.
            if (life >= 0) {
                updateCurrentVocab();
            }

        }
    };


    /**
     * Compares the tapped button's text with curVocab, ignoring case. Later taps and the timer are
     * ignored until updateCurrentVocab clears isClick.
     */
    private void checkAnswer(final int position, final String chooce) {

        if (!isClick) {
            isClick = true;
            isGameStart = false;

            // check question answer
            if (chooce.equalsIgnoreCase(curVocab)) {

                resource.soundCorrect.play();
                // Correct answers move on after 1 second; wrong ones wait 3 seconds while the
                // popup is shown.
                handler.postDelayed(runContinueGame, 1000);

                // Stores the score through VocabLogics; updateTextScore then rereads it from
                // preferences rather than using the local field.
                VocabLogics.getInstance().setScorePreferences(perfStr, score, 1);
                updateTextScore();

                // speak
                GameResources.getInstance().speak(curVocab.toLowerCase());

            } else {

                resource.soundIncorrect.play();
                PopupFullVocab.getInstance().popupFullVocabMean(curVocab, curID, curMean, activity, db);
                handler.postDelayed(runContinueGame, 3000);

                // Life is decremented after the continue call is posted, so reaching zero must
                // remove that callback again.
                life -= 1;

                if (life <= 0) {
                    handler.removeCallbacks(runContinueGame);
                    gameOver();
                }

                updateTextLife();

            }

        }

    }


    private void gameOver() {

        // Builds and shows the dialog on the UI thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                dialogGameOver();
            }
        });

    }


    protected void dialogGameOver() {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Game Over");
        // The total shown is read from preferences under perfStr, not from the score field.
        alert.setMessage("คุณมีคะแนนรวม : " + VocabLogics.getInstance().getScorePreferences(perfStr).longValue() + "\n");
        alert.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                SceneManager.getInstance().showMainMenu();
            }
        });

        // Not cancelable, so the positive button, which goes to the main menu, is the only way
        // out.
        alert.setCancelable(false);

        alert.create().show();

    }


    private void initWidget() {

        activity.runOnUiThread(new Runnable() {
            private Button btPause;
            private Button btSpeak;


            @Override
            public void run() {

                // init widget
                gameView = GameResources.getInstance().mainMenuView;
                // Overrides the default key, so all later score reads and writes use the shared
                // preference name.
                perfStr = GameResources.getInstance().perfName;
                // Created on the UI thread, so it posts runContinueGame to the UI looper.
                handler = new Handler();
                life = 5;
                // score resumes from the stored value rather than from zero.
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                times = 30f;

                txtNew2Score = (TextView) gameView.findViewById(R.id.txtNew2Score);
                txtNew2Life = (TextView) gameView.findViewById(R.id.txtNew2Life);
                txtNew2Times = (TextView) gameView.findViewById(R.id.txtNew2Times);
                txtNew2Question = (TextView) gameView.findViewById(R.id.txtNew2Question);
                btNew2chooce1 = (Button) gameView.findViewById(R.id.btNew2chooce1);
                btNew2chooce2 = (Button) gameView.findViewById(R.id.btNew2chooce2);
                btNew2chooce3 = (Button) gameView.findViewById(R.id.btNew2chooce3);

                // set fonts
                GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Score, 20);
                GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Life, 20);
                GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Times, 20);
                GameResources.getInstance().setTypeFaceTextView(activity, txtNew2Question, 30);

                GameResources.getInstance().setTypeFaceButton(activity, btNew2chooce1, 22);
                GameResources.getInstance().setTypeFaceButton(activity, btNew2chooce2, 22);
                GameResources.getInstance().setTypeFaceButton(activity, btNew2chooce3, 22);


                // set button pause
                btPause = (Button) gameView.findViewById(R.id.btPause);
                btPause.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ResourceManager.clickSound.play();
                        SceneManager.getInstance().showOptionsLayer(true);

                    }
                });

                // set button speak
                btSpeak = (Button) gameView.findViewById(R.id.btSpeakVocab);
                btSpeak.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.e("speak", "click speak : " + curVocab.toString());
                        GameResources.getInstance().speak(curVocab.toLowerCase());

                    }
                });

                txtNew2Question.setTextColor(Color.parseColor("#002B49"));
                btNew2chooce1.setTextColor(Color.parseColor("#002B49"));
                btNew2chooce2.setTextColor(Color.parseColor("#002B49"));
                btNew2chooce3.setTextColor(Color.parseColor("#002B49"));

                // Each button passes its current text, which updateCurrentVocab set from the
                // shuffled entries.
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
                // Shows the raw float, e.g. "Times : 30.0", until the first tick replaces it with
                // the formatted value.
                updateTextTimes();

                LinearLayout adlayout = (LinearLayout) gameView.findViewById(R.id.linearAdmobGame2);
                addAds(gameView);
            }
        });

    }


    /**
     * admob
     *
     */
    private void addAds(View v) {
        // admob
        if (GameResources.getInstance().isOnline(resource.context)) {
            // The banner is added only when GameResources reports the device online; otherwise the
            // ad layout stays empty.
            LinearLayout adlayout = (LinearLayout) v.findViewById(R.id.linearAdmobGame2);
            AdsManager.getInstance().showBannerAds(adlayout, activity);
        }
    }


    public void addPauseButton() {
    }


    void updateTextScore() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Reads back the stored score, so the label matches what dialogGameOver shows.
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
        // Needs activity, so it must follow the line above.
        db = GameResources.getInstance().DB(activity);

    }


    private void initVocab() {

        // startId comes from the current vocabulary file's start ID and vocabCount from
        // VocabLogics; updateCurrentVocab reads both.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String fileName = VocabLogics.getInstance().getFileName();
                startId = VocabLogics.getInstance().getStartID(fileName, activity);
                vocabCount = VocabLogics.getInstance().vocabCount;

            }
        });

    }


    private void updateCurrentVocab() {

        // Opens the new question: clicks are allowed again, and the countdown is on and restarts
        // from 30 seconds at the next tick.
        isClick = false;
        isGameStart = true;

        // reset times
        decrease = 0;

        // check data size
        do {
            // Keeps fetching, with no retry limit, until at least three entries come back, so each
            // of the three buttons below has an entry.
            arrMap = VocabLogics.getInstance().getArrMapVocab(startId, vocabCount, VocabLogics.getInstance().gameFlappyChoice, activity);
        } while (arrMap.size() < VocabLogics.getInstance().gameFlappyChoice);


        // The answer is the first fetched entry, saved before the shuffle moves it to a random
        // button; for example, entry 0 may end up on the third button.
        mapAnswer = arrMap.get(0);
        curVocab = mapAnswer.get("mVocab");
        curMean = mapAnswer.get("mMean");
        curID = mapAnswer.get("mID");
        Collections.shuffle(arrMap);

        // Button texts are set on the UI thread from the shuffled list.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                btNew2chooce1.setText(arrMap.get(0).get("mVocab"));
                btNew2chooce2.setText(arrMap.get(1).get("mVocab"));
                btNew2chooce3.setText(arrMap.get(2).get("mVocab"));
                txtNew2Question.setText(curMean + "?");
            }
        });

    }


}
