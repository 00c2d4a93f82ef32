/*
 * Builds the main menu on a scene2d Stage: a full-screen background, four equal-width buttons
 * along the bottom and centred labels, with the background acting as the tap target that starts
 * and advances rounds. The constructor creates every actor, places them through layoutMenu,
 * dispatches LAUNCH through GameConfig and seeds default preferences on first run. Tapping the
 * background runs startRound: the first tap swaps the start label for the prompt, word and next
 * labels, and each later tap only fetches another word from WordPicker. Each of those taps also
 * dispatches start or next through GameConfig.dispatcher. The buttons hand off to other screens
 * through the CrocodileGame singleton or quit, and show and render connect the stage to input and
 * drawing.
 */
package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.actors.TriggerListener;
import com.prirelio.tomatoapps.crocodile.enums.SmartState;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.Fonts;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;

public class MenuScreen implements Screen {

    /**
     * False until the first background tap and only ever set to true afterwards, so it picks which
     * branch of startRound runs.
     */
    private boolean started = false;

    /**
     * Holds every actor of this screen and draws with the SpriteBatch passed to the constructor.
     */
    private final Stage stage;

    /**
     * Sized and added in the constructor, positioned left to right in layoutMenu.
     */
    private final TextButton wordsButton;
    private final TextButton helpButton;
    private final TextButton settingsButton;
    private final TextButton exitButton;

    /**
     * Only startLabel is added to the stage at construction; the other three labels are created
     * ready but stay off the stage until the first round starts.
     */
    private final Label startLabel;
    private final Label promptLabel;
    private final Label wordLabel;
    private final Label nextLabel;

    public MenuScreen(SpriteBatch batch)
    {
        // The viewport is sized from the current backbuffer, and the keyDown override turns the
        // device back key into exitGame.
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), batch)
        {
            @Override
            public boolean keyDown (int keyCode)
            {
                if (keyCode == Input.Keys.BACK)
                    exitGame();
                // With the back key this line is not reached, because System.exit in exitGame() does
                // not return normally.
                return super.keyDown(keyCode);
            }
        };
        // Catching the back key makes it arrive as a key event at the stage instead of triggering
        // the platform's default back handling.
        Gdx.input.setCatchBackKey(true);

        // Covers the whole screen at the bottom of the draw order, and its TriggerListener is the
        // only caller of startRound.
        TextureActor backgroundActor = new TextureActor(Assets.getInstance().background);
        backgroundActor.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        backgroundActor.setPosition(0, 0);
        backgroundActor.setZIndex(0);
        backgroundActor.addListener(new TriggerListener() {
            @Override
            public void trigger() {
                startRound();
            }
        });
        stage.addActor(backgroundActor);

        helpButton = new TextButton("ПОМОЩЬ", Styles.createTitleStyle());
        // Four buttons share the width left after five scale gaps, one at each edge and three
        // between; for example, screenWidth 720 and scale 20 give (720 - 100) / 4 = 155, and 20 +
        // 4 × 155 + 3 × 20 + 20 = 720.
        helpButton.setWidth((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        helpButton.setHeight(GameConfig.largeTextSize);
        helpButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openHelp();
            }
        });
        stage.addActor(helpButton);

        exitButton = new TextButton("ВЫХОД", Styles.createTitleStyle());
        exitButton.setWidth((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        exitButton.setHeight(GameConfig.largeTextSize);
        exitButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                exitGame();
            }
        });
        stage.addActor(exitButton);

        settingsButton = new TextButton("НАСТРОЙКИ", Styles.createTitleStyle());
        settingsButton.setWidth((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        settingsButton.setHeight(GameConfig.largeTextSize);
        settingsButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openSettings();
            }
        });
        stage.addActor(settingsButton);

        wordsButton = new TextButton("СЛОВА", Styles.createTitleStyle());
        wordsButton.setWidth((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        wordsButton.setHeight(GameConfig.largeTextSize);
        wordsButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openWords();
            }
        });
        stage.addActor(wordsButton);

        // Each style gets its own Color built from Color.WHITE rather than holding the shared
        // constant itself.
        Label.LabelStyle style = new Label.LabelStyle(Fonts.getMediumFont(),
                new Color(Color.WHITE));
        Label.LabelStyle styleSmaller = new Label.LabelStyle(Fonts.getSmallFont(),
                new Color(Color.WHITE));

        startLabel = new Label("Нажмите, чтобы начать игру", style);
        startLabel.setWrap(true);
        startLabel.setAlignment(Align.center);
        // With touch disabled, hits on the label area fall through to the background actor
        // beneath, so tapping the text still starts or advances a round.
        startLabel.setTouchable(Touchable.disabled);
        stage.addActor(startLabel);

        promptLabel = new Label("Вы показываете слово:", style);
        promptLabel.setWrap(true);
        promptLabel.setAlignment(Align.center);
        promptLabel.setTouchable(Touchable.disabled);

        // Starts empty; startRound fills it with each picked word, in the smaller font.
        wordLabel = new Label("", styleSmaller);
        wordLabel.setWrap(true);
        wordLabel.setAlignment(Align.center);
        wordLabel.setTouchable(Touchable.disabled);

        nextLabel = new Label("Нажмите, чтобы перейти к следующему слову", style);
        nextLabel.setWrap(true);
        nextLabel.setAlignment(Align.center);
        nextLabel.setTouchable(Touchable.disabled);

        // Must run after all actors exist, since it reads button positions through getRight and
        // label heights through getPrefHeight.
        layoutMenu();

        GameConfig.dispatch(SmartState.LAUNCH);

        // Runs after the LAUNCH dispatch and only writes preferences, so no layout depends on it.
        initDefaults();
    }

    private void initDefaults()
    {
        // This runs only while INIT reads as "", then INIT becomes "1", so later launches
        // keep whatever the user changed. The flags are stored as the strings "true" and "false".
        if(GameConfig.getPreference(PrefKey.INIT).equals(""))
        {
            // set some defaults here
            GameConfig.setPreference(PrefKey.WORDS, "true");
            GameConfig.setPreference(PrefKey.NAMES, "false");
            GameConfig.setPreference(PrefKey.PHRASES, "false");

            GameConfig.setPreference(PrefKey.INIT, "1");
        }
    }

    private void layoutMenu()
    {
        wordsButton.setPosition(GameConfig.scale, GameConfig.scale);
        wordsButton.setZIndex(100);
        // Each button's x reads the previous button's getRight(), so this left-to-right order must be
        // kept.
        helpButton.setPosition(wordsButton.getRight() + GameConfig.scale, GameConfig.scale);
        helpButton.setZIndex(100);
        settingsButton.setPosition(helpButton.getRight() + GameConfig.scale, GameConfig.scale);
        settingsButton.setZIndex(100);
        exitButton.setPosition(settingsButton.getRight() + GameConfig.scale, GameConfig.scale);
        exitButton.setZIndex(100);

        startLabel.setWidth(GameConfig.screenWidth - GameConfig.scale * 2);
        // For a wrapping label the preferred height depends on the width, which is why the width
        // is set on the line before.
        startLabel.setHeight(startLabel.getPrefHeight());
        // The y value is cut to a whole number. For example, screenHeight 1280 and getHeight() 60 give
        // 610.
        startLabel.setPosition(GameConfig.scale, (int)((GameConfig.screenHeight - startLabel.getHeight()) / 2));
        startLabel.setZIndex(100);

        promptLabel.setWidth(GameConfig.screenWidth - GameConfig.scale * 2);
        promptLabel.setHeight(promptLabel.getPrefHeight());
        // The label is anchored at 8/10 of screenHeight minus half of getHeight(). wordLabel and nextLabel
        // use 5/10 and 3/10, giving anchors of 1024, 640 and 384 for a height of 1280.
        promptLabel.setPosition(GameConfig.scale, GameConfig.screenHeight / 10.0F * 8.0F - (int)(promptLabel.getHeight() / 2));
        promptLabel.setZIndex(100);

        wordLabel.setWidth(GameConfig.screenWidth - GameConfig.scale * 2);
        wordLabel.setHeight(wordLabel.getPrefHeight());
        wordLabel.setPosition(GameConfig.scale, GameConfig.screenHeight / 10.0F * 5.0F - (int)(wordLabel.getHeight() / 2));
        wordLabel.setZIndex(100);

        nextLabel.setWidth(GameConfig.screenWidth - GameConfig.scale * 2);
        nextLabel.setHeight(nextLabel.getPrefHeight());
        nextLabel.setPosition(GameConfig.scale, GameConfig.screenHeight / 10.0F * 3.0F - (int)(nextLabel.getHeight() / 2));
        nextLabel.setZIndex(100);
    }

    private void exitGame()
    {
        // Ends the process with status 0; the call does not return.
        System.exit(0);
    }

    private void openHelp()
    {
        // Navigation goes through the CrocodileGame singleton, which chooses and shows the rules
        // screen.
        CrocodileGame.getInstance().showRulesScreen();
    }

    private void openWords()
    {
        CrocodileGame.getInstance().showWordListScreen();
    }

    private void openSettings()
    {
        CrocodileGame.getInstance().showSettingsScreen();
    }

    private void startRound()
    {
        // The three labels are passed to stage.addActor only here, once. The started flag keeps a second
        // tap from adding them again.
        if (!started)
        {
            // First tap: announces the start, then replaces the start hint with the in-round
            // labels and shows the first word.
            GameConfig.dispatcher.dispatchMessage(SmartState.start, "1");
            // Removes the hint through the root group, so it no longer draws or takes up space in
            // the stage.
            stage.getRoot().removeActor(startLabel);
            stage.addActor(promptLabel);
            stage.addActor(wordLabel);
            stage.addActor(nextLabel);
            wordLabel.setText(WordPicker.getInstance().nextWord());

            started = true;
        }
        else
        {
            // Each later tap announces the next step and swaps in a new word; the labels are
            // already on the stage.
            GameConfig.dispatcher.dispatchMessage(SmartState.next, "1");
            wordLabel.setText(WordPicker.getInstance().nextWord());
        }
    }

    @Override
    public void show ()
    {
        // Set on every show, since other screens install their own stages as the input processor.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render (float deltaTime)
    {
        // Clears only the color buffer before the stage acts and draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public void resize (int width, int height)
    {
        // The width and height arguments go unused; GameConfig gets the size from Gdx.graphics,
        // and layoutMenu is not run again, so the actors stay where they were placed.
        GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * The pause, resume, hide and dispose hooks are left empty, so the stage and its actors remain
     * in place across hide and show.
     */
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
