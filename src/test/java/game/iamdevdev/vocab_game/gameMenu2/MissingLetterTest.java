/*
 * Plays game 3 of menu set 2, where each bird's word has a piece hidden and four buttons offer
 * letters. The bird's user data holds the hidden piece, so the test knows the right button. Level
 * 1 is won at its 33-bird target, with one wrong answer first, then replayed and lost. A second
 * test checks that a right answer makes one explosion and that a lost game raises only one result
 * popup.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import static game.iamdevdev.vocab_game.gameMenu2.Menu2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.Object.GameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Missing letter (menu set 2, game 3): four letters for the one a bird's word is missing. */
@RunWith(RobolectricTestRunner.class)
public class MissingLetterTest {

	private static final int[] CHOICES = { R.id.bt2_type1_Choice1, R.id.bt2_type1_Choice2, R.id.bt2_type1_Choice3, R.id.bt2_type1_Choice4 };

	@Test
	public void theMissingLetterScoresAWrongOneCostsALifeTheTargetWinsAndSixMissesLose() {
		GameLauncher.startGame();
		Menu2.menu(3);
		Menu2.level(1);
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu2GameType1.getVisibility());
		assertEquals("0/33", text(R.id.txtTime_game2_type_1));

		for (int i = 0; i < 33; i++) {
			CharactorAnimatedTextSprite bird = Menu2.liveBird();
			// The bird's user data is the hidden piece, a String.
			String word = bird.getMapVocab().get("vocab"), missing = (String) bird.getUserData();
			Menu2.tap(bird);
			// String.replace blanks every occurrence: "apple" with "p" hidden shows "a__le".
			assertEquals(word.replace(missing, "_") + " คือ " + bird.getMapVocab().get("mean"), text(R.id.bt2_type1_Answer));
			// The hidden piece must occur in the word, so the question always shows at least one
			// blank.
			assertTrue(word.contains(missing) && !word.equals(word.replace(missing, "_")));
			// Only the first bird gets a wrong letter first: lives go 5 to 4, the score stays 0,
			// and the bird is tapped again.
			if (i == 0) {
				Menu2.choose(missing, false, CHOICES);
				assertEquals("Life : 4", text(R.id.txtLife_game2_type_1));
				assertEquals("Score : 0", text(R.id.txtScore_game2_type_1));
				Menu2.tap(bird);
			}
			Menu2.choose(missing, true, CHOICES);
			assertTrue(bird.isDeath);
			// Only after the right letter is the full word spoken.
			assertEquals(word, Menu2.spoken());
			assertEquals(word + " คือ " + bird.getMapVocab().get("mean"), text(R.id.bt2_type1_Answer));
			assertEquals((i + 1) + "/33", text(R.id.txtTime_game2_type_1));
			// 10 points per right answer, so 330 after all 33 birds.
			assertEquals("Score : " + (10 * i + 10), text(R.id.txtScore_game2_type_1));
		}
		GameLauncher.tick(0.1f);
		assertEquals("ยินดีด้วย!", Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);

		// Level 1 is replayed after the win to test a loss.
		Menu2.menu(3);
		Menu2.level(1);
		CharactorAnimatedTextSprite bird = Menu2.liveBird();
		for (int i = 0; i < 6; i++) {
			Menu2.tap(bird);
			Menu2.choose((String) bird.getUserData(), false, CHOICES);
		}
		// Six wrong answers to one bird are enough for the loss popup, with no tick needed.
		assertEquals("เสียใจด้วย!", Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu.getVisibility());
	}

	@Test
	public void aRightAnswerExplodesOnceAndALostGameTakesNoMoreAnswers() {
		GameLauncher.startGame();
		Menu2.menu(3);
		Menu2.level(1);
		CharactorAnimatedTextSprite bird = Menu2.liveBird();
		Menu2.tap(bird);
		Menu2.choose((String) bird.getUserData(), true, CHOICES);
		GameLauncher.tick(0.1f);
		assertEquals(1, Menu2.children(CharactorAnimatedSprite.class).size());

		bird = Menu2.liveBird();
		// Seven wrong answers go past the five lives, so the last ones come after the loss.
		for (int i = 0; i < 7; i++) {
			Menu2.tap(bird);
			Menu2.choose((String) bird.getUserData(), false, CHOICES);
		}
		Menu2.popup(R.id.btNext).performClick();
		assertNull(Menu2.popup(R.id.btNext));
	}
}
