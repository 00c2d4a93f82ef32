/*
 * Lazily created singleton holding one flag, enabled, which starts false and has no setter in this
 * class.
 */
package com.prirelio.tomatoapps.crocodile.resources;

public class FeatureFlags {
    private static FeatureFlags instance;

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }
}
