/*
 * Animated sprite holding an uppercased word and its meaning. A translucent TextSprite cloud shows
 * the meaning, and txtFill shows one slot per letter, starting as underscores.
 * chkInputAndUpdateText reveals every slot that matches a guessed letter, and through checkWin it
 * speaks the word with a random phrase and sets isDeath once no slot is blank. chkInputSpellVocab
 * instead writes typed letters into successive slots and reports when as many letters as the word
 * has have been typed. setBlink starts a two-cycle alpha flicker that onManagedUpdate runs frame
 * by frame.
 */
package game.iamdevdev.vocab_game.Charactor;

import com.badlogic.gdx.physics.box2d.Body;

import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CloundTextAnimatedSprite extends AnimatedSprite {
    public Body body;
    public PhysicsConnector connect;
    public String show = "";
    public String strAnswer  = "";

    private int countWin = 0;

    public float countDelete = 1;
    public boolean isDeath = false;
    public boolean isDelight = false;
    public boolean isRealDie = false;
    public boolean isCorrect = false;
    public boolean isPrepareDie = false;
    public boolean isDie = false;
    public boolean isSpareLife = false;
    public float countBlink = 0;
    public boolean isClick = false;
    public boolean isTouchDown = false;
    public boolean isCollide = false;
    public int  HP= 1;

    private char[] slotChars;
    private String blank = "";
    private String typedLetters = "";
    public String vocab;
    public String mean;
    public String vocabDump;
    public Text txtFill;
    public TextSprite cloundMean;
    private int count = 0;
    private boolean isBlink = false;
    private float blinkFloat = 0;
    private int numBlink = 0;
    public CloundTextAnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager, Font font,String mean,String vocab) {
        // deepCopy gives this sprite its own region object instead of sharing the one passed in.
        super(x,y, width, height, textureRegion.deepCopy(), vertexBufferObjectManager);
        this.vocab = vocab.toUpperCase();
        this.mean = mean;
        this.vocabDump = vocab.toUpperCase();;
        int len = vocab.length();
        slotChars = new char[len];
        // Each slot adds "_ " to blank, so "dog" shows "_ _ _ " with a trailing space; txtFill's
        // 100-character capacity fits words of up to 50 letters.
        for(int i = 0 ; i < len; i++){
            slotChars[i] = '_';
            blank = blank + slotChars[i] + " ";
        }
        float widthCloud = 250;
        // The cloud is 118 wide for meanings under 8 characters and 15.6 per character otherwise,
        // so a 10-character meaning gives 156; the initial 250 is always replaced.
        if(mean.length()<8)
            widthCloud = 118;
        else
            widthCloud = mean.length()*15.6f;
        cloundMean = new TextSprite(width/2 + 20,height/2 + 80,widthCloud,60, ResourceManager.getInstance().textureCloundBlue, vertexBufferObjectManager,mean,ResourceManager.getInstance().fontGame22Black);
        cloundMean.setAlpha(0.3f);
        attachChild(cloundMean);
        Font font2 = ResourceManager.getInstance().fontDefault32Bold;
        txtFill = new Text(width/2.0f , height/2.0f - 50,font2 ,blank, 100,vertexBufferObjectManager );
        attachChild(txtFill);

    }

    public void setCloundText(String s){
        this.vocab = s;
        cloundMean.setText(this.vocab);
    }
    public void setMeanVisible(boolean isVisible){
        if(isVisible){
            this.txtFill.setVisible(true);
        }else {
            this.txtFill.setVisible(false);
        }
    }
    public void setVocabVisible(boolean isVisible){
        if(isVisible){
            this.cloundMean.setVisible(true);
        }else {
            this.cloundMean.setVisible(false);
        }
    }


    public int chkInputAndUpdateText(String s){
        this.show = "";
        int count = 1;
        char[] s_cloud = s.toCharArray();
        char[] vocab_arr = vocab.toUpperCase().toCharArray();
        for(int k = 0 ; k < vocab_arr.length ; k++){
            // Only the first character of s is compared, case-sensitively, against the uppercased
            // word, so s must be non-empty and a lowercase letter never matches; for "LEVEL", "L"
            // fills slots 0 and 4 and shows "L _ _ _ L ".
            if(s_cloud[0] == vocab_arr[k]){
                count = 0;
                this.slotChars[k] = s_cloud[0];
            }
            this.show += this.slotChars[k]+" ";
        }
        checkWin();
        this.txtFill.setText(this.show);
        // The local count starts at 1 and drops to 0 on any match, so the method returns 1 when at
        // least one slot matched, including a letter already revealed, and 0 otherwise.
        if(count == 1){
            return 0;
        }else{
            return 1;
        }

    }
    public boolean chkInputSpellVocab(String s){
        typedLetters+=s;
        show = "";
        boolean isFinish = false;
        // A call after the word is full writes past the end of slotChars and throws.
        this.slotChars[count] = s.charAt(0);
        // Letters are not checked against the word; each call stores the first character of s in
        // the next slot, so for "CAT" the third single-letter call returns true.
        char[] vocab_char = vocab.toUpperCase().toCharArray();
        for(int k = 0 ; k < vocab_char.length ; k++){
            show += this.slotChars[k]+" ";
        }
        txtFill.setText(show);
        count++;
        if(typedLetters.length() == vocab.length()){
            isFinish = true;
        }
        return isFinish;
    }

    private void checkWin(){

        // countWin is 1 only when no slot in slotChars is still "_".
        for(int j = 0 ; j < slotChars.length ; j++){
            if(slotChars[j] == '_' ) {
                countWin = 0;
                break;
            }else{
                countWin = 1;
            }
        }
        if(countWin == 1) {
            String[] arr = new String[]{"are Yes Answer","are True","are correct","is the answer"};
            // Math.random() * 4, truncated, gives an index from 0 to 3, one per phrase.
            int rdnum = (int)((Math.random() * (arr.length - 0)) + 0);
            GameResources.getInstance().speak(vocab+ " "+arr[rdnum]);
            isDeath = true;
        }
    }
    public boolean isCheckWin(){
        // Returns isDeath, which checkWin sets but which, being public, can also be set from
        // outside.
        if(isDeath)
            return true;
        else
            return false;
    }
    public void setDie(boolean isDie){
        this.isDie = isDie;
    }
    public boolean isDie(){
        return this.isDie;
    }

    public void setShowVocab(boolean isShow) {
        if(isShow)
            txtFill.setText(this.vocab);
    }
    public void setYUnderTextPosition(float y){
        this.txtFill.setPosition(txtFill.getX(),y);
    }

    public void setBlink(boolean isBlink) {
        // Any call starts a blink cycle, whatever the argument; onManagedUpdate ends it.
        this.isBlink = true;
    }


    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        if(isBlink){
            // blinkFloat grows by 0.1 per frame regardless of secondsElapsed, so timing depends on
            // frame rate. That gives about ten frames at alpha 0.4, then ten at full alpha, then a
            // reset that counts one blink; after two blinks it stops with alpha back at 1.
            blinkFloat+=0.1f;
            if(blinkFloat> 0){
                this.setAlpha(0.4f);
            }
            if(blinkFloat> 1){
                this.setAlpha(1);
            }
            if(blinkFloat> 2) {
                blinkFloat = 0;
                numBlink++;

            }
            if(numBlink>=2){
                blinkFloat = 0;
                numBlink = 0;
                isBlink = false;
            }
        }
    }
}
