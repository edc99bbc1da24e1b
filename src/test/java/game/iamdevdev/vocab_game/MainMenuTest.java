/*
 * Starts the engine activity through GameLauncher and checks it in one pass: the copied word
 * database, the menu view stacked over the render surface, the first state of the menu widgets,
 * the current scene with its loaded texture and sound, and that the engine's update loop runs. The
 * database and widget checks run before any tick, so startGame must have finished startup before
 * it returns.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.io.File;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine activity opens on the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void engineActivityCopiesTheDatabaseAndShowsTheMainMenuOverTheTickingEngine() {
		StartVocabGame game = GameLauncher.startGame().get();

		// The database file must exist under the app's data directory before the row count below
		// is read from it.
		assertTrue(new File(game.getApplicationInfo().dataDir + "/databases/lexitron2").exists());
		assertEquals("2178", GameResources.getInstance().DB(game)
				.selectRawQuery("select count(id) from my_vocab where filename = 'Longman_2000.txt'", 1, "")[0][0]);

		FrameLayout content = (FrameLayout) GameResources.getInstance().relativeMainLayout;
		assertTrue(content.getChildAt(0) instanceof RenderSurfaceView);
		assertSame(GameResources.getInstance().mainMenuView, content.getChildAt(1));
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.linearGameType1).getVisibility());
		// An alpha below 1 marks the leaderboard button as faded; MenuUtilitiesTest taps the same
		// faded button.
		assertTrue(game.findViewById(R.id.btGameLeaderBoard).getAlpha() < 1f);
		assertEquals(100, ((SeekBar) game.findViewById(R.id.seekMusic)).getProgress());

		assertSame(MainMenu.getInstance(), game.getEngine().getScene());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
		assertTrue(ResourceManager.menuBackgroundTextureRegion.getTexture().isLoadedToHardware());
		assertTrue(ResourceManager.clickSound.isLoaded());

		// A one-element array lets the anonymous handler raise a count the test can read, since a
		// captured local must be effectively final.
		final int[] ticks = new int[1];
		game.getEngine().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				ticks[0]++;
			}

			@Override
			public void reset() {
			}
		});
		GameLauncher.tick(1f);
		// Over one simulated second the handler must run more than 30 times, so the engine must
		// update above 30 frames a second.
		assertTrue("ticks in a second: " + ticks[0], ticks[0] > 30);
	}
}
