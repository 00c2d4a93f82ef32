/*
 * A scene2d actor that draws a fixed string with a BitmapFont at the top of its bounds. setupText
 * sizes the actor from the text, and draw aligns the text within the actor's width, wrapping it
 * when wrapEnabled is set.
 */
package com.prirelio.tomatoapps.crocodile.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextLabel extends Actor {

    private final String text;
    private final BitmapFont font;
    private final Boolean wrapEnabled;
    private final int alignment;
    private final TextureRegion region = null;

    public TextLabel(String text, BitmapFont font, int alignment) {
        this.text = text;
        this.alignment = alignment;
        this.font = font;
        this.wrapEnabled = false;
    }

    public TextLabel(String text, BitmapFont font, int alignment, boolean wrap) {
        this.text = text;
        this.alignment = alignment;
        this.font = font;
        this.wrapEnabled = wrap;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region != null) batch.draw(region,
                    getX(), getY(),
                    getOriginX(), getOriginY(),
                    getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());

        // font.draw treats y as the top of the text, so getY() + getHeight() puts the first line
        // at the actor's top edge.
        font.draw(batch, text, getX(), getY() + getHeight(), getWidth(), alignment, wrapEnabled);
    }

    /**
     * Width is the measured single-line width of the text, and height is exactly one line height
     * even when wrapping is on; callers such as WordList then override the width.
     */
    public void setupText() {
        GlyphLayout layout = new GlyphLayout(font, text);
        setWidth(layout.width);

        // correct text height
        setHeight(font.getLineHeight());
    }
}
