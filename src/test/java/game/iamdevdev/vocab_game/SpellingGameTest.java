/*
 * Plays the spelling game by tapping letter buttons in the choice grid to fill the slot grid. A
 * wrong order of the word's letters turns the status bar red with no answer shown, tapping each
 * filled slot empties it again, and the right spelling shows the answer panel. Next and btHelp2
 * each move on and add 10 points. The hint toast, the speak button and the menu popup's word line
 * are checked along the way, and Back with confirmation returns to the main menu.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The spelling game, game 5 of menu set 1. */
@RunWith(RobolectricTestRunner.class)
public class SpellingGameTest {

	private static Button cell(GridView grid, int i) {
		// Both grids hold cells with a btChar button, so one lookup serves both letters and slots.
		return grid.getChildAt(i).findViewById(R.id.btChar);
	}

	/** Taps the letter buttons that spell the text. */
	private static void spell(StartVocabGame game, String text) {
		GridView letters = game.findViewById(R.id.gridViewFillChoice);
		// Letters are shown in upper case, so the text is upper-cased before it is matched.
		for (char c : text.toUpperCase().toCharArray()) {
			int i = 0;
			// Skips buttons that are not visible and takes the first one showing the letter.
			while (cell(letters, i).getVisibility() != View.VISIBLE || !cell(letters, i).getText().toString().equals("" + c)) {
				i++;
			}
			cell(letters, i).performClick();
			// A short tick after each tap lets the game handle it before the next one.
			GameLauncher.tick(0.05f);
		}
	}

	private static String slots(GridView slots) {
		String shown = "";
		for (int i = 0; i < slots.getChildCount(); i++) {
			shown += cell(slots, i).getText();
		}
		return shown;
	}

	@Test
	public void lettersFillTheSlotsAndARightWordShowsTheAnswerAndScores() {
		StartVocabGame game = GameLauncher.startGame().get();
		Menu1.chooseGame(game, 5);
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameType2).getVisibility());
		GridView slots = game.findViewById(R.id.gridViewFillName);
		View answer = game.findViewById(R.id.linearAnswer);

		String word = Menu1.spoken();
		assertTrue(Menu1.meanings(game, word).contains(Menu1.text(game, R.id.txtLyrics)));
		assertEquals("คะแนน 0", Menu1.text(game, R.id.txtLevel));
		assertEquals(word.length(), slots.getChildCount());
		assertEquals("", slots(slots));

		// Moving the first letter to the end keeps the same letters in another order; "cat"
		// becomes "atc".
		String wrong = word.substring(1) + word.charAt(0);
		spell(game, wrong);
		assertEquals(wrong.toUpperCase(), slots(slots));
		// Opaque red, 0xFFFF0000, marks slots that are full but spell the word wrongly.
		assertEquals(0xFFFF0000, ((ColorDrawable) game.findViewById(R.id.linearStatus).getBackground()).getColor());
		assertEquals(View.GONE, answer.getVisibility());
		// Tapping each slot gives its letter back, which leaves the slots empty.
		for (int i = 0; i < word.length(); i++) {
			cell(slots, i).performClick();
			GameLauncher.tick(0.05f);
		}
		assertEquals("", slots(slots));
		spell(game, word);
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertEquals(word + " แปลว่า " + Menu1.text(game, R.id.txtLyrics), Menu1.text(game, R.id.txtAnswer));

		game.findViewById(R.id.btNext).performClick();
		GameLauncher.tick(0.1f);
		assertEquals(View.GONE, answer.getVisibility());
		assertEquals("คะแนน 10", Menu1.text(game, R.id.txtLevel));
		String next = Menu1.spoken();
		assertEquals(next.length(), slots.getChildCount());
		assertEquals("", slots(slots));

		game.findViewById(R.id.btHelp).performClick();
		String hint = ShadowToast.getTextOfLatestToast();
		assertTrue(hint.contains("_"));
		// Each underscore in the hint hides a letter; turned into a regex dot, the hint must match
		// the word, so "c_t" matches "cat".
		assertTrue(next.matches(hint.replace("_", ".")));
		// The last spoken text is cleared so that the next check sees the speech btSpeak causes
		// rather than the word's first reading.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
		game.findViewById(R.id.btSpeak).performClick();
		assertEquals(next, Menu1.spoken());
		game.findViewById(R.id.btMenu).performClick();
		assertTrue(((TextView) Menu1.popup().getContentView().findViewById(R.id.txtVocab)).getText().toString().startsWith(next + " คือ "));
		Menu1.popup().dismiss();

		spell(game, next);
		assertEquals(View.VISIBLE, answer.getVisibility());
		// btHelp2 is tapped while the answer is showing and moves on like Next, adding 10 points.
		game.findViewById(R.id.btHelp2).performClick();
		GameLauncher.tick(0.1f);
		assertEquals("คะแนน 20", Menu1.text(game, R.id.txtLevel));

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		assertEquals(View.GONE, game.findViewById(R.id.linearGameType2).getVisibility());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
	}
}
