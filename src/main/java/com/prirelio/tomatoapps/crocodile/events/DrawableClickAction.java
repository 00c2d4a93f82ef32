package com.prirelio.tomatoapps.crocodile.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class DrawableClickAction extends InputListener implements Action{
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Bounds are exclusive, so a point on an edge does nothing.
        Actor actor = event.getListenerActor();
        if( (x > 0 && x < actor.getWidth()) &&
                (y > 0 && y < actor.getHeight())) {
            //Тогда координаты нажатия должны находиться в пределах изображения
            action();

        }
    }

}
