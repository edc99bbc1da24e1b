/*
 * Drives the word library reached from the main menu. Clicking btGameVocab or a list row only
 * records an intent. openLibrary and listController build the next activity from that recorded
 * intent and take it through setup. rows renders every adapter row as "word|meaning|checked" text,
 * and remember reads a word's flag straight from the my_vocab table. The tests cover the list of
 * lists, a list's title, totals, sorted order and filters, tapping to speak and remember with
 * persistence across reopening and pause/resume, and the long-press popup.
 */
package game.iamdevdev.vocab_game.vocab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.GameLauncher;
import game.iamdevdev.vocab_game.Object.GameResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The word library from the main menu's button. */
@RunWith(RobolectricTestRunner.class)
public class WordLibraryTest {

	static VocabularyMainActivity openLibrary() {
		Activity game = GameLauncher.startGame().get();
		game.findViewById(R.id.btGameVocab).performClick();
		// getNextStartedActivity hands over the intent the click recorded, and setup takes the new
		// activity through create, start and resume.
		return Robolectric.buildActivity(VocabularyMainActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	static VocabularyRememberActivity openList(VocabularyMainActivity library, int row) {
		return listController(library, row).get();
	}

	/**
	 * The controller is returned so a test can drive later lifecycle steps, such as pause and
	 * resume, on the same list activity.
	 */
	static ActivityController<VocabularyRememberActivity> listController(VocabularyMainActivity library, int row) {
		ListView lists = library.findViewById(R.id.ListVocabMenu);
		// getChildAt needs the row to be laid out, so row must be among the visible rows.
		lists.performItemClick(lists.getChildAt(row), row, row);
		return Robolectric.buildActivity(VocabularyRememberActivity.class, shadowOf(library).getNextStartedActivity()).setup();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Each row as the list draws it: "word|meaning|checked", the check box left out where hidden. */
	static List<String> rows(VocabularyRememberActivity words) {
		ListView list = words.findViewById(R.id.listData);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Asking the adapter for a fresh view with no recycled view draws each row, including
			// rows scrolled out of sight. The header row's check box is hidden, so it yields two
			// fields.
			View row = list.getAdapter().getView(i, null, list);
			CheckBox box = row.findViewById(R.id.checkBox1);
			rows.add(((TextView) row.findViewById(R.id.txtVocab)).getText() + "|" + ((TextView) row.findViewById(R.id.txtMean)).getText()
					+ (box.getVisibility() == View.VISIBLE ? "|" + box.isChecked() : ""));
		}
		return rows;
	}

	static void tap(VocabularyRememberActivity words, int position) {
		ListView list = words.findViewById(R.id.listData);
		list.performItemClick(list.getChildAt(position), position, position);
		// The tick lets work posted by the click run before the test reads the list.
		GameLauncher.tick(0.1f);
	}

	static void chooseFilter(VocabularyRememberActivity words, int button, int item) {
		words.findViewById(button).performClick();
		// The item index picks a filter option. In these tests btFilter1 item 1 shows only
		// remembered words and item 2 every word; btFilter2 item 1 hides meanings.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		GameLauncher.tick(0.1f);
	}

	static String remember(VocabularyRememberActivity words, String vocab) {
		// The id bound keeps the lookup to rows from id 2764 up, where the list the tests open
		// starts, since the same word may sit in several lists.
		return GameResources.getInstance().DB(words).selectRawQuery("select remember from my_vocab where vocab = '" + vocab + "' and id >= 2764", 1, "")[0][0];
	}

	/** Holds a finger on a row of the list until the long press fires. */
	static void longPress(ListView list, int position) {
		View row = list.getChildAt(position);
		// The touch lands at the row's centre, in the list's own coordinates.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// One second of ticked time passes the long-press timeout before the up event. The up
		// reuses the down time so both events belong to one gesture.
		GameLauncher.tick(1f);
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		GameLauncher.tick(0.1f);
	}

	@Test
	public void j30_libraryListsTheWordListsAndARowOpensItsList() {
		VocabularyMainActivity library = openLibrary();
		ListView lists = library.findViewById(R.id.ListVocabMenu);
		// Three lists are all laid out, so getChildAt reaches each row.
		assertEquals(3, lists.getAdapter().getCount());
		assertEquals("1. Verb600", ((TextView) lists.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("2. Longman_2000", ((TextView) lists.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("3. Auxiliaries กริยาช่วย", ((TextView) lists.getChildAt(2).findViewById(R.id.txtTitle)).getText().toString());

		VocabularyRememberActivity longman = openList(library, 1);
		assertEquals("Longman_2000.txt", longman.getIntent().getStringExtra("fileName"));
		assertEquals("Longman_2000", text(longman, R.id.txtTitle));
		assertEquals("คำศัพท์ 2178 คำ", text(longman, R.id.txtTotal));
		// 2178 words plus the header row.
		assertEquals(2179, rows(longman).size());

		VocabularyRememberActivity verbs = openList(library, 0);
		assertEquals("Verb600", text(verbs, R.id.txtTitle));
		assertEquals("คำศัพท์ 586 คำ", text(verbs, R.id.txtTotal));
	}

	@Test
	public void j31_wordListShowsTitleTotalsTheSortedWordsAndBothFilters() {
		VocabularyRememberActivity words = openList(openLibrary(), 2);
		assertEquals("Auxiliaries กริยาช่วย", text(words, R.id.txtTitle));
		assertEquals("คำศัพท์ 37 คำ", text(words, R.id.txtTotal));
		assertEquals("จำได้ 0 คำ", text(words, R.id.txtProcess));
		List<String> rows = rows(words);
		// 37 words plus the header row, which carries no check box.
		assertEquals(38, rows.size());
		assertEquals("คำศัพท์|ความหมาย", rows.get(0));
		assertEquals("am|เป็น อยู่ คือ (ใช้กับฉัน)|false", rows.get(1));
		assertEquals("be able to|สามารถที่จะ|false", rows.get(4));
		assertEquals("would rather not|ไม่อยากจะ|false", rows.get(37));
		List<String> vocabs = new ArrayList<String>();
		// The header is skipped, and the words are compared with a copy in String's natural order,
		// so the list must already be sorted.
		for (String row : rows.subList(1, 38)) {
			vocabs.add(row.split("\\|")[0]);
		}
		List<String> sorted = new ArrayList<String>(vocabs);
		Collections.sort(sorted);
		assertEquals(sorted, vocabs);

		chooseFilter(words, R.id.btFilter2, 1);
		assertEquals("ไม่แสดงความหมาย", text(words, R.id.btFilter2));
		assertEquals("คำศัพท์|ความหมาย", rows(words).get(0));
		// Hiding meanings empties the meaning field but keeps the check box.
		assertEquals("am||false", rows(words).get(1));
		chooseFilter(words, R.id.btFilter1, 1);
		assertEquals("เฉพาะที่จำได้", text(words, R.id.btFilter1));
		// No word is remembered yet, so only the header is left.
		assertEquals(1, rows(words).size());
		chooseFilter(words, R.id.btFilter1, 2);
		// Item 2 brings back all 37 words, and the remembered count is unchanged.
		assertEquals(38, rows(words).size());
		assertEquals("จำได้ 0 คำ", text(words, R.id.txtProcess));
	}

	@Test
	public void j32_tappingAWordSpeaksItAndFlipsRememberedWhichSurvivesReopening() {
		VocabularyMainActivity library = openLibrary();
		VocabularyRememberActivity words = openList(library, 2);
		// The default filter hides remembered words. Once "am" is remembered, row 2 holds "be"
		// instead of "are", and the list drops from 38 rows to 36 after both taps.
		tap(words, 1);
		assertEquals("am", shadowOf(words.ttobj).getLastSpokenText());
		tap(words, 2);
		assertEquals("be", shadowOf(words.ttobj).getLastSpokenText());
		assertEquals("1", remember(words, "be"));
		assertEquals("จำได้ 2 คำ", text(words, R.id.txtProcess));
		assertEquals(36, rows(words).size());
		assertEquals("are|เป็น อยู่ คือ (ใช้กับพหูพจน์)|false", rows(words).get(1));

		// Row 0 is the header: the last spoken text stays "be" and no count changes.
		tap(words, 0);
		assertEquals("be", shadowOf(words.ttobj).getLastSpokenText());
		assertEquals(36, rows(words).size());
		assertEquals("จำได้ 2 คำ", text(words, R.id.txtProcess));

		ArrayList<View> back = new ArrayList<View>();
		// The back button is found by its label text.
		words.getWindow().getDecorView().findViewsWithText(back, "กลับ", View.FIND_VIEWS_WITH_TEXT);
		back.get(0).performClick();
		assertTrue(words.isFinishing());

		// A fresh activity for the same row reads the remembered flags back from the database.
		ActivityController<VocabularyRememberActivity> again = listController(library, 2);
		words = again.get();
		assertEquals("จำได้ 2 คำ", text(words, R.id.txtProcess));
		assertEquals(36, rows(words).size());
		chooseFilter(words, R.id.btFilter1, 1);
		// Item 1 shows only the two remembered words, both checked.
		assertEquals(Arrays.asList("คำศัพท์|ความหมาย", "am|เป็น อยู่ คือ (ใช้กับฉัน)|true", "be|เป็น|true"), rows(words));
		// In this filter a tap clears "am" and drops it from the view.
		tap(words, 1);
		assertEquals("0", remember(words, "am"));
		assertEquals("จำได้ 1 คำ", text(words, R.id.txtProcess));
		assertEquals(Arrays.asList("คำศัพท์|ความหมาย", "be|เป็น|true"), rows(words));

		// Left (Home, screen off) and come back to: a tap is spoken again.
		again.pause().resume();
		// After pause and resume the activity's text-to-speech is not shut down and speaks the
		// tapped word again.
		tap(words, 1);
		assertFalse(shadowOf(words.ttobj).isShutdown());
		assertEquals("be", shadowOf(words.ttobj).getLastSpokenText());
	}

	@Test
	public void j33_longPressOpensTheFullMeaningPopupWithSpeakAndClose() {
		VocabularyRememberActivity words = openList(openLibrary(), 2);
		ListView list = words.findViewById(R.id.listData);
		// Row 4 is "be able to"; a long press speaks it and opens the popup.
		longPress(list, 4);
		assertEquals("be able to", shadowOf(words.ttobj).getLastSpokenText());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("be able to คือ สามารถที่จะ", ((TextView) popup.getContentView().findViewById(R.id.txtVocab)).getText().toString());
		assertEquals("สามารถที่จะ (AUX)\n\n", ((TextView) popup.getContentView().findViewById(R.id.txtDetail)).getText().toString());
		popup.getContentView().findViewById(R.id.btSpeak).performClick();
		GameLauncher.tick(0.5f);
		// btSpeak speaks through GameResources' shared text-to-speech, so its instance is checked
		// rather than the activity's ttobj.
		assertEquals("be able to", shadowOf(GameResources.getInstance().ttobj).getLastSpokenText());
		popup.getContentView().findViewById(R.id.btClose).performClick();
		assertFalse(popup.isShowing());
		assertEquals(38, rows(words).size());

		// The header row has no record: a long press on it speaks and opens nothing.
		longPress(list, 0);
		// Nothing new is spoken, and the popup closed before stays closed.
		assertEquals("be able to", shadowOf(words.ttobj).getLastSpokenText());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}
