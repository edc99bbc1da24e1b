/*
 * Animated sprite that carries a Text label plus the state of two word games. For spelling,
 * setInitBlankVocab must run first to size blankVocabArr. Each checkContainWord call then marks a
 * letter index as used and plays the correct or incorrect sound. On a hit it fills every matching
 * blank and rebuilds blankVocab, returning 0 for wrong, 1 for correct, or 2 once every letter is
 * filled. The remaining getters and setters only store vocabulary lists and the current question
 * for callers.
 */
package game.iamdevdev.vocab_game.Charactor;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;

import game.iamdevdev.vocab_game.ResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CharactorAnimatedTextSprite extends AnimatedSprite {
    public boolean isDeath = false;
    public boolean isJump = false;
    private int HP;

    public Body body;
    public PhysicsConnector connect;
    private Text txt;
    private HashMap<String, String> mapVocab;
    private ArrayList<HashMap<String,String>> arrMapVocab;
    private String vocabForSpell = "";
    String blankVocab ,curQuestion;
    String[] blankVocabArr;

    int countCorrect = 0;
    private final int STATUS_PLAYING_WRONG = 0,STATUS_PLAYING_CORRECT = 1,STATUS_PLAYING_OVER = 2;
    ArrayList<HashMap<String,String>> arrMapGame3;
    boolean[] visibleChar;
    public CharactorAnimatedTextSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager,String text) {
        super(x,y, width, height, textureRegion, vertexBufferObjectManager);
        blankVocab = "";
        Font font = ResourceManager.getInstance().fontGame22Black;
        final VertexBufferObjectManager engineVertexBufferObjectManager = ResourceManager.getInstance().engine.getVertexBufferObjectManager();
        // The label is offset by 45 on y from the sprite's centre in its local coordinates and can
        // hold up to 300 characters.
        txt = new Text(width/2.0f , height/2.0f + 45,font ,text, 300,engineVertexBufferObjectManager );
        // Holds one flag per letter index 0..25, all true at start. checkContainWord sets the
        // guessed index to false, and getVisibleA_Z returns this same array, so callers see each
        // change.
        visibleChar = new boolean[26];
        Arrays.fill(visibleChar,true);
        this.attachChild(txt);


    }

    public void setTextPosition(float x, float y){
        this.txt.setPosition(x,y);
    }
    public void setMapVocab(HashMap<String,String> map){
        this.mapVocab = map;
    }
    public HashMap<String,String> getMapVocab(){
        return this.mapVocab;
    }
    public void setArrMapVocab(ArrayList<HashMap<String,String>> map){
        this.arrMapVocab = map;
    }
    public ArrayList<HashMap<String,String>> getArrMapVocab(){
        return this.arrMapVocab;
    }
    public void shuffleVocab(){
        Collections.shuffle(this.arrMapVocab);
    }

    public void setVisibleText(boolean show){
        if(show) {
            txt.setVisible(true);
        }else{
            txt.setVisible(false);
        }
    }

    // one "_" per letter of the word to spell
    public void setInitBlankVocab(String vocab){
        this.vocabForSpell = vocab.toLowerCase();
        blankVocabArr = new String[vocab.length()];
        for(int i = 0 ; i < vocab.length();i++){
            // blankVocab is appended to, not cleared, so it builds on its previous content;
            // starting from the constructor's empty value, "cat" gives "_ _ _" with no trailing
            // space.
            blankVocab += "_";
            blankVocabArr[i] = "_";
            if(i != (vocab.length()-1))
                blankVocab += " ";
        }
    }
    public String getBlankVocab(){
        return this.blankVocab;
    }
    public int checkContainWord(String s , int index){
        //status
        int status = STATUS_PLAYING_WRONG;
        // The index is marked used whether the guess is right or wrong.
        visibleChar[index] = false;
        Log.e("check",s.toLowerCase()+" | "+vocabForSpell.toLowerCase());
        // The match ignores case because both sides are lowercased.
        if(vocabForSpell.toLowerCase().contains(s.toLowerCase())){
            ResourceManager.getInstance().soundCorrect.play();
            status = updateBlankVocab(s.toLowerCase());
        }else{
            ResourceManager.getInstance().soundIncorrect.play();
        }
        visibleChar[index] = false;
        return status;
    }

    private int updateBlankVocab(String s){
        blankVocab = "";
        int status = STATUS_PLAYING_CORRECT;
        char[] ch = vocabForSpell.toCharArray();
        for(int  i = 0 ; i < ch.length;i++){
            char cc =  ch[i];
            // Only still-blank positions are checked, so repeating a letter already found adds
            // nothing to countCorrect, and each position counts once; for "apple", guessing "p"
            // fills positions 1 and 2 and adds 2.
            if(blankVocabArr[i].equals("_")) {
                if (s.equals(cc + "")) {
                    Log.e("updateBlank", "found : " + s + " : " + i);
                    blankVocabArr[i] = s;
                    countCorrect++;
                }
            }
        }
        // countCorrect carries over between calls and is only incremented, so it reaches the
        // word's length when no blank is left; that sets isDeath and returns 2.
        if(countCorrect>= vocabForSpell.length()){
            isDeath = true;
            status = STATUS_PLAYING_OVER;
        }
        // blankVocab was emptied at the start and is rebuilt from blankVocabArr, so "apple" after
        // "p" reads "_ p p _ _".
        for(int i = 0 ; i < vocabForSpell.length();i++){
            blankVocab+= blankVocabArr[i];
            if(i != (vocabForSpell.length()-1))
                blankVocab += " ";
        }
        Log.e("updateBlank",blankVocab+" | "+status);
        return status;
    }
    public boolean[] getVisibleA_Z(){
        return this.visibleChar;
    }
//--------------------------------------------------------------------------
    public void setArrmapMissingVocab(ArrayList<HashMap<String,String>> map){
        this.arrMapGame3 = map;
    }
    public ArrayList<HashMap<String,String>> getArrmapMissingVocab(){
        return this.arrMapGame3;
    }
    public void setQuestionMissingVocab(String s){
        this.curQuestion = s;
    }
    public String getQuestionMissingVocab(){
        return this.curQuestion;
    }
}
