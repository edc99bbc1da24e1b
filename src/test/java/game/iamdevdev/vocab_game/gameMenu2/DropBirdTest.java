/*
 * Plays game 1 of menu set 2 in Robolectric through the Menu2 helper, which clicks menu buttons,
 * picks levels, taps birds on the render surface and clicks answer buttons by their text.
 * GameLauncher.tick moves engine time on between steps. The first test wins level 1 at its 15-bird
 * target with one wrong answer on the way. It then checks the stored level and loses level 2 to a
 * timed life loss and wrong answers. The second test checks that a right answer makes a single
 * explosion and that a lost game raises only one result popup.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import static game.iamdevdev.vocab_game.gameMenu2.Menu2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.Object.Select_Game_Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drop-bird (menu set 2, game 1) through the level picker. */
@RunWith(RobolectricTestRunner.class)
public class DropBirdTest {

	/**
	 * The four answer buttons; Menu2.choose clicks the one whose text does or does not equal the
	 * meaning.
	 */
	private static final int[] CHOICES = { R.id.bt2_type1_Choice1, R.id.bt2_type1_Choice2, R.id.bt2_type1_Choice3, R.id.bt2_type1_Choice4 };

	@Test
	public void birdsAnsweredRightWinTheLevelAndOpenTheNextWrongAnswersAndEscapedBirdsLoseIt() {
		GameLauncher.startGame();
		Menu2.menu(1);
		Menu2.level(1);
		GameResources game = GameResources.getInstance();
		assertEquals(View.VISIBLE, game.linearMenu2GameType1.getVisibility());
		// Level 1 starts with progress "0/15", so 15 right answers reach the target.
		assertEquals("0/15", text(R.id.txtTime_game2_type_1));

		for (int i = 0; i < 15; i++) {
			// liveBird first ticks 0.1 s, so a new bird can spawn, then returns the newest bird
			// that has not exploded.
			CharactorAnimatedTextSprite bird = Menu2.liveBird();
			Menu2.tap(bird);
			String vocab = bird.getMapVocab().get("vocab"), mean = bird.getMapVocab().get("mean");
			assertEquals(vocab, Menu2.spoken());
			assertEquals(vocab + " คือ ?", text(R.id.bt2_type1_Answer));
			// Only the second bird gets a wrong answer first: lives go from 5 to 4 and the choice
			// panel hides, so the bird must be tapped again before the right answer.
			if (i == 1) {
				Menu2.choose(mean, false, CHOICES);
				assertEquals("Life : 4", text(R.id.txtLife_game2_type_1));
				assertEquals(View.GONE, game.mainMenuView.findViewById(R.id.linearChoice).getVisibility());
				Menu2.tap(bird);
			}
			Menu2.choose(mean, true, CHOICES);
			assertTrue(bird.isDeath);
			assertEquals(vocab + " คือ " + mean, text(R.id.bt2_type1_Answer));
			assertEquals((i + 1) + "/15", text(R.id.txtTime_game2_type_1));
			// Each right answer adds 10 and the wrong one adds nothing, so after bird i the score
			// is 10·(i+1), reaching 150 at i = 14.
			assertEquals("Score : " + (10 * i + 10), text(R.id.txtScore_game2_type_1));
		}
		GameLauncher.tick(0.1f);
		assertEquals("ยินดีด้วย!", Menu2.<android.widget.TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		// 1.5 s of engine time lets the scene switch back to the main menu.
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, game.linearMenu.getVisibility());
		assertEquals(View.GONE, game.linearMenu2GameType1.getVisibility());

		Menu2.menu(1);
		// After the win the stored "score" preference reads "2", read before level 2 is picked.
		assertEquals("2", Select_Game_Level.getInstance().getScorePreferences("score"));
		Menu2.level(2);
		assertEquals("Life : 5", text(R.id.txtLife_game2_type_1));
		// 61 s of engine time with no answer costs one life, 5 to 4.
		GameLauncher.tick(61);
		assertEquals("Life : 4", text(R.id.txtLife_game2_type_1));
		CharactorAnimatedTextSprite bird = Menu2.liveBird();
		// The same bird is answered wrong again and again until the remaining lives are gone and
		// the loss popup shows.
		for (int i = 0; i < 5; i++) {
			Menu2.tap(bird);
			Menu2.choose(bird.getMapVocab().get("mean"), false, CHOICES);
		}
		GameLauncher.tick(0.1f);
		assertEquals("เสียใจด้วย!", Menu2.<android.widget.TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, game.linearMenu.getVisibility());
		// A lost level leaves the stored value at "2".
		assertEquals("2", Select_Game_Level.getInstance().getScorePreferences("score"));
	}

	@Test
	public void aRightAnswerExplodesOnceAndALostGameTakesNoMoreAnswers() {
		GameLauncher.startGame();
		Menu2.menu(1);
		Menu2.level(1);
		CharactorAnimatedTextSprite bird = Menu2.liveBird();
		Menu2.tap(bird);
		Menu2.choose(bird.getMapVocab().get("mean"), true, CHOICES);
		GameLauncher.tick(0.1f);
		// 0.1 s after one right answer the scene holds exactly one CharactorAnimatedSprite, the
		// explosion.
		assertEquals(1, Menu2.children(CharactorAnimatedSprite.class).size());

		bird = Menu2.liveBird();
		// Seven wrong answers go past the five lives, so the last ones come after the loss.
		for (int i = 0; i < 7; i++) {
			Menu2.tap(bird);
			Menu2.choose(bird.getMapVocab().get("mean"), false, CHOICES);
		}
		Menu2.popup(R.id.btNext).performClick();
		// Once next is clicked no popup holds a next button, so the answers after the loss raised
		// no second result popup.
		assertNull(Menu2.popup(R.id.btNext));
	}
}
