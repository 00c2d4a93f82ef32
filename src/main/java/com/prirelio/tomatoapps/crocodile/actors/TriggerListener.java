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
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    // fire only when released inside the actor's bounds
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getListenerActor();

        // actor bounds
        float left = 0f;
        float right = actor.getWidth();

        float bottom = 0f;
        float top = actor.getHeight();

        // Comparisons are strict, so a release exactly on an edge does not fire.
        if (x > left &&
                x < right &&
                y > bottom &&
                y < top) {

            trigger();
        }
    }
}
