/*
 * Plays game 5 of menu set 2, where the spoken word is answered by one of two meaning buttons. The
 * test reads the scene's curVocab and curMean fields to know the right meaning. Eight right
 * answers score 10 each. More engine time moves the bird right and raises the survive count, a
 * wrong answer costs a life and shows the word's meaning, and lose() ends the game. The Game Over
 * message gives the total, this run's survive count and the best one. A second game checks that
 * lives reset while the total and the best survive carry over.
 */
package game.iamdevdev.vocab_game.gameMenu2;

import static game.iamdevdev.vocab_game.gameMenu2.Menu2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.Object.GameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Flappy (menu set 2, game 5): right meanings make the Box2D bird jump; side walls count survive. */
@RunWith(RobolectricTestRunner.class)
public class FlappyTest {

	/**
	 * The game's two answer buttons.
	 */
	private static final int[] CHOICES = { R.id.btNewChoice1, R.id.btNewChoice2 };

	@Test
	public void rightMeaningsJumpTheBirdToAWallWrongOnesEndTheGameWhichKeepsTheBestSurvive() {
		GameLauncher.startGame();
		Game2_5_FlappyFly scene = play();
		assertEquals(View.VISIBLE, GameResources.getInstance().linearGameFlappy.getVisibility());
		// The linearNew2 panel stays hidden while the flappy panel shows.
		assertEquals(View.GONE, GameResources.getInstance().mainMenuView.findViewById(R.id.linearNew2).getVisibility());
		for (int i = 0; i < 8; i++) {
			String word = scene.curVocab;
			assertEquals(word + "?", text(R.id.txtNewAnswer));
			assertEquals(word, Menu2.spoken());
			Menu2.choose(scene.curMean, true, CHOICES);
			assertEquals("คะแนน " + (10 * i + 10), text(R.id.txtNewScore));
			// 0.2 s between answers lets the next word be set up before curVocab is read again.
			GameLauncher.tick(0.2f);
		}
		// No wall has been reached after the eight answers; the next 1.5 s moves the bird right
		// and survive reaches 1.
		assertEquals("Survive 0", text(R.id.txtNewTime));
		float x = scene.flappy.getX();
		GameLauncher.tick(1.5f);
		assertTrue(scene.flappy.getX() > x);
		assertEquals("Survive 1", text(R.id.txtNewTime));

		String word = scene.curVocab, mean = scene.curMean;
		Menu2.choose(mean, false, CHOICES);
		assertEquals("Life 4", text(R.id.txtNewLevel));
		// A wrong answer shows the word and meaning in a popup, which must be closed with btClose
		// before play goes on.
		assertEquals(word + " คือ " + mean, Menu2.<TextView>popup(R.id.txtVocab).getText().toString());
		Menu2.popup(R.id.btClose).performClick();
		AlertDialog over = lose(4);
		// The total is 8 right answers × 10 = 80.
		assertEquals("คุณมีคะแนนรวม : 80\n\nSurvive : 1\n\nMax Survive : 1", shadowOf(over).getMessage().toString());
		over.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, GameResources.getInstance().linearMenu.getVisibility());
		assertEquals(View.GONE, GameResources.getInstance().linearGameFlappy.getVisibility());

		play();
		assertEquals("Life 5", text(R.id.txtNewLevel));
		// The new game had no right answers, yet the total still reads 80 and Max Survive stays 1
		// while Survive is back to 0.
		assertEquals("คุณมีคะแนนรวม : 80\n\nSurvive : 0\n\nMax Survive : 1", shadowOf(lose(5)).getMessage().toString());
	}

	/**
	 * Opens game 5, waits for the how-to dialog, confirms it and returns the running scene.
	 */
	private static Game2_5_FlappyFly play() {
		Menu2.menu(5);
		GameLauncher.tick(1.5f);
		AlertDialog howTo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("วิธีการเล่น!", shadowOf(howTo).getTitle().toString());
		howTo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// 0.1 s after confirming, the flappy scene is the current scene.
		GameLauncher.tick(0.1f);
		return (Game2_5_FlappyFly) SceneManager.getInstance().mCurrentScene;
	}

	/**
	 * Answers wrong the given number of times, each after 0.6 s so a question is up, and returns
	 * the Game Over dialog that results.
	 */
	private static AlertDialog lose(int wrong) {
		Game2_5_FlappyFly scene = (Game2_5_FlappyFly) SceneManager.getInstance().mCurrentScene;
		for (int i = 0; i < wrong; i++) {
			GameLauncher.tick(0.6f);
			Menu2.choose(scene.curMean, false, CHOICES);
		}
		AlertDialog over = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", shadowOf(over).getTitle().toString());
		return over;
	}
}
