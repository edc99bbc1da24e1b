/*
 * Plays menu 4's third game: a phrase is spoken and its words appear with three distractor clouds,
 * each a distinct word from DISTRACTORS. Tapping the pieces in order scores 2 each and leaves the
 * same three distractors on screen. A distractor is then the wrong piece, the clock runs out after
 * 30 s, and the lives run down to game over.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import static game.iamdevdev.vocab_game.gameMenu4.Menu4Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Put the heard phrase's words in order among three distractor clouds. */
@RunWith(RobolectricTestRunner.class)
public class Game4_3ListenDummyTest {
	/**
	 * Words a distractor cloud may carry; Game4_4MeanDummyTest checks against the same list.
	 */
	static final List<String> DISTRACTORS = Arrays.asList("is", "am", "are", "you", "and", "I", "we", "they", "he", "she", "it", "about", "any");

	@Test
	public void heardPhrasesPiecesInOrderAmongDistractorsADistractorAndTimeOutCostLivesUntilGameOver() {
		Game4_3_PutTheWordFromListenDummy scene = (Game4_3_PutTheWordFromListenDummy) open(R.id.btGame3);

		Set<String> played = new HashSet<String>();
		int score = 0;
		while (played.size() < 2) {
			String phrase = spoken();
			played.add(phrase);
			// distractors removes one cloud word per piece of the phrase, so what remains are the
			// extra clouds.
			List<String> distractors = distractors(phrase);
			assertEquals(3, new HashSet<String>(distractors).size());
			assertTrue(distractors.toString(), DISTRACTORS.containsAll(distractors));
			assertEquals(phrase.replaceAll("[a-z]+", "__"), scene.textVocab.getText());
			for (String piece : phrase.split(" ")) {
				tap(cloud(piece));
				score += 2;
				assertEquals("คะแนน " + score, text(R.id.txtScore_game_type_4));
				GameLauncher.tick(0.1f);
			}
			// With an empty phrase nothing is removed, so this shows the three distractors are all
			// that is left once the phrase is done.
			assertEquals(distractors, distractors(""));
			assertEquals(phrase + " คือ " + meaning(phrase), text(R.id.bt4_Answer));
			next();
		}

		String phrase = spoken();
		wrongPieceTimeOutAndGameOver(cloud(distractors(phrase).get(0)), phrase, score, 30f);
	}

	@Test
	public void aFirstGamesHowToPlayCanBeClosedAndStartsTheRound() {
		// The 3 adds the distractor clouds to the phrase's pieces in the expected cloud count.
		howToPlayFirst(R.id.btGame3, 30f, 3);
	}
}
