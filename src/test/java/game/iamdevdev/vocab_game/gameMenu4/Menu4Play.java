package game.iamdevdev.vocab_game.gameMenu4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CloundTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.MainMenu;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.StartVocabGame;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Plays menu set 4 as a user: its menu buttons, the clouds tapped on the render surface. */
final class Menu4Play {
	/**
	 * The activity from the last open(); every helper reads its views.
	 */
	static StartVocabGame game;

	private Menu4Play() {
	}

	/** Starts the program, then the main menu's fourth set and the popup's game button; waits out the loading screen. */
	static Scene open(int gameButton) {
		// An earlier test's game is never paused, so its text-to-speech is dropped as a pause would.
		GameResources.getInstance().ttobj = null;
		game = GameLauncher.startGame().get();
		return choose(gameButton);
	}

	/** From the main menu: the fourth set, then the popup's game button. */
	static Scene choose(int gameButton) {
		game.findViewById(R.id.btGameMenu4).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(gameButton).performClick();
		// 1.5 s covers the loading screen, after which the engine's scene is the game.
		GameLauncher.tick(1.5f);
		return game.getEngine().getScene();
	}

	/** The clouds still shown in the scene. */
	static List<CloundTextSprite> clouds() {
		List<CloundTextSprite> clouds = new ArrayList<CloundTextSprite>();
		Scene scene = game.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			// Only visible clouds count, so a piece already placed drops out of the list.
			if (scene.getChildByIndex(i) instanceof CloundTextSprite && scene.getChildByIndex(i).isVisible()) {
				clouds.add((CloundTextSprite) scene.getChildByIndex(i));
			}
		}
		return clouds;
	}

	/**
	 * The first visible cloud that carries the word, in child order, or null when none does.
	 */
	static CloundTextSprite cloud(String word) {
		for (CloundTextSprite cloud : clouds()) {
			if (word.equals(cloud.getUserData())) {
				return cloud;
			}
		}
		return null;
	}

	/** A piece of the phrase that is not word, or a distractor. */
	static CloundTextSprite cloudOtherThan(String word) {
		for (CloundTextSprite cloud : clouds()) {
			if (!word.equals(cloud.getUserData())) {
				return cloud;
			}
		}
		return null;
	}

	/** Finger down and up on the render surface over the cloud's scene position. */
	static void tap(CloundTextSprite cloud) {
		RenderSurfaceView view = (RenderSurfaceView) ((ViewGroup) GameResources.getInstance().relativeMainLayout).getChildAt(0);
		// A surface that was never laid out has width 0, which would put every tap at 0,0.
		if (view.getWidth() == 0) {
			view.layout(0, 0, 800, 480);
		}
		Camera camera = game.getEngine().getCamera();
		float[] at = cloud.getSceneTransform();
		// Scene to view pixels, with y flipped: a cloud at scene (400, 100), with the camera
		// spanning 0..800 by 0..480 on an 800x480 view, is tapped at (400, 380).
		float x = (at[0] - camera.getXMin()) * view.getWidth() / camera.getWidth();
		float y = (camera.getYMax() - at[1]) * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down and up share one time and place, so the surface takes them as a single tap.
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	static String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	static int said() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size();
	}

	/**
	 * The first row whose phrase matches, or null.
	 */
	static String meaning(String phrase) {
		for (HashMap<String, String> row : ObjectGameMenu4.getInstance().getAllVocab()) {
			if (row.get("vocab").equals(phrase)) {
				return row.get("mean");
			}
		}
		return null;
	}

	/**
	 * The first row whose meaning matches, or null; if two phrases share a meaning, the earlier
	 * row wins.
	 */
	static String phraseMeaning(String meaning) {
		for (HashMap<String, String> row : ObjectGameMenu4.getInstance().getAllVocab()) {
			if (row.get("mean").equals(meaning)) {
				return row.get("vocab");
			}
		}
		return null;
	}

	/** The words of the clouds that are not pieces of the phrase. */
	static List<String> distractors(String phrase) {
		List<String> words = new ArrayList<String>();
		for (CloundTextSprite cloud : clouds()) {
			words.add((String) cloud.getUserData());
		}
		for (String piece : phrase.split(" ")) {
			// remove(Object) takes out one cloud per piece; the empty phrase splits to [""] and
			// removes nothing.
			words.remove(piece);
		}
		return words;
	}

	/** The phrase of the round as the player gets it: its meaning shown, or else its sound. */
	static String phrase() {
		// Games with a meaning show it on bt4_Answer; the listening games only speak the phrase.
		return game.findViewById(R.id.bt4_Answer).getVisibility() == View.VISIBLE ? phraseMeaning(text(R.id.bt4_Answer)) : spoken();
	}

	/**
	 * A wrong piece costs a life and shows the phrase with its meaning; in the next round the clock
	 * runs out after clockSeconds and costs another; then wrong pieces until game over.
	 */
	static void wrongPieceTimeOutAndGameOver(CloundTextSprite wrongPiece, String phrase, int score, float clockSeconds) {
		// The wrong tap costs the first of five lives and adds no points.
		tap(wrongPiece);
		assertEquals("Life 4", text(R.id.txtTime_game_type_4));
		assertEquals("คะแนน " + score, text(R.id.txtScore_game_type_4));
		assertEquals(phrase + " คือ " + meaning(phrase), text(R.id.bt4_Answer));

		next();
		// With a 30 s clock: at 29 s the life is still there, and at 30.1 s it is gone.
		GameLauncher.tick(clockSeconds - 1f);
		assertEquals("Life 4", text(R.id.txtTime_game_type_4));
		GameLauncher.tick(1.1f);
		assertEquals("Life 3", text(R.id.txtTime_game_type_4));
		assertEquals("time's up", spoken());
		next();
		// Three lives are left after the wrong piece and the time-out.
		wrongPiecesToGameOver(3);
	}

	/** A wrong piece each round, then Next, until no life is left; the game-over dialog leads to the menu. */
	static void wrongPiecesToGameOver(int lives) {
		// Counts the lives down to 0; there is no Next after the last, because the game-over
		// dialog is shown instead.
		for (int life = lives - 1; life >= 0; life--) {
			// Any cloud other than the first piece is wrong as the first tap of a round.
			tap(cloudOtherThan(phrase().split(" ")[0]));
			assertEquals("Life " + life, text(R.id.txtTime_game_type_4));
			if (life > 0) {
				next();
			}
		}
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", shadowOf(over).getTitle());
		over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 1.5 s lets the switch back to the main menu finish.
		GameLauncher.tick(1.5f);
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.linearGameMenu4).getVisibility());
	}

	/** The how-to-play dialog of a first game runs no clock (no life lost); its button starts the round. */
	static void howToPlayFirst(int gameButton, float clockSeconds, int distractors) {
		// Makes the game show its how-to-play dialog on opening.
		ObjectGameMenu4.getInstance().isFirst = true;
		open(gameButton);
		AlertDialog howTo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("วิธีการเล่น!", shadowOf(howTo).getTitle());
		// Waiting past the whole clock with the dialog open must cost no life.
		GameLauncher.tick(clockSeconds + 1f);
		assertEquals(5, ObjectGameMenu4.getInstance().life);
		howTo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		// The round shows one cloud per piece of the phrase plus the game's distractors.
		assertEquals(phrase().split(" ").length + distractors, clouds().size());
	}

	static void next() {
		assertEquals(View.VISIBLE, game.findViewById(R.id.btNextGame4).getVisibility());
		game.findViewById(R.id.btNextGame4).performClick();
		// 0.5 s lets the next round set up its clouds.
		GameLauncher.tick(0.5f);
	}
}
