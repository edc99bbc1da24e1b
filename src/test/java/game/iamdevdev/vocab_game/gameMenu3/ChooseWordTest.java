/*
 * Plays menu 3's meaning-to-word game through Menu3Player's fixed round of right, wrong, timed-out
 * and spoken answers down to game over.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Meaning to word, menu 3's game 2. */
@RunWith(RobolectricTestRunner.class)
public class ChooseWordTest {

	@Test
	public void rightAnswersScoreWrongAndLateOnesCostLivesUntilGameOver() {
		Menu3Player.play(Menu3Player.MEANING_TO_WORD, Game3_2SimpleChooceMean.class).playToGameOver();
	}
}
