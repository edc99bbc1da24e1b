/*
 * Builds extra GameResources objects by calling its first declared constructor through reflection
 * instead of GameResources.getInstance(). instance1 holds the getInstance() result from field
 * initialisation, and destroySingleTon stores the reflectively built object in instance2 beside
 * it. destroySingleTon2 does the same after calling ResourceManager.getInstance(), but keeps its
 * result only in a local variable.
 */
package game.iamdevdev.vocab_game.Activity;

import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import java.lang.reflect.Constructor;

public class GFG {
    GameResources instance1 = GameResources.getInstance();
    GameResources instance2 = null;
    public static void main(String[] args)
    {

    }

    public void destroySingleTon2(){
        ResourceManager.getInstance();
        try {
            // getDeclaredConstructors returns constructors in no specified order, so
            // constructors[0] is whichever one the runtime lists first.
            Constructor[] constructors = GameResources.class.getDeclaredConstructors();
            if(constructors.length>0) {
                Constructor myConstructor = constructors[0];
                myConstructor.setAccessible(true);
                ResourceManager manager = (ResourceManager)myConstructor.newInstance();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroySingleTon(){
        try {
            Constructor[] constructors = GameResources.class.getDeclaredConstructors();
            if(constructors.length>0) {
                Constructor myConstructor = constructors[0];
                myConstructor.setAccessible(true);
                // newInstance() passes no arguments, so it only succeeds for a no-argument
                // constructor; any failure goes to the catch below and leaves instance2 unchanged.
                instance2 = (GameResources)myConstructor.newInstance();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

};
