/*
 * Sends analytics events to Firebase Analytics. For users flagged as new in the default shared
 * preferences, it also logs many events a second time under an "n_" prefixed name and builds a
 * navigation route string. The companion creates one instance lazily and sets the country code
 * user property when it does. Route pieces go into allRoute until the next piece would pass 99
 * characters; flushRoute then sends the whole string once as "app_route". Ad methods build event
 * names from a slot id and swallow any exception.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyveria.qrcode.App

class EventLogger {
    /**
     * Read once at construction, and a missing preference counts as a new user, so later
     * preference changes don't affect an existing instance.
     */
    val isNewUser: Boolean =
        PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("preferences_new_user", true)
    /** isNewUser under the names Java callers read it by. */
    @JvmField val enabled = isNewUser
    @JvmField val routeEnabled = isNewUser
    private var allRoute: StringBuilder = StringBuilder()
    /**
     * Set after the first successful flush, after which flushRoute sends nothing more for this
     * instance.
     */
    private var routeSent: Boolean = false

    companion object {
        @Volatile
        private var cachedInstance: EventLogger? = null
        /**
         * Created when the companion is first initialized, so App.instance must be usable before
         * any EventLogger member is touched.
         */
        private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

        /** The companion, read by callers as EventLogger.provider. */
        @JvmField val provider = this

        @JvmStatic
        @get:JvmName("instance")
        val instance: EventLogger
            get() {
                // The country code property is set only when this branch creates the instance, not
                // on later reads.
                if (cachedInstance == null) {
                    cachedInstance = EventLogger()
                    firebaseAnalytics.setUserProperty("countrycode", run {
                        val tm = App.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // The network country is tried first, then the SIM country; if both are
                        // empty, the property is set to an empty value.
                        var countryCode: String? = tm.networkCountryIso
                        if (TextUtils.isEmpty(countryCode)) {
                            countryCode = tm.simCountryIso
                        }
                        if (TextUtils.isEmpty(countryCode)) {
                            countryCode = ""
                        }
                        countryCode
                    })
                }
                return cachedInstance!!
            }

        /** The same singleton under the other names callers use. */
        @JvmStatic fun getInstance() = instance
        fun get() = instance
        val logger get() = instance

        @JvmStatic
        fun logSlotClick(eventLogger: EventLogger, slot: String) {
            try {
                firebaseAnalytics.logEvent("ad_${slot}_click", Bundle())
            } catch (e: Exception) {
            }
        }
    }

    fun logParam(k: String, param: String) {
        val b = Bundle()
        b.putString("key", param)
        logEvent(k, b)
    }

    fun logAdFreeResult(b: Bundle) {
        logEvent("adfree_result", b)
        // The same bundle object is passed to both events.
        if (isNewUser) {
            logEvent("n_adfree_result", b)
        }
    }

    fun logKey(k: String) {
        logEvent(k, null)
        if (isNewUser) {
            logEvent("n_$k", null)
        }
    }

    fun logKeyParam(k: String, kp: String, param: String) {
        val b = Bundle()
        b.putString(kp, param)
        logEvent(k, b)
        if (isNewUser) {
            // The "n_" copy gets its own bundle holding the same single entry.
            val n = Bundle()
            n.putString(kp, param)
            logEvent("n_$k", n)
        }
    }

    fun logEvent(k: String, kp: String, param: String) = logKeyParam(k, kp, param)

    fun newRoute(key: String?, count: Long?) = appendRoute(key, count)

    /**
     * Passes a null count, so only the key is appended, and only for new users.
     */
    fun recordRoute(key: String) {
        if (isNewUser) {
            appendRoute(key, null)
        }
    }

    fun appendRoute(key: String?, count: Long?) {
        if (isNewUser) {
            // A null key makes key!! throw, and the catch below discards it, so nothing is
            // appended.
            try {
                if (count != null) {
                    // The check counts the decimal length of count. With 95 characters stored and
                    // key "ab", count 12 gives 99 and is appended, while count 123 gives 100 and
                    // triggers a flush without appending.
                    val routeLength = allRoute.length + key!!.length + count.toString().length
                    if (routeLength > 99) {
                        flushRoute()
                    } else {
                        allRoute.append("$key$count")
                    }
                } else {
                    val routeLength = allRoute.length + key!!.length
                    if (routeLength > 99) {
                        flushRoute()
                    } else {
                        allRoute.append("$key")
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    fun flushRoute() {
        if (isNewUser) {
            if (routeSent) {
                return
            }
            try {
                val routeStr = allRoute.toString()
                // logParam stores the route under the "key" parameter. If it throws, routeSent
                // stays false, so a later call can try again.
                logParam("app_route", routeStr)
                routeSent = true
            } catch (e: Exception) {
            }

        }
    }

    fun logAdClose(slot: String) {
        try {
            firebaseAnalytics.logEvent("ad_${slot}_close", Bundle())
        } catch (e: Exception) {
        }

    }

    fun logAdCome(slot: String) {
        try {
            firebaseAnalytics.logEvent("ad_${slot}_come", Bundle())
        } catch (e: Exception) {
        }

    }

    fun logAdOpen(slot: String) {
        try {
            firebaseAnalytics.logEvent("ad_${slot}_open", Bundle())
        } catch (e: Exception) {
        }

    }

    fun logAdShow(slot: String) {
        try {
            firebaseAnalytics.logEvent("ad_${slot}_adshow", Bundle())
        } catch (e: Exception) {
        }

    }

    fun logAdWithNetwork(slot: String) {
        try {
            firebaseAnalytics.logEvent("ad_${slot}_with_network", Bundle())
        } catch (e: Exception) {
        }

    }

    fun logAdWithNoNetwork(slot: String) {
        try {
            firebaseAnalytics.logEvent("ad_${slot}_with_no_network", Bundle())
        } catch (e: Exception) {
        }

    }

    fun logEvent(k: String, b: Bundle?) {
        // Unlike the ad methods, this call has no try around it, and a null bundle is replaced by
        // an empty one.
        firebaseAnalytics.logEvent(k, b ?: Bundle())
    }
}
