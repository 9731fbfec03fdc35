/*
 * Reads and changes the locale used for app resources. currentLocale returns the first entry of
 * the default locale list on API 24 and up, and the JVM default below that. setLocale updates the
 * application resources' configuration, while wrapContext copies the given context's configuration
 * and returns a new context built from that copy. Both change the JVM default locale, but
 * setLocale does so only on API 24 and up.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleUtils {
    init {
        arrayListOf("us", "br", "mx", "tw", "de", "ar", "ng", "es", "tr", "gh", "co", "ma", "eg", "fr", "gb", "it", "ma", "ci", "jp", "nl", "cl")
    }

    const val ZERO = 0

    @JvmStatic
    val currentLocale: Locale
        get() {
            if (Build.VERSION.SDK_INT >= 24) {
                return LocaleList.getDefault().get(0)
            } else {
                return Locale.getDefault()
            }
        }

    fun setLocale(context: Context, locale: Locale) {
        val res = context.applicationContext.resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale

        if (Build.VERSION.SDK_INT >= 24) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            conf.setLocales(localeList)

            context.createConfigurationContext(conf)
            Locale.setDefault(locale)
        }
        // This runs on every API level, so below 24 only conf.locale and this call take effect.
        res.updateConfiguration(conf, dm)
    }

    @JvmStatic
    fun wrapContext(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)

        val res = context.resources
        // The copy keeps the source context's own configuration unmodified.
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        val cw = context.createConfigurationContext(config)
        return cw
    }
}
