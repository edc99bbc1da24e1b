/*
 * Checks that the pause button stops the question clock and freezes the life text while
 * OptionsLayer is the current layer and the camera HUD's child scene, and that Back hides the
 * layer so the clock counts down again. The helper runs twice in one game, once on a fresh
 * question and once after a timeout, and a wrong answer ends the test.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.OptionsLayer;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause button shows OptionsLayer and stops the question clock; Back hides it and the clock goes on. */
@RunWith(RobolectricTestRunner.class)
public class PauseLayerTest {

	private static void pauseAndResume(Menu3Player player) {
		// The clock is read after 5 s of play. If it kept running during the 40 s pause, the
		// equality checks below would fail.
		GameLauncher.tick(5f);
		float clock = player.clock();
		String life = player.text(R.id.txtNew2Life);
		player.activity.findViewById(R.id.btPause).performClick();
		assertSame(OptionsLayer.getInstance(), SceneManager.getInstance().currentLayer);
		assertSame(OptionsLayer.getInstance(), ResourceManager.getInstance().engine.getCamera().getHUD().getChildScene());
		GameLauncher.tick(40f);
		assertEquals(clock, player.clock(), 0f);
		assertEquals(life, player.text(R.id.txtNew2Life));

		// Back goes through the activity's onKeyDown, the same path the hardware key takes.
		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(SceneManager.getInstance().isLayerShown);
		GameLauncher.tick(5f);
		// The clock counts down, so 5 s of running after the pause leaves it 5 s lower. The 0.1 s
		// allowance absorbs frame rounding in the tick.
		assertEquals(clock - 5f, player.clock(), 0.1f);
	}

	@Test
	public void clockStopsWhilePausedAndRunsOnAfterBack() {
		Menu3Player player = Menu3Player.play(Menu3Player.WORD_TO_MEANING, Game3_1SimpleChooceVocab.class);
		pauseAndResume(player);
		player.timeOut();
		pauseAndResume(player);
		player.answerWrong();
	}
}
