package com.prirelio.tomatoapps.crocodile.events;

import com.prirelio.tomatoapps.crocodile.enums.PrefKey;

/**
 * GameConfig wraps every method: with no bridge set, translate yields "" and both flags false.
 */
public interface PlatformBridge {
    String translate(PrefKey key);

    void setText(PrefKey key, String str);

    void dispatch(Action action);

    void logMessage(String msg);

    void showMessage(String msg);

    boolean isInEea();

    boolean isAdPersonalized();
}
