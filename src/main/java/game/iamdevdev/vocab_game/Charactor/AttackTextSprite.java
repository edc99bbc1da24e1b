/*
 * Floating text that drifts from its start point to a random nearby point over 1.5 seconds with a
 * strong ease-out. When the move ends it sets isDeath so its owner can tell the motion is over;
 * nothing here removes the text from the scene.
 */
package game.iamdevdev.vocab_game.Charactor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AttackTextSprite extends Text {
    public boolean isDeath = false;
    final IEaseFunction ease;
    public AttackTextSprite(float pX, float pY, Font pFont, String pText, VertexBufferObjectManager pVertexBufferObjectManager){
        super(pX, pY, pFont, pText, pVertexBufferObjectManager);
        ease = EaseStrongOut.getInstance();
        // endX is (int)pX - 10 plus 0..29, so for pX = 100 it lands between 90 and 119; riseY adds
        // 35..74 to y.
        final int endX = (int) (Math.random() * 30) + (int)pX - 10;
        final int riseY = (int) (Math.random() * 40) + 35;
        MoveModifier modifier = new MoveModifier(1.5f, pX, pY, endX, pY + riseY, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                isDeath = true;
            }
        }, ease);
        this.registerEntityModifier(modifier);
    }


}
