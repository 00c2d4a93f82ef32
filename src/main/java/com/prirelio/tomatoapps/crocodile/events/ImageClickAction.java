package com.prirelio.tomatoapps.crocodile.events;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.g;

public abstract class ImageClickAction extends g implements Action{
    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        return true; //возврат true чтоб собития касания сработали
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        // The cast throws ClassCastException unless e() returns this type, so attach the listener
        // only to such actors.
        com.badlogic.gdx.f.a.a.f image = (com.badlogic.gdx.f.a.a.f) event.e();
        if( (x > 0 && x < image.k()) &&
                (y > 0 && y < image.l())) {
            //Тогда координаты нажатия должны находиться в пределах изображения
            action();

        }
    }
}
