package com.prirelio.tomatoapps.crocodile.events;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.g;

public abstract class ActorClickAction extends g implements Action{
    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        return true; //возврат true чтоб собития касания сработали
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        b_2 actor = event.e();
        // action() runs only when the point lies strictly inside 0..k() by 0..l(); a point on an
        // edge does nothing.
        if( (x > 0 && x < actor.k()) &&
                (y > 0 && y < actor.l())) {
            action();
        }
        //Тогда координаты нажатия должны находиться в пределах изображения
    }

}
