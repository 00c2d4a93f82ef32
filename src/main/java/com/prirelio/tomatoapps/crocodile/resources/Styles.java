package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.b.i;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;

public class Styles {
  public static String formatMessage(LogCode code, String msg) {
    String res = code.toString() + " " + msg;
    // The cap covers the whole string, code text included, so long messages lose their tail.
    if (res.length() > 30) {
      res = res.substring(0, 30);
    }

    return res;
  }

  public static boolean isPortrait() {
    // A square screen counts as landscape.
    return GameConfig.screenHeight > GameConfig.screenWidth;
  }

  public static j.a_2 createTitleStyle() {

    // Each call builds a new style, and the first call also triggers loading of Assets and the
    // font.
    i background = new i(Assets.getInstance().buttonNormal);
    i down = new i(Assets.getInstance().buttonDown);

    j.a_2 style = new j.a_2();
    style.b = down;
    style.a = background;
    style.c = background;
    style.r = Fonts.getHugeFont();
    style.s = com.badlogic.gdx.graphics.b.c;

    return style;
  }

  public static j.a_2 createBodyStyle() {

    i background = new i(Assets.getInstance().buttonNormal);
    i down = new i(Assets.getInstance().buttonDown);

    j.a_2 style = new j.a_2();
    style.b = down;
    style.a = background;
    style.c = background;
    style.r = Fonts.getLargeFont();
    style.s = com.badlogic.gdx.graphics.b.c;

    return style;
  }
}
