package game.iamdevdev.vocab_game.gameMenu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.MainMenu;
import game.iamdevdev.vocab_game.ResourceManager;
import game.iamdevdev.vocab_game.SceneManager;
import game.iamdevdev.vocab_game.StartVocabGame;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays a menu-3 game as a player does: from the main menu's third game-set button, with the game's
 * own buttons; works out the right choice from the word list in the database (ids from..to-1).
 */
final class Menu3Player {
	/**
	 * Kinds follow the btGame1..4 order in the menu-3 popup.
	 */
	static final int WORD_TO_MEANING = 1, MEANING_TO_WORD = 2, LISTEN_TO_WORD = 3, LISTEN_TO_MEANING = 4;
	private static final int[] CHOICES = { R.id.btNew2chooce1, R.id.btNew2chooce2, R.id.btNew2chooce3 };

	final StartVocabGame activity;
	private final int kind, from, to;
	private final String scoreKey;
	/**
	 * Follows the shown "Life : n"; every game starts at 5.
	 */
	private int life = 5;

	private Menu3Player(StartVocabGame activity, int kind, int from, int count) {
		this.activity = activity;
		this.kind = kind;
		this.from = from;
		this.to = from + count;
		// Each kind has its own score key: kind 1 uses "game_type_13" and kind 4 uses
		// "game_type_16".
		scoreKey = "game_type_" + (12 + kind);
	}

	/** The menu-3 popup, opened with the main menu's btGameMenu3. */
	static View openMenu3(StartVocabGame activity) {
		activity.findViewById(R.id.btGameMenu3).performClick();
		GameLauncher.tick(0.1f);
		return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Starts the game (btGame1..4 = kind) from the menu-3 popup; its words are ids from..from+count-1. */
	static Menu3Player play(StartVocabGame activity, View menu3, int kind, int from, int count, Class<?> scene) {
		menu3.findViewById(new int[] { R.id.btGame1, R.id.btGame2, R.id.btGame3, R.id.btGame4 }[kind - 1]).performClick();
		// 1.2 s of engine time lets the scene change finish.
		GameLauncher.tick(1.2f);
		assertSame(scene, SceneManager.getInstance().mCurrentScene.getClass());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearGameChooceVocab).getVisibility());
		Menu3Player player = new Menu3Player(activity, kind, from, count);
		assertEquals("Life : 5", player.text(R.id.txtNew2Life));
		// The shown score is the total stored in the preferences, not a per-round score.
		assertEquals("คะแนน : " + player.score(), player.text(R.id.txtNew2Score));
		return player;
	}

	/** Opens the app on the main menu and starts the game on the default list, Longman_2000.txt. */
	static Menu3Player play(int kind, Class<?> scene) {
		StartVocabGame activity = GameLauncher.startGame().get();
		// 2178 words means ids 0 to 2177.
		return play(activity, openMenu3(activity), kind, 0, 2178, scene);
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	float clock() {
		// A label that is not a number throws NumberFormatException.
		return Float.parseFloat(text(R.id.txtNew2Times));
	}

	long score() {
		return activity.getSharedPreferences("game_data", Context.MODE_PRIVATE).getLong(scoreKey, 0);
	}

	static String spoken() {
		return shadowOf(GameResources.getInstance().ttobj).getLastSpokenText();
	}

	/** The meaning of a word of this list, or the word of a meaning when byMeaning. */
	private String lookUp(String value, boolean byMeaning) {
		// Each lookup opens its own read-only connection and closes it in finally; the cursor is
		// closed first by try-with-resources.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("lexitron2").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// Only column names are built into the SQL; the value and the id bounds are bound
		// arguments.
		try (Cursor c = db.rawQuery("select " + (byMeaning ? "vocab" : "mean") + " from my_vocab where "
				+ (byMeaning ? "mean" : "vocab") + " = ? and id >= ? and id < ?",
				new String[] { value, String.valueOf(from), String.valueOf(to) })) {
			// Returns the first matching row in the id range, or null when none matches.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	/** The current question's word and meaning, as the player reads or hears it. */
	String[] answer() {
		String question = text(R.id.txtNew2Question);
		// Kind 1 shows the word with one trailing character cut off. The listening kinds take the
		// word from the last spoken text.
		String word = kind == WORD_TO_MEANING ? question.substring(0, question.length() - 1) : spoken();
		// Here the question shows a meaning, so the right word is the choice whose meaning matches
		// it.
		if (kind == MEANING_TO_WORD) {
			String meaning = question.substring(0, question.length() - 1);
			for (String choice : choices()) {
				if (meaning.equals(lookUp(choice, false))) {
					return new String[] { choice, meaning };
				}
			}
			throw new AssertionError("no choice means " + meaning);
		}
		String meaning = lookUp(word, false);
		// A word not in this list fails here, with the id range in the message.
		assertNotNull(word + " is not in ids " + from + ".." + (to - 1), meaning);
		return new String[] { word, meaning };
	}

	List<String> choices() {
		String[] texts = new String[3];
		for (int i = 0; i < 3; i++) {
			texts[i] = ((Button) activity.findViewById(CHOICES[i])).getText().toString();
		}
		return Arrays.asList(texts);
	}

	private Button choice(boolean right) {
		String[] answer = answer();
		// Kinds 1 and 4 answer with a meaning; kinds 2 and 3 answer with a word.
		String expected = kind == WORD_TO_MEANING || kind == LISTEN_TO_MEANING ? answer[1] : answer[0];
		for (int id : CHOICES) {
			Button button = activity.findViewById(id);
			// Compared ignoring case; for a wrong answer this takes the first button that differs.
			if (button.getText().toString().equalsIgnoreCase(expected) == right) {
				return button;
			}
		}
		throw new AssertionError("no " + (right ? "right" : "wrong") + " choice in " + choices());
	}

	/** Right: the score in the preferences goes up by 1 and the next question comes. */
	void answerRight() {
		List<String> before = choices();
		long score = score();
		choice(true).performClick();
		assertEquals(score + 1, score());
		assertEquals("คะแนน : " + (score + 1), text(R.id.txtNew2Score));
		GameLauncher.tick(2f);
		assertNotEquals(before, choices());
		// Each question starts a clock of about 30 s, so 2 s after a new question it must still
		// read above 28.5.
		assertTrue("clock " + clock(), clock() > 28.5f);
	}

	/** Wrong: wrong sound, the full-meaning popup, a life less, and the next question after 3 s. */
	void answerWrong() {
		String[] answer = answer();
		int sounds = ResourceManager.soundIncorrect.getPlayCount();
		choice(false).performClick();
		lostLife(answer, sounds);
	}

	/** Time-out when the 30 s clock of engine time runs out: the same as a wrong answer. */
	void timeOut() {
		String[] answer = answer();
		int sounds = ResourceManager.soundIncorrect.getPlayCount();
		// Runs to 1 s before zero and checks that no life is lost yet; then 1.2 s more passes
		// zero.
		GameLauncher.tick(clock() - 1f);
		assertEquals("Life : " + life, text(R.id.txtNew2Life));
		GameLauncher.tick(1.2f);
		lostLife(answer, sounds);
	}

	private void lostLife(String[] answer, int sounds) {
		List<String> before = choices();
		// Exactly one incorrect sound per lost life.
		assertEquals(sounds + 1, ResourceManager.soundIncorrect.getPlayCount());
		View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(answer[0] + " คือ " + answer[1], ((TextView) popup.findViewById(R.id.txtVocab)).getText().toString());
		// The life count drops before it is compared.
		assertEquals("Life : " + --life, text(R.id.txtNew2Life));
		// 3.1 s covers the 3 s delay before the next question.
		GameLauncher.tick(3.1f);
		// At 0 lives no next question comes, so the choices may stay the same.
		if (life > 0) {
			assertNotEquals(before, choices());
		}
	}

	/** The speak button speaks the current word. */
	void speak() {
		String word = answer()[0];
		activity.findViewById(R.id.btSpeakVocab).performClick();
		// Text-to-speech receives the word in lowercase.
		assertEquals(word.toLowerCase(), spoken());
	}

	/** The round each of menu 3's four games is played through: right, wrong, late and spoken answers, then lives lost to game over. */
	void playToGameOver() {
		answerRight();
		answerRight();
		answerWrong();
		timeOut();
		speak();
		answerRight();
		answerWrong();
		answerWrong();
		answerWrong();
		gameOverBackToMenu();
	}

	/** At no lives: the game-over dialog shows the total, and its button returns to the main menu. */
	void gameOverBackToMenu() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Game Over", shadowOf(dialog).getTitle().toString());
		// The message is the stored total followed by one newline.
		assertEquals("คุณมีคะแนนรวม : " + score() + "\n", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 0.5 s lets the main menu come back.
		GameLauncher.tick(0.5f);
		assertSame(MainMenu.getInstance(), SceneManager.getInstance().mCurrentScene);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearMenu).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.linearGameChooceVocab).getVisibility());
	}
}
