/*
 * A single shared scene runs a vocabulary quiz in which birds fly across the screen from right to
 * left while four Android buttons offer meanings for the current bird's word. onLoadScene first
 * caches the engine, scene, activity and database, then on the UI thread binds the views, wires
 * the buttons, registers the per-frame handler, spawns the first bird and fills the choices. A
 * right answer adds score and spawns a new bird, and a wrong one costs a life; unless the game is
 * lost, the current bird then gets a fresh set of words. The engine's update thread removes dead
 * birds and finished explosions, and it ends the level as a win once enough flights have finished.
 * A life count below zero ends it as a loss.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import game.iamdevdev.vocab_game.Object.PopupFullVocab;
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

/***
 * แสดงคำศัพท์ แบบแสดงโชว์ ให้ผู้เล่นสามารถแสดงผลออกมาเป็น Choice ได้ ให้เล่น ได้ เลือก
 * */
public class game2_4_DropBirdVocabPhysics extends ManagedGameScene {
    /**
     * The one instance is created when the class loads and getInstance always returns it, so field
     * values carry over between plays; initObject resets the counters each time.
     */
    private static final game2_4_DropBirdVocabPhysics Instance = new game2_4_DropBirdVocabPhysics();

    public static final game2_4_DropBirdVocabPhysics getInstance() {
        return Instance;
    }

    private String TAG = "GameLevel";

    ResourceManager resource;
    TextView txtScore;
    TextView txtLife;
    TextView txtProcess;
    /**
     * Preference name taken from GameResources.perfName, used as the key for every score read and
     * write in this scene.
     */
    String gameType = "";
    private Engine engine;
    private Scene scene;
    private Activity activity;
    private View v;
    private VertexBufferObjectManager vertex;
    Handler handler;
    /**
     * Set true in initObject and false in gameOver or at a win; gameThread and actionClick do
     * nothing while it is false.
     */
    boolean isGameStart = false;

    Button btAnswer, btChoice1, btChoice2, btChoice3, btChoice4;
    private LinearLayout linearChoice;

    private Database db;
    private String score;
    int gameVocab = 40;//คะแนนที่ต้องการในการจบด่าน
    int gameProcess = 0;//จำนวนนกที่บินจบแล้วในแต่ละด่าน
    /**
     * Lives left: the first wrong answer takes it from 5 to 4, and "Life : 0" is still shown, so
     * only the sixth wrong answer drives it to -1 and calls gameOver(0).
     */
    int gameLife = 5;
    /**
     * Total game seconds, added to each frame by handlerTime while the game runs.
     */
    float curTime1 = 0;

    @Override
    public void onLoadScene() {
        // initParameter runs first, on the calling thread, because every later step uses engine,
        // scene, activity or v.
        super.onLoadScene();
        initParameter();

        // The order matters: initObject finds the buttons that widgetAction wires, and
        // addVocabAngryBird sets the bird that showVocab reads.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initObject();
                widgetAction();
                initGame();
                initThread();
                addVocabAngryBird();
                showVocab();
            }
        });
    }

    /**
     * Each listener passes the button's currently shown meaning text, so a correct answer is
     * whatever text matches the bird's answer, not a fixed button position.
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
     * Runs on the UI thread as a click handler and checks the chosen text against the "mean" of
     * the current bird's answer map.
     */
    protected void actionClick(int item, String answer) {

        // The current bird only exists once addVocabAngryBird has run. Until then, and once the
        // game is over, a click does nothing.
        if (flappy == null || !isGameStart)
            return;

        String vocab = flappy.getMapVocab().get("vocab");
        String mean = flappy.getMapVocab().get("mean");
        String id = flappy.getMapVocab().get("id");

        if (answer.equals(mean)) {
            btAnswer.setBackgroundResource(R.drawable.button_green_rect);
            btAnswer.setText(vocab + " \u0e04\u0e37\u0e2d " + mean);
            GameResources.getInstance().setScore(gameType, 10 + "", db);
            ResourceManager.getInstance().soundCorrect.play();
            // A new bird replaces this.flappy here, so the updateVocab call below reloads the new
            // bird's words, not those of the bird just answered.
            addVocabAngryBird();
        } else {
            ResourceManager.getInstance().soundIncorrect.play();
            gameLife--;
            // The full-meaning popup shows only while lives remain; at -1, setGameTextLife shows
            // the loss dialog instead.
            if (gameLife >= 0) {
                PopupFullVocab.getInstance().popupFullVocabMean(vocab, id, mean, activity, db);
            }
        }

        // These helpers post to the UI thread, so the texts change after this click handler
        // returns and show the values held at that time.
        setGameTextLife();
        setGameTextProcess();
        setGameTextScore();
        // Choices stay hidden until showVocab shows them again; after a loss they stay hidden.
        linearChoice.setVisibility(View.GONE);
        // A lost game asks no new question.
        if (gameLife < 0) return;
        // A new random set goes into the current bird first, then showVocab refills the buttons
        // from it.
        updateVocab();
        showVocab();
    }

    /*
     *
     * ประมวลผลของเกม
     *
     */
    protected void initThread() {

        // onUpdate runs on the engine's update thread for each frame, with the seconds since the
        // last frame.
        scene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {

            }

            /*
             *
             * ตรวาจสอบ ลูปมกา เมื่อ มีการเปลี่ยนเเปลงที่ update รูป
             */
            @Override
            public void onUpdate(float pSecondsElapsed) {
                gameThread(pSecondsElapsed);
            }
        });
    }

    /**
     * Win check: gameProcess counts birds whose flight finished, answered or not, so at level 1
     * (gameVocab 1 + 2 + 30 = 33) the 33rd finished flight calls gameOver(1).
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
     * Birds flagged isDeath by their finished flight get an explosion at their last spot and leave
     * the scene, its touch areas and arrFlappy. Explosions whose animation has ended are then
     * detached, all on the update thread that also adds the birds.
     */
    private void handlerDestroy() {
        int size = 0;
        size = arrFlappy.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CharactorAnimatedTextSprite item = arrFlappy.get(i);

                if (item.isDeath) {
                    // The explosion is placed before detaching, while the bird's position is still
                    // its final one.
                    addExplosion(item);
                    item.detachSelf();
                    scene.detachChild(item);
                    scene.unregisterTouchArea(item);
                    arrFlappy.remove(item);
                    // The loop bound is refreshed after each removal so it follows the shrinking
                    // list.
                    size = arrFlappy.size();

                }
            }
        }

        size = 0;
        size = listExplode.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CharactorAnimatedSprite item = listExplode.get(i);

                if (item.isDeath) {

                    item.detachSelf();
                    scene.detachChild(item);
                    listExplode.remove(item);
                    size = listExplode.size();

                }
            }
        }

    }

    /**
     * A 60 by 60 explosion sprite appears at the bird's top-left corner and plays frames 0 to 4
     * once at 200 ms each, about one second. Its finish listener sets isDeath so handlerDestroy
     * removes it on a later frame.
     */
    private void addExplosion(CharactorAnimatedTextSprite bird) {
        if (bird != null) {
            float x = bird.getX();
            float y = bird.getY();
            final ITiledTextureRegion tiledExplode = ResourceManager.getInstance().tiledExplode;

            final CharactorAnimatedSprite explode = new CharactorAnimatedSprite(x, y,
                    60f, 60f, tiledExplode, vertex);
            listExplode.add(explode);
            scene.attachChild(explode);

            explode.animate(new long[]{200, 200, 200, 200, 200}, 0, 4, 0,
                    new AnimatedSprite.IAnimationListener() {

                        @Override
                        public void onAnimationStarted(
                                AnimatedSprite pAnimatedSprite,
                                int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationLoopFinished(
                                AnimatedSprite pAnimatedSprite,
                                int pRemainingLoopCount, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFinished(
                                AnimatedSprite pAnimatedSprite) {

                            explode.isDeath = true;
                        }

                        @Override
                        public void onAnimationFrameChanged(
                                AnimatedSprite pAnimatedSprite,
                                int pOldFrameIndex, int pNewFrameIndex) {

                        }
                    });
        }

    }

    /**
     * Adds each frame's elapsed seconds to curTime1.
     */
    private void handlerTime(float pSecondsElapsed) {

        curTime1 += pSecondsElapsed;
    }


    // ************************Start /Game 1****************
    private CharactorAnimatedTextSprite flappy;
    /**
     * The four word maps (keys "vocab", "mean", "id") most recently drawn from GameLogic, handed
     * to the bird as its choice list.
     */
    private ArrayList<HashMap<String, String>> arrMap = new ArrayList<HashMap<String, String>>();
    /**
     * Birds attached to the scene; added through runOnUpdateThread and pruned by handlerDestroy,
     * both on the update thread.
     */
    private ArrayList<CharactorAnimatedTextSprite> arrFlappy = new ArrayList<CharactorAnimatedTextSprite>();
    /**
     * Explosion sprites waiting for their animation to finish; only handlerDestroy and
     * addExplosion touch this list.
     */
    private ArrayList<CharactorAnimatedSprite> listExplode = new ArrayList<CharactorAnimatedSprite>();
    /**
     * Set in initObject from MoveByLevel and never lower than 5.
     */
    private int gameInterval;
    int gameVocabCount;
    String vocabFileName;

    /**
     * Draws sets of four until one is non-empty, then reads the answer map right after that draw,
     * so both belong to the same draw. It puts both on the current bird and restarts its animation
     * at 200 ms per frame.
     */
    void updateVocab() {
        arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);
        while (arrMap.size() == 0) {
            arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);
        }
        mapAnswer = GameLogic.getInstance().getHashmapAnswer();

        flappy.setUserData(arrMap);
        flappy.setMapVocab(mapAnswer);
        flappy.setArrMapVocab(arrMap);
        flappy.animate(200);
    }

    /**
     * The answer entry of the latest draw, with keys "vocab", "mean" and "id".
     */
    private HashMap<String, String> mapAnswer = new HashMap<String, String>();

    /**
     * Spawns a bird labelled with the new answer word and sets a random path, easing and flight
     * time for it. The bird becomes the current one at once, but joins the scene only on the
     * update thread.
     */
    private void addVocabAngryBird() {
        arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);

        while (arrMap.size() == 0) {
            arrMap = GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4);
        }

        mapAnswer = GameLogic.getInstance().getHashmapAnswer();
        Log.e("size", "arrMap : "+ arrMap.size());
        // 190 * random gives 0 to 189 after truncation, so minus 70 gives -70 to 119; for example
        // 0.5 gives 95 - 70 = 25.
        int fromY = (int) (190 * Math.random()) - 70;
        int toY = (int) (190 * Math.random()) - 70;
        float duration = 0;

        // the bird enters from the right edge and flies to the left edge
        final CharactorAnimatedTextSprite flappy = new CharactorAnimatedTextSprite(760f, fromY + 0f,
                110f,
                60f, resource.tiledFlappy_bird_Left, vertex, mapAnswer.get("vocab")) {


            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Touch feedback only: the bird dims to 0.3 alpha on press and comes back with a
                // click sound on release, then the superclass handles the event.
                if (pSceneTouchEvent.isActionDown()) {
                    setAlpha(0.3f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(1f);
                    ResourceManager.getInstance().clickSound.play();
                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }

        };

        flappy.setUserData(arrMap);
        flappy.setMapVocab(mapAnswer);
        flappy.setArrMapVocab(arrMap);
        flappy.animate(200);

        // The label is hidden, so the player sees only the bird; the word is shown on btAnswer by
        // showVocab.
        flappy.setVisibleText(false);
        IEaseFunction easeFunction = null;
        // i is 1 to 4. EaseBounceIn is used for both 1 and 3, so it is picked
        // half the time, while linear and sine-in-out get a quarter each. The default branch is
        // never taken.
        int i = (int) (4 * Math.random()) + 1;
        switch (i) {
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
            default:

                break;
        }

        // (int)(15 * random) is 0 to 14, so the flight lasts 5 to 19 seconds; for example 0.9
        // gives 13 + 5 = 18.
        duration = (int) (15 * Math.random()) + 5;

        // The bird moves from x 760 to x -10 between the two random heights. When the move ends,
        // the bird counts toward gameProcess whether or not it was answered.
        flappy.registerEntityModifier(new MoveModifier(duration, 760f, fromY + 0f, -10f, toY,
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> arg0,
                                                  IEntity arg1) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> arg0,
                                                   IEntity arg1) {

                        // With isDeath set, handlerDestroy makes the bird explode and removes it
                        // on the next frame.
                        flappy.isDeath = true;
                        gameProcess++;
                        setGameTextProcess();
                        setGameTextLife();

                    }
                }, easeFunction));
        // The field is set before the bird is attached, so showVocab and actionClick use the new
        // bird right away.
        this.flappy = flappy;
        // Called on the UI thread: the bird joins the scene and the list on the update thread,
        // which iterates both.
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.registerTouchArea(flappy);
                scene.attachChild(flappy);
                arrFlappy.add(flappy);
            }
        });
    }


    /**
     * Calls shuffleVocab on the bird, then reads the answer word on the calling thread into a
     * final local. The buttons are filled later on the UI thread from the bird's list.
     */
    protected void showVocab() {
        flappy.shuffleVocab();

        final String vocabAnswer = flappy.getMapVocab().get("vocab");

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                btAnswer.setBackgroundResource(R.drawable.button_brown_rect);
                btAnswer.setText(vocabAnswer + " \u0e04\u0e37\u0e2d ?");

                // The answer word is spoken in lower case.
                GameResources.getInstance().speak(vocabAnswer.toLowerCase());

                linearChoice.setVisibility(View.VISIBLE);

                // Indices 0 to 3 are read, so the bird's list must hold at least four entries.
                btChoice1.setText(flappy.getArrMapVocab().get(0).get("mean"));
                btChoice2.setText(flappy.getArrMapVocab().get(1).get("mean"));
                btChoice3.setText(flappy.getArrMapVocab().get(2).get("mean"));
                btChoice4.setText(flappy.getArrMapVocab().get(3).get("mean"));

                if (flappy == null) {
                    flappy = flappy;
                } else if (!flappy.getMapVocab().get("vocab").equals(flappy.getMapVocab().get("vocab"))) {
                    flappy.setAlpha(1f);
                }

            }
        });
    }

    // ************************End /Game 1****************

    @Override
    public void onShowScene() {
        // Shows the shared menu layout on the UI thread after the superclass shows the scene.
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
        // Only asks the VM to run garbage collection after the superclass unloads the scene.
        System.gc();
    }

    /**
     * Runs on the UI thread and sets isGameStart first. It resets lives and progress, which the
     * shared instance would otherwise keep from the last play.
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
        // The choices stay hidden until showVocab fills them for the first question.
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

        gameVocab = 40;
        gameLife = 5;
        gameProcess = 0;
        gameInterval = 30;
        gameVocabCount = 4000;
        vocabFileName = "";

        // The goal and interval depend on the level: level 3 needs 3 + 2 + 30 = 35 flights and
        // gets interval 30 - 2 = 28, while level 30 gives 1, which is then raised to 5.
        gameVocab = GameResources.getInstance().GAME_LEVEL + 2 + 30;
        gameInterval = MoveByLevel(GameResources.getInstance().GAME_LEVEL);

        if (gameInterval < 5)
            gameInterval = 5;


        btAnswer.setText("\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e19\u0e01 Flappy \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e17\u0e32\u0e22\u0e04\u0e33\u0e28\u0e31\u0e1e\u0e17\u0e4c!");

        // Fills the three status texts with the reset values before the first bird appears.
        setGameTextLife();
        setGameTextScore();
        setGameTextProcess();
    }

    /**
     * Posts to the UI thread because it is also called from a bird's modifier callback on the
     * update thread; the values are read when the runnable runs.
     */
    private void setGameTextProcess() {
        this.activity.runOnUiThread(new Runnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                txtProcess.setText(gameProcess + "/" + gameVocab);
            }
        });
    }

    /**
     * Reads the stored score from the database on every call instead of keeping a count here.
     */
    private void setGameTextScore() {
        this.activity.runOnUiThread(new Runnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                score = GameResources.getInstance().getScore(gameType, db);
                txtScore.setText("Score : " + score);
            }
        });
    }

    /**
     * Also the loss check: once lives are below zero it calls gameOver(0) instead of updating the
     * text.
     */
    private void setGameTextLife() {
        this.activity.runOnUiThread(new Runnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                if (gameLife >= 0)
                    txtLife.setText("Life : " + gameLife);
                else
                    gameOver(0);
            }
        });
    }

    /**
     * Caches the shared engine, activity, database, root view and preference name; scene is this
     * scene itself.
     */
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
     * Level 1 gives 30 and each level after that gives one less; for example level 10 gives 30 - 9
     * = 21.
     */
    private int MoveByLevel(int pos) {
        return (30 - (pos - 1));

    }


    protected void initGame() {

    }


    /**
     * result 0 is a loss and 1 is a win. A popup from game_message_dialog shows a banner ad and
     * result text, and its single button dismisses it and returns to the main menu.
     */
    protected void gameOver(final int result) {
        // The shared and own flags and the scene's update ignore are set, so onUpdate stops
        // calling gameThread, birds stop moving and the choices take no more answers.
        GameResources.getInstance().isGameStart = false;
        isGameStart = false;
        // With updates ignored, this scene's handlers and modifiers stop, so no birds move or
        // finish after the game ends.
        this.scene.setIgnoreUpdate(true);
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                final PopupWindow dialog = new PopupWindow(activity);
                LayoutInflater inflater = GameResources.getInstance().activity
                        .getLayoutInflater();
                View layout = inflater.inflate(R.layout.game_message_dialog,
                        null);

                final TextView txtVocab = (TextView) layout.findViewById(R.id.txtVocab);
                TextView txtMean = (TextView) layout.findViewById(R.id.txtMean);
                Button button = (Button) layout.findViewById(R.id.btNext);

                GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtVocab, 22);
                GameResources.getInstance().setTypeFaceTextView(GameResources.getInstance().activity, txtMean, 22);
                GameResources.getInstance().setTypeFaceButton(GameResources.getInstance().activity, button, 22);
                LinearLayout linearAdmob = (LinearLayout) layout.findViewById(R.id.linearAdmob);
                AdsManager.getInstance().showBannerAds(linearAdmob, activity);

                String vocab = "";
                String mean = "";
                switch (result) {
                    case 0:
                        vocab = "\u0e40\u0e2a\u0e35\u0e22\u0e43\u0e08\u0e14\u0e49\u0e27\u0e22!";
                        mean = "\u0e04\u0e38\u0e13\u0e44\u0e21\u0e48\u0e1c\u0e48\u0e32\u0e19\u0e14\u0e48\u0e32\u0e19!";

                        break;
                    case 1:
                        // Only a win calls updateLevel with the current level.
                        Select_Game_Level.getInstance().updateLevel(GameResources.getInstance().GAME_LEVEL);
                        vocab = "\u0e22\u0e34\u0e19\u0e14\u0e35\u0e14\u0e49\u0e27\u0e22!";
                        mean = "\u0e04\u0e38\u0e13\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01\u0e14\u0e48\u0e32\u0e19\u0e16\u0e31\u0e14\u0e44\u0e1b\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08!";
                        break;
                }

                txtVocab.setText(vocab);
                txtMean.setText(mean);
                button.setText("\u0e01\u0e25\u0e31\u0e1a\u0e2a\u0e39\u0e48\u0e40\u0e21\u0e19\u0e39\u0e2b\u0e25\u0e31\u0e01");
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ResourceManager.clickSound.play();

                        // Both results lead to the main menu.
                        if (result == 0) {

                            SceneManager.getInstance().showMainMenu();

                        } else if (result == 1) {
                            SceneManager.getInstance().showMainMenu();

                        }

                    }
                });

                dialog.setContentView(layout);
                dialog.setWidth(LayoutParams.MATCH_PARENT);
                dialog.setHeight(LayoutParams.WRAP_CONTENT);
                dialog.setOutsideTouchable(true);
                dialog.setFocusable(true);
                // A background drawable is set so that the outside-touch setting can dismiss the
                // PopupWindow.
                dialog.setBackgroundDrawable(new BitmapDrawable());
                // The popup is centred and offset 10 pixels on each axis, placed using the shared
                // btCenterScreen view as its parent.
                dialog.showAtLocation(GameResources.getInstance().btCenterScreen, Gravity.CENTER | Gravity.CENTER, 10, 10);
            }
        });

    }
}
