/*
 * Runs a four-choice vocabulary quiz scene in four modes chosen by SELECTED_GAME_TYPE: pick the
 * meaning, pick the word heard, fill in a missing letter, or pick the meaning heard. onLoadScene
 * resets the shared counters in GameResources, prepares the GameLevel1_Action and GameLevel1Thread
 * helpers and binds the views on the UI thread. onShowScene opens a start dialog whose button
 * calls gameStart to fill the question and choices. Each choice button calls checkAnswer, which
 * scores the answer and triggers an attack. A right answer schedules runContinueGame for the next
 * question; a wrong one pauses the scene until the meaning popup is dismissed. gameStart writes
 * arrMap, mapAnswer, arrMapGame3, hideWord and question, and checkAnswer reads them.
 */
package game.iamdevdev.vocab_game.GameLevel1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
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
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One shared scene object from getInstance is reused across loads, so its fields keep values from
 * the last play, and initObject and initParameter reset the ones the quiz depends on.
 */
public class GameLevel1 extends ManagedGameScene {
    private String TAG = "GameLevel";
    private static final GameLevel1 Instance = new GameLevel1();
    private Engine engine;
    private Scene scene;
    private VertexBufferObjectManager vertex;
    private Activity activity;
    private Database db;
    private View v;
    Handler handler;
    /**
     * gameStart sets this to true and the first checkAnswer call clears it, so only one answer per
     * question is scored even if buttons are pressed quickly.
     */
    boolean isCanClick;
    /**
     * Set to true by startCountDownTime and cleared on load and unload.
     */
    boolean isGamePlay;
    Button btQuestion_game_type_1, btSound_game_type_1,
            btChoice1_game_type_1, btChoice2_game_type_1,
            btChoice3_game_type_1, btChoice4_game_type_1;
    TextView txtScore_game_type_1, txtLife_game_type_1, txtTime_game_type_1;
    /**
     * mapAnswer is the row of the correct word for the current question; map is the last row built
     * by randomQuestion.
     */
    HashMap<String, String> map, mapAnswer;
    /**
     * arrMap holds the choice rows for modes 1, 2 and 4 in button order after shuffling, and the
     * single word for mode 3; arrMapGame3 holds the mode 3 letter choices.
     */
    ArrayList<HashMap<String, String>> arrMap, arrMapGame3;
    /**
     * Key under which the score is read and written; initParameter rebuilds it from
     * SELECTED_GAME_TYPE, e.g. type 3 gives "game_type_3".
     */
    String gameType = "game_type_1";
    private String score = "0";
    int life = 1, GAME_LEVEL = 1;
    /**
     * time takes GAME_TIME's value because GAME_TIME is declared first, so both start at 31.
     */
    long GAME_TIME = 31, time = GAME_TIME;
    /**
     * The part of the word hidden in mode 3, compared with each choice's "more" value in
     * checkAnswer.
     */
    String hideWord;

    /**
     * Returns the same object on every call, created when the class loads.
     */
    public static final GameLevel1 getInstance() {
        return Instance;
    }

    @Override
    public void onLoadScene() {
        super.onLoadScene();
        initParameter();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initObject();
            }
        });
    }

    @Override
    public void onUnloadScene() {
        super.onUnloadScene();
        isGamePlay = false;
        // Cancels a pending next question posted by checkAnswer or by the meaning popup, so
        // gameStart does not fire after the scene has gone.
        handler.removeCallbacks(runContinueGame);
        System.gc();
    }

    @Override
    public void onShowScene() {
        super.onShowScene();
        // The views were set up in onLoadScene: the panel is shown and the start dialog opens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameResources.getInstance().linearGameType1.setVisibility(View.VISIBLE);
                dialogStart();
            }
        });
    }

    @Override
    public void onHideScene() {
        super.onHideScene();
    }

    /**
     * Wires this scene to the shared engine, activity, database and menu view, resets the round
     * counters, and starts the helper objects.
     */
    private void initParameter() {
        GameResources.getInstance().gameLevel1 = this;
        engine = ResourceManager.getInstance().engine;
        scene = this;
        vertex = engine.getVertexBufferObjectManager();
        activity = GameResources.getInstance().activity;
        db = GameResources.getInstance().DB(activity);
        v = GameResources.getInstance().mainMenuView;
        // The Handler is created on the UI thread, so it binds to that thread's looper, and
        // runContinueGame later runs there, where gameStart can change button text.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler = new Handler();
            }
        });

        gameType = "game_type_" + GameResources.getInstance().SELECTED_GAME_TYPE;

        // Each load starts with no correct words, 5 lives, 3 bullets and the level not cleared.
        GameResources.getInstance().VOCAB_CORRECT = 0;
        GameResources.getInstance().GAME_LIFE = 5;
        GameResources.getInstance().isClearLevel = false;
        GameResources.getInstance().FLAPPY_BULLET = 3;

        // GameLevel1_Action is given the engine and scene before setupWall and addGameObject,
        // which use them.
        GameLevel1_Action.getInstance().initParameter(engine, scene, vertex, activity, db, v);
        GameLevel1_Action.getInstance().setupWall();
        GameLevel1_Action.getInstance().addGameObject();
        GameLevel1_Action.getInstance().setTextLife();

        GameLevel1Thread.getInstance().initParameter(engine, scene, vertex, activity, db, v);
        GameLevel1Thread.getInstance().updateThread(engine);

        // Enemy count rises by one every five levels: levels below 5 give 1 (this includes 0 or
        // negative levels), level 7 gives 2, level 24 gives 5, and level 25 and above give 6.
        int level = GameResources.getInstance().GAME_LEVEL;
        if (level < 5) {
            GameResources.getInstance().DEFAULT_ENEMY = 1;
        } else if (level < 10) {
            GameResources.getInstance().DEFAULT_ENEMY = 2;
        } else if (level < 15) {
            GameResources.getInstance().DEFAULT_ENEMY = 3;
        } else if (level < 20) {
            GameResources.getInstance().DEFAULT_ENEMY = 4;
        } else if (level < 25) {
            GameResources.getInstance().DEFAULT_ENEMY = 5;
        } else {
            GameResources.getInstance().DEFAULT_ENEMY = 6;
        }
    }

    /**
     * Shows a modal intro whose title and text depend on the game type; a type outside 1 to 4
     * leaves both empty. The message includes VOCAB_TOTAL, which initObject sets, so it relies on
     * initObject having run first.
     */
    public void dialogStart() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
        String title = "", intro = "";
        switch (GameResources.getInstance().SELECTED_GAME_TYPE) {
            case 1:
                title = "เกมทายคำศัพท์ 4 ตัวเลือก";
                intro = "ผู้เล่นต้องทายความหมายของคำศัพท์ที่กำหนดให้ถูกต้อง!\n\n";
                break;
            case 2:
                title = "เกมทายคำศัพท์จากการฟัง";
                intro = "ผู้เล่นต้องฟังเสียงคำศัพท์และทายคำศัพท์ที่ได้ยินให้ถูกต้อง!\n\n";
                break;
            case 3:
                title = "เกมทายตัวอักษรที่หายไป";
                intro = "ผู้เล่นต้องทายตัวอักษรที่หายไปจากคำศัพท์ให้ถูกต้อง!\n\n";
                break;
            case 4:
                title = "เกมทายความหมายจากการฟัง";
                intro = "ผู้เล่นต้องฟังเสียงคำศัพท์และทายความหายของคำศัพท์ที่ได้ยินให้ถูกต้อง!\n\n";
                break;
        }
        dlg.setTitle(title);
        dlg.setMessage(intro +
                "การผ่านด่าน\nผุ็เล่นต้องทายความหมายของคำศัพท์ที่ก" +
                "ำหนดให้ได้อย่างน้อย " + GameResources.getInstance().VOCAB_TOTAL + " คำ และต้อง" +
                "ทำลายตัวละครที่เดินเข้ามาให้หมด\n\nเกม Over เมื่อ" +
                "ปล่อยให้ตัวละครเดินมาถึงกล่องสีเขียวจำนวน 5 ตัว");
        dlg.setPositiveButton("Start!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startCountDownTime();
            }
        });
        // With no cancel, the only way out is Start, so play always begins through
        // startCountDownTime.
        dlg.setCancelable(false);
        dlg.create().show();
    }

    /**
     * Despite its name, this starts no timer: it fills in the first question through gameStart and
     * marks the game as running. It is called from the dialog's click listener on the UI thread,
     * so gameStart may set view text directly.
     */
    protected void startCountDownTime() {
        gameStart();
        isGamePlay = true;
        GameResources.getInstance().isGameStart = true;
    }

    /**
     * Runs on the UI thread. It resets the per-play values, binds the buttons and text views from
     * the menu view, sets their fonts and attaches the click listeners.
     */
    private void initObject() {
        // The goal is set afresh on every load to 14 words plus the level, so level 1 asks for 15
        // and level 2 for 16 however often a level was played before.
        GameResources.getInstance().VOCAB_TOTAL = 14 + GameResources.getInstance().GAME_LEVEL;
        score = GameResources.getInstance().getScore("game_type_" + GameResources.getInstance().SELECTED_GAME_TYPE, db);
        time = GAME_TIME;
        // life takes the GAME_LEVEL field of this class, which is 1, not the shared GameResources
        // level.
        life = GAME_LEVEL;
        isGamePlay = false;

        btQuestion_game_type_1 = (Button) v.findViewById(R.id.btQuestion_game_type_1);
        btChoice1_game_type_1 = (Button) v.findViewById(R.id.btChoice1_game_type_1);
        btChoice2_game_type_1 = (Button) v.findViewById(R.id.btChoice2_game_type_1);
        btChoice3_game_type_1 = (Button) v.findViewById(R.id.btChoice3_game_type_1);
        btChoice4_game_type_1 = (Button) v.findViewById(R.id.btChoice4_game_type_1);
        txtLife_game_type_1 = (TextView) v.findViewById(R.id.txtLife_game_type_1);
        txtTime_game_type_1 = (TextView) v.findViewById(R.id.txtTime_game_type_1);
        txtScore_game_type_1 = (TextView) v.findViewById(R.id.txtScore_game_type_1);

        setGameScoreText();
        setGameLifeText();
        setGameTimeText();

        //Init FONT
        GameResources.getInstance().setTypeFaceTextView(activity, txtLife_game_type_1, 18);
        GameResources.getInstance().setTypeFaceTextView(activity, txtTime_game_type_1, 18);
        GameResources.getInstance().setTypeFaceTextView(activity, txtScore_game_type_1, 18);

        GameResources.getInstance().setTypeFaceButton(activity, btChoice1_game_type_1, 18);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice2_game_type_1, 18);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice3_game_type_1, 18);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice4_game_type_1, 18);
        GameResources.getInstance().setTypeFaceButton(activity, btQuestion_game_type_1, 20);


        btSound_game_type_1 = (Button) v.findViewById(R.id.btSound_game_type_1);
        // The sound and question buttons both speak the question field as it is at click time, so
        // they always repeat the current word.
        btSound_game_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameResources.getInstance().speak(question);
            }
        });

        btQuestion_game_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameResources.getInstance().speak(question);
            }
        });

        // Buttons one to four pass positions 0 to 3, which are the indices into arrMap or
        // arrMapGame3 after gameStart has shuffled them.
        btChoice1_game_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(0);
            }
        });
        btChoice2_game_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(1);
            }
        });
        btChoice3_game_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(2);
            }
        });
        btChoice4_game_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(3);
            }
        });
    }

    /**
     * Reads the score from the database on each call rather than using the cached score field, so
     * it shows any value setScore has just stored.
     */
    private void setGameScoreText() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtScore_game_type_1.setText("Score : " + GameResources.getInstance().getScore(gameType, db));
            }
        });
    }

    /**
     * Shows the shared GAME_LEVEL, not the life count.
     */
    private void setGameLifeText() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String s = (life) + "";
                txtLife_game_type_1.setText("Level : " + GameResources.getInstance().GAME_LEVEL);
            }
        });
    }

    /**
     * Shows progress as correct/total, e.g. "15/15" at level 1. It only sets isClearLevel once the
     * goal is reached and does not end the game itself.
     */
    private void setGameTimeText() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtTime_game_type_1.setText(GameResources.getInstance().VOCAB_CORRECT + "/" + GameResources.getInstance().VOCAB_TOTAL);
                if (GameResources.getInstance().VOCAB_CORRECT >= GameResources.getInstance().VOCAB_TOTAL) {
                    GameResources.getInstance().isClearLevel = true;
                }
            }
        });
    }

    /**
     * Measures elapsed wall time in whole seconds and formats it with DateUtils.formatElapsedTime,
     * e.g. 75 seconds gives "01:15". startTiming must come first, since startTime is null until
     * then.
     */
    public class StopWatch {

        private Date startTime;

        public void startTiming() {
            startTime = new Date();
        }

        public String stopTiming() {
            Date tempEndTime = new Date();
            Long tempDifference = (tempEndTime.getTime() - startTime.getTime()) / 1000;
            return DateUtils.formatElapsedTime(tempDifference);
        }

    }

    /**
     * Ends play by clearing isGameStart and freezing scene updates on the calling thread, then
     * builds the result popup on the UI thread. TYPE 0 is a loss; TYPE 1 is a win and also unlocks
     * the next level through updateLevel.
     */
    protected void gameOver(final int TYPE) {
        GameResources.getInstance().isGameStart = false;
        scene.setIgnoreUpdate(true);
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {

            // Holds the popup so the Next button's listener, created before the popup is stored,
            // can dismiss it; it is assigned before the popup is shown.
            private PopupWindow mDialog = null;

            @Override
            public void run() {
                PopupWindow dialog = new PopupWindow(activity);
                LayoutInflater inflater =
                        GameResources.getInstance().activity.getLayoutInflater();
                View layout = inflater.inflate(R.layout.game_message_dialog,
                        null);


                TextView txtVocab = (TextView) layout.findViewById(R.id.txtVocab);
                TextView txtMean = (TextView) layout.findViewById(R.id.txtMean);
                Button btNext = (Button) layout.findViewById(R.id.btNext);


                GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtVocab, 22);
                GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtMean, 22);
                GameResources.getInstance().setTypeFaceButton(GameResources.getInstance().activity, btNext, 22);


                LinearLayout linearAdmob = (LinearLayout)layout.findViewById(R.id.linearAdmob);
                AdsManager.getInstance().showBannerAds(linearAdmob, activity);


                String headText = "";
                String bodyText = "";
                switch (TYPE) {
                    case 0:
                        headText = "เสียใจด้วย!";
                        bodyText = "คุณไม่ผ่านด่าน!";
                        break;
                    case 1:
                        Select_Game_Level.getInstance().updateLevel(GameResources.getInstance().GAME_LEVEL);
                        headText = "ยินดีด้วย!";
                        bodyText = "คุณปลดล็อกด่านถัดไปสำเร็จ!";
                        break;
                }
                txtVocab.setText(headText);
                txtMean.setText(bodyText);
                btNext.setText("เล่นต่อ");
                btNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        ResourceManager.clickSound.play();
                    }
                });
                // Closing the popup by any route, Next or a touch outside it, returns to the menu.
                dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // As on Back: the enemies and arrows left are flagged for removal, so the
                        // next level does not start with them.
                        GameResources.getInstance().activity.deleteAllObject();
                        if (TYPE == 0) {
                            SceneManager.getInstance().showMainMenu();
                        } else if (TYPE == 1) {
                            SceneManager.getInstance().showMainMenu();
                        }
                    }
                });

                mDialog = dialog;
                dialog.setContentView(layout);
                dialog.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                dialog.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                // Outside-touch dismissal together with a background drawable lets a tap outside
                // the popup close it, and that runs the same dismiss listener as Next.
                dialog.setOutsideTouchable(true);
                dialog.setFocusable(true);
                dialog.setBackgroundDrawable(new BitmapDrawable());
                // Centred on btCenterScreen, offset 10 pixels on each axis.
                dialog.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 10, 10);
            }
        });
    }

    /**
     * Ignored unless isCanClick is set. It disables all choices, judges the pick by mode, plays a
     * sound, updates score and progress, and triggers an attack. The next question comes from a
     * delayed runContinueGame on a right answer, or from the meaning popup's dismissal on a wrong
     * one.
     */
    protected void checkAnswer(int position) {
        if (isCanClick) {
            isCanClick = false;
            boolean isCorrect = false;
            turnButton(false);
            int delayTime = 1000;
            switch (GameResources.getInstance().SELECTED_GAME_TYPE) {
                case 1:
                case 2:
                case 4:
                    delayTime = 500;
                    // A pick counts as right if it is the marked answer or its meaning equals the
                    // answer's meaning, so a different word with the same meaning is also
                    // accepted.
                    if (arrMap.get(position).get("answer").equals("yes") || arrMap.get(position).get("mean").equals(mapAnswer.get("mean"))) {
                        isCorrect = true;
                        updateRemember(arrMap.get(position).get("id"));

                        // Mode 4 waits 1500 ms instead of 500 so the word, written onto the
                        // question button, stays readable before the next question replaces it.
                        delayTime = (GameResources.getInstance().SELECTED_GAME_TYPE == 4) ?
                                1500 : 500;
                        //answer
                        if (GameResources.getInstance().SELECTED_GAME_TYPE == 4) {
                            btQuestion_game_type_1.setText(arrMap.get(position).get("vocab"));

                        }
                    } else {
                        isCorrect = false;
                        // A wrong pick shows the correct word's full meaning; that popup's dismiss
                        // listener resumes the scene and schedules the next question.
                        popupFullVocabMean(mapAnswer.get("vocab"), mapAnswer.get("id"), mapAnswer.get("mean"));
                    }
                    break;
                case 3:
                    // In mode 3 the answer is right when the chosen piece equals hideWord, and the
                    // question button then shows the whole word with its meaning.
                    if (arrMapGame3.get(position).get("more").equals(hideWord)) {
                        isCorrect = true;
                        btQuestion_game_type_1.setText(arrMap.get(0).get("vocab") + " คือ " + arrMap.get(0).get("mean"));
                    } else {
                        isCorrect = false;
                        popupFullVocabMean(arrMap.get(0).get("vocab"), arrMap.get(0).get("id"), arrMap.get(0).get("mean"));
                    }
                    break;
                default:
                    isCorrect = false;
                    break;
            }
            if (isCorrect) {
                ResourceManager.getInstance().soundCorrect.play();
                // Passes 10 to setScore for the current game type; setGameScoreText below reads
                // the stored value back.
                GameResources.getInstance().setScore(gameType, "" + 10, db);
                handler.postDelayed(runContinueGame, delayTime);
                // The counter is raised before setGameTimeText, so the shown progress and the
                // clear check include this answer.
                GameResources.getInstance().VOCAB_CORRECT++;
                setGameTimeText();
                GameLevel1_Action.getInstance().attack(1);
            } else {
                ResourceManager.getInstance().soundIncorrect.play();
                GameLevel1_Action.getInstance().attack(0);
                // A wrong answer pauses the scene and clears isGameStart until the meaning popup
                // is dismissed.
                scene.setIgnoreUpdate(true);
                GameResources.getInstance().isGameStart = false;

            }
            setGameLifeText();
            setGameScoreText();

            // After all buttons were disabled, only the button holding the "yes" row is enabled
            // again to reveal the right choice. isCanClick stays false, so pressing it scores
            // nothing. Both changes are posted to the UI thread in this order, so the enable comes
            // after the disable.
            switch (GameResources.getInstance().SELECTED_GAME_TYPE) {
                case 1:
                case 2:
                case 4:
                    for (int i = 0; i < arrMap.size(); i++) {
                        if (arrMap.get(i).get("answer").equals("yes")) {
                            turnButtonAnswer(i);
                            break;
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < arrMapGame3.size(); i++) {
                        if (arrMapGame3.get(i).get("answer").equals("yes")) {
                            turnButtonAnswer(i);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds a popup with the word, its short meaning and every dictionary entry for it, plus a
     * banner ad. It is anchored below btCenterScreen.
     */
    private void popupFullVocabMean(final String vocab, String id, final String engMean) {
        final PopupWindow popup = new PopupWindow(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.popup_show_meaning_dialog, null);

        addAds(layout);

        LinearLayout linearDetail = (LinearLayout) layout.findViewById(R.id.linearDetail);
        TextView txtVocab = (TextView) layout.findViewById(R.id.txtVocab);
        TextView txtDetail = (TextView) layout.findViewById(R.id.txtDetail);

        GameResources.getInstance().setTypeFaceTextView(activity, txtVocab, 22);
        GameResources.getInstance().setTypeFaceTextView(activity, txtDetail, 18);


        GameResources.getInstance().isOnline(activity);

        String meaning = getFullDetailsMean(id, vocab);
        txtVocab.setText(vocab + " คือ " + engMean);
        txtDetail.setText(meaning);
        Button btClose = (Button) layout.findViewById(R.id.btClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        Button btSpeak = (Button) layout.findViewById(R.id.btSpeak);
        btSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the question field, the word of the current question.
                GameResources.getInstance().speak(question);
            }
        });

        // Dismissing the popup by any route restarts scene updates, marks the game running again
        // and asks for the next question after 1400 ms.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scene.setIgnoreUpdate(false);
                GameResources.getInstance().isGameStart = true;
                handler.postDelayed(runContinueGame, 1400);
            }
        });

        popup.setContentView(layout);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(GameResources.getInstance().btCenterScreen);
    }

    private void addAds(View layout) {
        final LinearLayout linearAdmob = (LinearLayout) layout.findViewById(R.id.linearAdmob);
        AdsManager.getInstance().showBannerAds(linearAdmob, activity);
    }

    // Doubles single quotes so the value can sit inside an SQL string literal
    private String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Collects every eng2thai row whose esearch matches the word, using columns 3 to 6 as meaning,
     * word class, example and synonyms. For example, meaning "run", class "v", no example and
     * synonyms "dash" give "run (v)\nsyn. dash\n\n". A null result gives the not-found text
     * instead.
     */
    private String getFullDetailsMean(String id, String vocab) {
        String meaning = "";
        String sql = "select * from eng2thai where esearch like '" + escapeSql(vocab) + "'";
        String[][] mRec = db.selectRawQuery(sql, 8, "");
        if (mRec != null) {
            for (int i = 0; i < mRec.length; i++) {
                String mean = mRec[i][3];
                String wordClass = mRec[i][4];
                String example = mRec[i][5];
                String synonyms = mRec[i][6];

                // The example and synonyms get a leading line break only when they are not empty,
                // so an empty field adds no blank line.
                example = (example.length() > 0) ? "\n" + example : example;
                synonyms = (synonyms.length() > 0) ? "\nsyn. " + synonyms : synonyms;

                meaning += mean + " (" + wordClass + ")" + example + synonyms + "\n\n";
            }
        } else {
            meaning = "ไม่พบในฐานข้อมูล";
        }
        return meaning;
    }

    /**
     * Marks the word that was answered correctly as remembered in my_vocab, using its id.
     */
    private void updateRemember(String id) {
        String update = "update my_vocab set remember = '1' where id = '" + escapeSql(id) + "'";
        db.insertData(update);
    }

    /**
     * A single Runnable instance is kept so removeCallbacks in onUnloadScene can cancel every
     * pending post of it.
     */
    private Runnable runContinueGame = new Runnable() {
        @Override
        public void run() {
            gameStart();
        }
    };
    /**
     * The lowercased correct word of the current question, set by gameStart and spoken by the
     * sound, question and popup speak buttons.
     */
    String question = "";

    /**
     * Enables one choice button by position 0 to 3; any other position changes nothing.
     */
    private void turnButtonAnswer(final int pos) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (pos) {
                    case 0:
                        btChoice1_game_type_1.setEnabled(true);
                        break;
                    case 1:
                        btChoice2_game_type_1.setEnabled(true);
                        break;
                    case 2:
                        btChoice3_game_type_1.setEnabled(true);
                        break;
                    case 3:
                        btChoice4_game_type_1.setEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * Enables the choices and allows one answer, then fills the question and four choices for the
     * current mode and speaks the word. It runs on the UI thread, from the start dialog or from
     * the handler.
     */
    private void gameStart() {
        turnButton(true);
        isCanClick = true;
        switch (GameResources.getInstance().SELECTED_GAME_TYPE) {
            case 1:
                // Each mode that builds four choices repeats the fetch until it returns at least
                // four rows, because a fetch can return fewer, e.g. when a selected id yields no
                // row.
                do {
                    randomQuestion();
                } while (arrMap.size() < 4);
                // Shuffling moves the answer off a fixed position; randomQuestion always puts it
                // first.
                Collections.shuffle(arrMap);
                question = mapAnswer.get("vocab").toLowerCase() + "";
                btQuestion_game_type_1.setText(question + "?");
                btChoice1_game_type_1.setText("ก. " + arrMap.get(0).get("mean"));
                btChoice2_game_type_1.setText("ข. " + arrMap.get(1).get("mean"));
                btChoice3_game_type_1.setText("ค. " + arrMap.get(2).get("mean"));
                btChoice4_game_type_1.setText("ง. " + arrMap.get(3).get("mean"));
                GameResources.getInstance().speak(question);
                break;
            case 2:
                do {
                    arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningSimilar(4);
                    mapAnswer = GameLogic.getInstance().getHashmapAnswer();
                } while (arrMap.size() < 4);
                Collections.shuffle(arrMap);
                question = mapAnswer.get("vocab").toLowerCase() + "";
                // Mode 2 hides the word and shows the words themselves as choices, so the player
                // must answer from sound alone; mode 4 shows meanings instead.
                btQuestion_game_type_1.setText("ฟังเสียงอีกครั้ง!");
                btChoice1_game_type_1.setText("ก. " + arrMap.get(0).get("vocab"));
                btChoice2_game_type_1.setText("ข. " + arrMap.get(1).get("vocab"));
                btChoice3_game_type_1.setText("ค. " + arrMap.get(2).get("vocab"));
                btChoice4_game_type_1.setText("ง. " + arrMap.get(3).get("vocab"));
                GameResources.getInstance().speak(question);
                break;
            case 3:
                // Mode 3 asks about one word; getListWord supplies the letter choices, and the
                // code reads four of them, so that list needs at least four entries.
                arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningSimilar(1);
                arrMapGame3 = GameLogic.getInstance().getListWord(arrMap);
                Collections.shuffle(arrMapGame3);
                mapAnswer = GameLogic.getInstance().getHashmapAnswer();
                question = mapAnswer.get("vocab").toLowerCase() + "";
                hideWord = GameLogic.getInstance().getHideWord();
                // replace hides every occurrence of hideWord, e.g. "apple" with hideWord "p" shows
                // "a__le".
                btQuestion_game_type_1.setText(question.replace(hideWord, "_") + " คือ " + arrMap.get(0).get("mean"));
                btChoice1_game_type_1.setText("ก. " + arrMapGame3.get(0).get("more"));
                btChoice2_game_type_1.setText("ข. " + arrMapGame3.get(1).get("more"));
                btChoice3_game_type_1.setText("ค. " + arrMapGame3.get(2).get("more"));
                btChoice4_game_type_1.setText("ง. " + arrMapGame3.get(3).get("more"));
                GameResources.getInstance().speak(question);
                break;
            case 4:
                do {
                    arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);
                    mapAnswer = GameLogic.getInstance().getHashmapAnswer();
                } while (arrMap.size() < 4);
                Collections.shuffle(arrMap);
                question = mapAnswer.get("vocab").toLowerCase() + "";
                btQuestion_game_type_1.setText("ฟังเสียงอีกครั้ง!");
                btChoice1_game_type_1.setText("ก. " + arrMap.get(0).get("mean"));
                btChoice2_game_type_1.setText("ข. " + arrMap.get(1).get("mean"));
                btChoice3_game_type_1.setText("ค. " + arrMap.get(2).get("mean"));
                btChoice4_game_type_1.setText("ง. " + arrMap.get(3).get("mean"));
                GameResources.getInstance().speak(question);
                break;
        }
    }

    /**
     * Enables or disables all four choice buttons together, posted to the UI thread so it may be
     * called from any thread.
     */
    private void turnButton(final boolean onOrOff) {
        activity.runOnUiThread(new Runnable() {


            @Override
            public void run() {
                if (onOrOff) {
                    btChoice1_game_type_1.setEnabled(true);
                    btChoice2_game_type_1.setEnabled(true);
                    btChoice3_game_type_1.setEnabled(true);
                    btChoice4_game_type_1.setEnabled(true);
                } else {
                    btChoice1_game_type_1.setEnabled(false);
                    btChoice2_game_type_1.setEnabled(false);
                    btChoice3_game_type_1.setEnabled(false);
                    btChoice4_game_type_1.setEnabled(false);
                }
            }
        });
    }

    /**
     * Picks four distinct existing ids and loads their rows into arrMap, marking the smallest id
     * as the answer in mapAnswer.
     */
    private void randomQuestion() {
        int vocabCount = GameResources.getInstance().COUNT_VOCAB;
        TreeSet ids = new TreeSet();
        while (ids.size() < 4) {
            // The range is 4 up to COUNT_VOCAB minus 5, e.g. with 100 words the ids run from 4 to
            // 95. An id with no row is drawn again.
            int rand = (int) (Math.random() * (vocabCount - 4 - 4)) + 4;
            String sql1 = "select id from my_vocab where id = '" + rand + "' ";
            String[][] mRec = db.selectRawQuery(sql1, 1, "");
            if (mRec == null) {
                continue;
            } else {
                ids.add(rand);
            }
        }
        ArrayList<Integer> arr = new ArrayList<>();
        // pollFirst empties the TreeSet in ascending order, so arr.get(0), the answer, is always
        // the smallest of the four ids.
        while (ids.size() > 0) {
            arr.add((int) ids.pollFirst());
        }
        int answerID = arr.get(0);
        arrMap = new ArrayList<HashMap<String, String>>();
        mapAnswer = new HashMap<String, String>();

        for (int i = 0; i < 4; i++) {
            int loopID = arr.get(i);
            String sql = "select * from my_vocab where id = '" + loopID + "' ";
            String[][] mRec = db.selectRawQuery(sql, 7, "");
            // Uses columns 0, 1, 2, 4 and 6 as id, word, meaning, remember flag and extra text. If
            // a query returns null, arrMap ends with fewer than four rows and gameStart draws
            // again.
            if (mRec != null) {
                for (int j = 0; j < mRec.length; j++) {
                    String id = mRec[j][0];
                    String vocab = mRec[j][1];
                    String mean = mRec[j][2];
                    String mem = mRec[j][4];
                    String more = mRec[j][6];
                    Log.e("print", "loopID = " + loopID + " | vocab = " + vocab + " | mean = " + mean);
                    String answer = "no";
                    if (loopID == answerID) {
                        answer = "yes";
                    }
                    map = new HashMap<String, String>();
                    map.put("id", id);
                    map.put("vocab", vocab);
                    map.put("mean", mean);
                    map.put("remember", mem);
                    map.put("more", more);
                    map.put("answer", answer);
                    arrMap.add(map);
                    if (answer.equals("yes")) {
                        mapAnswer = map;
                    }
                }
            }
        }
    }

    private void doPenalty() {
    }

}
