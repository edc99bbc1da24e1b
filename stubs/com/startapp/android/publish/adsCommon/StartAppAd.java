// Stand-in for the StartApp SDK (no ad server here): no ad is ever loaded, so showing one does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    private StartAppAd() {
    }

    public static boolean showAd(Context context) {
        return false;
    }

    public static void disableSplash() {
    }
}
