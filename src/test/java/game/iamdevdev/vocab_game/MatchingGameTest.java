/*
 * Plays the matching game by pairing each word button with a meaning button that the word list
 * holds for that word. It checks that a right pair hides both buttons and adds 10 points, that a
 * wrong pair only drops the highlight, and that five pairs bring a new round of words. pair looks
 * meanings up in the database, playRound retries until the word button hides, and scoreText reads
 * the score from the scene's first Text entity. The final score of 100 is read from shared
 * preferences, and Back with confirmation returns to the main menu.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import game.iamdevdev.vocab_english.R;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The matching game, game 6 of menu set 1. */
@RunWith(RobolectricTestRunner.class)
public class MatchingGameTest {

	/**
	 * Word button i sits beside meaning button i in these parallel arrays, one entry for each of a
	 * round's five pairs.
	 */
	private static final int[] WORDS = {R.id.txtVocab1, R.id.txtVocab2, R.id.txtVocab3, R.id.txtVocab4, R.id.txtVocab5};
	private static final int[] MEANINGS = {R.id.txtMean1, R.id.txtMean2, R.id.txtMean3, R.id.txtMean4, R.id.txtMean5};

	/** The meaning button that goes with word button i, from the first one on (two words may share a meaning). */
	private static int pair(StartVocabGame game, int i, int from) {
		// The list holds every stored mean for the word, so a word with several rows can match any
		// of them.
		List<String> meanings = Menu1.meanings(game, Menu1.text(game, WORDS[i]));
		// Starting at from lets a caller skip meaning buttons it already tried, and hidden buttons
		// are passed over because their pairs are done.
		for (int j = from; j < 5; j++) {
			if (game.findViewById(MEANINGS[j]).getVisibility() == View.VISIBLE && meanings.contains(Menu1.text(game, MEANINGS[j]))) {
				return j;
			}
		}
		throw new AssertionError("no meaning for " + Menu1.text(game, WORDS[i]));
	}

	private static int background(StartVocabGame game, int id) {
		// The shadow reports which drawable resource the background came from, which tells the
		// brown selected state from the blue plain one.
		return shadowOf(game.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String scoreText(StartVocabGame game) {
		// The score is taken to be the first Text child of the scene, and null comes back if the
		// scene has none.
		for (int i = 0; i < game.getEngine().getScene().getChildCount(); i++) {
			IEntity child = game.getEngine().getScene().getChildByIndex(i);
			if (child instanceof Text) {
				return ((Text) child).getText().toString();
			}
		}
		return null;
	}

	private static void playRound(StartVocabGame game, int round) {
		for (int i = 0; i < 5; i++) {
			assertEquals(View.VISIBLE, game.findViewById(WORDS[i]).getVisibility());
			int j = -1;
			// When two words share a meaning, the first visible match may not pair with this word,
			// so the word stays visible and the loop tries the next meaning button after j.
			do {
				j = pair(game, i, j + 1);
				game.findViewById(WORDS[i]).performClick();
				// Tapping a word selects it and turns its background brown before the meaning is
				// tapped.
				assertEquals(R.drawable.button_brown_rect, background(game, WORDS[i]));
				game.findViewById(MEANINGS[j]).performClick();
			} while (game.findViewById(WORDS[i]).getVisibility() == View.VISIBLE);
			assertEquals(View.INVISIBLE, game.findViewById(WORDS[i]).getVisibility());
			assertEquals(View.INVISIBLE, game.findViewById(MEANINGS[j]).getVisibility());
			// A round is worth 50 points at 10 a pair; the third pair of round 1 expects "Score :
			// 80", that is 1*50 + 10*3.
			assertEquals("Score : " + (round * 50 + 10 * (i + 1)), scoreText(game));
		}
	}

	@Test
	public void rightPairsHideAndScoreWrongPairsClearAndFivePairsBringANewRound() {
		StartVocabGame game = GameLauncher.startGame().get();
		Menu1.chooseGame(game, 6);
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameType3).getVisibility());
		assertEquals("Score : 0", scoreText(game));

		int right = pair(game, 0, 0);
		// Takes the meaning button after the first match, wrapping from 4 back to 0.
		int wrong = (right + 1) % 5;
		// The meaning is tapped before the word, so a pair forms in either order; this one resets
		// both buttons to blue, leaves them visible and keeps the score at 0.
		game.findViewById(MEANINGS[wrong]).performClick();
		game.findViewById(WORDS[0]).performClick();
		assertEquals(R.drawable.button_blue_rect_transparent, background(game, WORDS[0]));
		assertEquals(R.drawable.button_blue_rect_transparent, background(game, MEANINGS[wrong]));
		assertEquals(View.VISIBLE, game.findViewById(MEANINGS[wrong]).getVisibility());
		assertEquals("Score : 0", scoreText(game));

		String firstWord = Menu1.text(game, WORDS[0]);
		playRound(game, 0);
		// The pause lets the next round's words appear; the first two words are compared together
		// so a single word drawn again by chance does not fail the test.
		GameLauncher.tick(1.6f);
		assertNotEquals(firstWord + " " + Menu1.text(game, WORDS[1]), Menu1.text(game, WORDS[0]) + " " + Menu1.text(game, WORDS[1]));
		playRound(game, 1);
		// Two rounds of five pairs give 100, stored as a string under "score".
		assertEquals("100", game.getSharedPreferences("GameVocabMeanMatching", 0).getString("score", null));

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		assertEquals(View.GONE, game.findViewById(R.id.linearGameType3).getVisibility());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
	}
}
