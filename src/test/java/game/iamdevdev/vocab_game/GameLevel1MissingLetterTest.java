/*
 * Plays type 3 of level set 1. The prompt is the word with a letter replaced by '_', then " คือ ",
 * then one of the word's meanings. A right answer restores the word in the prompt and adds 10 both
 * on screen and in the game_type_3 row of boxscore. A wrong answer adds an enemy and shows a popup
 * headed by the full word and " คือ ".
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1Object;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameLevel1 type 3, the missing letter. */
@RunWith(RobolectricTestRunner.class)
public class GameLevel1MissingLetterTest {

	@Test
	public void theHiddenLetterCompletesTheWordAndAnotherLetterSendsAnEnemy() {
		StartVocabGame game = Menu1.playLevel1(3);
		for (int i = 1; i <= 2; i++) {
			String question = Menu1.text(game, R.id.btQuestion_game_type_1);
			String word = Menu1.spoken();
			// The +5 skips the five characters of " คือ ", spaces included, and leaves the
			// meaning.
			String meaning = question.substring(question.indexOf(" คือ ") + 5);
			assertTrue(Menu1.meanings(game, word).contains(meaning));
			// The word starts the prompt, so the index of '_' in the prompt is the index of the
			// hidden letter in the word. replace then hides every copy of that letter: "apple"
			// with 'p' hidden gives "a__le".
			String hidden = String.valueOf(word.charAt(question.indexOf('_')));
			assertEquals(word.replace(hidden, "_") + " คือ " + meaning, question);
			Menu1.answer(game, 3, true);
			assertEquals(word + " คือ " + meaning, Menu1.text(game, R.id.btQuestion_game_type_1));
			// A 1.1 s tick lets the next word come up before the score is read.
			GameLauncher.tick(1.1f);
			assertEquals("Score : " + 10 * i, Menu1.text(game, R.id.txtScore_game_type_1));
			assertEquals("" + 10 * i, Menu1.query(game, "select score from boxscore where game = ?", "game_type_3").get(0));
		}

		int enemies = GameLevel1Object.getInstance().listEnemy.size();
		String word = Menu1.answer(game, 3, false);
		GameLauncher.tick(0.1f);
		assertEquals(enemies + 1, GameLevel1Object.getInstance().listEnemy.size());
		PopupWindow meaning = Menu1.popup();
		assertTrue(((TextView) meaning.getContentView().findViewById(R.id.txtVocab)).getText().toString().startsWith(word + " คือ "));
		meaning.getContentView().findViewById(R.id.btClose).performClick();
		GameLauncher.tick(1.5f);
		// After the popup closes, a new prompt with a gap is back and the score stays at 20.
		assertTrue(Menu1.text(game, R.id.btQuestion_game_type_1).contains("_"));
		assertEquals("Score : 20", Menu1.text(game, R.id.txtScore_game_type_1));
	}
}
