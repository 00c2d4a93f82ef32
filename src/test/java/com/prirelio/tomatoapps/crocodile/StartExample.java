package com.prirelio.tomatoapps.crocodile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric plays the Android host, builds AndroidLauncher through its onCreate,
 * the frame pump draws the game until the menu shows, then the background is tapped twice.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        FramePump.startToMenu();
        System.out.println("Menu: " + FramePump.texts());
        for (int i = 1; i <= 2; i++) {
            FramePump.tap(FramePump.WIDTH / 2f, FramePump.HEIGHT / 3f);
            System.out.println("Tap " + i + ": " + FramePump.texts());
        }
    }
}
