/*
 * Plays type 4 of level set 1 through Menu1's helpers. A right answer replaces the Thai prompt
 * with the spoken word, marks the word remembered in my_vocab, and adds 10 both to the score on
 * screen and to the game_type_4 row of boxscore. A wrong answer adds one enemy and opens a meaning
 * popup. Closing the popup brings the prompt back with the score unchanged.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1Object;
import game.iamdevdev.vocab_game.Object.GameLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameLevel1 type 4, listen and choose the meaning. */
@RunWith(RobolectricTestRunner.class)
public class GameLevel1ListenMeaningTest {

	@Test
	public void theMeaningOfTheSpokenWordScoresAndShowsTheWordAWrongOneSendsAnEnemy() {
		// Two right rounds must give the scores 10 and then 20, i.e. 10 times i.
		StartVocabGame game = Menu1.playLevel1(4);
		for (int i = 1; i <= 2; i++) {
			assertEquals("ฟังเสียงอีกครั้ง!", Menu1.text(game, R.id.btQuestion_game_type_1));
			String word = Menu1.answer(game, 4, true);
			assertEquals(word, Menu1.text(game, R.id.btQuestion_game_type_1));
			assertTrue(Menu1.query(game, "select remember from my_vocab where vocab = ?", word).contains("1"));
			// A 1.6 s tick lets the shown word give way to the next round before the score is
			// read.
			GameLauncher.tick(1.6f);
			assertEquals("Score : " + 10 * i, Menu1.text(game, R.id.txtScore_game_type_1));
			assertEquals("" + 10 * i, Menu1.query(game, "select score from boxscore where game = ?", "game_type_4").get(0));
		}

		int enemies = GameLevel1Object.getInstance().listEnemy.size();
		Menu1.answer(game, 4, false);
		GameLauncher.tick(0.1f);
		assertEquals(enemies + 1, GameLevel1Object.getInstance().listEnemy.size());
		PopupWindow meaning = Menu1.popup();
		assertTrue(meaning.isShowing());
		meaning.getContentView().findViewById(R.id.btClose).performClick();
		GameLauncher.tick(1.5f);
		assertEquals("ฟังเสียงอีกครั้ง!", Menu1.text(game, R.id.btQuestion_game_type_1));
		assertEquals("Score : 20", Menu1.text(game, R.id.txtScore_game_type_1));
	}

	@Test
	public void drawnWordsCarryTheirRememberFlagAndMore() {
		StartVocabGame game = GameLauncher.startGame().get();
		// Checks the four words drawn without duplicates against the stored rows, from the menu,
		// without starting a game.
		Menu1.assertAsStored(game, GameLogic.getInstance().getRandomeVocabAndMeaningNodup(4));
	}
}
