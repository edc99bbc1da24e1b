/*
 * A timed vocabulary quiz drawn on an AndEngine scene, with Android buttons for answers. Birds
 * labelled with a word fly from right to left; tapping one shows four meanings, and the player
 * picks the matching one. onLoadScene gathers shared objects, then on the UI thread binds views
 * and listeners and registers a per-frame handler. Each frame spawns birds and removes those
 * flagged isDeath, while the UI thread sets flags and text. A correct answer adds progress and
 * score; a wrong answer or an escaped bird costs a life. The game ends at gameVocab correct
 * answers or when lives fall below zero.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class game2_1_DropBirdVocab extends ManagedGameScene {

    private static final game2_1_DropBirdVocab Instance = new game2_1_DropBirdVocab();

    private String TAG = "GameLevel";
    private Activity activity;
    private Scene scene;
    private VertexBufferObjectManager vertex;
    private Engine engine;
    private Database db;
    private View v;
    String gameType = "";
    ResourceManager resource;
    Handler handler;

    boolean isGameStart = false;
    /**
     * Correct answers needed to win; initObject replaces this default with a value derived from
     * the level.
     */
    int gameVocab = 40;
    /**
     * Correct answers so far; gameThread compares it with gameVocab each frame.
     */
    int gameProcess = 0;
    /**
     * Remaining lives. setGameTextLife ends the game only once this drops below zero, so starting
     * at 5 the sixth lost life triggers gameOver(0).
     */
    int gameLife = 5;
    /**
     * Whole seconds between timed spawns, set from the level in initObject and never below 5.
     */
    private int gameInterval;
    int gameVocabCount;
    String vocabFileName;
    private String score;
    TextView txtScore, txtLife, txtProcess;
    Button btAnswer;
    Button btChoice1;
    Button btChoice2;
    Button btChoice3;
    Button btChoice4;

    private LinearLayout linearChoice;
    /**
     * Seconds accumulated since the last timed spawn; reset only by the timed spawn, not by the
     * spawn for an empty screen.
     */
    float curTime1 = 0;

    /**
     * The choice list (vocab/mean maps) fetched for the most recently spawned bird; each bird
     * keeps its own reference through setArrMapVocab.
     */
    private ArrayList<HashMap<String, String>> arrMap = new ArrayList<HashMap<String, String>>();
    /**
     * Birds currently on the scene, scanned every frame by handlerDestroy for the isDeath flag.
     */
    private ArrayList<CharactorAnimatedTextSprite> arrFlappy = new ArrayList<CharactorAnimatedTextSprite>();
    /**
     * The bird whose choices are shown. It is null before any tap and after a correct answer,
     * which makes actionClick do nothing.
     */
    CharactorAnimatedTextSprite flappySelected = null;
    /**
     * Explosion sprites still playing; each is removed once its animation sets isDeath.
     */
    private ArrayList<CharactorAnimatedSprite> listExplode = new ArrayList<CharactorAnimatedSprite>();
    /**
     * The correct vocab/mean pair for the most recently spawned bird, read by key "vocab" for the
     * label and later by "mean" when an answer is checked.
     */
    private HashMap<String, String> mapAnswer = new HashMap<String, String>();

    public static final game2_1_DropBirdVocab getInstance() {
        return Instance;
    }

    @Override
    public void onLoadScene() {
        super.onLoadScene();
        initParameter();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                initObject();
                // Runs after initObject because the listeners are set on buttons that initObject
                // looks up.
                widgetAction();
                initGame();
                initThread();

            }
        });
    }

    /**
     * Each listener passes its button's current text; actionClick decides correctness by comparing
     * that text with the selected bird's meaning.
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

    }

    /**
     * Does nothing when no bird is selected or the game is over. A correct answer clears the
     * selection so the same bird cannot score twice; a wrong one keeps it selected but still hides
     * the choices.
     */
    protected void actionClick(int choice, String ans) {
        if (flappySelected != null && isGameStart) {
            String vocab = flappySelected.getMapVocab().get("vocab");
            String mean = flappySelected.getMapVocab().get("mean");
            // Plain string equality: the button text must equal the "mean" value exactly.
            if (ans.equals(mean)) {
                // Marks the bird for removal; handlerDestroy, on the update thread, explodes and
                // detaches it on the next frame.
                flappySelected.isDeath = true;
                flappySelected = null;

                btAnswer.setBackgroundResource(R.drawable.button_green_rect);
                btAnswer.setText(vocab + " คือ " + mean);
                // The win check happens in gameThread on the next frame, not here.
                gameProcess++;
                GameResources.getInstance().setScore(gameType, "10", db);
                ResourceManager.getInstance().soundCorrect.play();
            } else {
                ResourceManager.getInstance().soundIncorrect.play();
                // The loss check runs inside setGameTextLife on the UI thread, called just below.
                gameLife--;

            }

            setGameTextLife();
            setGameTextProcess();
            setGameTextScore();
            // Hidden after every answer, so another bird (or the same one) must be tapped to show
            // choices again.
            linearChoice.setVisibility(View.GONE);

        }

    }

    protected void initThread() {
        scene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                gameThread(pSecondsElapsed);
            }

            @Override
            public void reset() {
            }
        });
    }

    /**
     * Runs on the engine's update thread. Spawning and cleanup happen before the win check. For
     * example, at level 1 gameVocab is 15, so the frame after the 15th correct answer calls
     * gameOver(1).
     */
    protected void gameThread(float pSecondsElapsed) {
        if (isGameStart) {
            handlerTime(pSecondsElapsed);
            handlerDestroy();

            //Set isGameStart to false if win or lose
            if (gameProcess >= gameVocab) {
                isGameStart = false;
                gameOver(1);
            }
        }
    }

    /**
     * Only this method removes sprites from the scene, so the UI thread merely flags them. When an
     * item is removed mid-loop, count shrinks but i still advances. The element that shifts into
     * slot i is then checked on a later frame rather than this one.
     */
    private void handlerDestroy() {
        int count = arrFlappy.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                CharactorAnimatedTextSprite obj = arrFlappy.get(i);
                if (obj.isDeath) {
                    addExplosion(obj);
                    obj.detachSelf();
                    scene.detachChild(obj);
                    scene.unregisterTouchArea(obj);
                    arrFlappy.remove(obj);
                    count = arrFlappy.size();
                }
            }
        }

        int count2 = listExplode.size();
        if (count2 > 0) {
            for (int i = 0; i < count2; i++) {
                CharactorAnimatedSprite obj = listExplode.get(i);
                if (obj.isDeath) {
                    obj.detachSelf();
                    scene.detachChild(obj);
                    listExplode.remove(obj);
                    count2 = listExplode.size();
                }
            }
        }
    }

    /**
     * Places a 60x60 explosion where the bird was. Five frames of 200 ms play once, about one
     * second, then the finish callback flags it for handlerDestroy.
     */
    private void addExplosion(final CharactorAnimatedTextSprite obj) {
        if (obj != null) {
            float x = obj.getX();
            float y = obj.getY();
            final CharactorAnimatedSprite explode = new CharactorAnimatedSprite(x, y, 60, 60, resource.tiledExplode, vertex);
            listExplode.add(explode);
            scene.attachChild(explode);

            long[] pFrameDuration = new long[]{200, 200, 200, 200, 200};
            explode.animate(pFrameDuration, 0, 4, 0, new AnimatedSprite.IAnimationListener() {

                @Override
                public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {

                }

                @Override
                public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
                    explode.isDeath = true;
                }
            });
        }
    }

    /**
     * A bird is added whenever none is on screen, plus one each time the whole-second count
     * reaches gameInterval. For example, with gameInterval 30 a bird appears once curTime1 passes
     * 30.0, and the counter restarts at 0.
     */
    private void handlerTime(float pSecondsElapsed) {
        curTime1 += pSecondsElapsed;
        int intTime = (int) curTime1;

        if (arrFlappy.size() == 0) {
            addVocabAngryBird();
        }

        if (intTime >= gameInterval) {
            addVocabAngryBird();
            curTime1 = 0;

        }

    }

    /**
     * Creates one bird with its four choices and correct pair. It starts at x 760 and flies to x
     * -10 over 60 seconds, with start and end heights picked separately.
     */
    private void addVocabAngryBird() {
        int newYstart = 0, newYend = 0;
        arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);
        // Retries until GameLogic returns a non-empty list, because showVocab later reads four
        // entries from it.
        while (arrMap.size() == 0) {
            arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);
        }

        mapAnswer = GameLogic.getInstance().getHashmapAnswer();
        Log.e("size", "arrMap : " + arrMap.size());
        // Math.random()*190 gives 0 to 189 after the int cast, so y ranges from -70 to 119.
        newYstart = (int) (Math.random() * 190) - 70;
        newYend = (int) (Math.random() * 190) - 70;

        final CharactorAnimatedTextSprite flappy = new CharactorAnimatedTextSprite(760, newYstart, 110, 60, resource.tiledFlappy_bird_Left, vertex, mapAnswer.get("vocab")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                //onClick
                if (pSceneTouchEvent.isActionDown()) {
                    //Click Down
                    setAlpha(0.3f);
                }
                // Choices appear on release, not on press; press only dims the bird to 0.3 alpha.
                if (pSceneTouchEvent.isActionUp()) {
                    //Click Up
                    setAlpha(1f);
                    showVocab(this, getUserData());
                    ResourceManager.getInstance().clickSound.play();
                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // Registered as a touch area so onAreaTouched fires; handlerDestroy unregisters it when
        // the bird is removed.
        scene.registerTouchArea(flappy);

        // The same list is stored both as user data and as the choice list, so getUserData and
        // getArrMapVocab refer to one object.
        flappy.setUserData(arrMap);
        flappy.setMapVocab(mapAnswer);
        flappy.setArrMapVocab(arrMap);
        flappy.animate(200);
        scene.attachChild(flappy);

        IEaseFunction easeFunction = null;
        // Gives 1 to 4. Cases 1 and 3 both use EaseBounceIn, so bounce is picked about half the
        // time and the other two each a quarter.
        int intRand = (int) (Math.random() * 4) + 1;

        switch (intRand) {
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
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                //Animate End!
                flappy.isDeath = true;
                gameLife--;
                setGameTextLife();
            }
        };
        // Arguments are duration 60 s, from (760, newYstart) to (-10, newYend), with the finish
        // listener and the chosen easing.
        flappy.registerEntityModifier(new MoveModifier(60, 760, newYstart, -10, newYend, listener, easeFunction));
        arrFlappy.add(flappy);
    }

    /**
     * Called from the bird's touch handler. The bird is dimmed to 0.5 to mark selection, then the
     * UI thread fills the four buttons from the bird's choice list and speaks the word. The
     * selection then moves to this bird, and the previous one's alpha is restored.
     */
    protected void showVocab(final CharactorAnimatedTextSprite flappy, Object userData) {
        flappy.setAlpha(0.5f); //selected

        flappy.shuffleVocab();

        //local parameter
        final String vocabAnswer = flappy.getMapVocab().get("vocab");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                btAnswer.setBackgroundResource(R.drawable.button_brown_rect);
                btAnswer.setText(vocabAnswer + " คือ ?");
                GameResources.getInstance().speak(vocabAnswer.toLowerCase());
                linearChoice.setVisibility(View.VISIBLE);

                // Reads indices 0 to 3, so each bird's choice list needs at least four entries.
                btChoice1.setText(flappy.getArrMapVocab().get(0).get("mean"));
                btChoice2.setText(flappy.getArrMapVocab().get(1).get("mean"));
                btChoice3.setText(flappy.getArrMapVocab().get(2).get("mean"));
                btChoice4.setText(flappy.getArrMapVocab().get(3).get("mean"));

                if (flappySelected == null) {
                    //First click
                    flappySelected = flappy;

                } else {
                    String vocab1 = flappy.getMapVocab().get("vocab");
                    String vocab2 = flappySelected.getMapVocab().get("vocab");

                    // Compares the words, not the objects, so re-tapping the selected bird leaves
                    // it dimmed instead of resetting its alpha.
                    if (!vocab1.equals(vocab2)) {
                        //if click same object don't change object alpha
                        flappySelected.setAlpha(1f);
                    }

                    //Change Selected object!
                    flappySelected = flappy;
                }

            }
        });

    }

    /**
     * Shows the overlay layout that holds this game's score, life, progress and choice widgets.
     */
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

    /**
     * Runs on the UI thread because it looks up and styles views in the main menu view. Counters
     * are reset here because the single shared instance keeps values from the previous game.
     */
    protected void initObject() {
        handler = new Handler();
        isGameStart = true;
        txtScore = (TextView) v.findViewById(R.id.txtScore_game2_type_1);
        txtLife = (TextView) v.findViewById(R.id.txtLife_game2_type_1);
        txtProcess = (TextView) v.findViewById(R.id.txtTime_game2_type_1);
        txtScore.setVisibility(View.VISIBLE);
        txtLife.setVisibility(View.VISIBLE);
        txtProcess.setVisibility(View.VISIBLE);

        btAnswer = (Button) v.findViewById(R.id.bt2_type1_Answer);
        btChoice1 = (Button) v.findViewById(R.id.bt2_type1_Choice1);
        btChoice2 = (Button) v.findViewById(R.id.bt2_type1_Choice2);
        btChoice3 = (Button) v.findViewById(R.id.bt2_type1_Choice3);
        btChoice4 = (Button) v.findViewById(R.id.bt2_type1_Choice4);
        linearChoice = (LinearLayout) v.findViewById(R.id.linearChoice);
        linearChoice.setVisibility(View.GONE);

        GameResources.getInstance().setTypeFaceTextView(activity, txtScore, 20);
        GameResources.getInstance().setTypeFaceTextView(activity, txtLife, 20);
        GameResources.getInstance().setTypeFaceTextView(activity, txtProcess, 20);
        GameResources.getInstance().setTypeFaceButton(activity, btAnswer, 23);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice1, 23);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice2, 23);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice3, 23);
        GameResources.getInstance().setTypeFaceButton(activity, btChoice4, 23);

        score = GameResources.getInstance().getScore(gameType, db);

        gameLife = 5;
        gameProcess = 0;
        gameInterval = 30;
        gameVocabCount = 4000;
        vocabFileName = "";

        //GameLevel
        gameVocab = (GameResources.getInstance().GAME_LEVEL + 2) + 12;
        // For example, level 1 gives 30 seconds and level 10 gives 21. Level 26 reaches 5, and
        // higher levels drop below 5 and are raised back to 5 just below.
        gameInterval = MoveByLevel(GameResources.getInstance().GAME_LEVEL);
        if (gameInterval < 5) {
            gameInterval = 5;
        }

        btAnswer.setText("เลือกนก Flappy เพื่อทายคำศัพท์!");
        //set life and game process
        setGameTextLife();
        setGameTextScore();
        setGameTextProcess();
    }

    private int MoveByLevel(int level) {
        int moveInterval = (30 - (level - 1));
        return moveInterval;
    }

    /**
     * Each text setter posts to the UI thread, because the update thread and touch callbacks also
     * call them and Android views must be changed on the UI thread.
     */
    private void setGameTextProcess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                txtProcess.setText(gameProcess + "" + "/" + gameVocab + "");
            }
        });
    }

    private void setGameTextScore() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Rereads the stored score from the database instead of keeping a running total
                // here.
                score = GameResources.getInstance().getScore(gameType, db);
                txtScore.setText("Score : " + score);

            }
        });
    }

    /**
     * Doubles as the loss check: once gameLife is -1 it calls gameOver(0) instead of updating the
     * text.
     */
    private void setGameTextLife() {
        activity.runOnUiThread(new Runnable() {
        public void run() {
            if (gameLife >=0) {
                txtLife.setText("Life : " + gameLife);
            } else {
                gameOver(0);
            }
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

    protected void initGame() {

    }

    /**
     * state 1 is a win and unlocks the next level; state 0 is a loss. Engine updates and answers
     * stop at once, then the result popup is built on the UI thread.
     */
    protected void gameOver(final int state) {
        GameResources.getInstance().isGameStart = false;
        isGameStart = false;
        // Stops the engine updating this scene. Bird movement, explosion animations and the
        // per-frame handler all halt, so no further spawns or escapes occur.
        scene.setIgnoreUpdate(true);

        GameResources.getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                final PopupWindow dialog = new PopupWindow(activity);
                View layout = GameResources.getInstance().activity.getLayoutInflater().inflate(R.layout.game_message_dialog, null);

                final TextView txtVocab = (TextView) layout.findViewById(R.id.txtVocab);
                final TextView txtMean = (TextView) layout.findViewById(R.id.txtMean);
                Button btNext = (Button) layout.findViewById(R.id.btNext);
                GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtVocab, 22);
                GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtMean, 22);
                GameResources.getInstance().setTypeFaceButton(GameResources.getInstance().activity, btNext, 22);

                LinearLayout linearAdmob = (LinearLayout) layout.findViewById(R.id.linearAdmob);
                AdsManager.getInstance().showBannerAds(linearAdmob, activity);

                String strVocab ="", strDefinition = "";
                switch (state){
                    case 1 :
                        // A win unlocks progress by passing the current level to Select_Game_Level
                        // before the message is shown.
                        Select_Game_Level.getInstance().updateLevel(GameResources.getInstance().GAME_LEVEL);
                        strVocab = "ยินดีด้วย!";
                        strDefinition = "คุณปลดล็อกด่านถัดไปสำเร็จ!";
                        break;
                    case 0 :
                        strVocab = "เสียใจด้วย!";
                        strDefinition = "คุณไม่ผ่านด่าน!";
                        break;
                    default:
                        break;
                }

                txtVocab.setText(strVocab);
                txtMean.setText(strDefinition);
                btNext.setText("กลับสู่เมนูหลัก");
                btNext.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // Both outcomes close the popup and return to the main menu.
                        dialog.dismiss();
                        ResourceManager.clickSound.play();

                        switch (state){
                            case 1 :
                                SceneManager.getInstance().showMainMenu();
                                break;
                            case 0 :
                                SceneManager.getInstance().showMainMenu();
                                break;
                            default:
                                break;
                        }

                    }
                });

                dialog.setContentView(layout);
                dialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setOutsideTouchable(true);
                dialog.setFocusable(true);
                // A background drawable is set so the outside-touch and focus settings take effect
                // on this PopupWindow.
                dialog.setBackgroundDrawable(new BitmapDrawable());
                // Centered over the btCenterScreen view, offset by 10 pixels on each axis.
                dialog.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER, 10, 10);
            }
        });
    }

}
