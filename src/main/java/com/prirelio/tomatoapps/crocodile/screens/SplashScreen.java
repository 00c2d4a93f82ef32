package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.n;

public class SplashScreen  implements n {
    private final g batch;
    private final m splashImage;

    private final m captionImage;
    public SplashScreen() {
        this.batch = new g();
        this.splashImage = new m("splash-screen.png");
        this.captionImage = new m("splash_caption.png");
    }

    @Override
    public void a() {
    }

    @Override
    public void a(float delta) {
        // Update and render the splash screen
        com.badlogic.gdx.g.g.glClearColor(0, 0, 0, 1);
        // 16384 is GL_COLOR_BUFFER_BIT; the black set just above fills the screen.
        com.badlogic.gdx.g.g.glClear(16384);

        batch.a();
        batch.a(splashImage, 0, 0, com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());
        // The caption is a fixed 200×60 box centred on the splash image's area, e.g. 1080×1920
        // gives (440, 930). It is drawn after the image so it sits on top.
        batch.a(captionImage, (com.badlogic.gdx.g.b.b() - 200) / 2f, (com.badlogic.gdx.g.b.c() - 60) / 2f, 200, 60);
        batch.b();
    }

    @Override
    public void a(int width, int height) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
