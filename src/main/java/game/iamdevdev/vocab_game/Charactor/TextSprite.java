/*
 * A sprite that carries a text label centred on itself, plus public flags and word data that game
 * code reads and sets directly. The constructor builds the label, falling back to a default black
 * font when none is given. It attaches the label as a child, so the label moves, scales and
 * detaches with the sprite, and setText and getText pass straight through to it.
 */
package game.iamdevdev.vocab_game.Charactor;

import com.badlogic.gdx.physics.box2d.Body;

import game.iamdevdev.vocab_game.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSprite extends Sprite {

    public Text mText;
    public boolean isClick =false;
    public boolean isTouchDown = false;
    public boolean isDeath = false;
    public float countBlink = 0;
    public String vocab  = "";
    public String mean  = "";
    public int position = 0;
    private static Text PlayButtonText;

    public PhysicsConnector connect;
    public Body body;
    public boolean isPrepareDie = false;

    public TextSprite(float pX, float pY, float pWidth, float pHeight,
                      ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager,
                      String text, Font font) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);

        if (font == null){
            // Half the sprite's width and height places the label at its centre in the sprite's
            // own coordinates; the capacity of 100 characters is fixed here, so later setText
            // calls are bounded by it.
            mText = new Text(this.getWidth()/2,
                    this.getHeight()/2,
                    ResourceManager.getInstance().fontGame22Black,
                    text,
                    100,
                    ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        }else{
            mText = new Text(this.getWidth()/2,
                    this.getHeight()/2,
                    font,
                    text,
                    100,
                    ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        }
        this.attachChild(mText);
    }

    public void setText(String str){
        mText.setText(str);
    }

    public String getText(){
        return mText.getText().toString();
    }
}
