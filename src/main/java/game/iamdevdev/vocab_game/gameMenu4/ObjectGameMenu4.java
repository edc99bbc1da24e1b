/*
 * Keeps game state shared across screens in one lazily created instance: a vocabulary list of
 * string maps, a first-run flag, a life count that starts at 5, and an ad view reference.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjectGameMenu4 {

    private static ObjectGameMenu4 Instance;

    public static ObjectGameMenu4 getInstance()
    {
        if(Instance == null)
        {
            Instance = new ObjectGameMenu4();
        }
        return Instance;
    }

    private ArrayList<HashMap<String, String>> arrMap = new ArrayList<HashMap<String, String>>();
    public boolean isFirst;
    public int life = 5;
    public AdView adView;

    public void setAllVocab(ArrayList<HashMap<String, String>> arrMap)
    {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // through getAllVocab.
        this.arrMap = arrMap;
    }
    public ArrayList<HashMap<String, String>> getAllVocab()
    {
        return arrMap;
    }
}
