/*
 * Plain sprite that forwards its position, size, texture region and buffer manager to Sprite and
 * adds only a public isDeath flag.
 */
package game.iamdevdev.vocab_game.Charactor;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CharactorSprite extends Sprite {
    public boolean isDeath = false;

    public CharactorSprite(float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x,y, width, height, textureRegion, vertexBufferObjectManager);

    }

}
