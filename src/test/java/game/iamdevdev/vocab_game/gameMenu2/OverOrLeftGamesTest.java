/*
 * Runs four games of menu set 2 in one test and checks that a bird or game that is done stays
 * quiet. In the drop-bird game an exploded bird ignores taps, and after a loss the old scene stays
 * empty through 70 s of engine time. A spell-bird game left with the back key and the confirm
 * dialog also stays empty. After a loss, the physics-bird game speaks no new word and the flappy
 * game keeps its question text.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import static game.iamdevdev.vocab_game.gameMenu2.Menu2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.view.KeyEvent;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedTextSprite;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.StartVocabGame;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Birds that exploded, and games that are over or left, no longer act. */
@RunWith(RobolectricTestRunner.class)
public class OverOrLeftGamesTest {

	private static final int[] CHOICES = { R.id.bt2_type1_Choice1, R.id.bt2_type1_Choice2, R.id.bt2_type1_Choice3, R.id.bt2_type1_Choice4 };

	@Test
	public void explodedBirdsTakeNoTapsAndLostOrLeftGamesSpawnAndSpeakNoMore() {
		// The activity is kept so the back key can be sent to it later.
		StartVocabGame activity = GameLauncher.startGame().get();
		Menu2.menu(1);
		Menu2.level(1);
		// The scene is kept so it can be checked after it has been left.
		Scene dropBird = SceneManager.getInstance().mCurrentScene;
		CharactorAnimatedTextSprite bird = Menu2.liveBird();
		Menu2.tap(bird);
		Menu2.choose(bird.getMapVocab().get("mean"), true, CHOICES);
		// This tick lets the explosion go on; the returned bird is not used.
		Menu2.liveBird();
		Menu2.tap(bird);
		// Tapping the exploded bird does not bring back its question.
		assertNotEquals(bird.getMapVocab().get("vocab") + " คือ ?", text(R.id.bt2_type1_Answer));
		bird = Menu2.liveBird();
		for (int i = 0; i < 6; i++) {
			Menu2.tap(bird);
			Menu2.choose(bird.getMapVocab().get("mean"), false, CHOICES);
		}
		Menu2.popup(R.id.btNext).performClick();
		// dropBird still refers to the lost scene, which must have no children after 70 s of
		// engine time.
		GameLauncher.tick(70);
		assertEquals(0, dropBird.getChildCount());

		Menu2.menu(2);
		Menu2.level(1);
		Scene spellBird = SceneManager.getInstance().mCurrentScene;
		// The back key opens a confirm dialog whose positive button leaves the game.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(70);
		assertEquals(0, spellBird.getChildCount());

		Menu2.menu(4);
		Menu2.level(1);
		String last = null;
		for (int i = 0; i < 6; i++) {
			// last ends up holding what was spoken before the sixth wrong answer, which comes
			// after the loss and must speak nothing new.
			last = Menu2.spoken();
			// The first bird child holds the current word.
			Menu2.choose(Menu2.children(CharactorAnimatedTextSprite.class).get(0).getMapVocab().get("mean"), false, CHOICES);
		}
		assertEquals(last, Menu2.spoken());

		Menu2.popup(R.id.btNext).performClick();
		GameLauncher.tick(1.5f);
		Menu2.menu(5);
		GameLauncher.tick(1.5f);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game2_5_FlappyFly flappy = (Game2_5_FlappyFly) SceneManager.getInstance().mCurrentScene;
		// Five wrong answers, each after 0.6 s, use up all the flappy game's lives.
		for (int i = 0; i < 5; i++) {
			GameLauncher.tick(0.6f);
			Menu2.choose(flappy.curMean, false, R.id.btNewChoice1, R.id.btNewChoice2);
		}
		last = text(R.id.txtNewAnswer);
		GameLauncher.tick(1);
		// A second after the game ended the question text has not changed.
		assertEquals(last, text(R.id.txtNewAnswer));
	}
}
