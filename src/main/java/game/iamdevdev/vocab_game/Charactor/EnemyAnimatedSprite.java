/*
 * Animated enemy with a health bar made of two rectangles attached as children: a hidden black
 * full-length bar and a half-transparent red bar. The red bar's width tracks healthCur /
 * healthMax. updatehealth subtracts damage, resizes the red bar and sets isDeath once health
 * reaches zero or below.
 */
package game.iamdevdev.vocab_game.Charactor;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemyAnimatedSprite extends AnimatedSprite {
    public Body body;
    public PhysicsConnector connect ;


    public boolean isDeath = false;
    public float ENEMY_SPEED = 1;
    public float ATTACK_DELAY = 5;
    public int ENEMY_TYPE;
    public int ENEMY_TYPE_1 ,ENEMY_TYPE_2;
    public int EXP = 15;
    public Rectangle healthbar,healthFull;
    public  float healthMax,healthCur,healthLen;
    public boolean isAttachScene = false;
    private long[] waitDefend = new long[3];

    private int delayStun = 200;

    private int damage = 7;
    VertexBufferObjectManager vertexBufferObjectManager;
    private int hp = 0;
    public EnemyAnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager,int hp) {
        super(x,y, width, height, textureRegion.deepCopy(), vertexBufferObjectManager);
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.hp = hp;
        addHealthbar();

    }
    private void addHealthbar(){
        // hp must be positive, since with 0 the ratio healthCur / healthMax is 0/0 and the bar
        // width becomes NaN.
        healthMax = hp;
        healthCur = hp;
        // The bar is 40 narrower than the sprite, so a 120-wide enemy gets an 80-wide bar.
        healthLen = (int) getWidth() - 40;
        healthFull = new Rectangle(getWidth() / 2 + 3, getHeight() / 2 + 45, healthLen, 5, vertexBufferObjectManager);
        healthbar = new Rectangle(getWidth() / 2 + 3, getHeight() / 2 + 45, healthLen * (healthCur / healthMax), 5, vertexBufferObjectManager);
        healthFull.setColor(0, 0, 0);
        attachChild(healthFull);
        healthFull.setVisible(false);
        healthbar.setColor(1, 0, 0);
        healthbar.setAlpha(0.5f);
        attachChild(healthbar);
    }

    public void updatehealth(int hpAttack){

            // With hp 100 and an 80-wide bar, a hit of 25 leaves 75 health and a 60-wide bar; a
            // negative hpAttack raises healthCur with no cap at healthMax.
            this.healthCur -= hpAttack;
        this.healthbar.setWidth(healthLen * (healthCur / healthMax));
        Log.e("healthbar", "healthbar : " + this.healthbar.getX() + " | " + this.healthbar.getWidth());
            if (this.healthCur <= 0) {
                // Clamps the bar to zero width so overkill never gives a negative width; isDeath
                // stays true once set.
                this.healthbar.setWidth(0);
                if (!isDeath)
                    this.isDeath = true;
            }
    }



}
