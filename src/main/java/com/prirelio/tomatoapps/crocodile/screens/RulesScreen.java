/*
 * Shows the game rules text above a centred back button on a scene2d Stage drawn over the shared
 * background. The back button and the device back key both call goBack, which asks the
 * CrocodileGame singleton to show the menu screen. The constructor builds the actors and then
 * calls layout, which sizes the rules label to fill the space above the button. show makes the
 * stage the input processor, and render clears and draws it each frame.
 */
package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextLabel;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;

public class RulesScreen implements Screen {

    private final Stage stage;

    private final TextLabel rulesLabel;
    private final TextButton backButton;

    public RulesScreen(SpriteBatch batch)
    {
        // The viewport is sized from the current backbuffer, and keyDown maps the device back key
        // to goBack.
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), batch)
        {
            @Override
            public boolean keyDown (int keyCode)
            {
                if (keyCode == Input.Keys.BACK)
                    goBack();
                // The key is still passed on to super.keyDown after goBack(), so the base handling runs
                // for every key, including back.
                return super.keyDown(keyCode);
            }
        };
        // Catching the back key makes it arrive at the stage's keyDown rather than at the
        // platform's default handling.
        Gdx.input.setCatchBackKey(true);

        // Only a backdrop here: it has no listener, so taps on it do nothing.
        TextureActor backgroundActor = new TextureActor(Assets.getInstance().background);
        backgroundActor.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        backgroundActor.setPosition(0, 0);
        backgroundActor.setZIndex(0);
        stage.addActor(backgroundActor);

        // Half the screen width wide and largeTextSize high; layout centres it along the bottom
        // edge.
        backButton = new TextButton("НАЗАД", Styles.createBodyStyle());
        backButton.setWidth(GameConfig.halfWidth);
        backButton.setHeight(GameConfig.largeTextSize);
        backButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        stage.addActor(backButton);

        // The two leading newlines put blank lines above the heading inside the label's area.
        rulesLabel = new TextLabel("\n\nКрокодил 3000 - веселая игра для дружной компании.\n\n"
                + "Правила игры:\n\n"
                + "Только ведущий держит в руках телефон. Игра предлагает ему случайное слово.\n\n"
                + "Ведущий показывает это слово, используя при этом мимику и жесты.\n\n"
                + "Остальные игроки пытаются разгадать слово.\n\n"
                + "Ведущему нельзя говорить с игроками, нельзя изображать буквы своим телом.\n\n"
                + "Место ведущего меняется по договоренности - либо по порядку, либо на его место встает игрок, отгадавший последнее слово!",
                GameConfig.fontSmall, Align.left, true);
        stage.addActor(rulesLabel);

        // layout() reads backButton.getHeight(), so it must run after backButton is configured and added.
        layout();
    }

    private void layout()
    {
        // Centred horizontally; for example, screenWidth 720 and a button width of 360 give x =
        // (720 - 360) / 2 = 180, with the bottom edge at scale.
        backButton.setPosition((GameConfig.screenWidth - backButton.getWidth()) / 2, GameConfig.scale);
        backButton.setZIndex(100);
        rulesLabel.setWidth(GameConfig.screenWidth - GameConfig.scale * 2);
        // This is the height left after three scale margins, the button and the spacing. For
        // example, screenHeight 1280, scale 40, getHeight() 100 and spacing 20 give 1280 - 120 - 100 - 20
        // = 1040.
        rulesLabel.setHeight(GameConfig.screenHeight - GameConfig.scale * 3 - backButton.getHeight() - GameConfig.spacing);
        // The label starts one scale gap above the button's top edge; with scale 40 and button
        // height 100 that is y = 180, so its top at 180 + 1040 = 1220 leaves 60 px, one scale plus
        // spacing, below the screen top of 1280.
        rulesLabel.setPosition(GameConfig.scale, GameConfig.scale * 2 + backButton.getHeight());
        // This z-index is higher than the button's, so the label is drawn above the button and the
        // background.
        rulesLabel.setZIndex(900);
    }

    private void goBack()
    {
        // Returns to the menu through the CrocodileGame singleton; this screen keeps its stage and
        // actors.
        CrocodileGame.getInstance().showMenuScreen();
    }

    @Override
    public void show ()
    {
        // Set on every show, since the menu screen installs its own stage as the input processor.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render (float deltaTime)
    {
        // Clears only the color buffer, then advances the stage's actions and draws the actors.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public void resize (int width, int height)
    {
        // The width and height arguments are not used; the size is read again from
        // Gdx.graphics. layout() is not rerun, so placed actors keep their positions.
        GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void pause ()
    {

    }

    @Override
    public void resume ()
    {

    }

    @Override
    public void hide ()
    {

    }

    @Override
    public void dispose ()
    {

    }
}
