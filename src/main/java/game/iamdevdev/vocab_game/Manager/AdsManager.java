/*
 * Chooses among three ad SDKs by the AM_STATUS string and drives banner and full-screen ads
 * through one lazily created singleton. Status "1" uses Google Mobile Ads, "3" uses
 * com.facebook.ads and "5" uses StartApp; "2", "4" and any other value fall through every branch
 * and do nothing. showBannerAds runs on the UI thread only when the device is online, preloads a
 * full-screen ad, then fills the given layout with a banner. showModFullScreenAds counts calls and
 * shows an interstitial on chosen counts, and each showFullScreenAds call ends with
 * setupFullScreenAds loading the next one. The AM_* fields must be set before any of these calls.
 */
package game.iamdevdev.vocab_game.Manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Object.GameResources;

public class AdsManager {

    private static AdsManager ourInstance;

    public String AM_BANNER;
    public String AM_FULL_SCREEN;
    public String AM_VERSIONCODE;
    public String AM_APPNAME;
    public String AM_ANALYTIC_ID;
    public String AM_UPDATE_URL;
    public String AM_UPDATE_MESSAGE;
    public String AM_HELP;
    public String AM_MENU;
    public String AM_DEV_MESSAGE;
    public String AM_DEV_MESSAGE_GO;
    /**
     * Parsed as the show interval in showModFullScreenAds; a missing or non-numeric value falls
     * back to 15.
     */
    public String AM_MOD;
    /**
     * Read with equals on every ad call, so a null value throws NullPointerException;
     * showModFullScreenAds and the private methods swallow it in their catch blocks, while a
     * direct showFullScreenAds call lets it propagate.
     */
    public String AM_STATUS;
    public String AM_FBAN_BANNER;
    public String AM_FBAN_FULLSCREEN;
    private String AppIDStartApp = "YOUR_STARTAPP_APP_ID";
    /**
     * Set by showBannerAds so that hideBannerAds can later hide the same layout.
     */
    public LinearLayout linearAdmobAds;

    private InterstitialAd adFullScreenFB;
    /**
     * Its load listener adds this view to the layout, so the layout stays empty and hidden until a
     * banner arrives.
     */
    AdView adviewFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    /**
     * Counts showModFullScreenAds calls for the whole lifetime of the singleton; nothing resets
     * it.
     */
    int countMod = 0;

    /**
     * The instance is created on the first call and then reused, so countMod and the ad objects
     * outlive any one Activity.
     */
    public static AdsManager getInstance() {
        if (ourInstance == null)
            ourInstance = new AdsManager();
        return ourInstance;
    }

    private AdsManager() {
    }

    /**
     * Example with AM_MOD "15": calls 3, 15, 30 and 45 show an ad and the rest only log. With
     * AM_MOD "3" the modulus alone fires on 3, 6 and 9. A zero AM_MOD makes the modulus throw
     * ArithmeticException, which the catch swallows, so no ad shows.
     */
    public void showModFullScreenAds(Activity context) {
        int modNumber;
        try {
            modNumber = Integer.parseInt(AdsManager.getInstance().AM_MOD);
        } catch (Exception exx) {
            modNumber = 15;
        }
        try {
            // Incremented before the test, so the first call checks 1 and a count of 0 is never
            // tested.
            countMod++;
            Log.e("AdsManager", "Show FullScreen Ads : " + AdsManager.getInstance().AM_STATUS + " | count = " + countMod);
            if (countMod % modNumber == 0) {
                showFullScreenAds(context);
            } else if (countMod > 0) {
                if (countMod == 3) {
                    showFullScreenAds(context);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shows whatever interstitial the current status has ready, then calls setupFullScreenAds so
     * that the next one starts loading; status "5" shows through StartAppAd.showAd without a
     * prepared object.
     */
    public void showFullScreenAds(Activity context) {
        if (AdsManager.getInstance().AM_STATUS.equals("1")) {
            // The Google interstitial shows only once created and loaded, so an early call (or
            // one after an offline start) is silently skipped; the setup below then creates it.
            if (mInterstitial != null && mInterstitial.isLoaded()) {
                mInterstitial.show();
            }
        } else if (AdsManager.getInstance().AM_STATUS.equals("2")) {

        } else if (AdsManager.getInstance().AM_STATUS.equals("3")) {
            // Null until setupFullScreenAds has run with status "3", in which case nothing shows.
            if (adFullScreenFB != null) {
                adFullScreenFB.show();
                Log.e("AdsManager", "Show FullScreen Ads FBAN Success");
            }
        } else if (AdsManager.getInstance().AM_STATUS.equals("4")) {

        } else if (AdsManager.getInstance().AM_STATUS.equals("5")) {
            StartAppAd.showAd(context);

        }
        setupFullScreenAds(context);
    }

    /**
     * Prepares the next full-screen ad for the current status and swallows any exception, so
     * callers never see setup failures.
     */
    private void setupFullScreenAds(Activity context) {
        try {
            if (AdsManager.getInstance().AM_STATUS.equals("1")) {
                // The Google interstitial object is created once and reused; each call only loads
                // a new AdRequest into it.
                if (mInterstitial == null) {
                    mInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    mInterstitial.setAdUnitId(AdsManager.getInstance().AM_FULL_SCREEN);
                }
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(context.getString(R.string.test_admob))
                        .build();
                mInterstitial.loadAd(adRequest);
            } else if (AdsManager.getInstance().AM_STATUS.equals("2")) {

            } else if (AdsManager.getInstance().AM_STATUS.equals("3")) {
                // The com.facebook.ads interstitial is destroyed and rebuilt on every call, so the
                // check below always passes and a fresh object with its logging listener is loaded
                // each time.
                if (adFullScreenFB != null) {
                    adFullScreenFB.destroy();
                    adFullScreenFB = null;
                }

                if (adFullScreenFB == null) {
                    adFullScreenFB = new InterstitialAd(context, AdsManager.getInstance().AM_FBAN_FULLSCREEN);
                    adFullScreenFB.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                            Log.e("AdsManager", "adFullScreenFB onError : " + adError.getErrorMessage() + " | " + adError.getErrorCode());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            Log.e("AdsManager", "adFullScreenFB onAdLoaded");
                        }

                    });
                }
                adFullScreenFB.loadAd();
            } else if (AdsManager.getInstance().AM_STATUS.equals("4")) {

            } else if (AdsManager.getInstance().AM_STATUS.equals("5")) {
                // SDK initialisation is repeated on every call, with the splash ad disabled and
                // user consent recorded as false at the current time.
                StartAppSDK.init(context, AppIDStartApp, true);
                StartAppAd.disableSplash();
                StartAppSDK.setUserConsent(context,
                        "pas",
                        System.currentTimeMillis(),
                        false);

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns at once, because the work runs later on the UI thread. A null layout still preloads
     * a full-screen ad but shows no banner.
     */
    public void showBannerAds(final LinearLayout linearAdmob, final Activity context) {

        if (context != null) {
            try {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (GameResources.getInstance().isOnline(context)) {
                            setupFullScreenAds(context);
                            if (linearAdmob != null) {
                                linearAdmobAds = linearAdmob;
                                // Clears any banner from an earlier call, so repeated calls do not
                                // stack views.
                                linearAdmob.removeAllViews();
                                Log.e("AdsManager", "Have Linear Admob so load banner");
                                showBannerAdsUIMode(linearAdmob, context);
                            } else {
                                Log.e("AdsManager", "not Have Linear Admob so dummy");
                            }
                        }
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Hides only the layout stored by the last showBannerAds call that had one; before such a call
     * it just logs a failure.
     */
    public void hideBannerAds() {
        if (linearAdmobAds != null) {
            linearAdmobAds.setVisibility(View.GONE);
            Log.e("setupAds", "hide banner success");
        } else {
            Log.e("setupAds", "hide banner failed");
        }
    }

    /**
     * Hides the layout first. Statuses "1" and "3" make it visible again only in their load
     * callbacks, so a banner that fails to load leaves nothing on screen.
     */
    private void showBannerAdsUIMode(final LinearLayout linearAdmob, final Activity context) {
        try {
            linearAdmob.setVisibility(View.GONE);
            if (AdsManager.getInstance().AM_STATUS.equals("1")) {
                // The Google banner is added to the layout at once while the layout is hidden;
                // SMART_BANNER lets the SDK size it to the screen width, and the request marks the
                // test device id read from resources.
                final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
                mAdView.setAdUnitId(AdsManager.getInstance().AM_BANNER);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(context.getString(R.string.test_admob))
                        .build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        linearAdmob.setVisibility(View.VISIBLE);
                        Log.e("adsManager", "Load Admob : OnAdLoads");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("adsManager", "Load Admob : OnAdFailed : " + i);
                    }
                });
                linearAdmob.addView(mAdView);

            } else if (AdsManager.getInstance().AM_STATUS.equals("2")) {

            } else if (AdsManager.getInstance().AM_STATUS.equals("3")) {

                AdSettings.addTestDevice(context.getString(R.string.test_fban));
                adviewFB = new AdView(context, AdsManager.getInstance().AM_FBAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adviewFB.loadAd();
                adviewFB.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("adsManager", "Load FBAN BANNER : onError : " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("adsManager", "Load FBAN BANNER : onAdLoadded : ");
                        linearAdmob.addView(adviewFB);
                        linearAdmob.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else if (AdsManager.getInstance().AM_STATUS.equals("4")) {


            } else if (AdsManager.getInstance().AM_STATUS.equals("5")) {
                // The StartApp banner view is added directly, with no load callback.
                linearAdmob.addView(new Banner(context));


            }
        } catch (Exception ex) {
        }
    }

}
