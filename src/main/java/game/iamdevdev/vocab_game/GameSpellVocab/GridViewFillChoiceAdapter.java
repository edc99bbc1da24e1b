/*
 * Adapter for the pool of letters the player picks from. Each button fills the next answer slot,
 * hides itself and triggers the answer check. It shares the slot list, the hidden-choice list and
 * the status views with the answer-slot adapter through the ResourceGameSpell singleton.
 */
package game.iamdevdev.vocab_game.GameSpellVocab;

import android.content.Context;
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

/**
 * Items are letters from the shared choice list; getItem and getItemId both return the position,
 * not the letter.
 */
public class GridViewFillChoiceAdapter extends BaseAdapter implements ListAdapter{
	
	//Object, Activity
	Context context;
	
	// Arraylist
	ArrayList<String> arrList;
	
	// String
	String songName;
	
	// boolean
	boolean showLetters;
	
	public GridViewFillChoiceAdapter(Context context, ArrayList<String> arrList, boolean showLetters){
		
		this.context = context;
		this.arrList = arrList;
		// When false, every button shows blank text; the game passes true for this grid.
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
		
		// Recycled views keep their holder in the tag, so inflation and font setup happen once per
		// view.
		if(view == null){
			holder = new ObjectHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.spell_gridview_column, null);
			
			holder.btChar = (Button) view.findViewById(R.id.btChar);
			
			view.setTag(holder);
			
			GameResources.getInstance().setTypeFaceButton(context, holder.btChar, 17);
		}else{
			holder = (ObjectHolder) view.getTag();
		}

		// The letter is uppercased, and that uppercase form is what goes into the answer slot.
		final String letter = arrList.get(pos).toUpperCase();
		
		if(showLetters){
			holder.btChar.setText(letter);
		}else{
			holder.btChar.setText("");
		}

		holder.btChar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clicks are ignored once the slot index from getCurrentFillPosition is not below
				// the number of slots.
				int position = ResourceGameSpell.getInstance().getCurrentFillPosition();
				if (position < ResourceGameSpell.getInstance().arrObjectGuessSong.size()) {

					ResourceManager.getInstance();
					ResourceManager.clickSound.play();
					
					ResourceGameSpell.getInstance().linearStatus.setBackgroundResource(R.color.transparent);
					
					ObjectHandler slot = ResourceGameSpell.getInstance().arrObjectGuessSong.get(position);
					slot.setCharactor(letter);
					// Stores this choice's grid index in the slot so that clearing the slot can
					// show this button again.
					slot.setPosition(pos); // Recording Prev Position
					slot.setShowCharactor(true);
					ResourceGameSpell.getInstance().arrObjectGuessSong.set(position, slot);

					ResourceGameSpell.getInstance().updateGridView(context);
					// getView hides any choice whose index is in arrButtonHide, so this button
					// disappears on the next redraw.
					ResourceGameSpell.getInstance().arrButtonHide.add(pos);

					// Check if answer is correct
					int status = ResourceGameSpell.getInstance().checkAnswer();

					// Status 1 reveals the answer panel, blocks slot clicks through
					// isListenGameCanClick and records the correct answer. Status 2 plays the
					// wrong-answer sound and turns the status bar red. Any other status changes
					// nothing here.
					if (status == 1) {

						ResourceGameSpell.getInstance().linearAnswer.startAnimation(ResourceGameSpell.getInstance().animSideDown);
						ResourceGameSpell.getInstance().linearGame.setAnimation(ResourceGameSpell.getInstance().animSideUp);
						ResourceGameSpell.getInstance().isListenGameCanClick = false;
						ResourceGameSpell.getInstance().linearAnswer.setVisibility(View.VISIBLE);
						ResourceGameSpell.getInstance().updateCorrectListenGame();

					} else if (status == 2) { // wrong answer
						ResourceManager.getInstance();
						ResourceManager.soundIncorrect.play();
						ResourceGameSpell.getInstance().linearStatus.setBackgroundResource(R.color.red);
					}

				}

			}

		});

		// Visibility is set on every bind, because a recycled view may still carry the hidden
		// state of another position.
		if (ResourceGameSpell.getInstance().arrButtonHide.contains(pos)) {
			holder.btChar.setVisibility(View.INVISIBLE);
		} else {
			holder.btChar.setVisibility(View.VISIBLE);
		}

		return view;
	}

	class ObjectHolder {

		public Button btChar;

	}

}
