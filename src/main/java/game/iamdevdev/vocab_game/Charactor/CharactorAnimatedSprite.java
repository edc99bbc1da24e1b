/*
 * Animated sprite that only forwards its size, texture region and buffer manager to AnimatedSprite
 * and adds a public isDeath flag. The private HP, body and connect fields are not assigned
 * anywhere in this class.
 */
package game.iamdevdev.vocab_game.Charactor;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CharactorAnimatedSprite extends AnimatedSprite {
    public boolean isDeath = false;
    private int HP;

    private Body body;
    private PhysicsConnector connect;
    public CharactorAnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x,y, width, height, textureRegion, vertexBufferObjectManager);

    }


}
