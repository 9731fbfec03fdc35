/*
 * Stores the front light choice as its constant name under one shared-preferences key and reads it
 * back, falling back to OFF when nothing is stored.
 */
package com.cyveria.qrcode.qr.camera;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyveria.qrcode.App;

public enum FrontLightMode {

  ON,
  AUTO,
  OFF;

  public static void put(FrontLightMode preferenceMode) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
    editor.putString("preferences_front_light_mode", preferenceMode.toString());
    editor.commit();
  }

  private static FrontLightMode parse(String modeString) {
    if (modeString == null) {
      // Default when nothing is stored
      return OFF;
    }
    // valueOf needs an exact constant name such as "AUTO" and throws IllegalArgumentException for
    // any other stored text.
    return valueOf(modeString);
  }

  public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
    return parse(sharedPrefs.getString("preferences_front_light_mode", OFF.toString()));
  }
}
