/*
 * Exercises the main menu's own buttons on a started engine activity. Home is checked across a
 * whole restart: a level is played and left, Home starts MyStartGame and finishes the activity,
 * and a new engine activity launched from there must show the menu and run a level again. The
 * volume test moves the slider, checks both channel volumes of the music player, then restarts to
 * see the stored value come back. Rate is checked with and without an activity for the store link,
 * and the faded leaderboard must only show a toast.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Activity.MyStartGame;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1;
import game.iamdevdev.vocab_game.GameLevel1.GameLevel1Object;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Home, music volume, rate, leaderboard: the main menu's own buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuUtilitiesTest {

	/**
	 * The first tick lets the popup opened by the caller come up, and the longer one after the tap
	 * covers the game's loading.
	 */
	private static void tapInPopup(int id) {
		GameLauncher.tick(0.1f);
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		GameLauncher.tick(1.5f);
	}

	@Test
	public void homeOpensTheUnityHomeAndItsPlayButtonBringsBackAWorkingMenu() {
		ActivityController<StartVocabGame> first = GameLauncher.startGame();
		// A level of game set 1 played and left before Home.
		Menu1.playLevel1(first.get(), 1);
		// Back and the dialog's positive button leave the level, and half a second lets the return
		// to the menu finish before Home is tapped.
		first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.5f);
		first.get().findViewById(R.id.btHome).performClick();
		Intent home = shadowOf(first.get()).getNextStartedActivity();
		assertEquals(MyStartGame.class.getName(), home.getComponent().getClassName());
		assertTrue(first.get().isFinishing());
		// The first activity is torn down before the second is built, so the shared singletons are
		// next used by a fresh engine.
		first.pause().stop().destroy();

		MyStartGame unity = Robolectric.buildActivity(MyStartGame.class, home).setup().get();
		unity.onStartGameOld("");
		// The intent MyStartGame started is handed to the new StartVocabGame, so it gets the same
		// extras as on a device.
		StartVocabGame game = Robolectric.buildActivity(StartVocabGame.class, shadowOf(unity).getNextStartedActivity()).setup().get();
		GameLauncher.tick(0.1f);
		assertSame(MainMenu.getInstance(), game.getEngine().getScene());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
		assertTrue(ResourceManager.menuBackgroundTextureRegion.getTexture().isLoadedToHardware());
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearMenu).getVisibility());

		// The level, on the new engine, sends its enemy.
		Menu1.playLevel1(game, 1);
		assertTrue(game.getEngine().getScene() instanceof GameLevel1);
		// One enemy in the shared object's list shows that the level started and is running on the
		// new engine.
		assertEquals(1, GameLevel1Object.getInstance().listEnemy.size());
	}

	@Test
	public void volumeSliderIsStoredAppliedToTheMusicAndShownAgainAfterARestart() {
		// The device's decoder for the looped tracks in res/raw.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<StartVocabGame> controller = GameLauncher.startGame();
		StartVocabGame game = controller.get();
		((SeekBar) game.findViewById(R.id.seekMusic)).setProgress(40);

		// Menu set 1, game 5 starts the music.
		game.findViewById(R.id.btGameMenu1).performClick();
		tapInPopup(R.id.btGame5);
		// mp is read only after game 5 opens, because opening that game starts the music.
		MediaPlayer music = ResourceManager.getInstance().mp;
		assertTrue(music.isPlaying());
		// A slider at 40 out of 100 becomes a volume of 0.4 on both channels.
		assertEquals(0.4f, shadowOf(music).getLeftVolume(), 0.001f);
		assertEquals(0.4f, shadowOf(music).getRightVolume(), 0.001f);

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.5f);
		// The whole lifecycle is torn down, so the next startGame builds a new activity that must
		// read the volume back from storage.
		controller.pause().stop().destroy();

		StartVocabGame again = GameLauncher.startGame().get();
		assertEquals(40, ((SeekBar) again.findViewById(R.id.seekMusic)).getProgress());
		// The volume is stored in game_setting as a float fraction, and 1f is returned when the
		// key is absent.
		assertEquals(0.4f, again.getSharedPreferences("game_setting", Context.MODE_PRIVATE).getFloat("volume", 1f), 0.001f);
	}

	@Test
	public void rateOpensThisAppsStorePageAndDoesNothingWithoutAStore() {
		StartVocabGame game = GameLauncher.startGame().get();
		game.findViewById(R.id.btRate).performClick();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The store link carries the app's package name, the same package as its R class.
		assertEquals("market://details?id=game.iamdevdev.vocab_english", market.getDataString());

		// No app on this device resolves market: links.
		shadowOf(game.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric starts no activity that nothing resolves; the click
		// must start nothing and leave the activity running.
		game.findViewById(R.id.btRate).performClick();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(game.isFinishing());
	}

	@Test
	public void fadedLeaderboardShowsTheUnderDevelopmentToast() {
		StartVocabGame game = GameLauncher.startGame().get();
		View leaderboard = game.findViewById(R.id.btGameLeaderBoard);
		assertTrue(leaderboard.getAlpha() < 1f);
		leaderboard.performClick();
		GameLauncher.tick(0.1f);
		// The toast text must match the app's string exactly, and no activity may start.
		assertEquals("ขออภัย อยู่ในช่วงพัฒนา", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
