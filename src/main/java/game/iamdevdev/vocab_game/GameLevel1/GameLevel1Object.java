/*
 * Holds the shared lists of live level-one objects: arrows, enemies, text pop-ups, explosions and
 * bullets. Code that spawns an object adds it to its list, and GameLevel1Thread walks the lists
 * each frame to test hits and to remove entries flagged dead.
 */
package game.iamdevdev.vocab_game.GameLevel1;

import game.iamdevdev.vocab_game.Charactor.AttackTextSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorSprite;
import game.iamdevdev.vocab_game.Charactor.CloundTextSprite;
import game.iamdevdev.vocab_game.Charactor.EnemyAnimatedSprite;

import java.util.ArrayList;

public class GameLevel1Object {
    public ArrayList<CharactorSprite> listArrow = new ArrayList<CharactorSprite>();             //arrow
    public ArrayList<EnemyAnimatedSprite> listEnemy = new ArrayList<EnemyAnimatedSprite>();
    public ArrayList<CloundTextSprite> listHitText = new ArrayList<CloundTextSprite>();         //attack name
    public ArrayList<AttackTextSprite> listTextDamage = new ArrayList<AttackTextSprite>();      //attack number
    public ArrayList<CharactorAnimatedSprite> listExplode = new ArrayList<CharactorAnimatedSprite>();

    /**
     * Built once at class load; getInstance always returns this object, so all callers share the
     * same lists.
     */
    private static final GameLevel1Object Instance = new GameLevel1Object();
    public ArrayList<CharactorAnimatedSprite> listFlappyBullet =new ArrayList<CharactorAnimatedSprite>();

    public GameLevel1Object(){

    }
    public static GameLevel1Object getInstance(){
        return Instance;
    }
}
