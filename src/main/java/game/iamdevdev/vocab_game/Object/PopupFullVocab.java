/*
 * Shows a full-width drop-down popup with a word's meaning. It inflates the meaning layout, adds a
 * banner ad, puts the word and its given translation in the title, and fills the body with every
 * matching row from the eng2thai table. It wires one button to close the popup and another to
 * speak the word through GameResources. The two public overloads differ only in the anchor: the
 * shared centre-screen button or a view the caller supplies. Any exception while building or
 * showing the popup is swallowed, so nothing appears and the caller gets no signal.
 */
package game.iamdevdev.vocab_game.Object;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Manager.AdsManager;

public class PopupFullVocab {
	
	/*** Singleton */
	private static final PopupFullVocab Instance = new PopupFullVocab();
	public final static PopupFullVocab getInstance(){
		return Instance;
	}
	
	/**
	 * Expects the inflated layout to contain a linearAdmob container to hold the banner.
	 */
	private void addAds(View v,Activity activity){
		LinearLayout adLayout = (LinearLayout) v.findViewById(R.id.linearAdmob);
		AdsManager.getInstance().showBannerAds(adLayout, activity);
	}
	
	/**
	 * vocabSearch goes to getFullDetailsMean as its first argument, which the lookup does not use.
	 * The query matches on vocabString instead.
	 */
	public void popupFullVocabMean(final String vocabString,String vocabSearch,final String vocabThai,final Activity activity,Database db){
		try {
			final PopupWindow popup;
			String popupText = "";
			
			popup = new PopupWindow(activity);

			View cv = LayoutInflater.from(activity).inflate(
					R.layout.popup_show_meaning_dialog, null);
		
			addAds(cv, activity);
			
			LinearLayout linearDetail = (LinearLayout) cv.findViewById(R.id.linearDetail);
			TextView txtVocab = (TextView) cv.findViewById(R.id.txtVocab);
			TextView txtDetail =  (TextView) cv.findViewById(R.id.txtDetail);

			GameResources.getInstance().setTypeFaceTextView(activity, txtVocab, 22);
			GameResources.getInstance().setTypeFaceTextView(activity, txtDetail, 18);
			
			// The connectivity result is discarded, so this call does not change what is shown.
			GameResources.getInstance().isOnline(activity);
			popupText = getFullDetailsMean(vocabSearch,vocabString,db);
			
			// The title joins the word and vocabThai with a fixed separator between them.
			txtVocab.setText(vocabString +" คือ " +vocabThai);
			
			txtDetail.setText(popupText);
			
			Button btClose =  (Button) cv.findViewById(R.id.btClose);
			btClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();			
				}
			});
			
			Button btSpeak =  (Button) cv.findViewById(R.id.btSpeak);
			btSpeak.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Speaks the displayed word on each tap; the shared engine is created on the
					// first tap if it does not exist yet.
					GameResources.getInstance().speak(vocabString);
				}
			});

			popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			    
			popup.setContentView(cv);

			// Set content width and height
			popup.setWidth(LayoutParams.MATCH_PARENT);
			popup.setHeight(LayoutParams.WRAP_CONTENT);
	
			// Closes the popup window when touch outside of it - when looses
			// focus
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			
			// Show anchored to button
			popup.setBackgroundDrawable(new BitmapDrawable());
			// Requires GameResources.btCenterScreen to be set already. If it is not, the resulting
			// exception is swallowed and no popup appears.
			popup.showAsDropDown(GameResources.getInstance().btCenterScreen);

		} catch (Exception e) {
		}

		
	}
	
	/**
	 * Matches esearch with LIKE against the escaped eeng; eflash is not read. It requests eight
	 * columns and uses indexes 3 to 6 as definition, word type, description and synonyms. For
	 * example, a row with definition "to run", type "v", an empty description and synonym "sprint"
	 * gives "to run (v)\nsyn. sprint" followed by two newlines. A null result returns a fixed
	 * fallback message instead.
	 */
	private String getFullDetailsMean(String eflash, String eeng,Database db ){
        String sql = "select * from eng2thai where esearch like '"+GameResources.sqlEscape(eeng)+"'";
        
        String[][] recset = db.selectRawQuery(sql, 8,"");
        String meanDetails = "";
        if (recset != null){
        	for (int i = 0; i< recset.length ; i++){
                
                String engDetails =  recset[i][3];

                String typeDetails =  recset[i][4];

                String descDetails = recset[i][5];
                
                String synDetails =  recset[i][6];
              

                String desc = descDetails;
                // The description and synonyms get a leading newline only when they are non-empty,
                // so missing parts add no blank lines. A null column throws here, and the calling
                // popup method catches it.
                if (desc.length() > 0){
                    desc = "\n" + descDetails;
                }
                String syn = synDetails;
                if (syn.length() > 0){
                    syn = "\nsyn. " + synDetails;
                }
                String details = engDetails + " (" + typeDetails + ")" + desc + syn;
                meanDetails = meanDetails + details + "\n" + "\n";

            }
        }
        else{
        	meanDetails = "ไม่พบในฐานข้อมูล";
        }
        return meanDetails;
        
	
	}
	
	
	
	/**
	 * Identical to the other overload except that the popup drops below the given view.
	 */
	public void popupFullVocabMean(final String vocabString,String vocabSearch,final String vocabThai,final Activity activity,Database db,View view){
		try {
			final PopupWindow popup;
			String popupText = "";
			
			popup = new PopupWindow(activity);

			View cv = LayoutInflater.from(activity).inflate(
					R.layout.popup_show_meaning_dialog, null);
		
			addAds(cv, activity);
			
			LinearLayout linearDetail = (LinearLayout) cv.findViewById(R.id.linearDetail);
			TextView txtVocab = (TextView) cv.findViewById(R.id.txtVocab);
			TextView txtDetail =  (TextView) cv.findViewById(R.id.txtDetail);

			GameResources.getInstance().setTypeFaceTextView(activity, txtVocab, 22);
			GameResources.getInstance().setTypeFaceTextView(activity, txtDetail, 18);
			
			GameResources.getInstance().isOnline(activity);
			popupText = getFullDetailsMean(vocabSearch,vocabString,db);
			
			txtVocab.setText(vocabString +" คือ " +vocabThai);
			
			txtDetail.setText(popupText);
			
			Button btClose =  (Button) cv.findViewById(R.id.btClose);
			btClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();			
				}
			});
			
			Button btSpeak =  (Button) cv.findViewById(R.id.btSpeak);
			btSpeak.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameResources.getInstance().speak(vocabString);
				}
			});

			popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			    
			popup.setContentView(cv);

			// Set content width and height
			popup.setWidth(LayoutParams.MATCH_PARENT);
			popup.setHeight(LayoutParams.WRAP_CONTENT);
	
			// Closes the popup window when touch outside of it - when looses
			// focus
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			
			// Show anchored to the given view
			popup.setBackgroundDrawable(new BitmapDrawable());
			// The given view must be attached to a window for showAsDropDown to place the popup.
			// Otherwise the exception is swallowed.
			popup.showAsDropDown(view);

		} catch (Exception e) {
		}

		
	}
	
	
}
