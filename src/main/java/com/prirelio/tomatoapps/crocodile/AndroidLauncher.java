/*
 * Android host for the libGDX crocodile game. It builds a full-screen RelativeLayout that holds
 * the game view and wires a banner ad controller that inserts and removes its view through
 * addBanner and removeBanner. It passes itself to CrocodileGame as the platform bridge, word
 * source, timer listener and action dispatcher. On start it prepares the word database and then
 * asks the consent SDK for the user's status; the result is stored in default SharedPreferences,
 * pushed to the ad SDKs through applyConsent, and may open a consent form. Game calls that touch
 * views are posted to the UI thread, and analytics events go to Firebase.
 */
package com.prirelio.tomatoapps.crocodile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.enums.SmartState;
import com.prirelio.tomatoapps.crocodile.events.Action;
import com.prirelio.tomatoapps.crocodile.events.ActionDispatcher;
import com.prirelio.tomatoapps.crocodile.events.PlatformBridge;
import com.prirelio.tomatoapps.crocodile.events.TimerListener;
import com.prirelio.tomatoapps.crocodile.events.WordSource;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * The activity hosts the game and hands itself to it as every platform callback: words, banner,
 * analytics and bridge.
 */
public class AndroidLauncher extends AndroidApplication implements ActionDispatcher, WordSource, TimerListener, PlatformBridge {
    private FirebaseAnalytics analytics;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * Created in onCreate before the game view, because createGameView asks it for the banner
     * height; applyConsent checks it for null before use.
     */
    private SmartBannerAd adController = null;
    /**
     * Tracks whether the banner is in the layout, so repeated add or remove requests change the
     * layout at most once.
     */
    private boolean bannerShown = false;
    /**
     * Root container set in onCreate; the game view fills it and the banner view is added to it
     * later.
     */
    private RelativeLayout layout = null;

    /**
     * Builds the game through CrocodileGame.initialize, passing this activity for all four
     * callback roles and the banner height as spacing, then stretches the view to fill the parent
     * from top to bottom.
     */
    private View createGameView(AndroidApplicationConfiguration cfg) {
        View gameView = initializeForView(CrocodileGame.initialize(this, this, this, this, getBannerHeight()), cfg);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        gameView.setLayoutParams(params);

        return gameView;
    }

    @Override
    public void showBanner() {
        // May be called from outside the UI thread, so the view change is posted to it.
        runOnUiThread(() -> showAds());
    }

    /**
     * Reads the flag saved by the consent update callback; false until that callback has stored a
     * value.
     */
    @Override
    public boolean isInEea() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(PrefKey.IN_EEA.toString(), false);
    }

    /**
     * Clears the flag before removeView, so if removal throws, the error is reported and the flag
     * already reads as not shown.
     */
    private void removeBanner(ViewGroup banner) {
        try {
            if (bannerShown) {
                bannerShown = false;
                layout.removeView(banner);
            }
        } catch (Exception e) {
            GameConfig.reportError(LogCode.rmv, e.getMessage());
        }
    }

    /**
     * True only if the last stored consent status was PERSONALIZED; false before any consent
     * result is stored.
     */
    @Override
    public boolean isAdPersonalized() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(PrefKey.CONSENT_STATUS.toString(), false);
    }

    /**
     * Records the status in the consent SDK, tells the Yandex ads SDK whether personalization is
     * allowed, and forwards the status to the banner controller on the UI thread.
     */
    private void applyConsent(ConsentStatus status) {
        consentInformation.setConsentStatus(status);
        MobileAds.setUserConsent(status.equals(ConsentStatus.PERSONALIZED));
        // Guards the case where a consent result arrives before the banner controller exists.
        if (adController != null) {
            runOnUiThread(() -> updateAdConsent(status));
        }
    }

    @Override
    public void hideBanner() {
        runOnUiThread(() -> hideAds());
    }

    /**
     * Sets the flag first, so a second call while shown does nothing; a failing addView is
     * reported, not thrown.
     */
    private void addBanner(ViewGroup banner) {
        try {
            if (!bannerShown) {
                bannerShown = true;
                layout.addView(banner);
            }
        } catch (Exception e) {
            GameConfig.reportError(LogCode.add, e.getMessage());
        }
    }

    /**
     * Builds and loads a form offering both personalized and non-personalized ads; the form shows
     * itself once loaded, and action runs after it closes or fails to load. If building or loading
     * throws, the error is reported and action is not run.
     */
    private void showConsentForm(Action action) {
        // Stays null if the URL cannot be parsed, and the builder still receives it.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/app");
        } catch (MalformedURLException e) {
            GameConfig.reportError(LogCode.prv, e.getMessage());
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Uses the field assigned from builder.build() below; loading starts only after
                // that assignment.
                consentForm.show();
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed(
                    ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AndroidLauncher.this);
                // Persists whether the user chose personalized ads, so isAdPersonalized reflects
                // it on later launches.
                prefs.edit().putBoolean(PrefKey.CONSENT_STATUS.toString(),
                        consentStatus.equals(ConsentStatus.PERSONALIZED)).apply();

                applyConsent(consentStatus);
                action.action();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // action still runs on a load error, so the caller proceeds whether or not the
                // form appears.
                action.action();
            }
        });
        try {
            builder.withPersonalizedAdsOption();
            builder.withNonPersonalizedAdsOption();
            consentForm = builder.build();
            consentForm.load();
        } catch (Exception exception) {
            GameConfig.reportError(LogCode.cns, exception.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the game is created: it stores the context and copies the database that
        // getWords, getPhrases and getNames read.
        CrocodileDatabaseHelper.initialize(this);

        consentInformation = ConsentInformation.getInstance(this);

        String[] publisherIds = {"pub-0000000000000000"};

        // Asynchronous; on failure nothing is stored or applied, so preferences keep the values of
        // the last successful update.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // A location that cannot be determined counts as inside the EEA.
                boolean inEea = ConsentInformation.getInstance(AndroidLauncher.this).isRequestLocationInEeaOrUnknown();
                boolean consentStatusPersonalized = consentStatus.equals(ConsentStatus.PERSONALIZED);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AndroidLauncher.this);
                prefs.edit()
                        .putBoolean(PrefKey.CONSENT_STATUS.toString(), consentStatusPersonalized)
                        .putBoolean(PrefKey.IN_EEA.toString(), inEea)
                        .apply();
                // Three outcomes: in the EEA an UNKNOWN status opens the form; outside it UNKNOWN
                // is applied as PERSONALIZED; any other status is applied as received. In the
                // second case the stored CONSENT_STATUS stays false, because it was computed from
                // UNKNOWN.
                if (inEea) {
                    if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
                        // nothing to run after the form closes here
                        showConsentForm(() -> {
                        });
                        return;
                    }
                } else {
                    if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
                        applyConsent(ConsentStatus.PERSONALIZED);
                        return;
                    }
                }
                applyConsent(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer= false;
        cfg.useCompass = false;

        // Window features must be requested before setContentView, which comes last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        analytics = FirebaseAnalytics.getInstance(this);

        // Must exist before createGameView, whose getBannerHeight call reads it; the method
        // references let the controller put its banner into the layout and take it out.
        adController = new SmartBannerAd(this::addBanner, this::removeBanner);

        // The game view is added first, so a banner added later sits above it in drawing order.
        layout.addView(createGameView(cfg));

        adController.init(this);

        setContentView(layout);
    }

    /**
     * Returns the stored string, or an empty string when the key was never set.
     */
    @Override
    public String getPreference(PrefKey key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString(key.toString(), "");
    }

    /**
     * Logs a SELECT_CONTENT analytics event with a fixed item id, msg as the item name and the
     * state name as the content type.
     */
    @Override
    public void dispatchMessage(SmartState state, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, msg);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, state.toString());
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void dispatch(SmartState state) {
        // Same event with an empty item name.
        this.dispatchMessage(state, "");
    }

    @Override
    public void setPreference(PrefKey key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getPreference already sees the new value.
        prefs.edit()
                .putString(key.toString(), value)
                .apply();
    }

    private void updateAdConsent(ConsentStatus consentstatus) {
        adController.onConsentChanged(consentstatus);
    }

    @Override
    public void askConsent(Action action) {
        // The form is built on the UI thread; action runs from the form listener after close or
        // error.
        runOnUiThread(() -> runconsentCallback(action));
    }

    private void runconsentCallback(Action action) {
        showConsentForm(action);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logMessage(String message) {
        // The Toast is shown from handler's thread rather than the caller's, which may be the
        // render thread.
        handler.post(() -> showToast(message));
    }

    /**
     * Called during createGameView, so adController must already be set.
     */
    private int getBannerHeight() {
        return adController.getBannerHeight(this);
    }

    @Override
    public void openUrl(String url) {
        try {
            // Any failure, such as no app to open the URL, is silently ignored.
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browser);
        } catch (Exception ignored) {
        }
    }

    private void hideAds() {
        adController.hide();
    }

    private void showAds() {
        adController.show();
    }

    /**
     * Each call queries the database again and returns a new list; on a query error the list may
     * be empty.
     */
    @Override
    public ArrayList<String> getWords() {
        return CrocodileDatabaseHelper.getWords(this);
    }

    @Override
    public ArrayList<String> getPhrases() {
        return CrocodileDatabaseHelper.getPhrases(this);
    }

    @Override
    public ArrayList<String> getNames() {
        return CrocodileDatabaseHelper.getNames(this);
    }
}
