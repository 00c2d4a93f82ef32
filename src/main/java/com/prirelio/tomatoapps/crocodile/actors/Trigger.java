/*
 * The callback TriggerListener runs when a touch is released inside the actor.
 */
package com.prirelio.tomatoapps.crocodile.actors;

public interface Trigger {

    void trigger();
}
