package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Gdx;

public class SplashScreen  implements Screen {
    private final SpriteBatch batch;
    private final Texture splashImage;

    private final Texture captionImage;
    public SplashScreen() {
        this.batch = new SpriteBatch();
        this.splashImage = new Texture("splash-screen.png");
        this.captionImage = new Texture("splash_caption.png");
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // Update and render the splash screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The black set just above fills the screen.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(splashImage, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The caption is a fixed 200×60 box centred on the splash image's area, e.g. 1080×1920
        // gives (440, 930). It is drawn after the image so it sits on top.
        batch.draw(captionImage, (Gdx.graphics.getWidth() - 200) / 2f, (Gdx.graphics.getHeight() - 60) / 2f, 200, 60);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // The splash is shown once, so it is released as soon as it is left.
        dispose();
    }

    @Override
    public void dispose() {
        batch.dispose();
        splashImage.dispose();
        captionImage.dispose();
    }
}
