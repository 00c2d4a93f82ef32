/*
 * Manages one banner slot backed by two ad views: Yandex is requested first, and AdMob is
 * requested when Yandex fails to load. init builds both views, lays them out and starts the first
 * load. Each load callback sets its network's loaded flag, clears the loading guard and shows that
 * view if the banner is active. show() and hide() toggle active; showing one network first hides
 * the other, and each hide is reported through onHide. A Yandex success schedules another load
 * after refreshDelayMs on a background thread, which posts back to the main looper.
 */
package com.prirelio.tomatoapps.crocodile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirelio.tomatoapps.crocodile.enums.AdNetwork;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;
import com.prirelio.tomatoapps.crocodile.enums.SmartState;
import com.prirelio.tomatoapps.crocodile.events.Action;
import com.prirelio.tomatoapps.crocodile.resources.FeatureFlags;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

class SmartBannerAd {

    /**
     * Last visibility set by the show and hide helpers; layoutBanner applies it to each view, and
     * init resets it to GONE so both views start hidden.
     */
    private int bannerVisibility = View.GONE;
    private com.google.android.gms.ads.AdView admobView = null;
    private AdView yandexView = null;

    /**
     * Set by loadAd and cleared in every load callback, on success or failure; while it is true,
     * loadAd returns at once, so only one request is in flight.
     */
    private boolean loading = false;
    /**
     * Set by onAdLoaded and cleared by hideAdmob; because hideAdmob returns early when this is
     * false, onHide fires at most once per loaded ad.
     */
    private boolean admobLoaded = false;
    private boolean yandexLoaded = false;
    /**
     * True between show() and hide(). The show helpers return early while it is false, so a load
     * that completes while hidden keeps its loaded flag and the next show() displays it.
     */
    private boolean active = false;

    /**
     * 30,000 ms, the wait between a Yandex load and the scheduled reload.
     */
    private final int refreshDelayMs = 1000 * 30;

    private final String admobUnitId;
    private final String yandexBlockId;

    private final ViewCallback onShow;
    private final ViewCallback onHide;

    private ConsentStatus consent = ConsentStatus.PERSONALIZED;

    SmartBannerAd(ViewCallback onShow, ViewCallback onHide) {
        this.onShow = onShow;
        this.onHide = onHide;

        admobUnitId = "YOUR_ADMOB_AD_UNIT_ID";
        yandexBlockId = "YOUR_YANDEX_BLOCK_ID";
    }

    /**
     * Blocks the calling thread for delay ms and then runs action. If sleep or the action throws,
     * the exception is reported under LogCode.trh; a throw from sleep skips the action.
     */
    private static void runAfterDelay(int delay, Action action){
        try {
            Thread.sleep(delay);
            action.action();
        } catch (Exception ex) {
            GameConfig.reportError(LogCode.trh, ex.getMessage());
        }
    }

    /**
     * Sets each view to full width and getBannerHeight pixels, pinned to the parent's top and
     * centred horizontally.
     */
    private void layoutBanner(ViewGroup adView, Context context) {
        // layout banner
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeight(context));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adView.setLayoutParams(layoutParams);
        adView.setBackgroundColor(0xff0d913a);
        adView.setVisibility(bannerVisibility);
    }

    /**
     * Dispatches nothing when the guard returns. For example, loadAd(null) with loading false
     * dispatches SMART_LOADING, picks YANDEX, sets loading and calls yandexView.loadAd.
     */
    private void loadAd(AdNetwork adNetwork) {
        try {
            if (loading) return;
            GameConfig.dispatch(SmartState.SMART_LOADING);

            // Yandex is used when no network is given
            if (adNetwork == null) adNetwork = AdNetwork.YANDEX;

            loading = true;

            switch (adNetwork) {
                case ADMOB:
                    // The content-rating limit travels to AdMob as network extras attached through
                    // AdMobAdapter.
                    Bundle extras = new Bundle();
                    extras.putString("max_ad_content_rating", "G");

                    com.google.android.gms.ads.AdRequest admobRequest = new com.google.android.gms.ads.AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    admobView.loadAd(admobRequest);
                    break;
                case YANDEX:
                    AdRequest yandexRequest = new AdRequest.Builder().build();
                    yandexView.loadAd(yandexRequest);
                    break;
            }
        }
        catch(Exception ex) {
            GameConfig.reportError(LogCode.sta, ex.getMessage());
        }
    }

    /**
     * Logs only when the feature flag is enabled, so these messages cost nothing otherwise.
     */
    private void logDebug(String message) {
        if (FeatureFlags.getInstance().isEnabled()) {
            GameConfig.logMessage(message);
        }
    }

    /**
     * Starts a new thread for each call so the sleep never blocks the caller. The action runs on
     * that background thread, so any view work must be posted to the main looper, as reload does.
     */
    private static void runDelayedAsync(final Action action, final int duration) {
        new Thread(() -> runAfterDelay(duration, action)).start();
    }

    private void showAdmob() {
        if (!active) return;
        // Hiding Yandex first leaves only one network's view visible; it does nothing if Yandex
        // isn't loaded.
        hideYandex();

        admobView.setVisibility(View.VISIBLE);
        bannerVisibility = View.VISIBLE;

        // resume pairs with the pause in hideAdmob.
        admobView.resume();
        onShow.action(admobView);
    }

    /**
     * Hides AdMob first so it is not left visible alongside Yandex.
     */
    private void showYandex() {
        if (!active) return;
        hideAdmob();

        yandexView.setVisibility(View.VISIBLE);
        bannerVisibility = View.VISIBLE;

        yandexView.resume();
        onShow.action(yandexView);
    }

    private void hideAdmob() {
        // A second hide while not loaded does nothing, so onHide is not repeated.
        if (!admobLoaded) return;

        admobLoaded = false;
        onHide.action(admobView);

        admobView.setVisibility(View.GONE);
        bannerVisibility = View.GONE;

        admobView.pause();
    }

    private void hideYandex() {
        if (!yandexLoaded) return;

        yandexLoaded = false;
        onHide.action(yandexView);

        yandexView.setVisibility(View.GONE);
        bannerVisibility = View.GONE;

        yandexView.pause();
    }

    /**
     * Prefers a loaded AdMob ad, then a loaded Yandex ad. Otherwise it starts a Yandex load, and
     * because active is now true, the load callback shows the result.
     */
    void show() {
        try {
            active = true;

            if (admobLoaded) {
                showAdmob();
            } else if (yandexLoaded) {
                showYandex();
            } else {
                loadAd(null);
            }
        } catch (Exception ex) {
            GameConfig.reportError(LogCode.eb, ex.getMessage());
        }
    }

    /**
     * Creates both views; the other methods use admobView and yandexView, which stay null until
     * this runs.
     */
    void init(Context context) {
        try {
            bannerVisibility = View.GONE;

            yandexView = new AdView(context);
            yandexView.setAdSize(AdSize.BANNER_320x50);
            yandexView.setBlockId(yandexBlockId);
            // Refresh is driven instead by the reload that onAdLoaded schedules.
            yandexView.setAutoRefreshEnabled(false);
            yandexView.setAdEventListener(new AdEventListener.SimpleAdEventListener() {

                /**
                 * Runs on the UI thread like the ad callbacks, and only while the banner is shown;
                 * show() loads anew after a hide().
                 */
                private void reload() {
                    new Handler(Looper.getMainLooper()).post(() -> { if (active) loadAd(null); });
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    logDebug("SMART: Yandex - onAdFailedToLoad " + adRequestError.getDescription());
                    // Must be cleared before the fallback call, or loadAd's guard would drop the
                    // AdMob request.
                    loading = false;
                    loadAd(AdNetwork.ADMOB);
                }

                @Override
                public void onAdLoaded() {
                    try {
                        yandexView.setVisibility(View.VISIBLE);
                        logDebug("SMART: Yandex - onAdLoaded");

                        GameConfig.dispatch(SmartState.SMART_YANDEX_LOADED);

                        // The flags change before showYandex and before the reload is scheduled,
                        // so the reload finds loading false unless another request has started
                        // since.
                        yandexLoaded = true;
                        loading = false;
                        showYandex();

                        // Schedules the next load after refreshDelayMs; if a load is still in
                        // flight then, or the banner is hidden, that reload is skipped.
                        runDelayedAsync(this::reload, refreshDelayMs);
                    } catch (Exception ex) {
                        GameConfig.reportError(LogCode.yld, ex.getMessage());
                    }
                }
            });
            layoutBanner(yandexView, context);

            admobView = new com.google.android.gms.ads.AdView(context);
            // AdMob uses SMART_BANNER while Yandex uses a fixed 320x50 size, yet both views get
            // the same height from getBannerHeight.
            admobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            admobView.setAdUnitId(admobUnitId);
            admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    logDebug("SMART: Admob - onAdFailedToLoad " + errorCode);
                    // There is no retry here; the next request comes from a later loadAd call,
                    // such as one from show() or onConsentChanged.
                    loading = false;
                }

                @Override
                public void onAdLoaded() {
                    logDebug("SMART: Admob - onAdLoaded");
                    GameConfig.dispatch(SmartState.SMART_ADMOB_LOADED);

                    admobLoaded = true;
                    loading = false;
                    // showAdmob hides Yandex first, so an AdMob success replaces a Yandex banner
                    // that is on screen.
                    showAdmob();
                }
            });
            layoutBanner(admobView, context);
            // The first load goes to Yandex, the default for a null network.
            loadAd(null);
        } catch (Exception ex) {
            GameConfig.reportError(LogCode.cav, ex.getMessage());
        }
    }

    /**
     * Only a status that differs from the stored one triggers a new load; the same value does
     * nothing.
     */
    void onConsentChanged(ConsentStatus consent) {
        if (!this.consent.equals(consent)) {
            this.consent = consent;
            loadAd(null);
        }
    }

    /**
     * The banner's height, which layoutBanner gives each banner view.
     */
    int getBannerHeight(Context context) {
        // Height in device pixels of the SMART_BANNER size, which layoutBanner applies to both
        // views.
        return com.google.android.gms.ads.AdSize.SMART_BANNER.getHeightInPixels(context);
    }

    /**
     * Clears active first, so a load that finishes afterwards is not shown, then hides both
     * networks.
     */
    void hide() {
        try {
            active = false;
            hideAdmob();
            hideYandex();
        } catch (Exception ex) {
            GameConfig.reportError(LogCode.db, ex.getMessage());
        }
    }
}
