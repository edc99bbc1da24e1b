/*
 * Plays menu 3's listen-to-meaning game through Menu3Player's fixed round of right, wrong,
 * timed-out and spoken answers, ending at game over.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Listen to meaning, menu 3's game 4. */
@RunWith(RobolectricTestRunner.class)
public class ListenChooseMeaningTest {

	@Test
	public void rightAnswersScoreWrongAndLateOnesCostLivesUntilGameOver() {
		Menu3Player.play(Menu3Player.LISTEN_TO_MEANING, Game3_4SimpleListenChooceMean.class).playToGameOver();
	}
}
