package com.prirelio.tomatoapps.crocodile.events;

/**
 * Called through GameConfig.startTimer and stopTimer, which do nothing while no listener is set.
 */
public interface TimerListener {
    void stopTimer();
    void startTimer();
}
