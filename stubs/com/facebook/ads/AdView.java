// Stand-in for the Facebook Audience Network SDK (no ad server here): a banner is a plain, empty view.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void loadAd() {
        // There is no ad server: the load ends in onError, posted like a network answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NETWORK_ERROR);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
