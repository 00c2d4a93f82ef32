package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-tree stand-in for the device's GL binding, whose natives Robolectric lacks. Never part of
 * the app.
 */
public class GLImpl implements GL {
}
