package game.iamdevdev.vocab_game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import game.iamdevdev.vocab_game.Activity.MyStartGame;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the engine activity the way the program does: the Unity home screen's onStartGameOld. */
public final class GameLauncher {

	private GameLauncher() {
	}

	public static ActivityController<StartVocabGame> startGame() {
		MyStartGame home = Robolectric.buildActivity(MyStartGame.class).setup().get();
		// The engine activity is built from the intent the home screen starts, so it gets the same
		// extras.
		home.onStartGameOld("");
		ActivityController<StartVocabGame> game = Robolectric.buildActivity(StartVocabGame.class, shadowOf(home).getNextStartedActivity()).setup();
		// Lets the first scene load before the test touches it.
		tick(0.1f);
		return game;
	}

	/** Lets the main looper, and with it the engine, run for this long. */
	public static void tick(float seconds) {
		// 0.1 s becomes 100 ms; the cast truncates, so anything under 1 ms idles for none.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}
}
