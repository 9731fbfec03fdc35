/*
 * Handles a pick in the language list by storing the choice in LanguagePreferences. If the pick
 * differs from the starting index, it applies the locale, restarts the main activity and sets the
 * shared changed flag.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import app.dialog.AppDialog
import com.cyveria.qrcode.App
import com.cyveria.qrcode.constant.Constants
import java.util.Locale
import kotlin.jvm.internal.Ref

class LanguageSelectListener(
    private val context: Context,
    private val initialIndex: Int,
    private val changed: Ref.BooleanRef
) : Function3<AppDialog, Int, CharSequence, Unit> {
    override fun invoke(p1: AppDialog, index: Int, p3: CharSequence) {
        val editor = LanguagePreferences.getInstance(context).preferences.edit()
        // Display index 0 is stored as 0. Any other display index is stored as the matching
        // position in Constants.LANGUAGE, found by comparing Locale strings from position 1. E.g.
        // if LANGUAGE_SHOW[3] equals LANGUAGE[5], 5 is stored; with no match nothing is written.
        if (index != 0) {
            val targetLocale = Constants.LANGUAGE_SHOW[index] as Locale
            for (i in 1 until Constants.LANGUAGE.size) {
                if (TextUtils.equals(
                        targetLocale.toString(),
                        (Constants.LANGUAGE[i] as Locale).toString()
                    )
                ) {
                    editor.putInt("preferences_language", i)
                    break
                }
            }
        } else {
            editor.putInt("preferences_language", index)
        }

        // commit() writes synchronously, so the value is saved before the restart below.
        editor.commit()
        
        if (initialIndex != index) {
            try {
                if (index == 0) {
                    App.locale?.let {
                        LocaleUtils.wrapContext(App.instance, it)
                        LocaleUtils.setLocale(App.instance, it)
                        App.instance.startMainActivity()
                    }
                } else {
                    val lang = Constants.LANGUAGE_SHOW[index] as Locale?
                    lang?.let {
                        LocaleUtils.wrapContext(App.instance, it)
                        LocaleUtils.setLocale(App.instance, it)
                        App.instance.startMainActivity()
                    }
                }
            } catch (ignored: Exception) {}
            // Set even when applying the locale threw or App.locale was null.
            changed.element = true
        }
    }
}
