/*
 * Holds the app's shared keys and codes in one object: preference and database names, ad placement
 * keys and their show-tracking keys, donation product ids, remote-config keys for update prompts,
 * URI prefixes, package names, numeric type codes, single-letter route codes and two locale lists.
 * Most members are compile-time constants. The two locale lists are JVM-static lists built once
 * with the object. The getter functions read update settings through RemoteConfigHelper using the
 * key constants declared here, so renaming a key changes which remote value they read.
 */
package com.cyveria.qrcode.constant

import android.app.Activity
import android.util.Log
import app.config.RemoteConfigHelper
import java.util.Locale

object Constants {
    const val PREFERENCE_NAME = "settings"
    const val PRIVACY_POLICY_URL = "https://qrapp.example/privacy-policy"
    const val WEB_BOTTOM = "web_bottom"
    const val HOME_BOTTOM = "home_bottom"

    const val SCAN_TOP = "scantop"
    const val HISTORY_SCAN_TOP = "historyscan"
    const val CREATE_TOP = "createtop"
    const val HISTORY_CREATE_TOP = "historycreate"
    const val FAV_CREATE_TOP = "favcreate"
    const val FAV_SCAN_TOP = "favscan"
    const val REMOVE_AD = "adfree"
    const val REMOVE_AD_HIGH_PRICE = "adfree2"
    const val RESULT_NATIVE = "resultnative"
    const val RESULT_BACK = "resultback"
    const val WEBVIEW_BACK = "webviewback"
    const val TABCHANGE = "tabchange"
    const val RESULT_COUNT = "result_count"
    const val AD_SHARE = "ad_share"
    const val VIEW_CODE = "viewcode"
    const val REMOTE_CONFIG_KEY_NEW_AD_FREE = "new_buy"

    /**
     * Each show key is written as "ad_" plus the matching placement key above plus "_adshow"; for
     * example, SCAN_TOP scantop gives ad_scantop_adshow. They are literals, not derived values, so
     * a renamed placement key needs its pair edited by hand.
     */
    const val SCAN_TOP_ADSHOW = "ad_scantop_adshow"
    const val HISTORY_SCAN_TOP_ADSHOW = "ad_historyscan_adshow"
    const val CREATE_TOP_ADSHOW = "ad_createtop_adshow"
    const val HISTORY_CREATE_TOP_ADSHOW = "ad_historycreate_adshow"
    const val FAV_CREATE_TOP_ADSHOW = "ad_favcreate_adshow"
    const val FAV_SCAN_TOP_ADSHOW = "ad_favscan_adshow"
    const val RESULT_NATIVE_ADSHOW = "ad_resultnative_adshow"
    const val RESULT_BACK_ADSHOW = "ad_resultback_adshow"
    const val WEBVIEW_BACK_ADSHOW = "ad_webviewback_adshow"
    const val TABCHANGE_ADSHOW = "ad_tabchange_adshow"
    const val VIEW_CODE_ADSHOW = "ad_viewcode_adshow"

    /**
     * ads
     */
    const val AD_MREC_BANNER = "mrec_banner"
    const val AD_LOVINS_BANNER = "applovin_banner"

    const val AD_SLOT_RESULT_NATIVE = "result_native"

    const val AD_SLOT_RESULTEXIT_INTERS = "resultexit_inters"

    const val AD_SLOT_SCANNER_R_BANNER = "scanner_real_banner"
    const val AD_SLOT_SCANNER_NATIVE_BANNER = "scanner_native_banner"

    const val AD_SLOT_HISTORY_NATIVE_BANNER = "history_native_banner"


    const val VIP_DONATE_1 = "donate_hotdog"
    const val VIP_DONATE_2 = "donate_coffee"
    const val VIP_DONATE_3 = "donate_pizza"
    const val VIP_DONATE_4 = "donate_meal"

    const val QR_BASE_PACKAGE = "qrcodegenerator.qrcreator.qrmaker.createqrcode"
    const val HISTORY_DATABASE_NAME = "history-database"
    const val SAVE_QRCODE_LOCATION = "QRcode scanner"
    const val UPDATE_LINK = "update_link"
    const val UPDATE_ACTION = "update_action"
    const val UPDATE_TITLE = "update_title"
    const val UPDATE_CONTENT = "update_content"
    const val UPDATE_LEVEL = "update_level"
    const val UPDATE_PROMOTEED = "last_promoted"
    const val UPDATE_PROMOTEED_VERSION = "promoted_version"
    const val GP_VERSION = "gp_code"

    const val NEED_UPDATE = "need_update"

    const val UPDATE_REMOTECONFIG = "update_config"

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, computed as an Int, which fits
     * well under Int.MAX_VALUE.
     */
    const val PALM_UPDATE_GAP = 24 * 60 * 60 * 1000

    const val PALM_STORE = 4

    /**
     * Scheme and path prefixes that end in a separator such as ':', '/' or '=', so an identifier,
     * name or number can be appended directly.
     */
    const val RULE_URL = "http://"
    const val RULE_FACEBOOK = "fb://profile/"
    const val RULE_INSTAGRAM = "instagram://user?username="
    const val RULE_YOUTUBE = "https://www.youtube.com/channel/"
    const val RULE_WHATSAPP = "whatsapp://send?phone="
    const val RULE_TWITTER = "twitter://user?screen_name="
    const val RULE_VIBER = "viber://add?number="
    const val RULE_SPOTIFY = "spotify:search:"
    const val RULE_PAYPAL = "https://www.paypal.me/"
    const val RULE_EMAIL = "mailto:"
    const val RULE_SMS = "smsto:"

    const val FACEBOOK_APP_NAME = "com.facebook.android"
    const val INSTAGRAM_APP_NAME = "com.instagram.android"
    const val TWITTER_APP_NAME = "com.twitter.android"
    const val YOUTUBE_APP_NAME = "com.youtube.android"
    const val SPOTIFY_APP_NAME = "com.spotify.android"
    const val PAYPAL_APP_NAME = "com.paypal.android"
    const val VLBER_APP_NAME = "com.vlber.android"
    const val TIKTOK_APP_NAME = "com.zhiliaoapp.musically"
    const val WHATSAPP_APP_NAME = "com.whatsapp.android"
    const val RULE_PHONE = "tel:"
    const val INTENT_KEY_HISTORY = "history"

    /**
     * Holds 23 entries with null at index 0. LANGUAGE_SHOW holds the same locales in a different
     * order, so an index into one list does not pick the same locale in the other.
     */
    @JvmStatic
    val LANGUAGE: List<Locale?> = listOf(
        null,
        Locale("de"),
        Locale("es"),
        Locale("en"),
        Locale("fil"),
        Locale("fr"),
        Locale("in"),
        Locale("it"),
        Locale("ms"),
        Locale("pt"),
        Locale("ru"),
        Locale("vi"),
        Locale("tr"),
        Locale("ar"),
        Locale("fa"),
        Locale("hi"),
        Locale("te"),
        Locale("th"),
        Locale("ko"),
        Locale.TAIWAN,
        Locale.SIMPLIFIED_CHINESE,
        Locale("ja"),
        Locale("nl"),
    )

    /**
     * Holds the same 23 entries as LANGUAGE, with null first, but reordered: index 1 is en here
     * and de in LANGUAGE, and index 3 is de here and en there.
     */
    @JvmStatic
    val LANGUAGE_SHOW: List<Locale?> = listOf(
        null,
        Locale("en"),
        Locale("es"),
        Locale("de"),
        Locale("fil"),
        Locale("fr"),
        Locale("in"),
        Locale("it"),
        Locale("ms"),
        Locale("pt"),
        Locale("te"),
        Locale("hi"),
        Locale("th"),
        Locale("ko"),
        Locale("ru"),
        Locale.TAIWAN,
        Locale.SIMPLIFIED_CHINESE,
        Locale("ja"),
        Locale("vi"),
        Locale("tr"),
        Locale("ar"),
        Locale("fa"),
        Locale("nl"),
    )

    /**
     * update config in remote config
     */
    @JvmStatic
    fun getLastGpVersionCode(activity: Activity): Long {
        // Reads the remote Long stored under GP_VERSION, so the result depends entirely on what
        // RemoteConfigHelper holds for that key.
        return RemoteConfigHelper.getLong(GP_VERSION)
    }

    /**
     * Returns false on every call without reading remote config, and writes an error-level log
     * entry each time it is called.
     */
    @JvmStatic
    fun isPalmStoreVersion(activity: Activity): Boolean {
        Log.e("ssss", "isPalmStoreVersion: 0")
        return false
    }

    /**
     * Like the other update getters below, reads one value by its key through RemoteConfigHelper:
     * NEED_UPDATE here, then UPDATE_LEVEL, UPDATE_LINK, UPDATE_ACTION, UPDATE_TITLE and
     * UPDATE_CONTENT.
     */
    @JvmStatic
    fun getNeedUpdatePro(activity: Activity): Long {
        return RemoteConfigHelper.getLong(NEED_UPDATE)
    }

    @JvmStatic
    fun updateLevel(activity: Activity): Long {
        return RemoteConfigHelper.getLong(UPDATE_LEVEL)
    }

    /**
     * The four String getters use RemoteConfigHelper.getString, whose non-null String return type
     * means callers never receive null from them.
     */
    @JvmStatic
    fun getUpdateLink(activity: Activity): String {
        return RemoteConfigHelper.getString(UPDATE_LINK)
    }

    @JvmStatic
    fun getUpdateAction(activity: Activity): String {
        return RemoteConfigHelper.getString(UPDATE_ACTION)
    }

    @JvmStatic
    fun getUpdateTitle(activity: Activity): String {
        return RemoteConfigHelper.getString(UPDATE_TITLE)
    }

    @JvmStatic
    fun getUpdateContent(activity: Activity): String {
        return RemoteConfigHelper.getString(UPDATE_CONTENT)
    }

    const val NEW_USER_PRE = "n_"

    const val FAVORITE_TYPE_FAV = 1
    const val FAVORITE_TYPE_NORMAL = 0

    /**
     * Four distinct codes from 0 to 3. Each DEL variant sits one below its matching kind, e.g.
     * HISTORY_TYPE_GENERATE is 3 and HISTORY_TYPE_GENERATE_DEL is 2.
     */
    const val HISTORY_TYPE_SCAN_DEL = 0
    const val HISTORY_TYPE_SCAN = 1
    const val HISTORY_TYPE_GENERATE_DEL = 2
    const val HISTORY_TYPE_GENERATE = 3

    /**
     * Single-letter route codes. All 16 are distinct, so each one identifies exactly one route.
     */
    const val ROUTE_SETTING = "E"
    const val ROUTE_WEB = "W"
    const val ROUTE_GALLERY = "F"
    const val ROUTE_FONT = "N"
    const val ROUTE_FAV = "A"
    const val ROUTE_HIS = "B"
    const val ROUTE_SCAN = "C"
    const val ROUTE_CREATE = "D"
    const val ROUTE_VIEW_CODE = "I"
    const val ROUTE_SCAN_HIS_FAV_RESULT = "H"
    const val ROUTE_CREATE_HIS_FAV_RESULT = "L"
    const val ROUTE_SCAN_RESULT = "G"
    const val ROUTE_SCAN_RESULT_AD = "M"
    const val ROUTE_CREATE_RESULT = "K"
    const val ROUTE_CREATE_GEN = "J"
    const val ROUTE_WEBVIEW_AD = "X"
}
