/*
 * Preference keys, grouped as consent settings, word categories and INIT.
 */
package com.prirelio.tomatoapps.crocodile.enums;

public enum PrefKey {
    CONSENT_STATUS,
    IN_EEA,

    WORDS,
    NAMES,
    PHRASES,

    INIT
}
