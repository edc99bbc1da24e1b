/*
 * Wraps the private "game_setting" SharedPreferences in a singleton that stores string and float
 * values. setupSharePreferences must run with a Context before any get or set, since the
 * preferences field is null until then.
 */
package game.iamdevdev.vocab_game.Manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static PrefManager Instance;
    private String prefsFileName = "game_setting";
    SharedPreferences sharedPreferences;

    public static PrefManager getInstance() {
        if (Instance == null) {
            Instance = new PrefManager();
        }
        return Instance;
    }

    public void setupSharePreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    }

    public void setStringPref(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

    public void setFloatValue(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloatValue(String key) {
        // A missing key reads as 1f.
        return sharedPreferences.getFloat(key, 1f);
    }

    public String getStringValue(String key) {
        return sharedPreferences.getString(key, "");
    }
}
