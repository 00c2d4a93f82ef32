/*
 * Shows a settings screen with a privacy-policy link, an optional ad-consent row and three
 * checkboxes whose states are stored through GameConfig preferences. The constructor only creates
 * the stage; the widgets are built in buildUi, which runs from resize, so nothing is laid out
 * until the first resize call. Each rebuild reads current preference values and GameConfig sizes,
 * so a resize picks up the new screen dimensions. Both the BACK key and the on-screen back button
 * route to goBack, which hands control to the game's menu screen.
 */
package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.events.ActorClickAction;
import com.prirelio.tomatoapps.crocodile.events.DrawableClickAction;
import com.prirelio.tomatoapps.crocodile.events.ImageClickAction;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;

public class SettingsScreen implements Screen {
    private final Stage stage;
    /**
     * Stays null unless the ad row was built; updateAdText relies on its try block to absorb the
     * failure when it is still null.
     */
    private Label adLabel = null;
    private TextButton backButton;

    public SettingsScreen(SpriteBatch batch) {
        // Create a stage with the specified viewport and batch
        this.stage = new Stage(new ScreenViewport()  , batch ){
            @Override
            public boolean keyDown(int keyCode){
                if (keyCode == Input.Keys.BACK) {
                    goBack();
                }
                return super.keyDown(keyCode);
            }
        };
        // Without catching the back key the platform would handle BACK itself, and the keyDown
        // override above would not be the one to react.
        Gdx.input.setCatchBackKey(true);
    }
    private void buildUi(){
        // buildUi runs on every resize, so the old actors are removed first; otherwise each resize
        // would stack another full set of widgets on the stage.
        stage.getRoot().clearChildren();
        TextureActor background = new TextureActor(Assets.getInstance().background);

        background.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        background.setPosition(0, 0);
        // Index 0 puts the background beneath the wrapper and back button that are added later.
        background.setZIndex(0);
        stage.addActor(background);
        Table table = new Table();
        ScrollPane scrollPane = new ScrollPane(table);
        // Create label style
        Label.LabelStyle linkStyle = new Label.LabelStyle(GameConfig.fontSmall, Color.SKY);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GameConfig.fontSmall, Color.WHITE);

        // Create the link label
        String linkUrl = "https://privacy-policy.example/";
        Label linkLabel = new Label("Политика конфиденциальности", linkStyle);



        // Add a click listener to the label
        linkLabel.addListener(new ActorClickAction() {
            @Override
            public void action() { GameConfig.openUrl(linkUrl); }
        });

        // Later rows hold two cells (label and control), so spanning both columns centres the link
        // across the full table width.
        table.add(linkLabel).colspan(2).center().pad(GameConfig.scale * 4);
        table.row();
        // The ad row is built only when GameConfig.isInEea() is true at build time;
        // otherwise adLabel stays null.
        if (GameConfig.isInEea()) {
            adLabel = new Label(adText(), labelStyle);
            // The cell width set below overrides this actor width once the table lays out; this
            // value only matters before layout.
            adLabel.setWidth((GameConfig.screenWidth - GameConfig.scale * 3) * 2 / 3);
            adLabel.setWrap(true);

            TextButton adButton = new TextButton("Изменить", Styles.createBodyStyle());
            // Picks the smaller of halfWidth and a third of the screen minus 2*scale; for example,
            // screenWidth 900, scale 10 and halfWidth 450 give 280.
            adButton.setWidth(GameConfig.halfWidth < GameConfig.screenWidth / 3 - GameConfig.scale * 2 ? GameConfig.halfWidth : GameConfig.screenWidth / 3f - GameConfig.scale * 2 );
            adButton.setHeight(GameConfig.largeTextSize);

            adButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    changeAdConsent();
                }
            });

            // Each of the two cells is padded by scale on both sides, which accounts for the
            // 4*scale subtracted here; the rest is split two thirds to the label and one third to
            // the button, e.g. (900-40)*2/3 ≈ 573 and (900-40)/3 ≈ 287.
            table.add(adLabel).left().width((GameConfig.screenWidth - GameConfig.scale * 4) * 2 / 3).pad(GameConfig.scale, GameConfig.scale, GameConfig.scale, GameConfig.scale);
            table.add(adButton).height(GameConfig.largeTextSize).width((GameConfig.screenWidth - GameConfig.scale * 4) / 3).pad(GameConfig.scale).right();
            table.row();
        }

        // Create checkbox style
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(Assets.getInstance().checkboxUnchecked), new TextureRegionDrawable(Assets.getInstance().checkboxChecked), GameConfig.fontSmall, Color.WHITE);

        // Words option
        Label wordsLabel = new Label("Слова", labelStyle);
        wordsLabel.setWrap(true);

        CheckBox wordsCheckBox = new CheckBox("", checkBoxStyle);

        // Preferences hold strings; Boolean.valueOf returns true only for "true" ignoring case, so
        // a missing value (null) or any other text starts unchecked.
        wordsCheckBox.setChecked(Boolean.valueOf(GameConfig.getPreference(PrefKey.WORDS)));
        // Both cells get 2*scale padding left and right, 8*scale in total, so the label takes
        // whatever width remains beside the checkbox.
        table.add(wordsLabel).left().width(GameConfig.screenWidth - wordsCheckBox.getWidth() - GameConfig.scale * 8).pad(GameConfig.scale * 2);
        table.add(wordsCheckBox).expand().pad(GameConfig.scale * 2);
        table.row();

        // Persists the checkbox's own state after its click has toggled it, storing "true" or
        // "false".
        wordsCheckBox.addListener(new DrawableClickAction() {
            @Override
            public void action() {
                GameConfig.setPreference(PrefKey.WORDS, String.valueOf(wordsCheckBox.isChecked()));
            }
        });

        // Tapping the label toggles the checkbox by hand and stores the new value, so the label
        // acts as a larger tap target for the same setting.
        wordsLabel.addListener(new ImageClickAction() {
            @Override
            public void action() {
                wordsCheckBox.setChecked(!wordsCheckBox.isChecked());
                GameConfig.setPreference(PrefKey.WORDS, String.valueOf(wordsCheckBox.isChecked()));
            }
        });

        // Phrases option
        Label phrasesLabel = new Label("Фразы", labelStyle);
        phrasesLabel.setWrap(true);

        CheckBox phrasesCheckBox = new CheckBox("", checkBoxStyle);

        phrasesCheckBox.setChecked(Boolean.valueOf(GameConfig.getPreference(PrefKey.PHRASES)));
        table.add(phrasesLabel).left().width(GameConfig.screenWidth - phrasesCheckBox.getWidth() - GameConfig.scale * 8).pad(GameConfig.scale * 2);
        table.add(phrasesCheckBox).expand().pad(GameConfig.scale * 2);
        table.row();

        phrasesCheckBox.addListener(new DrawableClickAction() {
            @Override
            public void action() {
                GameConfig.setPreference(PrefKey.PHRASES, String.valueOf(phrasesCheckBox.isChecked()));
            }
        });

        phrasesLabel.addListener(new ImageClickAction() {
            @Override
            public void action() {
                phrasesCheckBox.setChecked(!phrasesCheckBox.isChecked());
                GameConfig.setPreference(PrefKey.PHRASES, String.valueOf(phrasesCheckBox.isChecked()));
            }
        });

        // Names option
        Label namesLabel = new Label("Имена", labelStyle);
        namesLabel.setWrap(true);

        CheckBox namesCheckBox = new CheckBox("", checkBoxStyle);

        namesCheckBox.setChecked(Boolean.valueOf(GameConfig.getPreference(PrefKey.NAMES)));
        table.add(namesLabel).left().width(GameConfig.screenWidth - namesCheckBox.getWidth() - GameConfig.scale * 8).pad(GameConfig.scale * 2);
        table.add(namesCheckBox).expand().pad(GameConfig.scale * 2);
        table.row();


        namesCheckBox.addListener(new DrawableClickAction() {
            @Override
            public void action() {
                GameConfig.setPreference(PrefKey.NAMES, String.valueOf(namesCheckBox.isChecked()));
            }
        });

        namesLabel.addListener(new ImageClickAction() {
            @Override
            public void action() {
                namesCheckBox.setChecked(!namesCheckBox.isChecked());
                GameConfig.setPreference(PrefKey.NAMES, String.valueOf(namesCheckBox.isChecked()));
            }
        });

        // The wrapper gives the scroll pane a fixed box to fill, leaving a strip at the bottom for
        // the back button.
        Table wrapper = new Table();
        wrapper.add(scrollPane).expand().fill();

        stage.addActor(wrapper);
        // Height leaves room for the back button (largeTextSize tall, placed at y = scale) plus
        // padding; the wrapper starts just above that strip.
        wrapper.setSize(GameConfig.screenWidth, GameConfig.screenHeight - GameConfig.largeTextSize - GameConfig.scale * 2 - GameConfig.spacing);
        wrapper.setPosition(0, GameConfig.spacing + GameConfig.scale * 2);


        backButton = new TextButton("НАЗАД", Styles.createBodyStyle());
        backButton.setWidth(GameConfig.halfWidth);
        backButton.setHeight(GameConfig.largeTextSize);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });

        stage.addActor(backButton);
        // Centred horizontally, lifted scale pixels off the bottom edge.
        backButton.setPosition((GameConfig.screenWidth - backButton.getWidth()) / 2f, GameConfig.scale);
        // Index 100 keeps the button above the background and the wrapper, which were added
        // earlier.
        backButton.setZIndex(100);
    }

    private void goBack(){
        // Used by both the BACK key and the back button, so either leads to the same menu screen.
        CrocodileGame.getInstance().showMenuScreen();
    }


    private void changeAdConsent(){
        // Only the label text is refreshed after the dispatch; its wording depends on
        // GameConfig.isAdPersonalized().
        GameConfig.askConsent(() -> updateAdText());
    }
    private String adText(){
        return GameConfig.isAdPersonalized() ? "Реклама: персонализированная" : "Реклама: неперсонализированная";
    }
    /**
     * Reached from the consent callback even when the ad row was never built; the catch stops that
     * case from throwing out of the callback.
     */
    private void updateAdText(){
        try {
            adLabel.setText(adText());
        }
        catch (Exception e){

        }

    }

    @Override
    public void show() {
        // Routes input to this stage each time the screen becomes active, since another screen may
        // have taken the processor.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update and draw the stage
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The viewport and GameConfig sizes are updated before buildUi runs, because every widget
        // size and position is computed from GameConfig values.
        stage.getViewport().update(width, height, true);
        GameConfig.setScreenSize(width, height);
        // Handle resize event
        buildUi();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
