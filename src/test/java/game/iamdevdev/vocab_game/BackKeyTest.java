/*
 * Drives the engine activity under Robolectric, opened the way the home screen opens it, and
 * checks the three outcomes of Back. With the pause layer up, Back only removes the layer. In a
 * game, Back asks first; on yes it logs one full-screen ad, ends the game and brings back the menu
 * views and scene. On the menu, Back asks first; on yes it releases the menu resources and
 * finishes the activity. Each action is followed by a tick of the main looper, so that the engine
 * and UI have run before the asserts.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.gameMenu3.Game3_1SimpleChooceVocab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The Back key hides a layer, leaves a game, or leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	/**
	 * Sends only a key-down, then lets the main looper run for 100 ms so that whatever the key
	 * sets off is done before the caller checks.
	 */
	private static void back(StartVocabGame game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameLauncher.tick(0.1f);
	}

	/**
	 * For the cases where Back asks a question: fails unless the newest alert dialog is showing,
	 * then returns it so the caller can press yes or no.
	 */
	private static AlertDialog backDialog(StartVocabGame game) {
		back(game);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Menu set 3, its first game, as the player opens it. */
	private static StartVocabGame startMenu3Game() {
		// Clicks menu button 3, then the first game in the popup it opens. The 1.5 s tick leaves
		// room for the loading screen, which ManagedGameScene keeps up for at least a second.
		StartVocabGame game = GameLauncher.startGame().get();
		game.findViewById(R.id.btGameMenu3).performClick();
		GameLauncher.tick(0.1f);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btGame1).performClick();
		GameLauncher.tick(1.5f);
		assertTrue(SceneManager.getInstance().mCurrentScene instanceof Game3_1SimpleChooceVocab);
		return game;
	}

	@Test
	public void backHidesThePauseLayerWithoutAsking() {
		StartVocabGame game = startMenu3Game();
		game.findViewById(R.id.btPause).performClick();
		assertTrue(SceneManager.getInstance().isLayerShown);
		// The pause layer hangs as the child scene of the camera's HUD, not of the game scene.
		assertSame(OptionsLayer.getInstance(), game.getEngine().getCamera().getHUD().getChildScene());

		back(game);
		assertFalse(SceneManager.getInstance().isLayerShown);
		// Back takes the layer down without a dialog, and the same game stays current with no
		// child scene.
		assertFalse(SceneManager.getInstance().mCurrentScene.hasChildScene());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(SceneManager.getInstance().mCurrentScene instanceof Game3_1SimpleChooceVocab);
	}

	@Test
	public void backInAGameAsksToReturnNoKeepsTheGameYesShowsTheMenu() {
		StartVocabGame game = startMenu3Game();
		ManagedScene played = SceneManager.getInstance().mCurrentScene;

		// No: half a second later the engine still shows the same game, and the game's Android
		// panel stays visible.
		backDialog(game).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		GameLauncher.tick(0.5f);
		assertSame(played, game.getEngine().getScene());
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameChooceVocab).getVisibility());

		AlertDialog dialog = backDialog(game);
		// The log is cleared so that the count below sees only what the yes button produces.
		ShadowLog.clear();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.5f);
		assertEquals(1, ShadowLog.getLogsForTag("AdsManager").stream().filter(log -> log.msg.startsWith("Show FullScreen Ads :")).count());
		assertFalse(GameResources.getInstance().isGameStart);
		assertSame(MainMenu.getInstance(), game.getEngine().getScene());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.linearGameChooceVocab).getVisibility());
		// Both game panels are hidden, so only the menu's views are left.
		assertEquals(View.GONE, game.findViewById(R.id.linearGameType1).getVisibility());
	}

	@Test
	public void backOnTheMenuAsksToLeaveNoKeepsTheMenuYesClearsAndFinishes() {
		ActivityController<StartVocabGame> controller = GameLauncher.startGame();
		StartVocabGame game = controller.get();

		// No on the menu: the activity keeps running with MainMenu as the engine's scene.
		backDialog(game).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		GameLauncher.tick(0.1f);
		assertFalse(game.isFinishing());
		assertSame(MainMenu.getInstance(), game.getEngine().getScene());

		backDialog(game).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		assertTrue(game.isFinishing());
		// Yes releases the menu texture and the click sound before the activity is destroyed.
		assertNull(ResourceManager.menuBackgroundTextureRegion);
		assertNull(ResourceManager.clickSound);
		// The media player field is checked only after the activity has gone through pause, stop
		// and destroy.
		controller.pause().stop().destroy();
		assertNull(ResourceManager.getInstance().mp);
	}
}
