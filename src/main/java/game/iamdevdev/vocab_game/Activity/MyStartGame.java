/*
 * Activity that hosts the Unity view inside linearUnity and an ad banner inside linearAdmob, and
 * exposes public String-taking methods that configure and drive ads. setupAds copies the ad
 * settings into AdsManager fields, saves each one through PrefManager under a matching key, and
 * shows the banner. The other methods show or hide the banner, show full-screen ads, or switch to
 * StartVocabGame. The layout fields and activity are static and set in onCreate, so these methods
 * need onCreate to have run, and they act on the most recently created instance.
 */
package game.iamdevdev.vocab_game.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_english.gameunity.UnityPlayerTempActivity;
import game.iamdevdev.vocab_game.Manager.AdsManager;
import game.iamdevdev.vocab_game.Manager.PrefManager;
import game.iamdevdev.vocab_game.StartVocabGame;

public class MyStartGame extends UnityPlayerTempActivity {
    static boolean isShowBanner = true;
    View unityView;
    private static LinearLayout linearUnity,linearAdmob;
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityView = getUnityView();
        activity = this;
        // setContentView must come before the findViewById calls, or they find nothing and return
        // null.
        setContentView(R.layout.new_game_start);
        linearUnity = findViewById(R.id.linearUnity);
        linearAdmob = findViewById(R.id.linearAdmob);
        linearUnity.addView(unityView);
    }


    public static void onTestCallJava(String msg){
        Log.e("setupAds","onTestCallJava : "+msg);
    }

    public void setupAds(String status,String banner,String full,String analytic,String fbBanner,String fbInterstitial,String modulus){
        AdsManager.getInstance().AM_STATUS = status;
        AdsManager.getInstance().AM_BANNER = banner;
        AdsManager.getInstance().AM_FULL_SCREEN = full;
        AdsManager.getInstance().AM_ANALYTIC_ID = analytic;
        AdsManager.getInstance().AM_FBAN_BANNER = fbBanner;
        AdsManager.getInstance().AM_FBAN_FULLSCREEN = fbInterstitial;
        AdsManager.getInstance().AM_MOD = modulus;
        // Prepares PrefManager with this Activity before any of the setStringPref calls below.
        PrefManager.getInstance().setupSharePreferences(this);
        PrefManager.getInstance().setStringPref("AM_STATUS",status);
        PrefManager.getInstance().setStringPref("AM_BANNER",banner);
        PrefManager.getInstance().setStringPref("AM_FULL_SCREEN",full);
        PrefManager.getInstance().setStringPref("AM_ANALYTIC_ID",analytic);
        PrefManager.getInstance().setStringPref("AM_FBAN_BANNER",fbBanner);
        PrefManager.getInstance().setStringPref("AM_FBAN_FULLSCREEN",fbInterstitial);
        PrefManager.getInstance().setStringPref("AM_MOD",modulus);
        //setup ads
        AdsManager.getInstance().showBannerAds(linearAdmob,this);
        Log.e("setupAds","setup ads | status = "+status+" | banner = "+banner+" | fullScreen = "+full+" | mod = "+modulus+" | fbanBanner = "+fbBanner+" | fbanFullScreen = "+fbInterstitial);
    }

    public void onHideBanner(String msg){
        Log.e("setupAds","OnHideBanner Hide Banner: "+msg);
        // View changes must happen on the UI thread, so the visibility update is posted through
        // runOnUiThread on the static activity; GONE also frees the banner's layout space.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearAdmob.setVisibility(View.GONE);
            }
        });
    }
    public void onShowBanner(String msg){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearAdmob.setVisibility(View.VISIBLE);
            }
        });
        Log.e("setupAds","onShowBanner : "+msg);
    }
    public void onShowFullScreen(String msg){
        Log.e("setupAds","onShowFullScreen : "+msg);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MyStartGame.this, not the static activity, is passed in, so the ad is tied to
                // the instance this method was called on.
                AdsManager.getInstance().showFullScreenAds(MyStartGame.this);
            }
        });
    }
    public void onshowModFullScreenAds(String msg){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsManager.getInstance().showModFullScreenAds(MyStartGame.this);
            }
        });
    }

    public void onStartGameOld(String msg){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openOldGameActivity();
            }
        });
    }

    private void openOldGameActivity(){
        Log.e("setupAds","onStartGameOld");
        // finish() closes this Activity after starting StartVocabGame, so going back does not
        // return here.
        startActivity(new Intent(this,StartVocabGame.class));
        finish();
    }
}
