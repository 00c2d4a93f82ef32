/*
 * Helpers for building the UI: log-text formatting, an orientation test, and two text-button
 * styles. Both styles share the Assets nine-patches and differ only in font.
 */
package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.graphics.Color;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;

public class Styles {
  /**
   * Joins the code text and the message with a space and keeps at most the first 30 characters, so
   * a 40-character result loses its last 10.
   */
  public static String formatMessage(LogCode code, String msg) {
    String res = code.toString() + " " + msg;
    if (res.length() > 30) {
      res = res.substring(0, 30);
    }

    return res;
  }

  /**
   * A square screen counts as landscape.
   */
  public static boolean isPortrait() {
    return GameConfig.screenHeight > GameConfig.screenWidth;
  }

  /**
   * Up and over use the same drawable, so hovering does not change the look; down swaps to the
   * pressed patch.
   */
  public static TextButton.TextButtonStyle createTitleStyle() {

    NinePatchDrawable background = new NinePatchDrawable(Assets.getInstance().buttonNormal);
    NinePatchDrawable down = new NinePatchDrawable(Assets.getInstance().buttonDown);

    TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
    style.down = down;
    style.up = background;
    style.over = background;
    style.font = Fonts.getHugeFont();
    style.fontColor = Color.BLACK;

    return style;
  }

  public static TextButton.TextButtonStyle createBodyStyle() {

    NinePatchDrawable background = new NinePatchDrawable(Assets.getInstance().buttonNormal);
    NinePatchDrawable down = new NinePatchDrawable(Assets.getInstance().buttonDown);

    TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
    style.down = down;
    style.up = background;
    style.over = background;
    style.font = Fonts.getLargeFont();
    style.fontColor = Color.BLACK;

    return style;
  }
}
