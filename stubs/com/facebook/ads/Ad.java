// Stand-in for the Facebook Audience Network SDK (no ad server here): an ad.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
