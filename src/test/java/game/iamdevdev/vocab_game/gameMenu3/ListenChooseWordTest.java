/*
 * Plays menu 3's listen-to-word game through Menu3Player's fixed round of right, wrong, timed-out
 * and spoken answers down to game over.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Listen to word, menu 3's game 3. */
@RunWith(RobolectricTestRunner.class)
public class ListenChooseWordTest {

	@Test
	public void rightAnswersScoreWrongAndLateOnesCostLivesUntilGameOver() {
		Menu3Player.play(Menu3Player.LISTEN_TO_WORD, Game3_3SimpleListenChooceVocab.class).playToGameOver();
	}
}
