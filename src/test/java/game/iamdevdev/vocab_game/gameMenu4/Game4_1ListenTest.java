/*
 * Plays menu 4's first game, where a phrase is spoken and its words show as clouds to tap in
 * order. Two distinct phrases are completed, each correct tap adding 2 points and removing its
 * cloud, until the blanked text reads the whole phrase. Menu4Play's shared ending then checks a
 * wrong piece, a 30 s timeout and the loss of every life. The second test checks the how-to-play
 * dialog of a first game.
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
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Put the heard phrase's words in order. */
@RunWith(RobolectricTestRunner.class)
public class Game4_1ListenTest {

	@Test
	public void heardPhrasesPiecesInOrderScoreWrongPieceAndTimeOutCostLivesUntilGameOver() {
		Game4_1_PutTheWordFromListen scene = (Game4_1_PutTheWordFromListen) open(R.id.btGame1);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameMenu4).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.linearMenu).getVisibility());

		Set<String> played = new HashSet<String>();
		int score = 0;
		// Rounds repeat until two distinct phrases have come up, so a phrase drawn twice is simply
		// played again.
		while (played.size() < 2) {
			String phrase = spoken();
			played.add(phrase);
			String[] pieces = phrase.split(" ");
			assertTrue(phrase, pieces.length >= 3);
			assertEquals(pieces.length, clouds().size());
			assertEquals(phrase.replaceAll("[a-z]+", "__"), scene.textVocab.getText());
			assertEquals("Life 5", text(R.id.txtTime_game_type_4));
			for (String piece : pieces) {
				tap(cloud(piece));
				score += 2;
				assertEquals("คะแนน " + score, text(R.id.txtScore_game_type_4));
				// The short tick lets the scene remove the tapped cloud before cloud looks for it
				// again.
				GameLauncher.tick(0.1f);
				assertNull(cloud(piece));
			}
			assertEquals(phrase, scene.textVocab.getText());
			assertEquals(phrase + " คือ " + meaning(phrase), text(R.id.bt4_Answer));
			next();
		}

		String phrase = spoken();
		// The second word serves as the wrong piece because the first is the one expected next;
		// the phrase has at least three words, so index 1 exists.
		wrongPieceTimeOutAndGameOver(cloud(phrase.split(" ")[1]), phrase, score, 30f);
	}

	@Test
	public void aFirstGamesHowToPlayCanBeClosedAndStartsTheRound() {
		howToPlayFirst(R.id.btGame1, 30f, 0);
	}
}
