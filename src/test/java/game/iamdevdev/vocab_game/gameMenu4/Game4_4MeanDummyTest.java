/*
 * Plays menu 4's fourth game: the meaning is shown instead of a spoken phrase, and the phrase's
 * pieces come with three distinct distractors from Game4_3ListenDummyTest's list. Two phrases are
 * completed in order at 2 points a piece. The sound button is then pressed six times, and only
 * five presses speak. A distractor tap, a 60 s timeout and the loss of every life close the game.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import static game.iamdevdev.vocab_game.gameMenu4.Menu4Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Put the words in order from the meaning among three distractor clouds, with five sound hints. */
@RunWith(RobolectricTestRunner.class)
public class Game4_4MeanDummyTest {

	@Test
	public void meaningsPiecesInOrderAmongDistractorsFiveHintsADistractorAndTimeOutCostLivesUntilGameOver() {
		Game4_4PutTheWordFromMeanDummy scene = (Game4_4PutTheWordFromMeanDummy) open(R.id.btGame4);
		// No speech has happened yet because this game starts from the meaning, not the sound.
		assertNull(spoken());

		Set<String> played = new HashSet<String>();
		int score = 0;
		while (played.size() < 2) {
			assertEquals(View.VISIBLE, game.findViewById(R.id.bt4_Answer).getVisibility());
			String phrase = phraseMeaning(text(R.id.bt4_Answer));
			played.add(phrase);
			List<String> distractors = distractors(phrase);
			assertEquals(3, new HashSet<String>(distractors).size());
			assertTrue(distractors.toString(), Game4_3ListenDummyTest.DISTRACTORS.containsAll(distractors));
			assertEquals(phrase.replaceAll("[a-z]+", "__"), scene.textVocab.getText());
			for (String piece : phrase.split(" ")) {
				tap(cloud(piece));
				score += 2;
				assertEquals("คะแนน " + score, text(R.id.txtScore_game_type_4));
				GameLauncher.tick(0.1f);
			}
			// With an empty phrase nothing is removed, so only the three distractors stay once the
			// phrase is complete.
			assertEquals(distractors, distractors(""));
			assertEquals(phrase + " คือ " + meaning(phrase), text(R.id.bt4_Answer));
			next();
		}

		String phrase = phraseMeaning(text(R.id.bt4_Answer));
		int saidBefore = said();
		// left runs from 4 down to -1, six presses. Math.max keeps the expected toast at 0 for the
		// sixth press, and spoken still matches because the fifth press spoke the phrase last.
		for (int left = 4; left >= -1; left--) {
			game.findViewById(R.id.btSound_game_type_4).performClick();
			assertEquals(phrase, spoken());
			assertEquals("เหลือตัวช่วย " + Math.max(left, 0) + " ครั้ง", ShadowToast.getTextOfLatestToast());
		}
		// Five new spoken texts from six presses confirm the sixth press was refused.
		assertEquals(saidBefore + 5, said());

		wrongPieceTimeOutAndGameOver(cloud(distractors(phrase).get(0)), phrase, score, 60f);
	}

	@Test
	public void aFirstGamesHowToPlayCanBeClosedAndStartsTheRound() {
		// 60 s is this game's clock, and 3 adds the distractor clouds to the phrase's pieces.
		howToPlayFirst(R.id.btGame4, 60f, 3);
	}
}
