/*
 * Sprite with a child Text, empty at first, that setText fills and setTextPosition moves. The
 * public body and connect fields are only stored here, not assigned.
 */
package game.iamdevdev.vocab_game.Charactor;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CloundTextSprite extends Sprite {
    public boolean isDeath = false;
    private Text txt;
    public Body body;
    public PhysicsConnector connect;
    public CloundTextSprite(float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager, Font font) {
        super(x,y, width, height, textureRegion, vertexBufferObjectManager);
        // The text is centred on the sprite in its local coordinates and has room for at most 100
        // characters.
        txt = new Text(width/2.0f , height/2.0f,font,"",100,vertexBufferObjectManager );
        this.attachChild(txt);


    }

    public void setTextPosition(float x, float y){
        this.txt.setPosition(x,y);
    }
    public void setText(String text){
        txt.setText(text);
    }

}
