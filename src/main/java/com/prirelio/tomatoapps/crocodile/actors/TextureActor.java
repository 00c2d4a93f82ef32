/*
 * A scene2d actor that draws one texture stretched over its bounds, tinted by the actor's color.
 */
package com.prirelio.tomatoapps.crocodile.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextureActor extends Actor {
    private final Texture texture;

    public TextureActor(Texture texture) {
        this.texture = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        final Color color = getColor();
        // Multiplying by parentAlpha lets group fades apply; for example, alpha 0.5 inside a
        // parent at 0.5 draws at 0.25.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
