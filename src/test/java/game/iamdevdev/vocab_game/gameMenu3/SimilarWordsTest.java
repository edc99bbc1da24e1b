/*
 * Draws getArrMapVocabSimilar for the list that starts at id 2764 and holds 37 words, three
 * neighbours per draw, 500 times. Each drawn id must lie in 2764..2800 (2764 + 37 - 1) and carry
 * that list's file name.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.StartVocabGame;
import game.iamdevdev.vocab_game.Object.VocabLogics;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game 3's run of neighbouring words stays inside the chosen list, from its first id to its last. */
@RunWith(RobolectricTestRunner.class)
public class SimilarWordsTest {

	@Test
	public void runsOfNeighboursStayInTheListAndReachItsLastWord() {
		StartVocabGame activity = GameLauncher.startGame().get();
		boolean lastWord = false;
		// The draws are random, so 500 rounds give the last id, 2800, room to come up; lastWord
		// fails a run that never reaches the end of the list.
		for (int draw = 0; draw < 500; draw++) {
			for (HashMap<String, String> word : VocabLogics.getInstance().getArrMapVocabSimilar(2764, 37, 3, activity)) {
				int id = Integer.parseInt(word.get("mID"));
				assertTrue("id " + id, id >= 2764 && id <= 2800);
				assertEquals("Auxiliaries กริยาช่วย", word.get("mFilename"));
				lastWord |= id == 2800;
			}
		}
		assertTrue(lastWord);
	}
}
