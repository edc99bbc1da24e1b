/*
 * Plays menu 3's word-to-meaning game through Menu3Player's fixed round of right, wrong, timed-out
 * and spoken answers down to game over.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Word to meaning, menu 3's game 1. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMeaningTest {

	@Test
	public void rightAnswersScoreWrongAndLateOnesCostLivesUntilGameOver() {
		Menu3Player.play(Menu3Player.WORD_TO_MEANING, Game3_1SimpleChooceVocab.class).playToGameOver();
	}
}
