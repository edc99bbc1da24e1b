package game.iamdevdev.vocab_game.GameSpellVocab;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shared state of the spelling game: the answer slots, the letter choices, their grids and the
 * score kept in the preferences of whichever game set sharedPreferences last.
 */
public class ResourceGameSpell {

	/**
	 * One eagerly built instance; the fields are public and set by the game in play, and every
	 * method here expects the fields it reads to be set first.
	 */
	private static final ResourceGameSpell Instance = new ResourceGameSpell();

	public static ResourceGameSpell getInstance() {
		return Instance;
	}

	public Activity activity;
	public Context context;
	public Animation animSideDown, animSideUp;
	public LinearLayout linearGame, linearStatus, linearAnswer;
	public GridView gridViewFillName, gridViewFillChoice;
	public GridViewFillQuestionAdapter gridViewFillQuestionAdapter;
	public GridViewFillChoiceAdapter gridViewFillChoiceAdapter;
	public ArrayList<ObjectHandler> arrObjectGuessSong = new ArrayList<ObjectHandler>();
	public ArrayList<Integer> arrButtonHide = new ArrayList<Integer>();
	public ArrayList<String> listSongChar, listCharForSelect;
	public String curGame9Vocab = "", curNameSong = "";
	public boolean isListenGameCanClick = true;
	public SharedPreferences sharedPreferences;
	public String PrefStr = "score";

	/** Starts a new word: slots can be tapped again and the answer panel is hidden. */
	public void resetValue() {
		isListenGameCanClick = true;
		linearAnswer.setVisibility(View.GONE);
		linearStatus.setBackgroundResource(android.R.color.transparent);
	}

	/** The word's letters, with one empty slot in arrObjectGuessSong for each; a space is a gap that counts as filled. */
	public ArrayList<String> getListSongCharactor(String word) {
		// Slots are appended to arrObjectGuessSong and never cleared here, so it must be emptied
		// before a new word or the earlier word's slots stay in front.
		ArrayList<String> letters = new ArrayList<String>();
		for (int i = 0; i < word.length(); i++) {
			String letter = String.valueOf(word.charAt(i));
			letters.add(letter);
			ObjectHandler slot = new ObjectHandler(i);
			// "#" marks an empty slot; "a b" gives slots "#", " ", "#", with only the middle one
			// shown.
			slot.setCharactor(letter.equals(" ") ? " " : "#");
			slot.setShowCharactor(letter.equals(" "));
			arrObjectGuessSong.add(slot);
		}
		return letters;
	}

	/** The word's letters without spaces, shuffled. */
	public ArrayList<String> getListCharactorForSelect(String word) {
		ArrayList<String> letters = new ArrayList<String>();
		for (int i = 0; i < word.length(); i++) {
			// Spaces are not offered as choices because their slots start filled, so "a b" gives
			// two choices for three slots.
			if (word.charAt(i) != ' ') {
				letters.add(String.valueOf(word.charAt(i)));
			}
		}
		Collections.shuffle(letters);
		return letters;
	}

	/** The first empty slot, or the number of slots when all are filled. */
	public int getCurrentFillPosition() {
		for (int i = 0; i < arrObjectGuessSong.size(); i++) {
			if (!arrObjectGuessSong.get(i).getShowCharactor()) {
				return i;
			}
		}
		// Returning the size means no slot is empty; callers must check it before indexing.
		return arrObjectGuessSong.size();
	}

	/** 0 while a slot is empty, 1 when the slots spell the word, 2 when they spell something else. */
	public int checkAnswer() {
		StringBuilder answer = new StringBuilder();
		for (ObjectHandler slot : arrObjectGuessSong) {
			// A partly filled answer is never compared, so an early wrong letter gives 0, not 2.
			if (!slot.getShowCharactor()) {
				return 0;
			}
			answer.append(slot.getCharactor());
		}
		// The gap slots add " ", so curGame9Vocab must keep its spaces; case is ignored, so slots
		// "c","a","t" against "Cat" give 1.
		return answer.toString().equalsIgnoreCase(curGame9Vocab) ? 1 : 2;
	}

	public void updateGridView(Context context) {
		gridViewFillQuestionAdapter.notifyDataSetChanged();
		gridViewFillChoiceAdapter.notifyDataSetChanged();
	}

	/** A solved word is worth 10 points. */
	public void updateCorrectListenGame() {
		// The score is stored as text: "30" becomes "40". A stored value that is not a number
		// makes parseInt throw.
		setScorePreferences((Integer.parseInt(getScorePreferences(PrefStr)) + 10) + "", PrefStr);
	}

	/** Makes the grid tall enough for all its rows, so it needs no scrolling of its own. */
	public void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
		ListAdapter adapter = gridView.getAdapter();
		// An empty or missing adapter leaves the height as it is.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		View item = adapter.getView(0, null, gridView);
		// A spec of 0 is UNSPECIFIED with size 0, so the item takes its natural height.
		item.measure(0, 0);
		// Rounds up: 7 items in 3 columns need 3 rows. Every row is taken as tall as the first
		// item, with no spacing or padding added.
		int rows = (adapter.getCount() + columns - 1) / columns;
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = item.getMeasuredHeight() * rows;
		gridView.setLayoutParams(params);
	}

	/** A missing or empty score reads as "0". */
	public String getScorePreferences(String key) {
		String score = sharedPreferences.getString(key, "");
		// An empty string is read as "0" as well, so updateCorrectListenGame can parse it.
		return score.equals("") ? "0" : score;
	}

	public void setScorePreferences(String score, String key) {
		// commit writes synchronously, so a read straight after sees the new score.
		sharedPreferences.edit().putString(key, score).commit();
	}
}
