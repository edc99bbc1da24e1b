/*
 * Runs a vocabulary quiz scene in which each correct answer makes a physics-driven sprite jump
 * sideways, and each touch of a side wall counts as a survive point. onLoadScene builds a
 * fixed-step Box2D world with four static walls. onShowScene, on the UI thread, binds the Android
 * widgets and buttons, reads the word range, installs the contact listener and shows a how-to-play
 * dialog whose OK button calls gameStart. Answer clicks go through checkAnswer, which changes the
 * score or lives and posts runContinueGame through handler so updateCurrentVocab loads the next
 * word. Wall contacts arrive on the update thread, flip the sprite's direction in flappyTurn and
 * raise surviveCount; when lives run out, the game-over dialog stores the best survive count for
 * the current choice count.
 */
package game.iamdevdev.vocab_game.gameMenu2;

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

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CloundTextAnimatedSprite;
import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.PopupFullVocab;
import game.iamdevdev.vocab_game.Object.VocabLogics;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Game2_5_FlappyFly extends ManagedGameScene {

    private ResourceManager resource;
    private VertexBufferObjectManager getVertex;
    private Scene mScene;

    /**
     * Static wall bodies built in addWallObject; the ground, left and right bodies carry the
     * user-data strings that the contact listener matches.
     */
    public Body leftWallBody;
    public Body rightWallBody;
    public Body groundWallBody;
    public Body roofWallBody;
    final float width = ResourceManager.getInstance().cameraWidth;
    final float height = ResourceManager.getInstance().cameraHeight;
    final float cameraWidth = 800;
    final float cameraHeight =480;
    /**
     * Density 0, elasticity 0.5 and friction 0.5, in PhysicsFactory's argument order. The four
     * walls and the sprite's dynamic body share it, so a wall bounce keeps about half of the
     * sprite's speed into the wall.
     */
    final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
    Rectangle ground;
    /**
     * Preferences key prefix taken from GameResources.perfName in initWidget; the total score is
     * stored under it, and the best survive count under it plus "_survive_" and the choice count.
     */
    String perfStr = "";

    private TextView txtScore,txtLife,txtSurvive,txtNewAnswer;
    private Button btNewChoice1,btNewChoice2,btNewChoice3,btNewChoice4;
    /**
     * Local copy of the stored total, refreshed from preferences in updateGameScoreText and handed
     * back when a correct answer is saved.
     */
    long score = 0;
    /**
     * Wall touches in the current round; reset in initWidget and compared with the stored best in
     * dialogGameOver.
     */
    long surviveCount = 0;
    Handler handler;
    /**
     * Allows one answer per word: set on the first click and cleared only by updateCurrentVocab.
     * After game over no next word is queued, so every later button click is ignored.
     */
    boolean isClick = false;
    Activity activity;
    String curVocab;
    String curMean;

    private LinearLayout linearNew1,linearNew2;

    /**
     * Row of the correct word, taken before the shuffle; its mID feeds the full-vocabulary popup
     * on a wrong answer.
     */
    HashMap<String,String> mapAnswer;
    ArrayList<HashMap<String,String>> arrMap;

    Database db;

    /**
     * initWidget resets this to 5 each time the scene is shown, so this starting value is replaced
     * before play begins.
     */
    int life = 3;  // ชีวิต

    CloundTextAnimatedSprite flappy;
    enum FlappyTurn {Left,Right}
    /**
     * Direction of the next jump; wall contacts flip it, and flappyJump adds horizontal speed in
     * this direction.
     */
    FlappyTurn flappyTurn = FlappyTurn.Right;

    /**
     * Queued through handler after an answer; it shows the next word and re-enables clicks.
     */
    Runnable runContinueGame = new Runnable() {
        @Override
        public void run() {
            updateCurrentVocab();
        }

    };


    private PhysicsWorld mPhysicsWorld;


    @Override
    public void onLoadScene() { // onLoadScene เริ่มโหลดหน้านี้ ให้อ่านทุกอย่างในหน้านี้
        super.onLoadScene();
        resource = ResourceManager.getInstance();
        activity = GameResources.getInstance().activity;
        getVertex = resource.engine.getVertexBufferObjectManager();

        // 60 fixed steps per second, gravity along negative y, sleeping disabled, 8 velocity and 3
        // position iterations; registering the world as an update handler makes the scene step it
        // each frame.
        this.mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -0.980665f), false, 8, 3);
        registerUpdateHandler(this.mPhysicsWorld);
        // Must be set before addWallObject, which attaches the wall rectangles through mScene.
        mScene = this;

        addWallObject();
        addPauseButton();

    }

    private void initVocab() {

        // initVocab is called from onShowScene's UI-thread runnable, so runOnUiThread runs this at
        // once, and startId and vocabCount are set before the how-to-play dialog can start the
        // game.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                db = GameResources.getInstance().DB(activity);
                String fileName = VocabLogics.getInstance().getFileName();
                startId = VocabLogics.getInstance().getStartID(fileName,activity);
                vocabCount = VocabLogics.getInstance().vocabCount;
            }
        });
    }

    @Override
    public void onLoadManagedScene() {
        super.onLoadManagedScene();
        Log.e("print","onLoadManagedScene");

    }

    @Override
    public void onHideScene() {
        Log.e("print","onHideScene");
        // Hides the Android overlay that holds the quiz widgets; the view is changed only on the
        // UI thread.
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameResources.getInstance().linearGameFlappy.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUnloadScene() {  // onUnloadScene ออกจากหน้านี้
        Log.e("print","onUnloadScene");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameResources.getInstance().linearGameFlappy.setVisibility(View.GONE);
            }
        });

        super.onUnloadScene();
        // The native world is freed on the update thread, which may be stepping it now; a load
        // before that runs makes a new world, which stays.
        final PhysicsWorld world = mPhysicsWorld;
        resource.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                world.dispose();
            }
        });
    }

    int startId = 1;
    int vocabCount = 0;
    @Override
    public void onShowScene() { // onShowScene แสดงหน้าจอ
        super.onShowScene();
        Log.e("print","onShowScene");

        // Order matters: initWidget finds the buttons that initAction binds, initVocab sets the
        // word range that updateCurrentVocab reads, and the listener must be in place before
        // dialogHowToPlay lets gameStart add the sprite.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initWidget();
                initAction();
                initVocab();
                physicsContact();
                dialogHowToPlay();
            }
        });

    }



    private void physicsContact() {

        // Matches only pairs in which the wall is fixture A and the sprite is fixture B; a contact
        // is skipped when either body has no user data.
        this.mPhysicsWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {

                String userDataA = (String)contact.getFixtureA().getBody().getUserData();
                String userDataB = (String)contact.getFixtureB().getBody().getUserData();

                if (userDataA != null && userDataB !=null){
                    Log.e("contact",userDataA + " | "+userDataB);
                    if (userDataA.equals("left") && userDataB.equals("flappy")){
                        // touched the left wall, turn right
                        Log.e("contact",userDataA + " | "+userDataB + " turn right");
                        // This runs inside the physics step on the update thread, not the UI
                        // thread. That is why the text change is sent on through
                        // updateGameSurviveText, which posts to the UI thread.
                        flappy.setFlippedHorizontal(false);
                        flappyTurn = FlappyTurn.Right;
                        addCongraget();
                        surviveCount++;
                        updateGameSurviveText();

                    }
                    else if (userDataA.equals("right") && userDataB.equals("flappy")){
                        // touched the right wall, turn left
                        Log.e("contact",userDataA + " | "+userDataB + " turn left");
                        flappy.setFlippedHorizontal(true);
                        flappyTurn = FlappyTurn.Left;
                        addCongraget();
                        surviveCount++;
                        updateGameSurviveText();
                    }
                    else if (userDataA.equals("ground") && userDataB.equals("flappy")){
                        // A ground contact changes no state; it only posts the current survive
                        // count again.
                        updateGameSurviveText();
                    }

                }
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

        });
    }

    /**
     * Each button passes its index and its current text; checkAnswer compares only the text, so
     * the index does not change the result.
     */
    protected void initAction() {

        btNewChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(1,btNewChoice1.getText().toString());
            }
        });

        btNewChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(2,btNewChoice2.getText().toString());
            }
        });

        btNewChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(3,btNewChoice3.getText().toString());
            }
        });

        btNewChoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(4,btNewChoice4.getText().toString());
            }
        });


    }

    /**
     * Grades the first click on the current word by comparing the button text with curMean,
     * ignoring case. With 5 lives, four wrong answers leave life at 1 and each queues the next
     * word after 500 ms; the fifth drops life to 0, calls gameOver and queues nothing.
     */
    protected void checkAnswer(int choice, String answer) {

        if (!isClick){

            isClick = true;
            boolean isCorrect = false;
            if (answer.equalsIgnoreCase(curMean)){
                isCorrect = true;
                flappyJump();
                resource.soundCorrect.play();
                // Hands the current score and 10 to VocabLogics for storage under perfStr;
                // updateGameScoreText then reads the stored total back instead of using the local
                // field.
                VocabLogics.getInstance().setScorePreferences(perfStr,score,10);
                updateGameScoreText();
            }
            else {
                resource.soundIncorrect.play();
                life--;

                // gameOver only posts a dialog; the next word is queued below only while lives
                // remain, so no word follows the game's end.
                if (life <= 0){
                    gameOver();
                }
                updateGameLifeText();


                // Shows the full entry for the word just missed, looked up by the answer row's
                // mID.
                PopupFullVocab.getInstance().popupFullVocabMean(curVocab,mapAnswer.get("mID"),curMean,
                        activity,db);

            }

            Log.e("print",answer + " | " + curMean + " | " + curVocab);
            if (isCorrect){
                // A correct answer moves on after 100 ms, a wrong one after 500 ms.
                handler.postDelayed(runContinueGame,100);
            } else if (life > 0) {
                handler.postDelayed(runContinueGame,500);
            }

        }

    }

    /**
     * Cancels any queued next word before showing the dialog; both steps run on the UI thread,
     * where handler also runs its runnables.
     */
    private void gameOver() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(runContinueGame);
                dialogGameOver();
            }
        });
    }

    protected void dialogGameOver() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Game Over");

        long scoreGet = VocabLogics.getInstance().getScorePreferences(perfStr);
        long survive = VocabLogics.getInstance().getScorePreferences(perfStr + "_survive_" + VocabLogics.getInstance().gameFlappyChoice);

        // The best survive count is kept per choice count, so 2-choice and 4-choice games have
        // separate records. Example: surviveCount 7 against a stored 4 writes 7 and shows Max
        // Survive 7; surviveCount 3 leaves the stored 4 and shows 4.
        if (surviveCount > survive){
            VocabLogics.getInstance().setScorePreferences(perfStr + "_survive_" + VocabLogics.getInstance().gameFlappyChoice
                    ,surviveCount,0);
            survive = surviveCount;
        }

        builder.setMessage("คุณมีคะแนนรวม : " + scoreGet + "\n\nSurvive : " + surviveCount + "\n\nMax Survive : " + survive);

        builder.setPositiveButton("กลับสู่เมนูหลัก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SceneManager.getInstance().showMainMenu();
            }
        });

        // Not cancelable, so the only way out is the button that returns to the main menu.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    protected void flappyJump() {

        // Adds 0.7 to the current horizontal speed in the travel direction and sets the vertical
        // speed to exactly 1.7. Example: moving right at x 1.4 gives (2.1, 1.7), so several
        // correct answers in a row build up sideways speed until a wall contact.
        if (flappyTurn == FlappyTurn.Left){
            flappy.body.setLinearVelocity(new Vector2(flappy.body.getLinearVelocity().x - 0.7f,1.7f));
            flappy.setFlippedHorizontal(true);

        } else if (flappyTurn == FlappyTurn.Right){
            flappy.body.setLinearVelocity(new Vector2(flappy.body.getLinearVelocity().x + 0.7f,1.7f));
            flappy.setFlippedHorizontal(false);
        }

        // Runs the flap animation with two frames of 200 ms each.
        flappy.animate(new long[]{200, 200}, 1);

    }

    protected void initWidget() {

        perfStr = GameResources.getInstance().perfName;

        View v = GameResources.getInstance().mainMenuView;
        addAds(v);

        // Created here on the UI thread, so runContinueGame and its removal in gameOver both run
        // on the main looper.
        handler = new Handler();
        GameResources.getInstance().linearGameFlappy.setVisibility(View.VISIBLE);

        linearNew1 = (LinearLayout)v.findViewById(R.id.linearNew1);
        linearNew2 = (LinearLayout)v.findViewById(R.id.linearNew2);
        linearNew2.setVisibility(View.VISIBLE);
        linearNew1.setVisibility(View.VISIBLE);

        // ถ้าเลือก 2 ตัวเลือก ก็เก็บบรรทัดล่างไว้
        if (VocabLogics.getInstance().gameFlappyChoice == 2){
            linearNew2.setVisibility(View.GONE);
        }

        txtScore = (TextView)v.findViewById(R.id.txtNewScore);
        txtLife = (TextView)v.findViewById(R.id.txtNewLevel);
        txtSurvive = (TextView)v.findViewById(R.id.txtNewTime);
        txtNewAnswer = (TextView)v.findViewById(R.id.txtNewAnswer);

        GameResources.getInstance().setTypeFaceTextView(activity,txtScore,20);
        GameResources.getInstance().setTypeFaceTextView(activity,txtLife,20);
        GameResources.getInstance().setTypeFaceTextView(activity,txtSurvive,20);
        GameResources.getInstance().setTypeFaceTextView(activity,txtNewAnswer,25);

        txtNewAnswer.setTextColor(Color.parseColor("#aa171A1A"));

        btNewChoice1 = (Button) v.findViewById(R.id.btNewChoice1);
        btNewChoice2 = (Button) v.findViewById(R.id.btNewChoice2);
        btNewChoice3 = (Button) v.findViewById(R.id.btNewChoice3);
        btNewChoice4 = (Button) v.findViewById(R.id.btNewChoice4);

        GameResources.getInstance().setTypeFaceButton(activity,btNewChoice1,24);
        GameResources.getInstance().setTypeFaceButton(activity,btNewChoice2,24);
        GameResources.getInstance().setTypeFaceButton(activity,btNewChoice3,24);
        GameResources.getInstance().setTypeFaceButton(activity,btNewChoice4,24);

        // Prepares VocabLogics' preferences before updateGameScoreText reads the stored score
        // below.
        VocabLogics.getInstance().setupSharePreferences(activity);


        // setup new game setting
        surviveCount = 0;
        // Starts a new round with five lives, as the how-to-play text states, and zero survive
        // points; the score is not reset, since it comes from preferences.
        life = 5;
        updateGameScoreText();
        updateGameSurviveText();
        updateGameLifeText();


    }

    // banner ads, only when online
    private void addAds(View view) {

        if ( GameResources.getInstance().isOnline(resource.context)){
            LinearLayout layout = (LinearLayout)view.findViewById(R.id.linearAdmobGame1);
            AdsManager.getInstance().showBannerAds(layout,activity);
        }
    }


    private void updateGameLifeText() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtLife.setText("Life " + life);
            }
        });
    }

    private void updateGameScoreText() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is refreshed from preferences here, so it follows the stored total
                // after each save.
                score = VocabLogics.getInstance().getScorePreferences(perfStr);
                txtScore.setText("คะแนน " + score);
            }
        });
    }

    private void updateGameSurviveText() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtSurvive.setText("Survive " + surviveCount);
            }
        });
    }

    private void gameStart() {

        // Loads the first word before the sprite exists; the sprite joins the world later, on the
        // update thread below.
        updateCurrentVocab();

        final ITiledTextureRegion mPlayerTextureRegion = ResourceManager.tiledFlappy_bird;
        Font fontDefault = resource.fontDefault32Bold;

        // Placed at (400, 100) at 120 by 70, with its word and meaning labels hidden so only the
        // animated sprite shows.
        flappy = new CloundTextAnimatedSprite(400,100,120,70,
                mPlayerTextureRegion, getVertex,fontDefault,"thai","eng");
        flappy.setVocabVisible(false);
        flappy.setMeanVisible(false);

        // The how-to-play OK button runs this on the UI thread, so the body and the sprite join
        // the world and the scene on the update thread, which steps and iterates them.
        resource.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                flappy.body = PhysicsFactory.createBoxBody(mPhysicsWorld, flappy, BodyDef.BodyType.DynamicBody, WALL_FIXTURE_DEF);

                flappy.connect = new PhysicsConnector(flappy, flappy.body);
                mPhysicsWorld.registerPhysicsConnector(flappy.connect);

                mScene.attachChild(flappy);
                // The contact listener matches this tag against the wall tags.
                flappy.body.setUserData("flappy");
            }
        });

    }

    private void updateCurrentVocab() {

        isClick = false;

        // Repeats the fetch until it returns at least gameFlappyChoice rows, so every visible
        // button gets a meaning.
        do {

            Log.e("print","startID : " + startId + " | count : " + vocabCount + " | filename : " + VocabLogics.getInstance().getFileName());
            arrMap = VocabLogics.getInstance().getArrMapVocab(startId,vocabCount,VocabLogics.getInstance().gameFlappyChoice,activity);
        } while (arrMap.size() < VocabLogics.getInstance().gameFlappyChoice);

        // The first row is the answer; the shuffle below then moves it to a random button.
        mapAnswer = arrMap.get(0);

        curVocab = mapAnswer.get("mVocab");
        curMean = mapAnswer.get("mMean");

        GameResources.getInstance().speak(curVocab.toLowerCase());

        Collections.shuffle(arrMap); // สับ choice

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                btNewChoice1.setText(arrMap.get(0).get("mMean"));
                btNewChoice2.setText(arrMap.get(1).get("mMean"));

                // With 2 choices only the first two buttons are filled; initWidget hides the row
                // that holds buttons 3 and 4.
                if (VocabLogics.getInstance().gameFlappyChoice == 4){
                    btNewChoice3.setText(arrMap.get(2).get("mMean"));
                    btNewChoice4.setText(arrMap.get(3).get("mMean"));
                }

                txtNewAnswer.setText(curVocab + "?");

            }
        });

    }


    private void dialogHowToPlay() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("วิธีการเล่น!");
        builder.setMessage("ให้ทายความหมายของคำศัพท์ให้ถูกต้อง\n\n" +
                "Game Over เมื่อตอบผิดเกิน 5 ครั้ง\n\n" +
                "คะแนน Survive จะเพิ่มขึ้นเมื่อสามารถทำให้นก Flappy บินไปแตะที่ขอบด้านซ้ายหรือขวาได้");

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // gameStart runs before dismiss, on the UI thread, and posts the physics work to
                // the update thread.
                gameStart();
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        // When the activity is finishing the dialog is not shown, and since only its OK button
        // calls gameStart, the game does not start.
        if (!activity.isFinishing()){
            dialog.show();
        }
    }


    protected void addCongraget() {

    }


    public void addPauseButton() {

    }


    /**
     * Builds four static walls as rectangles positioned by their centres: a 796 by 4 ground at y
     * -120, a 796 by 8 roof at y 241, and 8-wide side walls at x 2 and 798 that reach far above
     * and below the sprite's start.
     */
    public void addWallObject() {

        //Wall
        ground = new Rectangle(400f ,-120f, 796f , 4f, getVertex);
        Rectangle roof = new Rectangle(400f, 241f, 796f, 8f, getVertex);
        Rectangle left = new Rectangle(2f, 0f, 8f, 960f, getVertex);
        Rectangle right = new Rectangle(798f, 0f, 8f, 956f, getVertex);

        ground.setColor(org.andengine.util.adt.color.Color.GREEN);
        ground.setVisible(true);
        roof.setColor(0f, 0f, 0f);
        left.setColor(0f, 0f, 0f);
        right.setColor(0f, 0f, 0f);

        //Wall Physics
        groundWallBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        roofWallBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        leftWallBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
        rightWallBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

        // Only the ground gets a connector; the walls are static bodies, so none of them moves.
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,groundWallBody));

        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(left);
        mScene.attachChild(right);

        // The roof gets no tag, so the listener's null check skips the sprite's contacts with it.
        groundWallBody.setUserData("ground");
        leftWallBody.setUserData("left");
        rightWallBody.setUserData("right");

    }




}
