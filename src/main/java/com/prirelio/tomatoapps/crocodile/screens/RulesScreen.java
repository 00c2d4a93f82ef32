package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.n;
import com.badlogic.gdx.utils.c.c;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextLabel;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;

/**
 * Shows the rules text above a back button. The back key and the button both leave through
 * goBack().
 */
public class RulesScreen implements n {

    private final h stage;

    private final TextLabel rulesLabel;
    private final j backButton;

    public RulesScreen(g batch)
    {
        stage = new h(new c(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c()), batch)
        {
            @Override
            public boolean a (int keyCode)
            {
                // 4 is the Android back key
                if (keyCode == 4)
                    goBack();
                // The key is still passed on to super.a after goBack(), so the base handling runs
                // for every key, including back.
                return super.a(keyCode);
            }
        };
        com.badlogic.gdx.g.d.a(true);

        TextureActor backgroundActor = new TextureActor(Assets.getInstance().background);
        backgroundActor.c(GameConfig.screenWidth, GameConfig.screenHeight);
        backgroundActor.a(0, 0);
        backgroundActor.a(0);
        stage.b(backgroundActor);

        backButton = new j("НАЗАД", Styles.getBackButtonStyle());
        backButton.b(GameConfig.halfWidth);
        backButton.c(GameConfig.largeTextSize);
        backButton.a(new com.badlogic.gdx.f.a.b.d()
        {
            @Override
            public void b(f actor, float x, float y) {
                goBack();
            }
        });
        stage.b(backButton);

        rulesLabel = new TextLabel("\n\nКрокодил 3000 - веселая игра для дружной компании.\n\n"
                + "Правила игры:\n\n"
                + "Только ведущий держит в руках телефон. Игра предлагает ему случайное слово.\n\n"
                + "Ведущий показывает это слово, используя при этом мимику и жесты.\n\n"
                + "Остальные игроки пытаются разгадать слово.\n\n"
                + "Ведущему нельзя говорить с игроками, нельзя изображать буквы своим телом.\n\n"
                + "Место ведущего меняется по договоренности - либо по порядку, либо на его место встает игрок, отгадавший последнее слово!",
                GameConfig.fontSmall, 8, true);
        stage.b(rulesLabel);

        // layout() reads backButton.l(), so it must run after backButton is configured and added.
        layout();
    }

    private void layout()
    {
        backButton.a((GameConfig.screenWidth - backButton.k()) / 2, GameConfig.scale);
        backButton.a(100);
        rulesLabel.b(GameConfig.screenWidth - GameConfig.scale * 2);
        // This is the height left after three scale margins, the button and the spacing. For
        // example, screenHeight 1280, scale 40, l() 100 and spacing 20 give 1280 - 120 - 100 - 20
        // = 1040.
        rulesLabel.c(GameConfig.screenHeight - GameConfig.scale * 3 - backButton.l() - GameConfig.spacing);
        rulesLabel.a(GameConfig.scale, GameConfig.scale * 2 + backButton.l());
        rulesLabel.a(900);
    }

    private void goBack()
    {
        CrocodileGame.getInstance().showFirstScreen();
    }

    @Override
    public void a ()
    {
        com.badlogic.gdx.g.d.a(stage);
    }

    @Override
    public void a (float deltaTime)
    {
        // 16384 is the color buffer bit
        com.badlogic.gdx.g.g.glClear(16384);
        // glClear runs first, so each frame is drawn over a cleared color buffer.
        stage.a(deltaTime);
        stage.a();
    }

    @Override
    public void a (int width, int height)
    {
        // The width and height arguments are not used; the size is read again from
        // com.badlogic.gdx.g.b. layout() is not rerun, so placed actors keep their positions.
        GameConfig.setScreenSize(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());
    }

    @Override
    public void b ()
    {

    }

    @Override
    public void c ()
    {

    }

    @Override
    public void d ()
    {

    }
}
