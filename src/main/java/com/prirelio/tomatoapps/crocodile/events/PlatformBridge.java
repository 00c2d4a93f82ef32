package com.prirelio.tomatoapps.crocodile.events;

import com.prirelio.tomatoapps.crocodile.enums.PrefKey;

/**
 * GameConfig wraps every method: with no bridge set, getPreference yields "" and both flags false.
 */
public interface PlatformBridge {
    String getPreference(PrefKey key);

    void setPreference(PrefKey key, String value);

    void askConsent(Action action);

    void logMessage(String msg);

    void openUrl(String url);

    boolean isInEea();

    boolean isAdPersonalized();
}
