/*
 * Plays game 4 of menu set 2, where birds are added to the scene and the newest one's vocab map is
 * the current question, read by current(). The choice panel is shown from the start, so no bird is
 * tapped. A wrong answer costs a life and shows the meaning. Each right answer adds a bird and
 * speaks its word. Progress counts only when flights end: it reads 0/33 after all answers and
 * reaches 33/33 with the win popup 20 s later. Level 2 is then lost to wrong answers.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import static game.iamdevdev.vocab_game.gameMenu2.Menu2.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Physics birds (menu set 2, game 4): the current bird's word is answered from four meanings. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsBirdTest {

	private static final int[] CHOICES = { R.id.bt2_type1_Choice1, R.id.bt2_type1_Choice2, R.id.bt2_type1_Choice3, R.id.bt2_type1_Choice4 };

	@Test
	public void rightMeaningsBringBirdsWhoseFlightsWinTheLevelWrongOnesCostLivesAndShowTheMeaning() {
		GameLauncher.startGame();
		Menu2.menu(4);
		Menu2.level(1);
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu2GameType1.getVisibility());
		// Answers are taken at once; the choice panel is visible without a tap.
		assertEquals(View.VISIBLE, GameResources.getInstance().mainMenuView.findViewById(R.id.linearChoice).getVisibility());

		String word = current().get("vocab"), mean = current().get("mean");
		assertEquals(word, Menu2.spoken());
		assertEquals(word + " คือ ?", text(R.id.bt2_type1_Answer));
		Menu2.choose(mean, false, CHOICES);
		assertEquals("Life : 4", text(R.id.txtLife_game2_type_1));
		// The wrong-answer popup shows the word and its meaning and is closed with btClose.
		assertEquals(word + " คือ " + mean, Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btClose).performClick();

		// With the first bird, 32 right answers make the 33 birds of the target.
		for (int i = 0; i < 32; i++) {
			word = current().get("vocab");
			mean = current().get("mean");
			assertEquals(word + " คือ ?", text(R.id.bt2_type1_Answer));
			Menu2.choose(mean, true, CHOICES);
			assertEquals("Score : " + (10 * i + 10), text(R.id.txtScore_game2_type_1));
			GameLauncher.tick(0.02f);
			// One 0.02 s tick adds the next bird: i + 2 counts the first bird too.
			assertEquals(i + 2, Menu2.children(CharactorAnimatedTextSprite.class).size());
			assertEquals(current().get("vocab"), Menu2.spoken());
		}
		// Right answers never change lives.
		assertEquals("Life : 4", text(R.id.txtLife_game2_type_1));
		assertEquals("0/33", text(R.id.txtTime_game2_type_1));
		// Progress does not move on answers; 3 s later it still reads 0/33, and 17 s more bring it
		// to 33/33.
		GameLauncher.tick(3);
		assertEquals("0/33", text(R.id.txtTime_game2_type_1));
		GameLauncher.tick(17);
		assertEquals("33/33", text(R.id.txtTime_game2_type_1));
		assertEquals("ยินดีด้วย!", Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);

		Menu2.menu(4);
		Menu2.level(2);
		for (int i = 0; i < 6; i++) {
			Menu2.choose(current().get("mean"), false, CHOICES);
		}
		assertEquals("เสียใจด้วย!", Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu.getVisibility());
	}

	/**
	 * The newest bird child, whose map is the word being asked.
	 */
	private static java.util.HashMap<String, String> current() {
		List<CharactorAnimatedTextSprite> birds = Menu2.children(CharactorAnimatedTextSprite.class);
		return birds.get(birds.size() - 1).getMapVocab();
	}
}
