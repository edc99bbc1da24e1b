/*
 * Checks the steps before the engine starts. The splash shows a title and, after half a second of
 * main-looper time, starts MyStartGame and finishes. MyStartGame's callbacks store the ad
 * settings, show and hide the banner container, pace full-screen ads, and start the engine
 * activity. The ad checks count AdsManager log lines, so they depend on its log tag and message
 * text.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Activity.MyStartGame;
import game.iamdevdev.vocab_game.Manager.AdsManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The splash and the Unity home screen's calls. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Test
	public void splashShowsTitleThenOpensUnityHomeAfterHalfASecond() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
		assertFalse(((TextView) splash.findViewById(R.id.txtTitle)).getText().toString().isEmpty());

		// Nothing may start before the delay; peek leaves the intent queued, so the later get
		// still finds it.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(MyStartGame.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void unityCallbacksSetAdsTheBannerAndStartTheOldGame() {
		ActivityController<MyStartGame> controller = Robolectric.buildActivity(MyStartGame.class).setup();
		MyStartGame home = controller.get();
		LinearLayout linearUnity = home.findViewById(R.id.linearUnity);
		LinearLayout linearAdmob = home.findViewById(R.id.linearAdmob);
		// The view returned by getUnityView must be the first child of linearUnity.
		assertSame(home.getUnityView(), linearUnity.getChildAt(0));

		home.setupAds("3", "banner", "full", "analytic", "fbBanner", "fbFull", "5");
		// Idling the main looper runs the work setupAds posted before the stored values are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("fbFull", AdsManager.getInstance().AM_FBAN_FULLSCREEN);
		SharedPreferences prefs = home.getSharedPreferences("game_setting", Context.MODE_PRIVATE);
		// Status, banner and mod are kept in game_setting, while the full-screen id is kept on
		// AdsManager.
		assertEquals("3", prefs.getString("AM_STATUS", null));
		assertEquals("fbBanner", prefs.getString("AM_FBAN_BANNER", null));
		assertEquals("5", prefs.getString("AM_MOD", null));
		// No ad server: the banner load fails and the container stays hidden.
		assertEquals(View.GONE, linearAdmob.getVisibility());

		// onShowBanner and onHideBanner switch the container even though the banner load failed.
		home.onShowBanner("");
		assertEquals(View.VISIBLE, linearAdmob.getVisibility());
		home.onHideBanner("");
		assertEquals(View.GONE, linearAdmob.getVisibility());

		// A full-screen ad is asked for on the 3rd call and on every 5th.
		ShadowLog.clear();
		// With AM_MOD "5", ten calls must log a successful show three times, on calls 3, 5 and 10.
		for (int i = 0; i < 10; i++) {
			home.onshowModFullScreenAds("");
		}
		assertEquals(3, ShadowLog.getLogsForTag("AdsManager").stream()
				.filter(log -> log.msg.equals("Show FullScreen Ads FBAN Success")).count());
		// Not a number: every 15th.
		AdsManager.getInstance().AM_MOD = "x";
		// The call count carries on from the first loop, so calls 11 to 15 reach the 15th once and
		// give exactly one show.
		ShadowLog.clear();
		for (int i = 0; i < 5; i++) {
			home.onshowModFullScreenAds("");
		}
		assertEquals(1, ShadowLog.getLogsForTag("AdsManager").stream()
				.filter(log -> log.msg.equals("Show FullScreen Ads FBAN Success")).count());

		home.onStartGameOld("");
		// Starting the engine activity also finishes the home activity.
		assertEquals(StartVocabGame.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void aFullScreenAdAskedForAfterAnOfflineStartDoesNotCrash() {
		MyStartGame home = Robolectric.buildActivity(MyStartGame.class).setup().get();
		// A null active network makes the device look offline before setupAds runs.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home.setupAds("1", "banner", "full", "analytic", "fbBanner", "fbFull", "5");
		shadowOf(Looper.getMainLooper()).idle();
		// No interstitial was made offline: the call skips showing and sets one up.
		home.onShowFullScreen("");
		// A second call finds whatever the first call set up, and the test only requires that the
		// activity keeps running.
		home.onShowFullScreen("");
		assertFalse(home.isFinishing());
	}
}
