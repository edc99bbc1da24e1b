/*
 * Runs one word-ordering round at a time: a random vocabulary entry is split on spaces, and each
 * word plus three distractor words becomes a floating Box2D cloud that the player must tap in
 * sentence order while the meaning is shown as the prompt. A per-frame update handler runs a 60
 * second countdown on the UI thread, then goes to the engine update thread to destroy clouds
 * flagged isDeath. The Next button posts runContinueGame, which flags every cloud dead and sets
 * isRestartGame, and the handler starts the next word once the list is empty. onLoadScene must run
 * before onShowScene because it creates the physics world, walls, views and handler. Lives and the
 * vocabulary cache live in ObjectGameMenu4.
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
import android.widget.Toast;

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
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * Fields such as isGameStart, posClick, isRestartGame and listClound are read and written from
 * both the Android UI thread and the engine update thread, so each change below notes which thread
 * it runs on.
 */
public class Game4_4PutTheWordFromMeanDummy extends ManagedGameScene {

    private Activity activity;
    /**
     * Remaining sound hints, reset to 5 in onLoadScene and lowered by one per use of the sound
     * button.
     */
    int help;

    private Scene mScene;
    private VertexBufferObjectManager getVertex;
    /**
     * Each map holds the keys "vocab", "mean" and "id".
     */
    private ArrayList<HashMap<String, String>> listAllVocab = new ArrayList<HashMap<String, String>>();
    /**
     * Density 0, elasticity 0.5, friction 0.5, shared by the static walls and by every word cloud.
     */
    final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
            0.5f, 0.5f);
    Handler handler;
    Rectangle ground;

    private FixedStepPhysicsWorld mPhysicsWorld;
    /**
     * Used only to bound the random spawn positions of clouds.
     */
    final float cameraWidth = 800, cameraHeight = 480;
    Text textVocab;

    /**
     * One "__" per word, joined by single spaces, so a two-word entry gives "__ __".
     */
    String strBlank = "";
    String strClick = "";
    long score;
    /**
     * decrease sums elapsed seconds since the current word started, and times is 60 minus that
     * sum.
     */
    float decrease = 0, times;
    /**
     * Pads to at least two digits on each side of the point, so 7.5 seconds shows as "07.50".
     */
    DecimalFormat df = new DecimalFormat("##00.00");
    /**
     * spVocab holds the words of the current entry, and spClick holds what the player picked for
     * each slot, with "__" for slots not yet filled.
     */
    String spVocab[];
    String spClick[];
    String curVocab, curMean;
    /**
     * One flag per slot, the same length as spVocab, marking slots already answered.
     */
    boolean isClick[];
    /**
     * True only while a word is live: it gates the countdown, the dimming on touch-down and the
     * handling of taps.
     */
    boolean isGameStart = false;

    private TextView txtLife_game_type_4, txtScore_game_type_4,
            txtTime_game_type_4;
    private Button btSound_game_type_4;
    private Button bt4_Answer;
    private Button btNextGame4;
    private View v;

    /**
     * Preference key under which this game's score is stored.
     */
    String perfStr = "game4_2";

    // walls body
    public Body groundWallBody;
    public Body roofWallBody;
    public Body leftWallBody;
    public Body rightWallBody;

    /**
     * Clouds currently in the world. They are added, removed and cleared on the update thread, but
     * also iterated from the UI thread.
     */
    ArrayList<CloundTextSprite> listClound = new ArrayList<CloundTextSprite>();
    private String curID;
    /**
     * Index of the next slot to fill. Each tap release raises it, even when the tap is ignored.
     */
    int posClick = 0;
    /**
     * Set by runContinueGame and cleared when the next word starts, so that the update handler
     * starts exactly one new word.
     */
    boolean isRestartGame = false;
    protected RelativeLayout relativeAnswer4;

    /**
     * Stops the countdown and cancels a pending Next action when the scene is hidden. It runs on
     * the UI thread because the handler was created there.
     */
    @Override
    public void onHideScene() {
        super.onHideScene();
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                isGameStart = false;
                handler.removeCallbacks(runContinueGame);
            }
        });

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadScene() {
        super.onLoadScene();
        help = 5;
        getVertex = ResourceManager.getInstance().engine
                .getVertexBufferObjectManager();

        activity = GameResources.getInstance().activity;
        mScene = this;

        // A very small downward pull, so clouds drift slowly. The world steps 60 times a second
        // with 8 velocity and 3 position iterations.
        final Vector2 gravity = new Vector2(0, -0.060000002f);
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false, 8, 3);
        registerUpdateHandler(mPhysicsWorld);

        VocabLogics.getInstance().setupSharePreferences(activity);
        // The stored score is read once here and re-read by updateTextScore after every change.
        score = VocabLogics.getInstance().getScorePreferences(perfStr);

        // Shows the blanks and then the picks. The 100 sets the maximum character count that
        // setText can hold later.
        textVocab = new Text(400, -180, ResourceManager.getInstance().fontGame32Black,
                strBlank, 100, getVertex);
        mScene.attachChild(textVocab);
        v = GameResources.getInstance().mainMenuView;
        isGameStart = false;

        // The view lookups and listeners must be set up on the UI thread. The fields they fill
        // stay null until this Runnable has run.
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
                bt4_Answer.setVisibility(View.VISIBLE);

                relativeAnswer4 = (RelativeLayout) v.findViewById(R.id.relativeAnswer4);

                btNextGame4 = (Button) v.findViewById(R.id.btNextGame4);

                GameResources.getInstance().setTypeFaceTextView(activity,
                        txtScore_game_type_4, 20);
                GameResources.getInstance().setTypeFaceTextView(activity,
                        txtLife_game_type_4, 20);
                GameResources.getInstance().setTypeFaceTextView(activity,
                        txtTime_game_type_4, 20);
                GameResources.getInstance().setTypeFaceButton(activity,
                        bt4_Answer, 22);
                GameResources.getInstance().setTypeFaceButton(activity,
                        btNextGame4, 23);

                // A click speaks the current word only while hints remain, and the button dims
                // once the last one is used.
                btSound_game_type_4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // each use of the sound hint costs one help
                                if (help > 0) {

                                    help--;
                                    GameResources.getInstance().speak(curVocab);

                                    if (help <= 0) {
                                        btSound_game_type_4.setAlpha(0.3f);
                                    }

                                }
                                // The toast shows the remaining count even when it is already 0
                                // and nothing was spoken.
                                Toast.makeText(activity,
                                        "\u0e40\u0e2b\u0e25\u0e37\u0e2d\u0e15\u0e31\u0e27\u0e0a\u0e48\u0e27\u0e22 " + help + " \u0e04\u0e23\u0e31\u0e49\u0e07",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                btSound_game_type_4.setVisibility(View.VISIBLE);
                btSound_game_type_4.setAlpha(1.0f);

                // Waits 200 ms, then posts runContinueGame, which flags all clouds for removal so
                // that the update handler can start the next word.
                btNextGame4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handler.postDelayed(runContinueGame, 200);
                    }
                });

                // Made on the UI thread, so runContinueGame runs there, the same thread as the tap
                // and countdown logic that read the same flags.
                handler = new Handler();

            }
        });

        // The word list is queried only when the shared cache is empty, and the result is stored
        // there for later loads.
        listAllVocab = ObjectGameMenu4.getInstance().getAllVocab();
        if (listAllVocab.size() == 0) {
            listAllVocab = Game4_logics.getInstance().queryListWord(activity);
            ObjectGameMenu4.getInstance().setAllVocab(listAllVocab);
        }
        Log.e("vocabSize", "vocabSize : " + listAllVocab.size());

        // The walls must exist before the update handler starts, so that spawned clouds bounce
        // inside them.
        addWallObject();
        gameThread();

    }

    /**
     * Shows a banner only when the device is online and ObjectGameMenu4 holds no adView yet.
     */
    protected void addAds() {

        if (GameResources.getInstance().isOnline(activity)
                && ObjectGameMenu4.getInstance().adView == null) {
            final LinearLayout ads = (LinearLayout) v.findViewById(R.id.linearAdmob4);

            AdsManager.getInstance().showBannerAds(ads, activity);
        }

    }

    /**
     * Reads the score back from preferences instead of trusting the field, so the label matches
     * what setScorePreferences stored.
     */
    protected void updateTextScore() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                txtScore_game_type_4.setText("\u0e04\u0e30\u0e41\u0e19\u0e19 " + score);
            }
        });
    }

    /**
     * The life count is written into the view held in txtTime_game_type_4, while the countdown is
     * written into txtLife_game_type_4.
     */
    protected void updateTextLife() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                txtTime_game_type_4.setText("Life "
                        + ObjectGameMenu4.getInstance().life);
            }
        });
    }

    /**
     * Runs on every scene update. The countdown runs on the UI thread, and cloud cleanup is sent
     * back to the update thread, because Box2D bodies must not be destroyed from another thread
     * while the world is stepping.
     */
    private void gameThread() {
        mScene
                .registerUpdateHandler(new IUpdateHandler() {

                    @Override
                    public void onUpdate(final float pSecondsElapsed) {

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // 60 second countdown per word
                                if (isGameStart) {
                                    // At 60 frames a second each frame adds about 0.0167, so after
                                    // 45 seconds times is 15 and the label reads "15.00".
                                    decrease += pSecondsElapsed;
                                    times = 60 - decrease;

                                    if (times <= 0) {

                                        // time's up: lose a life and reveal the answer
                                        ObjectGameMenu4.getInstance().life--;
                                        updateTextLife();
                                        // Clearing isGameStart before the answer is shown makes
                                        // this branch fire only once per word.
                                        isGameStart = false;
                                        // The game-over dialog, if life has hit 0, is built before
                                        // the answer panel is shown.
                                        checkGameOver();
                                        showAnswer();

                                        ResourceManager
                                                .getInstance().soundIncorrect
                                                .play();
                                        GameResources.getInstance()
                                                .speak("time's up");
                                    } else {
                                        txtLife_game_type_4.setText(
                                                df.format(times));
                                    }
                                }

                                // Cleanup is queued to the update thread on every frame, whether
                                // or not a round is running.
                                ResourceManager
                                        .getInstance().engine
                                        .runOnUpdateThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // remove dead clouds, then start the next word once all are gone
                                                int size = listClound
                                                        .size();
                                                if (size > 0) {
                                                    for (int i = 0; i < size; i++) {

                                                        CloundTextSprite spriteVocab = listClound
                                                                .get(i);
                                                        if (spriteVocab.isDeath) {

                                                            // connect is set only once the update-thread spawn
                                                            // Runnable has run, so a cloud still waiting to be
                                                            // set up is skipped until a later frame.
                                                            if (spriteVocab.connect != null) {

                                                                mPhysicsWorld
                                                                        .unregisterPhysicsConnector(
                                                                                spriteVocab.connect);
                                                                // The body is deactivated and destroyed before the
                                                                // sprite is detached, so the connector no longer
                                                                // moves a detached sprite.
                                                                spriteVocab.body.setActive(false);
                                                                mPhysicsWorld.destroyBody(
                                                                        spriteVocab.body);

                                                                mScene.unregisterTouchArea(
                                                                        spriteVocab);
                                                                mScene.detachChild(spriteVocab);
                                                                // After a removal, size is re-read so the loop bound
                                                                // shrinks with the list.
                                                                listClound.remove(spriteVocab);
                                                                size = listClound
                                                                        .size();
                                                                System.gc();
                                                            }

                                                        }

                                                    }
                                                } else {
                                                    // Example: pressing Next flags every cloud, later
                                                    // frames remove them, and once the list is empty
                                                    // with no round live and isRestartGame set, the next
                                                    // word starts here.
                                                    if (!isGameStart && isRestartGame) {
                                                        isRestartGame = false;
                                                        addCloundVocab();
                                                        Log.e("clearGame", "restart game");
                                                    }
                                                }

                                            }
                                        });

                            }
                        });

                    }

                    @Override
                    public void reset() {
                    }
                });
    }

    /**
     * Game over is triggered at zero or below, so a life lost by timeout and one lost by a wrong
     * tap both lead here.
     */
    private void checkGameOver() {
        if (ObjectGameMenu4.getInstance().life <= 0) {
            gameOver();
        }
    }

    /**
     * The dialog can't be cancelled, so its single button, which returns to the main menu, is the
     * only way out.
     */
    private void gameOver() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Game Over");
        alert.setPositiveButton("\u0e01\u0e25\u0e31\u0e1a\u0e2a\u0e39\u0e48\u0e40\u0e21\u0e19\u0e39\u0e2b\u0e25\u0e31\u0e01",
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
     * Posted through handler, so it runs on the UI thread. It only sets flags, and the bodies are
     * destroyed later on the update thread.
     */
    Runnable runContinueGame = new Runnable() {

        @Override
        public void run() {
            for (int i = 0; i < listClound.size(); i++) {

                listClound.get(i).isDeath = true;
            }
            if (!isRestartGame) {
                isRestartGame = true;

            }

        }
    };

    /**
     * On each show after the first, a new word starts at once.
     */
    @Override
    public void onShowScene() {
        super.onShowScene();
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // On the first show, only the how-to-play dialog appears. Its button starts the
                // first word.
                if (ObjectGameMenu4.getInstance().isFirst) {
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

    /**
     * The dialog can't be dismissed, so pressing OK is what starts the first word.
     */
    protected void dialogHowToPlay() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("\u0e27\u0e34\u0e18\u0e35\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19!");
        alert.setMessage(
                "\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e43\u0e2b\u0e49\u0e1f\u0e31\u0e07\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e04\u0e33\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e22\u0e34\u0e19 \u0e41\u0e25\u0e30\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e04\u0e33\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e22\u0e34\u0e19\u0e43\u0e2b\u0e49\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");

        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addCloundVocab();
            }
        });
        alert.setCancelable(false);
        alert.create().show();
    }

    /**
     * Starts a word: it resets the round state, picks an entry, queues a cloud for each word and
     * for three distractors, and shows the meaning.
     */
    private void addCloundVocab() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The reset happens before any cloud is queued, so no tap or countdown from the
                // last word carries over.
                posClick = 0;
                isRestartGame = false;
                isGameStart = true;
                decrease = 0;
                // Already on the UI thread, so this inner Runnable is queued to run after the rest
                // of this block.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        btNextGame4.setVisibility(View.GONE);
                        relativeAnswer4
                                .setVisibility(View.GONE);
                        updateTextScore();
                        updateTextLife();
                    }
                });

                // This is queued on the update thread ahead of the spawn Runnables posted below,
                // which add the new clouds to the list.
                ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        listClound.clear();
                    }
                });
                // The random index falls in 0 to size - 1.
                int rand = (int) (Math.random() * listAllVocab.size()) + 0;
                HashMap<String, String> map = listAllVocab.get(rand);
                String vocab = map.get("vocab");
                curVocab = vocab;
                curMean = map.get("mean");
                curID = map.get("id");

                // Splits on single spaces, so "look after" gives two slots and two word clouds.
                spVocab = vocab.split(" ");
                spClick = new String[spVocab.length];
                isClick = new boolean[spVocab.length];
                Arrays.fill(isClick, false);
                strClick = "";
                strBlank = "";

                for (int i = 0; i < spVocab.length; i++) {
                    Log.e("vocab",
                            curID + " | vocab : " + spVocab[i]);
                }

                for (int i = 0; i < spVocab.length; i++) {

                    addCloundVocabObject(spVocab[i]);
                    strBlank += "__";
                    spClick[i] = "__";
                    if (i != spVocab.length - 1) {
                        strBlank += " ";
                    }
                }

                // three distinct distractor words
                String dummy[] = {"is", "am", "are", "you", "and", "I", "we",
                        "they", "he", "she", "it", "about", "any"};

                // A TreeSet keeps only distinct values, so the loop draws until 3 different
                // distractor indices exist, and pollFirst then spawns them in ascending order.
                TreeSet<Integer> distractorIndices = new TreeSet<Integer>();
                while (distractorIndices.size() < 3) {
                    int distractorIndex = (int) (Math.random() * dummy.length) + 0;
                    distractorIndices.add(distractorIndex);
                }

                while (distractorIndices.size() > 0) {
                    int distractorIndex = distractorIndices.pollFirst();
                    // Matching compares the text of each cloud, so a distractor equal to the
                    // expected word, such as "is", is also accepted as correct.
                    addCloundVocabObject(dummy[distractorIndex]);
                }

                // The blanks go on the scene and the meaning on the answer button as the prompt
                // for the player.
                textVocab.setText(strBlank);
                bt4_Answer.setText(curMean);
            }
        });

    }

    /**
     * Creates one tappable cloud for a word. Its body and the scene attachment are set up later on
     * the update thread.
     */
    private void addCloundVocabObject(final String strVocab) {

        // x falls in 100 to 699, because 600 times a random value in [0, 1) is added to 100.
        int rand_px = (int) (Math.random() * (cameraWidth - 200)) + 100;
        // y falls in -100 to 99, because 200 times a random value in [0, 1) is added to -100.
        int rand_py = (int) (Math.random() * (cameraHeight - 280)) - 100;

        final CloundTextSprite spriteVocab = new CloundTextSprite(
                rand_px, rand_py, 170, 90,
                ResourceManager.getInstance().textureCloundBlue, getVertex,
                ResourceManager.getInstance().fontGame32Black) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Touch-down dims the cloud only while a round is live. Touch-up always forwards
                // to actionClickVocab, which decides whether the tap counts.
                if (pSceneTouchEvent.isActionDown()) {
                    if (isGameStart) {
                        this.setAlpha(0.3f);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {

                    actionClickVocab(strVocab, this);

                }

                return true;
            }

        };
        spriteVocab.setText(strVocab);

        // Bodies are created on the update thread, where the physics world steps, not from the UI
        // thread where the word was chosen.
        ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                spriteVocab.body = PhysicsFactory.createBoxBody(mPhysicsWorld,
                        spriteVocab, BodyDef.BodyType.DynamicBody, WALL_FIXTURE_DEF);

                spriteVocab.connect = new PhysicsConnector(spriteVocab, spriteVocab.body);

                spriteVocab.body.setUserData(strVocab);
                // The sprite user data is the word that actionClickVocab compares against the
                // expected slot.
                spriteVocab.setUserData(strVocab);

                mPhysicsWorld.registerPhysicsConnector(spriteVocab.connect);

                // Each velocity component is a whole number from -5 to 4.
                final int randVelocityX = (int) (Math.random() * (10)) - 5;
                final int randVelocityY = (int) (Math.random() * (10)) - 5;

                spriteVocab.body
                        .setLinearVelocity(randVelocityX, randVelocityY);

                mScene.attachChild(spriteVocab);
                mScene.registerTouchArea(spriteVocab);

                listClound.add(spriteVocab);
            }
        });

    }

    /**
     * Checks a tapped word against the next slot in sentence order, updates the score or lives,
     * and reveals the answer on a mistake or after the last slot.
     */
    protected void actionClickVocab(final String strVocab,
                                    final CloundTextSprite spriteVocab) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // words must be picked in sentence order
                if (posClick < spVocab.length && !isClick[posClick] && isGameStart) {
                    isClick[posClick] = true;
                    // The cloud text is compared with the expected word at posClick, and case and
                    // spelling must match exactly.
                    if (spriteVocab.getUserData().toString().equals(spVocab[posClick])) {

                        ResourceManager.getInstance().soundCorrect.play();

                        // After the stored score is changed, updateTextScore re-reads it to
                        // refresh the label.
                        VocabLogics.getInstance().setScorePreferences(perfStr,
                                score, 2);
                        updateTextScore();

                        spriteVocab.isDeath = true;
                    } else {
                        ResourceManager.getInstance().soundIncorrect.play();

                        // A wrong pick costs a life and ends the round through showAnswer, which
                        // clears isGameStart so later taps are ignored.
                        ObjectGameMenu4.getInstance().life--;
                        checkGameOver();
                        updateTextLife();
                        showAnswer();

                        for (int i = 0; i < listClound.size(); i++) {
                            listClound.get(i).setAlpha(0.3f);
                        }
                    }

                    // The pick is recorded even when wrong, so with slots "look" and "__" the
                    // scene shows "look __".
                    spClick[posClick] = spriteVocab.getUserData().toString();

                    strClick = "";
                    for (int j = 0; j < spClick.length; j++) {

                        strClick += spClick[j];
                        if (j != spClick.length - 1) {
                            strClick += " ";
                        }

                    }

                    textVocab.setText(strClick);

                    // Filling the last slot speaks the whole entry and reveals the answer.
                    if (posClick >= spVocab.length - 1) {
                        GameResources
                                .getInstance().speak(curVocab);
                        showAnswer();
                    }

                    // The tapped cloud is only hidden here. A correct pick is flagged isDeath for
                    // removal, while a wrong one stays in the world until Next flags it.
                    ResourceManager
                            .getInstance().engine
                            .runOnUpdateThread(new Runnable() {

                                @Override
                                public void run() {

                                    spriteVocab.setAlpha(0.3f);
                                    spriteVocab.setVisible(false);

                                }
                            });

                }

                // This runs on every tap release, so after the round ends posClick keeps rising
                // and the slot guard fails.
                posClick++;

            }
        });

    }

    /**
     * Ends the round and shows the word with its meaning, plus the Next button. Each caller shown
     * calls it from the UI thread.
     */
    protected void showAnswer() {
        isGameStart = false;
        bt4_Answer.setVisibility(View.VISIBLE);
        bt4_Answer.setText(curVocab + " \u0e04\u0e37\u0e2d " + curMean);
        textVocab.setText(curVocab);
        btNextGame4.setVisibility(View.VISIBLE);
        relativeAnswer4
                .setVisibility(View.VISIBLE);
    }

    /**
     * Builds four static boxes around the play area. Only the invisible ground gets a connector,
     * and the roof gets no user data.
     */
    public void addWallObject() {
        // Positions are centre points, so the ground spans x from 2 to 798 at y -160, below the
        // lowest spawn height of -100.
        ground = new Rectangle(400, -160, 796, 4, getVertex);
        final Rectangle roof = new Rectangle(400, 241, 796, 8, getVertex);
        final Rectangle left = new Rectangle(2, 0, 8, 960, getVertex);
        final Rectangle right = new Rectangle(798, 0, 8, 956, getVertex);

        ground.setColor(Color.GREEN);
        ground.setVisible(false);
        roof.setColor(0, 0, 0);
        left.setColor(0, 0, 0);
        right.setColor(0, 0, 0);

        groundWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
                BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        roofWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, roof,
                BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        leftWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, left,
                BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        rightWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right,
                BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

        mPhysicsWorld
                .registerPhysicsConnector(new PhysicsConnector(ground,
                        groundWallBody));

        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(left);
        mScene.attachChild(right);

        groundWallBody.setUserData("ground");
        leftWallBody.setUserData("left");
        rightWallBody.setUserData("right");

    }

}
