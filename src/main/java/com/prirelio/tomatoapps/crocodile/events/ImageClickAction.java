package com.prirelio.tomatoapps.crocodile.events;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class ImageClickAction extends InputListener implements Action{
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true; //возврат true чтоб собития касания сработали
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The cast throws ClassCastException unless getListenerActor() returns this type, so attach the listener
        // only to such actors.
        com.badlogic.gdx.scenes.scene2d.ui.Label image = (com.badlogic.gdx.scenes.scene2d.ui.Label) event.getListenerActor();
        if( (x > 0 && x < image.getWidth()) &&
                (y > 0 && y < image.getHeight())) {
            //Тогда координаты нажатия должны находиться в пределах изображения
            action();

        }
    }
}
