/*
 * Keeps a banner ad view hidden from construction until an ad loads, then makes it visible. The
 * other ad callbacks do nothing.
 */
package game.iamdevdev.vocab_game.Object;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class ToastAdListener extends AdListener {

	private Context mContext; 
	private AdView adview; 
	 
	public ToastAdListener(Context ctx,AdView _adview) { 
	    mContext = ctx; 
	    adview = _adview;
	    // GONE keeps the empty banner from taking layout space until onAdLoaded runs.
	    adview.setVisibility(View.GONE);
	}
	
	@Override 
	public void onAdClosed() {  
	} 
	
	 @Override 
	public void onAdFailedToLoad(int error) { 
	} 
	
	
	 @Override 
	public void onAdLeftApplication() {
	} 
	
	 @Override 
	public void onAdOpened(){ 
	  
	} 
	 @Override 
	public void onAdLoaded(){
		adview.setVisibility(View.VISIBLE);
	} 
	
	
}
