package game.iamdevdev.vocab_game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Activity.MyStartGame;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program in its host, Robolectric, as a user would: the launcher opens the splash,
 * the Unity home scene makes its calls, and the engine activity shows the main menu. Run it with
 * the README's start command; it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
		System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.txtTitle)).getText());
		// The splash waits half a second before it starts the Unity home; idling the main looper
		// that long runs the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		MyStartGame home = Robolectric.buildActivity(MyStartGame.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		System.out.println("Unity home screen: " + home.getClass().getSimpleName());
		// What the Unity home scene calls when it has started and when the player taps play.
		home.setupAds("1", "banner-unit", "full-screen-unit", "analytics-id", "fb-banner", "fb-interstitial", "5");
		home.onStartGameOld("play");
		// Runs what the calls posted to the main thread before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();

		Activity engine = Robolectric.buildActivity(StartVocabGame.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// A second of idling lets the engine load and switch to the main menu scene.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Engine scene: " + SceneManager.getInstance().mCurrentScene.getClass().getSimpleName());
		printButtons(engine.findViewById(R.id.linearMenu));
		System.out.println("  " + ((TextView) engine.findViewById(R.id.txtMusic)).getText() + " slider at "
				+ ((SeekBar) engine.findViewById(R.id.seekMusic)).getProgress() + "%");
	}

	private static void printButtons(View view) {
		// Hidden branches are skipped, so only what the screen shows gets printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof Button) {
			// Buttons with an alpha below 1 are marked as faded.
			System.out.println("  [" + ((Button) view).getText() + "]" + (view.getAlpha() < 1f ? " (faded)" : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
