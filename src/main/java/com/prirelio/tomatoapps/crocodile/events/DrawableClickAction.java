package com.prirelio.tomatoapps.crocodile.events;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.g;

public abstract class DrawableClickAction extends g implements Action{
    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        // The cast throws ClassCastException for any other actor type; bounds are exclusive, so a
        // point on an edge does nothing.
        com.badlogic.gdx.f.a.a.d drawable = (com.badlogic.gdx.f.a.a.d) event.e();
        if( (x > 0 && x < drawable.k()) &&
                (y > 0 && y < drawable.l())) {
            //Тогда координаты нажатия должны находиться в пределах изображения
            action();

        }
    }

}
