/*
 * Single-method callback receiving a ViewGroup, usable as a lambda or method reference.
 */
package com.prirelio.tomatoapps.crocodile;

import android.view.ViewGroup;

interface ViewCallback {
    void action(ViewGroup viewGroup);
}
