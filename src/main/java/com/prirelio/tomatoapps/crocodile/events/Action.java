/*
 * Callback with no arguments, run by click listeners and consent requests.
 */
package com.prirelio.tomatoapps.crocodile.events;

public interface Action {
    void action();
}
