/*
 * Plays game 2 of menu set 2, where a tapped bird's word is spelled by tapping letter clouds on
 * the engine surface. The 26 CloundTextSprite children are indexed by letter minus 'a'. A tap
 * speaks the word and shows one "_" per letter in the life field. A wrong letter leaves the blanks
 * as they are. Spelling the word fully explodes the bird, shows the word in capitals with its
 * meaning and adds one point, up to the 23-word target.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import static game.iamdevdev.vocab_game.gameMenu2.Menu2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.Charactor.CloundTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Spell-bird (menu set 2, game 2): a tapped bird's word is spelled with the letters on the engine. */
@RunWith(RobolectricTestRunner.class)
public class SpellBirdTest {

	@Test
	public void lettersSpellTheChosenBirdsWordUntilTheTargetIsReached() {
		GameLauncher.startGame();
		Menu2.menu(2);
		Menu2.level(1);
		game2_2_SpellVocab scene = (game2_2_SpellVocab) SceneManager.getInstance().mCurrentScene;
		List<CloundTextSprite> letters = Menu2.children(CloundTextSprite.class);
		// Because the test looks letters up as c - 'a', words are expected to be lowercase a to z.
		assertEquals(26, letters.size());
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu2GameType1.getVisibility());
		assertEquals("0/23", scene.txtGameProcess.getText());

		Menu2.tap(letters.get(0));
		// A letter tapped before any bird is chosen leaves the field empty.
		assertEquals("", text(R.id.txtLife_game2_type_1));

		for (int i = 0; i < 23; i++) {
			CharactorAnimatedTextSprite bird = Menu2.liveBird();
			String word = bird.getMapVocab().get("vocab");
			Menu2.tap(bird);
			assertEquals(word, Menu2.spoken());
			assertEquals("? คือ " + bird.getMapVocab().get("mean"), text(R.id.bt2_type1_Answer));
			String blank = text(R.id.txtLife_game2_type_1);
			// Each character becomes "_ " and trim drops the last space: "cat" shows "_ _ _".
			assertEquals(word.replaceAll(".", "_ ").trim(), blank);
			if (i == 0) {
				// Finds the first letter not in the word, e.g. 'd' for "cab"; only the first bird
				// gets this wrong tap.
				char wrong = 'a';
				while (word.indexOf(wrong) >= 0) {
					wrong++;
				}
				Menu2.tap(letters.get(wrong - 'a'));
				assertEquals(blank, text(R.id.txtLife_game2_type_1));
			}
			for (char c : word.toCharArray()) {
				Menu2.tap(letters.get(c - 'a'));
			}
			assertTrue(bird.isDeath);
			assertEquals(word.toUpperCase() + " คือ " + bird.getMapVocab().get("mean"), text(R.id.bt2_type1_Answer));
			// replace("", " ") puts a space around every character and trim drops the ends: "CAT"
			// shows "C A T".
			assertEquals(word.toUpperCase().replace("", " ").trim(), text(R.id.txtLife_game2_type_1));
			assertEquals((i + 1) + "/23", scene.txtGameProcess.getText());
			// Spelling scores one point per word, unlike the 10 of the choice games.
			assertEquals("Score : " + (i + 1), scene.txtGameScore.getText());
		}
		GameLauncher.tick(0.1f);
		assertEquals("ยินดีด้วย!", Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu.getVisibility());
	}
}
