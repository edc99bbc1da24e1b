/*
 * Plays type 2 of level set 1. The spoken word is spoken again when the sound button is tapped,
 * each right answer adds 10 points, and enemies move towards lower x. After four wrong answers the
 * score stays at 20, and the test waits until the lives reach zero and the losing popup shows.
 * Dismissing that popup by touching outside it still returns to the menu. Replaying level 1 then
 * starts with a single new enemy in the current scene and a 0/15 counter.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Charactor.EnemyAnimatedSprite;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1Object;
import game.iamdevdev.vocab_game.Object.GameLogic;
import game.iamdevdev.vocab_game.Object.GameResources;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * GameLevel1 type 2, listen to the word; enemies reaching the box take the lives. The game
 * case runs first (by name), as it reads the text-to-speech that its own start makes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class GameLevel1ListenTest {

	/**
	 * Scans the engine scene's direct children for the first Text whose string starts with "Life".
	 * It returns null when there is none, e.g. once the scene has changed.
	 */
	private static String lifeText(StartVocabGame game) {
		for (int i = 0; i < game.getEngine().getScene().getChildCount(); i++) {
			IEntity child = game.getEngine().getScene().getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().startsWith("Life")) {
				return ((Text) child).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void theSpokenWordIsChosenEnemiesAtTheBoxEndTheGameAndAReplayStartsWithoutThem() {
		StartVocabGame game = Menu1.playLevel1(2);
		assertEquals("ฟังเสียงอีกครั้ง!", Menu1.text(game, R.id.btQuestion_game_type_1));
		String word = Menu1.spoken();
		// Tapping the sound button must speak the very same word again.
		game.findViewById(R.id.btSound_game_type_1).performClick();
		assertEquals(word, Menu1.spoken());
		for (int i = 1; i <= 2; i++) {
			Menu1.answer(game, 2, true);
			GameLauncher.tick(0.6f);
			assertEquals("Score : " + 10 * i, Menu1.text(game, R.id.txtScore_game_type_1));
		}

		EnemyAnimatedSprite enemy = GameLevel1Object.getInstance().listEnemy.get(0);
		float x = enemy.getX();
		GameLauncher.tick(1f);
		// The first enemy's x drops within one second as it walks in.
		assertTrue(enemy.getX() < x);

		assertEquals("Life : 5", lifeText(game));
		for (int i = 0; i < 4; i++) {
			Menu1.answer(game, 2, false);
			Menu1.popup().getContentView().findViewById(R.id.btClose).performClick();
			GameLauncher.tick(1.5f);
		}
		assertEquals("Score : 20", Menu1.text(game, R.id.txtScore_game_type_1));
		boolean lifeLost = false;
		// Runs up to 130 one-second ticks and stops as soon as isGameStart goes false. lifeLost
		// records whether a life was lost while the game was still running, so the loss is seen
		// during play and not only in the final state.
		for (int s = 0; s < 130 && GameResources.getInstance().isGameStart; s++) {
			GameLauncher.tick(1f);
			lifeLost |= GameResources.getInstance().isGameStart && !"Life : 5".equals(lifeText(game));
		}
		assertTrue(lifeLost);
		assertEquals("Life : 0", lifeText(game));
		PopupWindow result = Menu1.popup();
		assertTrue(result.isShowing());
		// The losing popup's heading, shown in the vocab text view.
		assertEquals("เสียใจด้วย!", ((TextView) result.getContentView().findViewById(R.id.txtVocab)).getText().toString());
		// Closed by a touch outside it rather than by Next: it still leads to the menu.
		result.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10, -10, 0));
		GameLauncher.tick(0.1f);
		assertFalse(result.isShowing());
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);

		// Played again: the enemies left by the lost game are gone, a new one walks in, and the goal
		// is level 1's again.
		Menu1.chooseGame(game, 2);
		Menu1.tapLevel(1);
		GameLauncher.tick(1.5f);
		// The positive button of the dialog shown on entering the level is pressed before the
		// enemies are counted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		// Exactly one enemy, attached to the new scene: none are carried over from the lost game.
		assertEquals(1, GameLevel1Object.getInstance().listEnemy.size());
		assertSame(game.getEngine().getScene(), GameLevel1Object.getInstance().listEnemy.get(0).getParent());
		assertEquals("0/15", Menu1.text(game, R.id.txtTime_game_type_1));
	}

	@Test
	public void wordsDrawnAroundAnIdCarryTheirRememberFlagAndMore() {
		StartVocabGame game = GameLauncher.startGame().get();
		// Checks the four words drawn by getRandomeVocabAndMeaningSimilar against the stored rows,
		// with no game started.
		Menu1.assertAsStored(game, GameLogic.getInstance().getRandomeVocabAndMeaningSimilar(4));
	}
}
