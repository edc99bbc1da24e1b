/*
 * Plays menu 4's second game, where the meaning shows on bt4_Answer and nothing is spoken at the
 * start; phraseMeaning turns that meaning back into the phrase. Two phrases are completed in order
 * at 2 points a piece. The sound button is then pressed six times: five presses speak the phrase
 * and count the hints left from 4 to 0, and the sixth speaks nothing and dims the button to alpha
 * 0.3. A wrong piece, a 60 s timeout and game over follow.
 */
package game.iamdevdev.vocab_game.gameMenu4;

import static game.iamdevdev.vocab_game.gameMenu4.Menu4Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Put the words in order from the phrase's meaning, with at most five sound hints. */
@RunWith(RobolectricTestRunner.class)
public class Game4_2MeanTest {

	@Test
	public void meaningsPiecesInOrderFiveSoundHintsWrongPieceAndTimeOutCostLivesUntilGameOver() {
		Game4_2PutTheWordFromMean scene = (Game4_2PutTheWordFromMean) open(R.id.btGame2);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameMenu4).getVisibility());
		// Nothing has been spoken yet, so the last text-to-speech instance has no last spoken
		// text.
		assertNull(spoken());

		Set<String> played = new HashSet<String>();
		int score = 0;
		while (played.size() < 2) {
			// bt4_Answer shows the meaning during the round and "phrase คือ meaning" once the
			// phrase is complete.
			assertEquals(View.VISIBLE, game.findViewById(R.id.bt4_Answer).getVisibility());
			String phrase = phraseMeaning(text(R.id.bt4_Answer));
			played.add(phrase);
			String[] pieces = phrase.split(" ");
			assertEquals(pieces.length, clouds().size());
			assertEquals(phrase.replaceAll("[a-z]+", "__"), scene.textVocab.getText());
			for (String piece : pieces) {
				tap(cloud(piece));
				score += 2;
				assertEquals("คะแนน " + score, text(R.id.txtScore_game_type_4));
				GameLauncher.tick(0.1f);
				assertNull(cloud(piece));
			}
			assertEquals(phrase + " คือ " + meaning(phrase), text(R.id.bt4_Answer));
			next();
		}

		String phrase = phraseMeaning(text(R.id.bt4_Answer));
		int saidBefore = said();
		// Five presses leave 4, 3, 2, 1 and then 0 hints, each speaking the phrase and raising a
		// toast.
		for (int left = 4; left >= 0; left--) {
			game.findViewById(R.id.btSound_game_type_4).performClick();
			assertEquals(phrase, spoken());
			assertEquals("เหลือตัวช่วย " + left + " ครั้ง", ShadowToast.getTextOfLatestToast());
		}
		game.findViewById(R.id.btSound_game_type_4).performClick();
		// said counts every spoken text, so exactly five more than before proves the sixth press
		// spoke nothing.
		assertEquals(saidBefore + 5, said());
		assertEquals("เหลือตัวช่วย 0 ครั้ง", ShadowToast.getTextOfLatestToast());
		assertEquals(0.3f, game.findViewById(R.id.btSound_game_type_4).getAlpha(), 0f);

		// With no distractors in this game, any cloud other than the first word is a later piece
		// of the phrase, and so a wrong tap.
		wrongPieceTimeOutAndGameOver(cloudOtherThan(phrase.split(" ")[0]), phrase, score, 60f);
	}

	@Test
	public void aFirstGamesHowToPlayCanBeClosedAndStartsTheRound() {
		howToPlayFirst(R.id.btGame2, 60f, 0);
	}
}
