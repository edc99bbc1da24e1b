/*
 * Adapter for the answer slots, built from the shared slot list; tapping a filled slot empties it
 * and returns its letter to the choice pool. This adapter and the choice adapter change the same
 * ResourceGameSpell lists and both redraw through its updateGridView.
 */
package game.iamdevdev.vocab_game.GameSpellVocab;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import java.util.ArrayList;

public class GridViewFillQuestionAdapter extends BaseAdapter implements ListAdapter{
	
	//Object, Activity
	Context context;
	
	// Arraylist
	ArrayList<ObjectHandler> arrList;
	
	// String
	String songName;
	
	// boolean
	boolean showLetters;
	
	public GridViewFillQuestionAdapter(Context context, ArrayList<ObjectHandler> arrList, boolean showLetters){
		
		this.context = context;
		this.arrList = arrList;
		this.showLetters = showLetters;
		
	}

	@Override
	public int getCount() {
		return arrList.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {

		final ObjectHolder holder;
		
		if(view == null){
			holder = new ObjectHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.spell_gridview_column, null);
			
			holder.btChar = (Button) view.findViewById(R.id.btChar);
			
			view.setTag(holder);
			
			GameResources.getInstance().setTypeFaceButton(context, holder.btChar, 16);
		}else{
			holder = (ObjectHolder) view.getTag();
		}
		
		final ObjectHandler newObjectHandler = arrList.get(pos);
		final String chars = newObjectHandler.getCharactor();
		final boolean show = newObjectHandler.getShowCharactor();
		// Captured at bind time; this value is written back into the slot when the slot is
		// cleared.
		final int position = newObjectHandler.getPosition();

		// A slot holding a space stays invisible, leaving a gap between words.
		if (chars.equals(" ")) {
			holder.btChar.setVisibility(View.INVISIBLE);
		} else {
			holder.btChar.setVisibility(View.VISIBLE);
		}

		// Only filled slots show text; empty slots keep a blank button.
		if (show)
			holder.btChar.setText(chars);
		else
			holder.btChar.setText("");

		holder.btChar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Clicks do nothing once a correct answer has set isListenGameCanClick to
					// false, and only a slot showing a letter can be cleared.
					if (ResourceGameSpell.getInstance().isListenGameCanClick) {
						ObjectHandler slot = ResourceGameSpell.getInstance().arrObjectGuessSong.get(pos);

						if (slot.getShowCharactor()) {

							ResourceManager.getInstance();
							ResourceManager.soundCorrect.play();
							
							// Removing the choice index from arrButtonHide lets that letter button
							// appear again. The slot then holds "#" and hides its text.
							removeArrButtonHide(slot.getPosition());
							slot.setCharactor("#");
							slot.setShowCharactor(false);
							slot.setPosition(position);
							ResourceGameSpell.getInstance().arrObjectGuessSong.set(pos, slot);
							ResourceGameSpell.getInstance().updateGridView(context);

						}

					} // IsClickAble

				} catch (Exception e) {
					// Any exception thrown inside the click is only logged.
					Log.e("er", "eeee : " + e);
				}

			} // On ClickListener

		});

		return view;
		
	} // GET VIEW METHOD

	class ObjectHolder {

		public Button btChar;

	}
	
	// remove Position From ArrayList
	protected void removeArrButtonHide(int value){
		
		// Finds the value and removes it by index, because ArrayList<Integer>.remove(int) treats
		// its argument as an index. Comparing the Integer with an int unboxes it, so values are
		// compared by number. Only the first match is removed, and a missing value leaves the list
		// unchanged.
		int itemRemovePosition = -1;

		// Find the index holding the value
		for (int i = 0; i < ResourceGameSpell.getInstance().arrButtonHide.size(); i++) {

			if (ResourceGameSpell.getInstance().arrButtonHide.get(i) == value) {

				itemRemovePosition = i;
				break;

			}

		}

		if (itemRemovePosition >= 0) {
			ResourceGameSpell.getInstance().arrButtonHide.remove(itemRemovePosition);
		}
		
	}

}
