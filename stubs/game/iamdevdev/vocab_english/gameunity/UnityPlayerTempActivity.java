// Stand-in for the Unity player activity (the Unity engine is not rebuilt): getUnityView() gives a
// plain view where the Unity home scene would draw. The scene's calls into MyStartGame are made by
// the start class and by tests, as the scene would make them.
package game.iamdevdev.vocab_english.gameunity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerTempActivity extends Activity {
    private View unityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityView = new View(this);
    }

    public View getUnityView() {
        return unityView;
    }
}
