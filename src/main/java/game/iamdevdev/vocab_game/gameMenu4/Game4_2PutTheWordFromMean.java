/*
 * Runs a word-ordering round. A random entry's vocab string is split on spaces, each word floats
 * as a physics-driven cloud inside four static walls, and the player must tap the clouds in the
 * word's order while its meaning is shown on a button. Engine objects such as bodies, connectors
 * and scene children are changed on the engine update thread, and Android views and round flags
 * are changed on the UI thread. One scene update handler counts down a 60-second timer and removes
 * clouds flagged isDeath. Once the list is empty and runContinueGame has set isRestartGame, that
 * handler starts the next round through addCloundVocab. A wrong tap or a timeout costs a life held
 * in the ObjectGameMenu4 singleton, and reaching zero opens a dialog that leads back to the main
 * menu.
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

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.util.adt.color.Color;

public class Game4_2PutTheWordFromMean extends ManagedGameScene {

    private VertexBufferObjectManager getVertex;

    private Activity activity;

    private FixedStepPhysicsWorld mPhysicsWorld;

    private Scene mScene;

    /**
     * Remaining sound-help uses for the current vocab. It is set to 5 only in onLoadScene, so the
     * count carries over from round to round.
     */
    int help;


    @Override
    public void onHideScene() {
        super.onHideScene();

        // Clearing isGameStart stops the timer from counting, and removing runContinueGame cancels
        // a next-round request that the next button has posted with its 200 ms delay.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGameStart = false;
                handler.removeCallbacks(runContinueGame);
            }
        });
    }

    @Override
    public void onLoadScene() {
        super.onLoadScene();
        help = 5;
        getVertex = ResourceManager.getInstance().engine.getVertexBufferObjectManager();
        activity = GameResources.getInstance().activity;
        mScene = this;
        // A gravity of only -0.06 on y barely pulls, so the clouds move mostly by the random
        // starting velocity set in addCloundVocabObject. The world steps 60 times a second with
        // sleeping disabled, 8 velocity iterations and 3 position iterations.
        final Vector2 gravity = new Vector2(0, -0.06f);
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false, 8, 3);
        registerUpdateHandler(mPhysicsWorld);

        //get Score
        VocabLogics.getInstance().setupSharePreferences(activity);
        // The score is read from preferences under perfStr. updateTextScore reloads it every time
        // it redraws, so preferences stay the source of truth.
        score = VocabLogics.getInstance().getScorePreferences(perfStr);

        VertexBufferObjectAttributes text = Text.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT;
        // Shows blanks or the picked words below the clouds. Its text buffer is sized for 100
        // characters, which bounds how long strBlank and strClick can grow.
        textVocab = new Text(cameraWidth / 2, -180f, ResourceManager.getInstance().fontGame32Black, strBlank, 100, getVertex);
        mScene.attachChild(textVocab);

        v = GameResources.getInstance().mainMenuView;
        isGameStart = false;

        // View lookups and listener setup must run on the UI thread. The Handler is created here,
        // so runContinueGame posted through it also runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                addAds();

                txtScore_game_type_4 = (TextView) v.findViewById(R.id.txtScore_game_type_4);
                txtLife_game_type_4 = (TextView) v.findViewById(R.id.txtLife_game_type_4);
                txtTime_game_type_4 = (TextView) v.findViewById(R.id.txtTime_game_type_4);
                btSound_game_type_4 = (Button) v.findViewById(R.id.btSound_game_type_4);
                bt4_Answer = (Button) v.findViewById(R.id.bt4_Answer);
                bt4_Answer.setVisibility(View.VISIBLE);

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
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each press while help is above 0 uses one help and speaks
                                // curVocab. When the count reaches 0 the button dims to 0.3 alpha
                                // but still takes presses, which then only show the toast. For
                                // example, help 1 becomes 0 and speaks and dims, and the next
                                // press speaks nothing.
                                if (help > 0) {
                                    help--;
                                    GameResources.getInstance().speak(curVocab);
                                    if (help <= 0) {
                                        btSound_game_type_4.setAlpha(0.3f);
                                    }
                                }
                                Toast.makeText(activity, "เหลือตัวช่วย " + help + " ครั้ง", Toast.LENGTH_SHORT).show();
                            }
                        });


                    }
                });

                // The button lives in the shared mainMenuView, so visibility and alpha are
                // restored here in case an earlier session dimmed it.
                btSound_game_type_4.setVisibility(View.VISIBLE);
                btSound_game_type_4.setAlpha(1f);
                btNextGame4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only schedules runContinueGame, which flags the clouds and sets
                        // isRestartGame. The update handler then removes the clouds and starts the
                        // new round.
                        handler.postDelayed(runContinueGame, 200);
                    }
                });

                handler = new Handler();
            }
        });

        // The vocab list is cached in ObjectGameMenu4, so Game4_logics queries only when the cache
        // is empty. If the query also returns nothing, addCloundVocab fails on get.
        listAllVocab = ObjectGameMenu4.getInstance().getAllVocab();
        if (listAllVocab.size() == 0) {
            listAllVocab = Game4_logics.getInstance().queryListWord(activity);
            ObjectGameMenu4.getInstance().setAllVocab(listAllVocab);
        }


        Log.e("vocabSize", "vocabSize : " + listAllVocab.size());

        // addWallObject
        addWallObject();

        // One scene update handler drives both the timer and the cloud cleanup for the life of
        // the scene.
        gameThread();

    }

    /**
     * A banner is requested only when GameResources reports the device online.
     */
    protected void addAds() {
        if (GameResources.getInstance().isOnline(activity)) {
            LinearLayout linearAds = (LinearLayout) v.findViewById(R.id.linearAdmob4);
            AdsManager.getInstance().showBannerAds(linearAds, activity);
        }
    }

    //FixtureDef
    final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

    //wall
    Rectangle ground;
    /**
     * These are static wall bodies made in addWallObject. Only the ground body has a physics
     * connector registered.
     */
    public Body groundWallBody;
    public Body roofWallBody;
    public Body leftWallBody;
    public Body rightWallBody;

    //camera size
    final float cameraWidth = 800f;
    /**
     * Used as the height of the side walls, which run twice the camera height so they reach past
     * the roof and the ground.
     */
    final float cameraHeight = 480f;

    //Verable
    float times;
    long score;
    String strBlank = "";
    String strClick = "";
    private String curVocab;
    private String curMean;
    private String curID;
    /**
     * Words of curVocab in the order the player must tap them. Their count sets the size of
     * isClick and spClick.
     */
    String[] spVocab;

    //RunGame
    boolean[] isClick;
    /**
     * Seconds elapsed in the current round. addCloundVocab resets it to 0, and the timer shows 60
     * minus this value.
     */
    float decrease = 0f;
    private Button btNextGame4;

    /**
     * Reloads the score from preferences instead of adding locally, so the text always matches
     * what setScorePreferences stored.
     */
    protected void updateTextScore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                txtScore_game_type_4.setText("คะแนน " + score);
            }
        });
    }

    /**
     * Writes the life count kept in the ObjectGameMenu4 singleton, so it is shared with other
     * scenes using that object.
     */
    protected void updateTextLife() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtTime_game_type_4.setText("Life " + ObjectGameMenu4.getInstance().life);
            }
        });
    }

    /**
     * Registers the one per-frame handler for this scene. Each frame it posts the timer step to
     * the UI thread and, from there, the cloud cleanup to the engine update thread.
     */
    private void gameThread() {
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isGameStart) {
                            // Time accumulates only while a round runs. At 60 fps each frame adds
                            // about 0.0167 s, so after about 3600 frames times reaches 0 and the
                            // timeout branch fires once, because it clears isGameStart.
                            decrease += pSecondsElapsed;
                            times = 60 - decrease;
                            if (times <= 0) {
                                ObjectGameMenu4.getInstance().life--;
                                updateTextLife();
                                isGameStart = false;
                                checkGameOver();
                                showAnswer();
                                ResourceManager.getInstance().soundIncorrect.play();
                                GameResources.getInstance().speak("time's up");
                            } else {
                                // With the format "##00.00", 59.984 prints as "59.98" and 5.5
                                // prints as "05.50".
                                txtLife_game_type_4.setText(df.format(times));
                            }
                        }

                        // remove dead clouds; once all are gone, start the next round if requested
                        ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the update thread so bodies are destroyed and sprites
                                // detached between physics steps, not while the world is stepping
                                // or drawing.
                                int size = listClound.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        CloundTextSprite clound = listClound.get(i);
                                        if (clound.isDeath) {
                                            // A cloud whose connect is still null has no body yet,
                                            // because its creation is queued on the update thread,
                                            // so it is left for a later frame.
                                            if (clound.connect != null) {
                                                mPhysicsWorld.unregisterPhysicsConnector(clound.connect);
                                                clound.body.setActive(false);//remove body in world critical!
                                                mPhysicsWorld.destroyBody(clound.body);
                                                mScene.unregisterTouchArea(clound);
                                                mScene.detachChild(clound);
                                                listClound.remove(clound);
                                                // The bound shrinks after a removal, but i is not
                                                // moved back. The cloud that shifts into slot i is
                                                // only checked on a later frame, and since this runs
                                                // every frame it is caught there.
                                                size = listClound.size();
                                                System.gc();
                                            }
                                        }

                                    }
                                } else {
                                    // A new round starts only once every cloud has been removed,
                                    // play has stopped, and runContinueGame has set isRestartGame.
                                    // The flag is cleared here, so each request starts exactly one
                                    // round.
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
     * Only ends the game when the shared life count drops to 0 or below. Otherwise play goes on to
     * the answer screen.
     */
    private void checkGameOver() {
        if (ObjectGameMenu4.getInstance().life <= 0) {
            gameOver();
        }
    }

    /**
     * The dialog cannot be cancelled, so its only exit is the button that shows the main menu.
     * Both callers reach it from code already running on the UI thread.
     */
    private void gameOver() {

        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setTitle("Game Over");
        build.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SceneManager.getInstance().showMainMenu();
            }
        });
        build.setCancelable(false);
        build.create().show();

    }

    /**
     * Each entry maps "vocab", "mean" and "id" to strings, and addCloundVocab reads all three
     * keys.
     */
    private ArrayList<HashMap<String, String>> listAllVocab = new ArrayList<>();
    String perfStr = "game4_2";
    private Button bt4_Answer;
    private View v;
    private TextView txtScore_game_type_4;
    private TextView txtLife_game_type_4;
    private TextView txtTime_game_type_4;
    /**
     * Cloud sprites of the current round. Adds, removals and clears are all queued on the engine
     * update thread.
     */
    ArrayList<CloundTextSprite> listClound = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("##00.00");//countdown time format
    protected RelativeLayout relativeAnswer4;
    Handler handler;
    private Button btSound_game_type_4;
    /**
     * Index of the word slot the next tap fills. It is reset to 0 per round and advanced on every
     * tap release.
     */
    int posClick = 0;
    Text textVocab;
    /**
     * Set by runContinueGame, and cleared both by the update handler when it starts a round and by
     * addCloundVocab itself.
     */
    boolean isRestartGame = false;

    @Override
    public void onShowScene() {
        super.onShowScene();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the first show only the how-to-play dialog appears; its button begins the round.
                if (ObjectGameMenu4.getInstance().isFirst) {
                    ObjectGameMenu4.getInstance().isFirst = false;
                    dialogHowToPlay();
                } else {
                    addCloundVocab();
                }

                GameResources.getInstance().linearGameMenu4.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to start the first round.
     */
    protected void dialogHowToPlay() {

        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setTitle("วิธีการเล่น!");
        build.setMessage("การเล่นให้ฟังเสียงคำศัพท์ที่ได้ยิน และเลือกคำศัพท์ที่ได้ยินให้ถูกต้อง");
        build.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addCloundVocab();
            }
        });
        build.setCancelable(false);
        build.create().show();

    }

    /**
     * Resets the round state, picks a random vocab and spawns one cloud per word. The whole body
     * runs on the UI thread, while the engine work is queued to the update thread.
     */
    private void addCloundVocab() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                posClick = 0;
                isRestartGame = false;
                isGameStart = true;
                decrease = 0f;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btNextGame4.setVisibility(View.GONE);
                        relativeAnswer4.setVisibility(View.GONE);
                        updateTextScore();
                        updateTextLife();
                    }
                });

                HashMap<String, String> map;
                String vocab;
                ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // This only empties the list and does not detach or destroy anything. It
                        // is queued before the clouds that addCloundVocabObject queues below, so
                        // it runs before they are added.
                        listClound.clear();
                    }
                });
                int size = listAllVocab.size();
                // The index runs from 0 to size - 1. An empty list makes get() throw.
                int pos = (int) (Math.random() * size) + 0;

                // For example, with 10 entries and Math.random() at 0.73, pos is 7.
                map = listAllVocab.get(pos);
                vocab = map.get("vocab");
                curVocab = vocab;
                curMean = map.get("mean");
                curID = map.get("id");

                // "take care of" gives three words, strBlank "__ __ __", spClick all "__", and
                // isClick all false.
                spVocab = vocab.split(" ");
                spClick = new String[spVocab.length];
                isClick = new boolean[spVocab.length];
                Arrays.fill(isClick, false);
                strClick = "";
                strBlank = "";


                for (int j = 0; j < spVocab.length; j++) {
                    Log.e("vocab", curID + " | vocab : " + spVocab[j]);
                }

                for (int i = 0; i < spVocab.length; i++) {
                    addCloundVocabObject(spVocab[i]);
                    strBlank += "__";
                    spClick[i] = "__";
                    if (i != spVocab.length - 1) {
                        strBlank += " ";
                    }
                }


                textVocab.setText(strBlank);
                bt4_Answer.setText(curMean);

            }
        });

    }

    /**
     * Places a 170x90 cloud at a random x from 100 to 699 and y from -100 to 99, which lies
     * between the ground and roof walls. Its body is created later on the update thread.
     */
    private void addCloundVocabObject(String spVocab) {
        int randomX = ((int) (Math.random() * 600)) + 100;
        int randomY = ((int) (Math.random() * 200)) - 100;
        ITextureRegion textureRegion = ResourceManager.getInstance().textureCloundBlue;
        CloundTextSprite clound = new CloundTextSprite(randomX, randomY, 170, 90, textureRegion, getVertex, ResourceManager.getInstance().fontGame32Black) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Press-down only dims the cloud while a round runs. Release always goes to
                // actionClickVocab, which makes its own checks.
                if (pSceneTouchEvent.isActionDown()) {
                    if (isGameStart) {
                        this.setAlpha(0.3f);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    actionClickVocab(spVocab, this);
                }

                return true;
            }

        };

        clound.setText(spVocab);
        ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                clound.body = PhysicsFactory.createBoxBody(mPhysicsWorld, clound, BodyDef.BodyType.DynamicBody, WALL_FIXTURE_DEF);
                clound.connect = new PhysicsConnector(clound, clound.body);
                // The word is stored as user data on both the body and the sprite.
                // actionClickVocab compares the sprite's data with the expected word, so when a
                // word repeats, either of its clouds counts as correct.
                clound.body.setUserData(spVocab);
                clound.setUserData(spVocab);
                mPhysicsWorld.registerPhysicsConnector(clound.connect);

                // Each velocity component is a whole number from -5 to 4.
                int randomSpeedX = ((int) (Math.random() * 10)) - 5;
                int randomSpeedY = (int) (Math.random() * 10) - 5;

                clound.body.setLinearVelocity(randomSpeedX, randomSpeedY);
                mScene.attachChild(clound);
                mScene.registerTouchArea(clound);
                listClound.add(clound);
            }
        });
    }

    /**
     * A tap counts only when slots remain, the current slot is unused and a round is running. A
     * correct word marks its cloud for removal and updates the score. A wrong word costs a life,
     * reveals the answer and dims every cloud.
     */
    protected void actionClickVocab(final String vocab, final CloundTextSprite clound) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (posClick < spVocab.length) {
                    if (isClick[posClick] == false) {
                        if (isGameStart) {
                            isClick[posClick] = true;
                            if (clound.getUserData().toString().equals(spVocab[posClick])) {
                                ResourceManager.getInstance().soundCorrect.play();
                                // The current score and 2 go to setScorePreferences, and
                                // updateTextScore then shows the stored result.
                                VocabLogics.getInstance().setScorePreferences(perfStr, score, 2);
                                updateTextScore();
                                clound.isDeath = true;
                            } else {
                                ResourceManager.getInstance().soundIncorrect.play();
                                ObjectGameMenu4.getInstance().life--;
                                checkGameOver();
                                updateTextLife();
                                showAnswer();
                                for (int i = 0; i < listClound.size(); i++) {
                                    listClound.get(i).setAlpha(0.3f);
                                }
                            }
                            // The tapped word fills the slot whether right or wrong. With spClick
                            // ["take","__","__"], strClick becomes "take __ __".
                            spClick[posClick] = clound.getUserData().toString();
                            strClick = "";
                            for (int i = 0; i < spClick.length; i++) {
                                strClick += spClick[i];
                                if(i != spClick.length -1) {
                                    strClick += " ";
                                }
                            }

                            textVocab.setText(strClick);

                            // When the last slot is filled, for example posClick 2 of 3 words, the
                            // vocab is spoken and the answer is shown.
                            if(posClick >= spVocab.length -1){
                                GameResources.getInstance().speak(curVocab);
                                showAnswer();
                            }

                            // The tapped cloud is hidden on the update thread but stays in
                            // listClound until its isDeath flag gets it removed.
                            ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    clound.setAlpha(0.3f);
                                    clound.setVisible(false);
                                }
                            });
                        }
                    }
                }

                // This runs on every release, even one the checks above ignored, so such releases
                // still move past a slot.
                posClick++;
            }
        });
    }

    /**
     * Clearing isGameStart freezes the timer and makes later taps ignored until addCloundVocab
     * starts a new round.
     */
    protected void showAnswer() {

        isGameStart = false;
        bt4_Answer.setVisibility(View.VISIBLE);
        bt4_Answer.setText(curVocab + " คือ " + curMean);
        textVocab.setText(curVocab);
        btNextGame4.setVisibility(View.VISIBLE);
        relativeAnswer4.setVisibility(View.VISIBLE);
    }


    boolean isGameStart = false;
    /**
     * Marks every cloud dead and requests a restart. The update handler starts the round only
     * after the list is empty and play has stopped.
     */
    Runnable runContinueGame = new Runnable() {
        @Override
        public void run() {

            for (int i = 0; i < listClound.size(); i++) {
                listClound.get(i).isDeath = true;
            }

            if(isRestartGame == false){
                isRestartGame = true;
            }

        }
    };

    /**
     * Builds four static boxes in camera coordinates: a hidden ground at y -160, a roof at y 241,
     * and side walls at x 2 and 798. Together they keep the drifting clouds within the play area.
     */
    public void addWallObject() {
        ground = new Rectangle(cameraWidth / 2, -160, cameraWidth - 4, 4, getVertex);
        Rectangle roof = new Rectangle(cameraWidth / 2, 241, cameraWidth - 4, 8, getVertex);
        Rectangle left = new Rectangle(2, 0, 8, cameraHeight * 2, getVertex);
        Rectangle right = new Rectangle(cameraWidth - 2, 0, 8, cameraHeight * 2 - 4, getVertex);

        ground.setColor(Color.GREEN);
        ground.setVisible(false);

        roof.setColor(0, 0, 0);
        left.setColor(0, 0, 0);
        right.setColor(0, 0, 0);

        groundWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        roofWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        leftWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        rightWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

        // Only the ground gets a connector. Static bodies never move, so the other walls need none
        // to stay in sync with their shapes.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, groundWallBody));

        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(left);
        mScene.attachChild(right);

        groundWallBody.setUserData("ground");
        leftWallBody.setUserData("left");
        rightWallBody.setUserData("right");

    }


    /**
     * The word picked for each slot, holding "__" until that slot is filled. It is rebuilt into
     * strClick after every counted tap.
     */
    String[] spClick;
}
