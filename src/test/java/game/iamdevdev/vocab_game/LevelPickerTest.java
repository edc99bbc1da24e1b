/*
 * Opens the level picker of games 1 to 4 from the menu and checks its 30-cell grid. With no saved
 * progress only level 1 is open, and Back closes the picker and leaves the menu in place. With "3"
 * saved as game 2's score, levels 1 and 2 show the three-star icon, level 3 shows the unlocked
 * icon with no lock, and levels 4 to 30 are locked. Tapping locked level 5 does nothing. Tapping
 * level 3 closes the picker and starts GameLevel1 at level 3, with the game's titled dialog.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level picker of games 1-4 of menu set 1. */
@RunWith(RobolectricTestRunner.class)
public class LevelPickerTest {

	/**
	 * Reads which drawable resource the cell's bitmap was made from; grid child level - 1 holds
	 * that level.
	 */
	private static int icon(GridView grid, int level) {
		ImageView image = grid.getChildAt(level - 1).findViewById(R.id.imageLevel);
		return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	/**
	 * Visibility of the cell's lock icon: VISIBLE when the level is locked, GONE when it is open.
	 */
	private static int lock(GridView grid, int level) {
		return grid.getChildAt(level - 1).findViewById(R.id.imageLock).getVisibility();
	}

	@Test
	public void gamesOneToFourOpenTheGridWithTheLevelReachedOpenAndStarsBelowIt() {
		StartVocabGame game = GameLauncher.startGame().get();
		for (int n = 1; n <= 4; n++) {
			Menu1.chooseGame(game, n);
			PopupWindow picker = Menu1.popup();
			assertTrue(picker.isShowing());
			assertEquals(30, Menu1.levelGrid().getChildCount());
			// Nothing reached yet: level 1 is open, level 2 locked.
			assertEquals(View.GONE, lock(Menu1.levelGrid(), 1));
			assertEquals(View.VISIBLE, lock(Menu1.levelGrid(), 2));
			// Both key-down and key-up go to the popup's root view, as they would for a real key
			// press.
			picker.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			picker.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			GameLauncher.tick(0.1f);
			assertFalse(picker.isShowing());
			assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());
			assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
		}

		// Game 2 played up to level 3 earlier.
		game.getSharedPreferences("game_type_2", 0).edit().putString("score", "3").commit();
		// The picker is opened again so that its grid is built from the saved value.
		Menu1.chooseGame(game, 2);
		PopupWindow picker = Menu1.popup();
		GridView grid = Menu1.levelGrid();
		assertEquals(R.drawable.level3star, icon(grid, 1));
		assertEquals(R.drawable.level3star, icon(grid, 2));
		assertEquals(R.drawable.level_unlocked, icon(grid, 3));
		assertEquals(View.GONE, lock(grid, 3));
		for (int level = 4; level <= 30; level++) {
			assertEquals(View.VISIBLE, lock(grid, level));
		}

		Menu1.tapLevel(5);
		GameLauncher.tick(1.5f);
		// A locked level ignores the tap: the picker stays up and the menu scene stays current.
		assertTrue(picker.isShowing());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);

		Menu1.tapLevel(3);
		GameLauncher.tick(1.5f);
		assertFalse(picker.isShowing());
		assertTrue(SceneManager.getInstance().mCurrentScene instanceof GameLevel1);
		assertEquals(View.GONE, game.findViewById(R.id.linearMenu).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameType1).getVisibility());
		// At the start, the life text view shows the chosen level.
		assertEquals("Level : 3", Menu1.text(game, R.id.txtLife_game_type_1));
		// The dialog shown on entry carries game 2's name as its title.
		assertEquals("เกมทายคำศัพท์จากการฟัง", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
