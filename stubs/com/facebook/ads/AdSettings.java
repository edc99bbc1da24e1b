// Stand-in for the Facebook Audience Network SDK (no ad server here): SDK settings.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
