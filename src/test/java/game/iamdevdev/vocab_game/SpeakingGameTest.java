/*
 * Plays the speaking game by tapping the speak button and passing a recogniser result back into
 * the activity, as a device's speech recogniser would. A heard list that holds the asked word
 * scores 10 after a short delay and moves on to a new word. Three misses in a row show a different
 * toast each time and then change the word with no score. The asked word is read from the
 * text-to-speech shadow.
 */
package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;

import game.iamdevdev.vocab_english.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The speaking game, game 7 of menu set 1; the recogniser's answers come back as on a device. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingGameTest {

	/** Taps the speak button and lets the recogniser answer with what it heard. */
	private static void say(StartVocabGame game, String... heard) {
		game.findViewById(R.id.btSpeackSpeakGame).performClick();
		// The tap must start the recogniser for a result with request code 1, the free-form model
		// and US English, and these checks fail if any of them changes.
		ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		assertEquals(1, asked.requestCode);
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		assertEquals("en-US", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		// The heard strings travel as an array list under EXTRA_RESULTS, and receiveResult passes
		// them to the activity with RESULT_OK.
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(heard)));
		shadowOf(game).receiveResult(asked.intent, Activity.RESULT_OK, data);
	}

	@Test
	public void aMatchScoresAndMovesOnThreeMissesChangeTheWord() {
		StartVocabGame game = GameLauncher.startGame().get();
		Menu1.chooseGame(game, 7);
		GameLauncher.tick(1.5f);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linearGameType4).getVisibility());
		assertEquals("Score : 0", Menu1.text(game, R.id.txtScoreSpeakGame));

		String word = Menu1.spoken();
		String shown = Menu1.text(game, R.id.txtVocabSpeakGame);
		// The word label holds the word, a newline, then one of its meanings.
		assertEquals(word, shown.substring(0, shown.indexOf('\n')));
		assertTrue(Menu1.meanings(game, word).contains(shown.substring(shown.indexOf('\n') + 1)));
		// The match is only the second result, so the game must check every heard alternative, not
		// just the first.
		say(game, "something", word);
		assertEquals(word + "\nถูกต้องครับ", Menu1.text(game, R.id.txtMyVocabSpeakGame));
		// The score and the cleared label only appear after about a second, so the tick has to run
		// past that delay.
		GameLauncher.tick(1.1f);
		assertEquals("Score : 10", Menu1.text(game, R.id.txtScoreSpeakGame));
		assertEquals("", Menu1.text(game, R.id.txtMyVocabSpeakGame));

		String second = Menu1.spoken();
		// The sound button must say the current word again through text-to-speech.
		game.findViewById(R.id.imgSoundSpeakGame).performClick();
		assertEquals(second, Menu1.spoken());
		String[] toasts = {"ลองอีกครั้ง!", "ลองอีกครั้งสุดท้าย!", "เปลี่ยนคำใหม่!"};
		// Each miss shows the same label while the toast moves through the three messages; after
		// the third the word is replaced.
		for (String toast : toasts) {
			say(game, "xyz");
			assertEquals("[xyz]\nลองอีกครั้ง!", Menu1.text(game, R.id.txtMyVocabSpeakGame));
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
		}
		GameLauncher.tick(1.1f);
		assertEquals("", Menu1.text(game, R.id.txtMyVocabSpeakGame));
		// Changing the word after three misses leaves the score at 10.
		assertEquals("Score : 10", Menu1.text(game, R.id.txtScoreSpeakGame));

		say(game, Menu1.spoken());
		GameLauncher.tick(1.1f);
		assertEquals("Score : 20", Menu1.text(game, R.id.txtScoreSpeakGame));

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		assertEquals(View.GONE, game.findViewById(R.id.linearGameType4).getVisibility());
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
	}
}
