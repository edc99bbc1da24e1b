/*
 * Checks the rules the four menu 4 games depend on. Game4_logics.queryListWord returns 8 phrases
 * of at least three words each. The test then narrows ObjectGameMenu4's vocabulary to the last two
 * phrases and plays each game in turn from the main menu. Each game must bring up both phrases
 * within 20 rounds and then lose five lives to game over, which returns to the main menu for the
 * next game.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import static game.iamdevdev.vocab_game.gameMenu4.Menu4Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules menu set 4's games rest on. */
@RunWith(RobolectricTestRunner.class)
public class Menu4RulesTest {

	@Test
	public void theViewHoldsThePhrasesOfThreeOrMoreWordsAndEveryPhraseComesUpInEachGame() {
		game = GameLauncher.startGame().get();
		ArrayList<HashMap<String, String>> all = Game4_logics.getInstance().queryListWord(game);
		assertEquals(8, all.size());
		for (HashMap<String, String> row : all) {
			assertTrue(row.get("vocab"), row.get("vocab").split(" ").length >= 3);
		}
		// With only two phrases left, a game that offers every phrase should show both within a
		// few rounds.
		ObjectGameMenu4.getInstance().setAllVocab(new ArrayList<HashMap<String, String>>(all.subList(all.size() - 2, all.size())));

		for (int gameButton : new int[] { R.id.btGame1, R.id.btGame2, R.id.btGame3, R.id.btGame4 }) {
			choose(gameButton);
			Set<String> seen = new HashSet<String>();
			// The 20-round cap makes a game that keeps repeating one phrase fail at the count
			// check, not loop forever.
			for (int round = 0; round < 20 && seen.size() < 2; round++) {
				// phrase() reads the meaning when bt4_Answer is shown and the spoken text
				// otherwise, so one loop serves both the listen games and the meaning games.
				String phrase = phrase();
				seen.add(phrase);
				for (String piece : phrase.split(" ")) {
					tap(cloud(piece));
				}
				next();
			}
			assertEquals(2, seen.size());
			wrongPiecesToGameOver(5);
		}
	}
}
