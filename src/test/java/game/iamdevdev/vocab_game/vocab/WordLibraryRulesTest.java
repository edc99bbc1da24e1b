/*
 * Checks three word library rules using WordLibraryTest's helpers. With every word shown, a tap
 * toggles a word's remembered flag in the database and in the count while the row stays in place.
 * Remembered words survive a fresh game start. A long press lists the meaning from every list that
 * holds the word.
 */
package game.iamdevdev.vocab_game.vocab;

import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.longPress;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.openLibrary;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.openList;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.chooseFilter;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.remember;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.rows;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.tap;
import static game.iamdevdev.vocab_game.vocab.WordLibraryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the word library rests on. */
@RunWith(RobolectricTestRunner.class)
public class WordLibraryRulesTest {

	@Test
	public void withAllShownATapFlipsTheWordInPlaceBothWays() {
		VocabularyRememberActivity words = openList(openLibrary(), 2);
		// Filter item 2 shows remembered and unremembered words alike, so a tapped row is not
		// hidden.
		chooseFilter(words, R.id.btFilter1, 2);
		// Row 3 is "be" in alphabetical order, after the header, "am" and "are".
		tap(words, 3);
		assertEquals("be|เป็น|true", rows(words).get(3));
		assertEquals("1", remember(words, "be"));
		assertEquals("จำได้ 1 คำ", text(words, R.id.txtProcess));
		tap(words, 3);
		assertEquals("be|เป็น|false", rows(words).get(3));
		assertEquals("0", remember(words, "be"));
		assertEquals("จำได้ 0 คำ", text(words, R.id.txtProcess));
		// Row 3 flipped twice, and the list still has 37 words plus the header.
		assertEquals(38, rows(words).size());
	}

	@Test
	public void aRestartedGameKeepsTheRememberedWordsInsteadOfCopyingTheAssetAgain() {
		// openLibrary calls GameLauncher.startGame each time, so the second open runs on a new
		// launch. The default filter hides remembered words, which is why "are" now sits in row 1.
		tap(openList(openLibrary(), 2), 1);
		VocabularyRememberActivity words = openList(openLibrary(), 2);
		assertEquals("จำได้ 1 คำ", text(words, R.id.txtProcess));
		assertEquals("are|เป็น อยู่ คือ (ใช้กับพหูพจน์)|false", rows(words).get(1));
	}

	@Test
	public void fullMeaningListsTheEntryOfEveryListHoldingTheWord() {
		VocabularyRememberActivity words = openList(openLibrary(), 2);
		ListView list = words.findViewById(R.id.listData);
		// setSelection scrolls row 27 into view. getChildAt counts only laid-out children, so the
		// position is made relative to the first visible one.
		list.setSelection(27);
		GameLauncher.tick(0.1f);
		longPress(list, 27 - list.getFirstVisiblePosition());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("need คือ จำเป็นต้อง", ((TextView) popup.getContentView().findViewById(R.id.txtVocab)).getText().toString());
		// The detail has one line for each list holding "need", the meaning followed by the part
		// of speech in brackets, each line ending with a blank line.
		assertEquals("ต้องการ (V)\n\nจำเป็นต้อง (AUX)\n\n", ((TextView) popup.getContentView().findViewById(R.id.txtDetail)).getText().toString());
	}
}
