/*
 * Sets up a game scene with no play logic of its own. Loading pulls the engine, activity,
 * database, menu view and game type from the shared ResourceManager and GameResources singletons.
 * Then, on the UI thread, it reads the saved score, sets the started flag and registers a
 * per-frame update handler. That handler calls gameThread every frame, which checks isGameStart.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import game.iamdevdev.vocab_game.ManagedGameScene;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PrototypeGameScene extends ManagedGameScene {

    /**
     * One instance is created eagerly and returned to every caller, so its fields outlive a single
     * play-through and are overwritten by the init methods on each load.
     */
    private static final PrototypeGameScene Instance = new PrototypeGameScene();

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
    private String score;

    /**
     * Returns a shared instance of this class.
     */
    public static final PrototypeGameScene getInstance() {
        return Instance;
    }

    @Override
    public void onLoadScene() {
        super.onLoadScene();
        // Must run before the UI-thread runnable, which dereferences activity and relies on db and
        // gameType being filled in.
        initParameter();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                initObject();
                initGame();
                initThread();

            }
        });
    }

    protected void initThread() {
        // The handler is attached to this scene, so it only receives frames while the engine
        // updates the scene; pSecondsElapsed is the time since the previous frame.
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

    protected void gameThread(float pSecondsElapsed) {
        if (isGameStart) {
            //Set isGameStart to false if win or lose
        }
    }

    @Override
    public void onUnloadScene() {
        super.onUnloadScene();
        System.gc();
    }

    protected void initObject() {
        handler = new Handler();
        isGameStart = true;
        score = GameResources.getInstance().getScore(gameType, db);
    }

    private void initParameter() {
        engine = ResourceManager.getInstance().engine;
        // The scene that receives the update handler is this instance itself.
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
}
