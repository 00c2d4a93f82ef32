/*
 * Touch listener that runs action() only when a press that began on the actor is released strictly
 * inside its bounds; touchDown returns true to claim the touch so that touchUp is delivered, and
 * releases outside or on an edge do nothing.
 */
package com.prirelio.tomatoapps.crocodile.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class ImageClickAction extends InputListener implements Action{
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true; //возврат true чтоб собития касания сработали
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getListenerActor();
        if( (x > 0 && x < actor.getWidth()) &&
                (y > 0 && y < actor.getHeight())) {
            //Тогда координаты нажатия должны находиться в пределах изображения
            action();

        }
    }
}
