/*
 * Receives game-state commands, with or without text; GameConfig forwards to it when set.
 */
package com.prirelio.tomatoapps.crocodile.events;

import com.prirelio.tomatoapps.crocodile.enums.SmartState;

public interface ActionDispatcher {
    void dispatch(SmartState key);
    void dispatchMessage(SmartState key, String msg);
}
