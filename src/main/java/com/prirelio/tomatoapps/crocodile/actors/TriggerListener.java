package com.prirelio.tomatoapps.crocodile.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Subclasses implement trigger(); it fires at most once per released touch.
 */
public abstract class TriggerListener extends InputListener implements Trigger {

    // accept the touch so that the release is delivered too
    @Override
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    // fire only when released inside the actor's bounds
    @Override
    public void b(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.e();

        // actor bounds
        float left = 0f;
        float right = actor.k();

        float bottom = 0f;
        float top = actor.l();

        // Comparisons are strict, so a release exactly on an edge does not fire.
        if (x > left &&
                x < right &&
                y > bottom &&
                y < top) {

            trigger();
        }
    }
}
