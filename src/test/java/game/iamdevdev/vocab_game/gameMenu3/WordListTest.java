/*
 * Drives menu 3's list picker. pick opens btSelectVocab's dialog, checks its 21 items and two
 * fixed labels, clicks one row and checks the button's new label. The test picks Verb600 from the
 * default Longman list and plays a game to game over. It then reopens menu 3, sees the choice
 * kept, and picks a list that no database row names, which still plays.
 */
package game.iamdevdev.vocab_game.gameMenu3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.StartVocabGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The word list: menu 3's btSelectVocab picks the list the games draw from. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {

	private static Button pick(View menu3, int row, String label) {
		Button select = menu3.findViewById(R.id.btSelectVocab);
		select.performClick();
		AlertDialog lists = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = shadowOf(lists).getItems();
		assertEquals(21, items.length);
		// Each item label is the list name followed by its word count in brackets, as rows 4 and
		// 20 show.
		assertEquals("Auxiliaries กริยาช่วย (37)", items[4].toString());
		assertEquals("NOUN คำนาม (34420)", items[20].toString());
		shadowOf(lists).clickOnItem(row);
		assertEquals("เลือกคำศัพท์ " + label, select.getText().toString());
		return select;
	}

	@Test
	public void pickedListFeedsTheGamesAndAListTheDatabaseLacksStillPlays() {
		StartVocabGame activity = GameLauncher.startGame().get();
		View menu3 = Menu3Player.openMenu3(activity);
		assertEquals("เลือกคำศัพท์ Longman_2000.txt (2178)", ((Button) menu3.findViewById(R.id.btSelectVocab)).getText().toString());
		pick(menu3, 1, "Verb600.txt (586)");

		Menu3Player player = Menu3Player.play(activity, menu3, Menu3Player.WORD_TO_MEANING, 2178, 586, Game3_1SimpleChooceVocab.class);
		player.answerRight();
		player.answerRight();
		// After two right answers, five wrong ones bring the game to the game-over dialog that
		// gameOverBackToMenu leaves.
		for (int i = 0; i < 5; i++) {
			player.answerWrong();
		}
		player.gameOverBackToMenu();

		// Not shipped: no row has this list's name, so the game draws ids 0..2436 of the shipped lists.
		menu3 = Menu3Player.openMenu3(activity);
		// The label still shows Verb600, so the pick made before the game survives going back to
		// the menu.
		assertEquals("เลือกคำศัพท์ Verb600.txt (586)", ((Button) menu3.findViewById(R.id.btSelectVocab)).getText().toString());
		pick(menu3, 3, "Adverbs คำกริยาวิเศษณ์ (2437)");
		// The 0 and 2437 match the comment above: 2437 words, ids 0..2436.
		player = Menu3Player.play(activity, menu3, Menu3Player.LISTEN_TO_MEANING, 0, 2437, Game3_4SimpleListenChooceMean.class);
		player.answerRight();
		player.timeOut();
		player.answerRight();
	}
}
