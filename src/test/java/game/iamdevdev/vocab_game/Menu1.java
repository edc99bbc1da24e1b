package game.iamdevdev.vocab_game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Plays menu set 1 as the player does; the answers come from the word lists, as a player knows them. */
final class Menu1 {

	static final int[] GAMES = {R.id.btGame1, R.id.btGame2, R.id.btGame3, R.id.btGame4, R.id.btGame5, R.id.btGame6, R.id.btGame7};
	static final int[] CHOICES = {R.id.btChoice1_game_type_1, R.id.btChoice2_game_type_1, R.id.btChoice3_game_type_1, R.id.btChoice4_game_type_1};

	private Menu1() {
	}

	/** Main menu -> menu set 1 -> game n (1..7). */
	static void chooseGame(StartVocabGame game, int n) {
		game.findViewById(R.id.btGameMenu1).performClick();
		// The game buttons sit in the latest popup, not in the activity's layout.
		popup().getContentView().findViewById(GAMES[n - 1]).performClick();
		GameLauncher.tick(0.1f);
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static GridView levelGrid() {
		return popup().getContentView().findViewById(R.id.gridLevel);
	}

	static void tapLevel(int level) {
		GridView grid = levelGrid();
		// Levels count from 1 and grid positions from 0. Level 1 is child 0, at position 0 with id
		// 0.
		grid.performItemClick(grid.getChildAt(level - 1), level - 1, level - 1);
	}

	/** Game n from the main menu, level 1, through the loading screen, then Start. */
	static StartVocabGame playLevel1(int n) {
		return playLevel1(GameLauncher.startGame().get(), n);
	}

	static StartVocabGame playLevel1(StartVocabGame game, int n) {
		chooseGame(game, n);
		tapLevel(1);
		GameLauncher.tick(1.5f);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.tick(0.1f);
		return game;
	}

	static String text(StartVocabGame game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	/** The first column of every row the query gives. */
	static List<String> query(Context context, String sql, String... args) {
		// The copied file is opened read-only, so the checks read exactly what the game stored.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("lexitron2").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> found = new ArrayList<String>();
		// Try-with-resources closes the cursor, and finally closes the database even when the
		// query throws.
		try (Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				found.add(c.getString(0));
			}
		} finally {
			db.close();
		}
		return found;
	}

	/** Four drawn words, each with the remember flag and more that the database holds for its id. */
	static void assertAsStored(Context context, List<HashMap<String, String>> words) {
		assertEquals(4, words.size());
		for (HashMap<String, String> word : words) {
			// get(0) throws an index error when no row has this id.
			assertEquals(query(context, "select remember from my_vocab where id = ?", word.get("id")).get(0), word.get("remember"));
			assertEquals(query(context, "select more from my_vocab where id = ?", word.get("id")).get(0), word.get("more"));
		}
	}

	static List<String> meanings(Context context, String word) {
		return query(context, "select mean from my_vocab where vocab = ?", word);
	}

	/** Whether choice i (0..3) of GameLevel1 answers the question of game type 1..4. */
	static boolean isRight(StartVocabGame game, int type, int i) {
		String question = text(game, R.id.btQuestion_game_type_1);
		// Every choice label starts with a three-character prefix, which the comparison drops.
		String choice = text(game, CHOICES[i]).substring(3);
		switch (type) {
			case 1:
				// Type 1 asks for a meaning of the word in the question, with its last character
				// dropped. For example, "apple?" becomes "apple".
				return meanings(game, question.substring(0, question.length() - 1)).contains(choice);
			case 2:
				// Type 2 asks for the spoken word itself.
				return choice.equals(spoken());
			case 3:
				// Type 3 shows the spoken word with one letter replaced by '_'. The right choice
				// is the letter at that index, so "c_t" for "cat" wants "a".
				return choice.equals(String.valueOf(spoken().charAt(question.indexOf('_'))));
			default:
				// Type 4 asks for a meaning of the spoken word.
				return meanings(game, spoken()).contains(choice);
		}
	}

	/** Taps the first choice that is right (or wrong) and returns the word asked. */
	static String answer(StartVocabGame game, int type, boolean right) {
		// Type 1 shows the word in the question; the other types speak it.
		String word = type == 1 ? text(game, R.id.btQuestion_game_type_1).replace("?", "") : spoken();
		for (int i = 0; i < 4; i++) {
			if (isRight(game, type, i) == right) {
				game.findViewById(CHOICES[i]).performClick();
				return word;
			}
		}
		throw new AssertionError("no " + right + " choice");
	}
}
