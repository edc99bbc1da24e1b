/*
 * Runs a listening vocabulary round on an AndEngine scene backed by a Box2D world: a random phrase
 * is spoken aloud, split on spaces, and each word floats inside four walls as a touchable cloud.
 * The player taps clouds in phrase order to fill the blanks, under a 30-second timer, and a wrong
 * tap or a time-out costs a life and reveals the answer. Work is split across threads: Android
 * views change on the UI thread, while physics bodies and the cloud list are created and destroyed
 * on the engine update thread. The Next button marks every cloud dead; the per-frame handler then
 * removes them and, once none remain, starts the next round.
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

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Game4_1_PutTheWordFromListen extends ManagedGameScene {

    /**
     * Main menu view that holds every Android widget this scene looks up and updates.
     */
    private View v;
    private Scene mScene;

    private Activity activity;

    private VertexBufferObjectManager getVertex;
    private FixedStepPhysicsWorld mPhysicsWorld;

    public Body groundWallBody,leftWallBody,rightWallBody,roofWallBody;
    Rectangle ground;

    final float cameraWidth = 800;
    final float cameraHeight = 480;

    private TextView txtScore_game_type_4, txtLife_game_type_4, txtTime_game_type_4;
    private Button btSound_game_type_4, bt4_Answer, btNextGame4;
    protected RelativeLayout relativeAnswer4;

    Handler handler;

    /**
     * Each map holds the keys "vocab", "mean" and "id"; it is filled from the ObjectGameMenu4
     * cache or from a query.
     */
    private ArrayList<HashMap<String, String>> listAllVocab = new ArrayList<HashMap<String, String>>();

    String strBlank = "";
    String strClick = "";
    /**
     * spVocab holds the words of the current phrase, and spClick holds what the player has placed
     * in each slot ("__" until that slot is filled).
     */
    String spVocab[], spClick[];
    String curVocab, curMean, curID;
    /**
     * One flag per slot, so each position accepts only one tap.
     */
    boolean isClick[];
    /**
     * Engine-side text that shows blanks, the player's partial answer and finally the answer; it
     * is created with room for 100 characters.
     */
    Text textVocab;

    /**
     * Cached copy of the score stored under perfStr; it is re-read from preferences after each
     * change.
     */
    long score;
    /**
     * decrease accumulates elapsed seconds for the round, and times is the remaining time derived
     * from it.
     */
    float times, decrease = 0;

    DecimalFormat df = new DecimalFormat("##00.00");
    boolean isGameStart = false;

    /**
     * Preference key under which this game's score is stored.
     */
    String perfStr = "game4_1";
    /**
     * Clouds currently in the world; they are added and removed on the update thread.
     */
    ArrayList<CloundTextSprite> listClound = new ArrayList<CloundTextSprite>();
    /**
     * Density 0, elasticity 0.5, friction 0.5; the walls and the word clouds both use it.
     */
    final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

    /**
     * Index of the next slot to fill; it advances on every touch release.
     */
    int posClick = 0;

    @Override
    public void onLoadScene() {

        super.onLoadScene();
        getVertex = ResourceManager.getInstance().engine.getVertexBufferObjectManager();
        activity = GameResources.getInstance().activity;
        mScene = this;

        // Weak gravity along negative y, so clouds drift slowly instead of falling.
        final Vector2 gravity = new Vector2(0, -0.060000002f);
        // Steps 60 times per second, with sleeping disabled and 8 velocity and 3 position
        // iterations; registering it makes the scene advance it every frame.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false, 8, 3);
        this.registerUpdateHandler(mPhysicsWorld);

        VocabLogics.getInstance().setupSharePreferences(activity);
        // Loads the stored score before any label shows it.
        score = VocabLogics.getInstance().getScorePreferences(perfStr);

        textVocab = new Text(400, -180, ResourceManager.getInstance().fontGame32Black, strBlank, 100, getVertex);
        mScene.attachChild(textVocab);

        v = GameResources.getInstance().mainMenuView;
        isGameStart = false;

        // Widgets may only be touched on the UI thread, so all lookups and listeners are set up in
        // this runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                addAds();

                txtScore_game_type_4 = (TextView) v.findViewById(R.id.txtScore_game_type_4);
                txtLife_game_type_4 = (TextView) v.findViewById(R.id.txtLife_game_type_4);
                txtTime_game_type_4 = (TextView) v.findViewById(R.id.txtTime_game_type_4);
                btSound_game_type_4 = (Button) v.findViewById(R.id.btSound_game_type_4);
                bt4_Answer = (Button) v.findViewById(R.id.bt4_Answer);
                relativeAnswer4 = (RelativeLayout) v.findViewById(R.id.relativeAnswer4);
                btNextGame4 = (Button) v.findViewById(R.id.btNextGame4);

                GameResources.getInstance().setTypeFaceTextView(activity, txtScore_game_type_4, 20);
                GameResources.getInstance().setTypeFaceTextView(activity, txtLife_game_type_4, 20);
                GameResources.getInstance().setTypeFaceTextView(activity, txtTime_game_type_4, 20);

                GameResources.getInstance().setTypeFaceButton(activity, bt4_Answer, 22);
                GameResources.getInstance().setTypeFaceButton(activity, btNextGame4, 23);

                btSound_game_type_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameResources.getInstance().speak(curVocab);
                    }
                });

                btSound_game_type_4.setVisibility(View.VISIBLE);
                btSound_game_type_4.setAlpha(1f);

                btNextGame4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the next round 200 ms later. handler is assigned below in this
                        // same runnable, so it exists before any click can be handled.
                        handler.postDelayed(runContinueGame, 200);
                    }
                });

                handler = new Handler();
            }
        });

        // The word list is cached in the ObjectGameMenu4 singleton; the query runs only while that
        // cache is empty.
        listAllVocab = ObjectGameMenu4.getInstance().getAllVocab();

        if (listAllVocab.size() == 0) {
            listAllVocab = Game4_logics.getInstance().queryListWord(activity);
            ObjectGameMenu4.getInstance().setAllVocab(listAllVocab);
        }

        Log.e("vocabSize", "vocabSize : " + listAllVocab.size());
        addWallObject();
        // Registers the per-frame handler that drives the timer and the cloud cleanup.
        gameThread();
    }

    protected void addAds() {

        // The banner ad is requested only when the device is online.
        if (GameResources.getInstance().isOnline(activity)) {

            LinearLayout linear = (LinearLayout) v.findViewById(R.id.linearAdmob4);
            AdsManager.getInstance().showBannerAds(linear, activity);
        }
    }

    protected void updateTextScore() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-reads the score from preferences so the label matches what was stored, not
                // the cached field.
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                txtScore_game_type_4.setText("คะแนน " + score);
            }
        });
    }

    protected void updateTextLife() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Writes the life count into the view looked up as txtTime_game_type_4; the
                // per-frame timer writes into txtLife_game_type_4.
                txtTime_game_type_4.setText("Life " + ObjectGameMenu4.getInstance().life);
            }
        });
    }

    private void gameThread() {

        this.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                // Each scene frame posts to the UI thread because the timer and the life label
                // are Android views; cloud removal is then posted back to the update thread, where
                // physics bodies may be changed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isGameStart) {

                            // Example: after 12.5 s have accumulated, times is 17.5 and df shows
                            // "17.50"; at 5.3 s left it shows "05.30".
                            decrease += pSecondsElapsed;
                            times = 30f - decrease;

                            // Time-out: one life is lost and the round stops. checkGameOver may
                            // open the dialog before the answer is shown.
                            if (times <= 0) {
                                ObjectGameMenu4.getInstance().life--;
                                updateTextLife();
                                isGameStart = false;
                                checkGameOver();
                                showAnswer();
                                ResourceManager.getInstance().soundIncorrect.play();
                                GameResources.getInstance().speak("time's up");
                            } else {
                                txtLife_game_type_4.setText(df.format(times));
                            }
                        }

                        ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {

                                // A cloud is removed only if it is marked dead and its connector
                                // exists, meaning its body creation has already run.
                                int count_clound = listClound.size();
                                if (count_clound > 0) {
                                    for (int i=0;i<count_clound;i++) {

                                        CloundTextSprite clound = listClound.get(i);
                                        if (clound.isDeath) {

                                            if (clound.connect != null) {
                                                mPhysicsWorld.unregisterPhysicsConnector(clound.connect);
                                                clound.body.setActive(false);
                                                mPhysicsWorld.destroyBody(clound.body);
                                                mScene.unregisterTouchArea(clound);
                                                mScene.detachChild(clound);
                                                listClound.remove(clound);
                                                // The bound is refreshed after each removal so the
                                                // loop does not read past the shrunken list.
                                                count_clound = listClound.size();
                                                System.gc();
                                            }
                                        }
                                    }
                                } else {
                                    // The next round starts only when no clouds remain, no round
                                    // is running, and runContinueGame has set isRestartGame.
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

    private void checkGameOver() {

        // life lives on the shared ObjectGameMenu4 object, so the count carries across rounds.
        if (ObjectGameMenu4.getInstance().life <= 0) {
            gameOver();
        }
    }

    private void gameOver() {

        // The dialog cannot be cancelled, so its only way out is the button that returns to the
        // main menu. Callers reach this from the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Game Over");
        builder.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SceneManager.getInstance().showMainMenu();
            }
        });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onShowScene() {

        super.onShowScene();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The how-to-play dialog is shown only the first time; that time its button adds
                // the clouds.
                if (ObjectGameMenu4.getInstance().isFirst) {
                    ObjectGameMenu4.getInstance().isFirst = false;
                    dialogHowToPlay();
                } else {
                    addCloundVocab();
                }
                // Reveals the game's Android controls for this scene.
                GameResources.getInstance().linearGameMenu4.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void dialogHowToPlay() {

        // Not cancellable, so the first round starts only when the OK button calls addCloundVocab.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("วิธีการเล่น!");
        builder.setMessage("การเล่นให้ฟังเสียงคำศัพท์ที่ได้ยิน และเลือกคำศัพท์ที่ได้ยินให้ถูกต้อง");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addCloundVocab();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void addCloundVocab() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Resets all per-round state before the new phrase is picked; decrease returns to
                // 0, so the timer restarts at 30 s.
                strBlank = "";
                posClick = 0;
                isGameStart = true;
                isRestartGame = false;
                decrease = 0;

                // This nested post runs after the current runnable, so the buttons are hidden and
                // the labels refreshed once the round is set up.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        bt4_Answer.setVisibility(View.GONE);
                        btNextGame4.setVisibility(View.GONE);
                        relativeAnswer4.setVisibility(View.GONE);

                        updateTextScore();
                        updateTextLife();
                    }
                });

                // idx falls in 0 to size-1, so the list must not be empty here.
                int idx = (int) (Math.random() * listAllVocab.size());

                HashMap<String, String> map = listAllVocab.get(idx);
                curVocab = map.get("vocab");
                curMean = map.get("mean");
                curID = map.get("id");

                // Example: "look after" gives ["look", "after"], two clouds, and the blanks "__
                // __".
                spVocab = curVocab.split(" ");
                spClick = new String[spVocab.length];
                isClick = new boolean[spClick.length];

                Arrays.fill(isClick, false);
                strClick = "";

                for (int i=0;i<spVocab.length;i++) {
                    Log.e("vocab", curID + " | vocab : " + spVocab[i]);
                }

                // The phrase is spoken before the clouds appear; the sound button replays
                // curVocab.
                GameResources.getInstance().speak(curVocab);

                for (int i=0;i<spVocab.length;i++) {
                    addCloundVocabObject(spVocab[i]);
                    strBlank += "__";
                    spClick[i] = "__";
                    if (i != spVocab.length-1) {
                        strBlank += " ";
                    }
                }

                textVocab.setText(strBlank);
            }
        });
    }

    /** Vocab Clound **/

    private void addCloundVocabObject(final String spVocab) {

        // x runs from 100 to 699 and y from -100 to 99, which keeps spawns between the walls
        // (ground at y -160, roof at y 241).
        int x = (int) ((Math.random()*600)+100);
        int y = (int) (Math.random()*200)-100;

        CloundTextSprite clound = new CloundTextSprite(x, y, 170, 90, ResourceManager.getInstance().textureCloundBlue, getVertex, ResourceManager.getInstance().fontGame32Black) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                // Pressing fades the cloud only while a round is running; the answer is decided on
                // release.
                if (pSceneTouchEvent.isActionDown()) {
                    if (isGameStart) {
                        this.setAlpha(0.3f);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    actionClickVocab(spVocab, this);
                }

                // Returning true consumes the touch, so clouds beneath it do not also receive it.
                return true;
            }
        };

        clound.setText(spVocab);
        // The body is created on the update thread so the world is not changed while it is
        // stepping.
        ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                clound.body = PhysicsFactory.createBoxBody(mPhysicsWorld, clound, BodyDef.BodyType.DynamicBody, WALL_FIXTURE_DEF);
                clound.connect = new PhysicsConnector(clound, clound.body);
                // The word is stored as user data; actionClickVocab compares it with the expected
                // word.
                clound.body.setUserData(spVocab);
                clound.setUserData(spVocab);
                mPhysicsWorld.registerPhysicsConnector(clound.connect);

                // Each velocity component is an integer from -5 to 4.
                int velX = ((int)(Math.random() * 10)-5);
                int velY = ((int)(Math.random() * 10)-5);
                clound.body.setLinearVelocity(velX, velY);

                mScene.attachChild(clound);
                mScene.registerTouchArea(clound);
                // Added last, so the cleanup loop only sees clouds that already have a body and a
                // connector.
                listClound.add(clound);
            }
        });
    }

    protected void actionClickVocab(final String spVoc, final CloundTextSprite clound) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // posClick keeps growing after the last slot, so extra taps do nothing until
                // addCloundVocab resets it to 0.
                if (posClick < spVocab.length) {
                    if (!isClick[posClick] && isGameStart) {

                        isClick[posClick] = true;

                        // The match is by text, so if a phrase repeats a word, either matching
                        // cloud counts for that slot.
                        boolean isCorrect = clound.getUserData().toString().equals(spVocab[posClick]);

                        // A correct tap passes the cached score and 2 to VocabLogics for storage,
                        // then marks the cloud dead so the update handler removes it.
                        if (isCorrect) {
                            ResourceManager.getInstance().soundCorrect.play();
                            VocabLogics.getInstance().setScorePreferences(perfStr, score, 2);
                            updateTextScore();
                            clound.isDeath = true;
                        } else {

                            // A wrong tap costs a life and ends the round through showAnswer.
                            // Every cloud is faded to show that further taps are ignored.
                            ResourceManager.getInstance().soundIncorrect.play();
                            ObjectGameMenu4.getInstance().life--;
                            checkGameOver();
                            updateTextLife();
                            showAnswer();

                            for (int i=0;i<listClound.size();i++) {
                                listClound.get(i).setAlpha(0.3f);
                            }
                        }

                        // The tapped word fills the slot even when it is wrong, so the text shows
                        // what the player chose.
                        spClick[posClick] = clound.getUserData().toString();

                        strClick = "";
                        for (int i=0;i<spClick.length;i++) {
                            strClick += spClick[i];
                            if (i != spClick.length-1) {
                                strClick += " ";
                            }
                        }

                        textVocab.setText(strClick);

                        // Filling the last slot ends the round and reveals the answer.
                        if (posClick >= spVocab.length-1) {
                            showAnswer();
                        }
                    }
                }
                posClick++;
            }
        });
    }

    protected void showAnswer() {

        // Clearing this flag stops the timer and makes actionClickVocab ignore taps. Callers reach
        // this from the UI thread.
        isGameStart = false;

        bt4_Answer.setVisibility(View.VISIBLE);
        // The button shows the phrase together with its meaning from the "mean" key.
        bt4_Answer.setText(curVocab + " คือ " + curMean);

        textVocab.setText(curVocab);
        btNextGame4.setVisibility(View.VISIBLE);
        relativeAnswer4.setVisibility(View.VISIBLE);
    }

    /**
     * Set by runContinueGame and cleared when the next round starts, so a round starts only once
     * per Next tap.
     */
    boolean isRestartGame = false;
    Runnable runContinueGame = new Runnable() {
        @Override
        public void run() {

            // Every cloud is only marked dead here, on the update thread; the update handler
            // removes them, and once the list is empty it starts the next round because
            // isRestartGame is set.
            ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    int count_clound = listClound.size();
                    for (int i=0;i<count_clound;i++) {
                        listClound.get(i).isDeath = true;
                    }
                }
            });

            if (!isRestartGame) {
                isRestartGame = true;
            }
        }
    };

    public void addWallObject() {

        // Invisible floor at y -160 that keeps clouds above the text at y -180; the roof sits at
        // 241 and the side walls at x 2 and 798.
        ground = new Rectangle(400, -160, 796, 4, getVertex);
        Rectangle roof = new Rectangle(400,  241, 796, 8, getVertex);
        Rectangle left = new Rectangle(2, 0, 8, 960, getVertex);
        Rectangle right = new Rectangle(798, 0, 8, 956, getVertex);

        ground.setColor(Color.GREEN);
        ground.setVisible(false);
        roof.setColor(0, 0, 0);
        left.setColor(0, 0, 0);
        right.setColor(0, 0, 0);

        // All walls are static bodies, so they collide with the clouds but never move.
        groundWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        roofWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        leftWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        rightWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

        // Only the ground gets a connector; the other wall shapes are drawn but not tied to their
        // bodies.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, groundWallBody));
        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(left);
        mScene.attachChild(right);

        // The ground and side walls are tagged with user data; the roof gets none.
        groundWallBody.setUserData("ground");
        leftWallBody.setUserData("left");
        rightWallBody.setUserData("right");
    }

    @Override
    public void onHideScene() {

        super.onHideScene();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGameStart = false;
                // Stops the timer and drops any pending Next callback, so no round starts after
                // the scene is hidden.
                handler.removeCallbacks(runContinueGame);
            }
        });
    }
}
