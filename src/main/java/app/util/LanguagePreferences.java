/*
 * Reads the user's chosen app language from the package's default-named preferences file. The
 * stored position is translated into a position in the list of languages shown to the user.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyveria.qrcode.constant.Constants;

import java.util.Locale;

public final class LanguagePreferences {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object. Only
     * the first call's context is used to open the preferences.
     */
    public static volatile LanguagePreferences instance;
    public final SharedPreferences preferences;

    public LanguagePreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static LanguagePreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguagePreferences.class) {
                if (instance == null) {
                    instance = new LanguagePreferences(context);
                }
            }
        }
        return instance;
    }

    public final int getLanguageIndex() {
        // A stored index into LANGUAGE is mapped to the entry in LANGUAGE_SHOW whose locale string
        // matches, searching from 1. For example, stored 3 whose locale matches LANGUAGE_SHOW
        // entry 5 returns 5. A stored 0 or no match returns 0.
        int lauIndex = preferences.getInt("preferences_language", 0);
        if (lauIndex == 0) {
            return 0;
        } else {
            Locale locale = Constants.getLANGUAGE().get(lauIndex);
            for (int i = 1; i < Constants.getLANGUAGE_SHOW().size(); i++) {
                Locale localeShow = Constants.getLANGUAGE_SHOW().get(i);
                String localeStr = locale.toString();
                if (TextUtils.equals(localeStr, localeShow.toString())) {
                    return i;
                }
            }
            return 0;
        }
    }
}
