/*
 * Runs level one's game loop on AndEngine's update cycle: it spawns enemies on a timer, checks
 * arrows and bullets against enemies, and removes objects whose isDeath flag is set. initParameter
 * must run first, since spawning and removal use the scene and vertex manager it stores, and
 * updateThread then hooks the loop into the engine. Each frame runs timing, collisions and cleanup
 * in that order over the lists in GameLevel1Object, while flags such as isGameStart, isClearLevel
 * and GAME_LIFE live in GameResources. Modifier and animation callbacks only set flags, and
 * removal happens inside the frame loop.
 */
package game.iamdevdev.vocab_game.GameLevel1;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import game.iamdevdev.vocab_game.Charactor.AttackTextSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorSprite;
import game.iamdevdev.vocab_game.Charactor.EnemyAnimatedSprite;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class GameLevel1Thread{

    private Engine engine;
    private Scene scene;
    private VertexBufferObjectManager vertex;
    private Activity activity;
    private Database db;
    private View v;
    /**
     * Both spawn paths below require this to be false; addEnemy leaves it false after every spawn.
     */
    boolean isAddEnemy;
    /**
     * Seconds since the last timed spawn, compared with ENEMY1_ADD_INTERVAL in updateTime.
     */
    float  curTime1 =0;
    float  curTime2 =0;
    float  curTime3 =0;
    float  curTime4 =0;
    float  curTime5 =0;
    float  curTime6 =0;
    /**
     * Total seconds played since initParameter, counted only while isGameStart is set.
     */
    float gameTime = 0;
    /**
     * Eager singleton, so its fields outlive a single play of the level; initParameter is what
     * resets them.
     */
    private static final GameLevel1Thread Instance = new GameLevel1Thread();
    public static final GameLevel1Thread getInstance(){
        return Instance;
    }

    //Init Parameter for thread
    public void initParameter(Engine parameterEngine, Scene scene,
                              VertexBufferObjectManager vertex, Activity activity,
                              Database parameterDB, View v){
        engine = parameterEngine;
        this.scene = scene;
        this.vertex = vertex;
        this.activity = activity;
        this.db = parameterDB;
        this.v = v;
        isAddEnemy = false;

        // Zeroing the timers makes a replayed level wait a full interval before its first timed
        // spawn instead of continuing the previous count.
        curTime1 =0;
        curTime2 =0;
        curTime3 =0;
        curTime4 =0;
        curTime5 =0;
        curTime6 =0;
        gameTime = 0;
    }

    /**
     * Bridges the engine to updateGameThread; AndEngine calls onUpdate once per frame with the
     * seconds since the previous frame.
     */
    IUpdateHandler update = new IUpdateHandler() {

        @Override
        public void onUpdate(float secondsElapsed) {
            updateGameThread(secondsElapsed);
        }

        @Override
        public void reset() {
        }
    };

    /**
     * Registers the handler once on each engine the game is played on, so the loop is never added
     * to one engine twice.
     */
    public void updateThread(Engine engine){
        if (threadEngine != engine){
            engine.registerUpdateHandler(update);
            threadEngine = engine;
        }
    }

    /**
     * Last engine the handler was registered on; null until the first updateThread call.
     */
    Engine threadEngine;

    //-----------------------------------------------
    // Thread for check collision
    //-----------------------------------------------
    protected void updateGameThread(float secondsElapsed) {

        // Spawning runs before the hit test and cleanup runs after it, so anything flagged dead by
        // a hit in this frame is detached in the same frame.
        updateTime(secondsElapsed);
        //-----------
        //Check collision
        //-----------
        collideArrowEnemy();
        //destroy object
        updateDestroyObject();
    }

    private void updateTime(float secondsElapsed){

        // Until the game starts, no spawning happens and neither timer advances.
        if (GameResources.getInstance().isGameStart) {
            //if not enemy, plus all gen random
            if (GameLevel1Object.getInstance().listEnemy.size()==0){
                // With no enemies left and the level cleared, gameOver(1) is called, and it runs
                // again on every frame for which these conditions still hold.
                if (GameResources.getInstance().isClearLevel){
                    GameResources.getInstance().gameLevel1.gameOver(1);
                }else{
                    // An empty field gets an enemy at once instead of waiting for the timer; the
                    // matching timer is then zeroed, so with DEFAULT_ENEMY 1 the timed spawn below
                    // waits a full interval, while for other types curTime1 keeps counting.
                    if (!isAddEnemy && !GameResources.getInstance().isClearLevel){  //Gen Enemy
                        Log.e("add", "addEnemy2");
                        addEnemy(GameResources.getInstance().DEFAULT_ENEMY);
                        switch (GameResources.getInstance().DEFAULT_ENEMY) {
                            case -1:
                                break;
                            case 0:
                                break;
                            case 1:
                                curTime1 = 0;
                                break;
                            case 2:
                                curTime2 = 0;
                                break;
                            case 3:
                                curTime3 = 0;
                                break;
                            case 4:
                                curTime4 = 0;
                                break;
                            case 5:
                                curTime5 = 0;
                                break;
                            case 6:
                                curTime6 = 0;
                                break;
                        }
                    }
                }
            }

            //Plus Time
            gameTime = gameTime + secondsElapsed;
            curTime1 = curTime1 + secondsElapsed;

            // The cast truncates, so with an interval of 3 nothing spawns at 3.9 seconds because
            // (int)3.9 is 3, not more than 3; the first spawn comes once curTime1 reaches 4.0.
            if ((int)curTime1 > GameResources.getInstance().ENEMY1_ADD_INTERVAL && !isAddEnemy && !GameResources.getInstance().isClearLevel){
                Log.e("add", "addEnemy1");
                addEnemy(GameResources.getInstance().DEFAULT_ENEMY);
                // Resetting to zero drops the fraction over the threshold, so each timed spawn
                // waits the full truncated interval again.
                curTime1 = 0;           //Reset Count time
            }
        }//isGameStart
    }

    /**
     * Creates one enemy of the given type and starts it walking left. Types 0 to 6 each pick a
     * texture, attack value and square size, growing from 70 to 100 pixels; any other type keeps
     * attack 50 and size 70 with no texture. Uses the scene and vertex manager stored by
     * initParameter.
     */
    public void addEnemy(int enemyType){

        EnemyAnimatedSprite enemy = null;
        ITiledTextureRegion _enemyTexture= null;
        int attack = 100;
        int size = 80;
        switch (enemyType){
            case 0:
                _enemyTexture = ResourceManager.getInstance().tiledEnemy2;
                attack = 25;
                size = 70;
                break;

            case 1:
                _enemyTexture = ResourceManager.getInstance().tiledEnemy1;
                attack = 50;
                size = 75;
                break;

            case 2:
                _enemyTexture = ResourceManager.getInstance().tiledEnemy3;
                attack = 60;
                size = 80;
                break;

            case 3:
                _enemyTexture = ResourceManager.getInstance().tiledEnemy4;
                attack = 40;
                size = 85;
                break;

            case 4:
                _enemyTexture = ResourceManager.getInstance().tiledEnemy5;
                attack = 70;
                size = 90;
                break;

            case 5:
                _enemyTexture = ResourceManager.getInstance().tiledEnemy6;
                attack = 80;
                size = 95;
                break;

            case 6:
                _enemyTexture = ResourceManager.getInstance().tiledSamurai;
                attack = 90;
                size = 100;
                break;

            default:
                attack = 50;
                size = 70;
                break;

        }
        // Starts off to the right at x 790 and moves to x 50 in ENEMY1_MOVE_SPEED seconds at a
        // linear rate; the final copy lets the listener below reach this enemy.
        final EnemyAnimatedSprite finalEnemy =enemy = new EnemyAnimatedSprite(790, -180, size, size, _enemyTexture,
                vertex, attack);

        // Three 300 ms durations, one for each of frames 72 to 74, looping forever.
        enemy.animate(new long[]{300, 300, 300}, 72, 74, true);
        enemy.registerEntityModifier(new MoveXModifier(
                GameResources.getInstance().ENEMY1_MOVE_SPEED,
                enemy.getX(),
                50, new IEntityModifier.IEntityModifierListener(){
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                //Move vao Nha di`!
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                //VO NHA DI' NE` DU' =)))
                GameResources.getInstance().GAME_LIFE--;
                GameLevel1_Action.getInstance().setTextLife();

                //XOA ENEMY ><
                finalEnemy.isDeath = true;


            }

        }, EaseLinear.getInstance()));

        // Joining listEnemy is what puts the enemy into hit tests and cleanup; attaching alone
        // would only draw it.
        scene.attachChild(enemy);
        GameLevel1Object.getInstance().listEnemy.add(enemy);
        isAddEnemy = false;
    }

    //Destroy Object
    private void updateDestroyObject(){
        //Arrow
        int count = GameLevel1Object.getInstance().listArrow.size();
        // Removing while indexing: after a removal the count is re-read and i stepped back, so the
        // element that slid into slot i is checked next. With [A dead, B], i 0 removes A, B moves
        // to index 0, i becomes -1 and the loop increment brings it back to 0 to check B.
        if(count > 0){
            for (int i = 0; i< count; i++){
                CharactorSprite arrow = GameLevel1Object.getInstance().listArrow.get(i);
                if (arrow.isDeath){
                    arrow.detachSelf();
                    scene.detachChild(arrow);
                    GameLevel1Object.getInstance().listArrow.remove(arrow);
                    count = GameLevel1Object.getInstance().listArrow.size();
                    i--;
                }
            }
        }

        //Destroy Enemy
        count = GameLevel1Object.getInstance().listEnemy.size();
        if(count > 0){
            for (int i = 0; i< count; i++){
                EnemyAnimatedSprite enemy = GameLevel1Object.getInstance().listEnemy.get(i);
                if (enemy.isDeath){
                    enemy.detachSelf();

                    // Each removed enemy, whether killed or having reached x 50, leaves an
                    // explosion at its last position and plays the hit sound.
                    addExplode(enemy);
                    ResourceManager.getInstance().soundHit1.play();

                    scene.detachChild(enemy);
                    GameLevel1Object.getInstance().listEnemy.remove(enemy);
                    count = GameLevel1Object.getInstance().listEnemy.size();
                    i--;
                }
            }
        }

        //Destroy AttackText
        count = GameLevel1Object.getInstance().listTextDamage.size();
        // Same remove-and-step-back pass as for arrows.
        if(count > 0){
            for (int i = 0; i< count; i++){
                AttackTextSprite attack = GameLevel1Object.getInstance().listTextDamage.get(i);
                if (attack.isDeath){
                    attack.detachSelf();

                    scene.detachChild(attack);
                    GameLevel1Object.getInstance().listTextDamage.remove(attack);
                    count = GameLevel1Object.getInstance().listTextDamage.size();
                    i--;
                }
            }
        }

        //Destroy explode
        count = GameLevel1Object.getInstance().listExplode.size();
        // Explosions are flagged dead by the animation listener in addExplode.
        if(count > 0){
            for (int i = 0; i< count; i++){
                CharactorAnimatedSprite explode = GameLevel1Object.getInstance().listExplode.get(i);
                if (explode.isDeath){
                    explode.detachSelf();

                    scene.detachChild(explode);
                    GameLevel1Object.getInstance().listExplode.remove(explode);
                    count = GameLevel1Object.getInstance().listExplode.size();
                    i--;
                }
            }
        }

        //Destroy bullet
        count = GameLevel1Object.getInstance().listFlappyBullet.size();
        // Bullets are removed here only when flagged dead; a hit in collideArrowEnemy does not
        // flag them.
        if(count > 0){
            for (int i = 0; i<count; i++) {
                CharactorAnimatedSprite bullet = GameLevel1Object.getInstance().listFlappyBullet.get(i);

                if (bullet.isDeath) {
                    bullet.detachSelf();

                    scene.detachChild(bullet);
                    GameLevel1Object.getInstance().listFlappyBullet.remove(bullet);
                    count = GameLevel1Object.getInstance().listFlappyBullet.size();
                    i--;

                }
            }
        }
    }

    /**
     * Adds a 60 by 60 explosion at the enemy's position and registers it in listExplode so the
     * destroy pass can remove it.
     */
    private void addExplode(EnemyAnimatedSprite enemy){
        //explode
        float x = enemy.getX();
        float y = enemy.getY();
        final CharactorAnimatedSprite explode;
        explode = new CharactorAnimatedSprite(x,
                y,60,60, ResourceManager.getInstance().tiledExplode, vertex);
        GameLevel1Object.getInstance().listExplode.add(explode);
        scene.attachChild(explode);

        // Frames 0 to 4 at 200 ms each with a loop count of 0 play once, about one second, and the
        // finish callback then flags the sprite for removal.
        explode.animate(new long[]{200, 200, 200, 200, 200}, 0, 4, 0,
                new AnimatedSprite.IAnimationListener() {

                    @Override
                    public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                        //Remove Explode
                        explode.isDeath = true;
                    }
                });
    }

    /**
     * Tests every arrow against every enemy, then every bullet against every enemy, so the cost
     * grows with their product. Nothing is removed here; hits only set flags and health, and
     * removal waits for updateDestroyObject.
     */
    private void collideArrowEnemy(){

        // Any exception skips the rest of this frame's checks; the next frame starts over from the
        // lists as they are then.
        try{
            //CHECK ARROW
            int countArrow = GameLevel1Object.getInstance().listArrow.size();
            if(countArrow > 0){
                for (int i = 0; i < countArrow; i++){
                    CharactorSprite arrow = GameLevel1Object.getInstance().listArrow.get(i);

                    //CHECK ENEMY
                    int countEnemy = GameLevel1Object.getInstance().listEnemy.size();
                    if(countEnemy > 0) {
                        for (int j = 0; j < countEnemy; j++) {
                            EnemyAnimatedSprite enemy = GameLevel1Object.getInstance().listEnemy.get(j);
                            // The arrow is flagged dead but stays in the list until cleanup, so
                            // within this pass one arrow overlapping two enemies damages both.
                            if(arrow.collidesWith(enemy)){
                                //Gay Sat thuong'
                                arrow.isDeath = true;
                                ResourceManager.getInstance().soundHit2.play();

                                //Gen Attack Number from 20 to 44
                                double randomNumber = 25*(Math.random());
                                // Math.random lies in [0, 1), so 25 times it truncates to 0
                                // through 24; a roll of 0.5 gives 12, for 32 damage.
                                int attackAdd = 20 + (int)randomNumber;
                                //-----
                                enemy.updatehealth(attackAdd);

                                addDamageText(attackAdd, enemy);
                            }
                        }
                    }
                }
            }

            //CHECK bullet for flappy game
            int countBullet = GameLevel1Object.getInstance().listFlappyBullet.size();
            if(countBullet > 0){
                for (int i = 0; i < countBullet; i++){
                    CharactorAnimatedSprite bullet = GameLevel1Object.getInstance().listFlappyBullet.get(i);

                    //CHECK ENEMY
                    int countEnemy = GameLevel1Object.getInstance().listEnemy.size();
                    if(countEnemy > 0) {
                        for (int j = 0; j < countEnemy; j++) {
                            EnemyAnimatedSprite enemy = GameLevel1Object.getInstance().listEnemy.get(j);
                            // Bullets are not flagged on a hit, so a bullet overlapping an enemy
                            // deals new random damage on every frame it stays overlapped.
                            if(bullet.collidesWith(enemy)){
                                ResourceManager.getInstance().soundHit2.play();

                                //Gen Attack Number from 5 to 24
                                double randomNumber = 20*(Math.random());
                                int attackAdd = 5 + (int)randomNumber;
                                //-----
                                enemy.updatehealth(attackAdd);

                                addDamageText(attackAdd, enemy);
                            }
                        }
                    }
                }
            }
        }catch(Exception ex){
            //OK Pass in case Array Index -1 Error
        }
    }

    //Xuat hien so keo tu Trai sang MAn hinh'
    private void addDamageText(int number, EnemyAnimatedSprite enemy){
        // Shows the damage number in red at the enemy's position; listing it in listTextDamage
        // lets the destroy pass remove it once it is flagged dead.
        float x = enemy.getX();
        float y = enemy.getY();

        AttackTextSprite number_attack;
        number_attack = new AttackTextSprite(x,y,
                ResourceManager.getInstance().fontGame22Red, number + "" , vertex);
        GameLevel1Object.getInstance().listTextDamage.add(number_attack);

        scene.attachChild(number_attack);

    }
}
