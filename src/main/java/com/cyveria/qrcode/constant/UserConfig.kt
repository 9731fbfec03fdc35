/*
 * Wraps the "Prefs" SharedPreferences file in typed properties that record camera and save
 * permission prompts and a stored version code. Each getter reads its key with its own default,
 * and each setter writes through apply(), so later reads see the new value at once while the disk
 * write finishes in the background.
 */
package com.cyveria.qrcode.constant

import android.content.Context

class UserConfig(val context: Context) {
    companion object {
        /**
         * Each call builds a new wrapper, but all of them read and write the same "Prefs" file.
         */
        fun newInstance(context: Context) = UserConfig(context)
    }

    /**
     * Resolved once at construction; every property below goes through this one preferences
     * object.
     */
    val prefs = context.sharedPrefs

    var cameraPermissionRationaleRequested: Boolean
        get() = prefs.getBoolean("cameraPermissionRationaleRequested", false)
        set(bool) = prefs.edit().putBoolean("cameraPermissionRationaleRequested", bool).apply()

    var cameraPermissionRationaleRequestedFix: Boolean
        get() = prefs.getBoolean("cameraPermissionRationaleRequestedFix", true)
        set(bool) = prefs.edit().putBoolean("cameraPermissionRationaleRequestedFix", bool).apply()

    var cameraPermissionRequestedOne: Boolean
        get() = prefs.getBoolean("cameraPermissionRequestedOne", false)
        set(bool) = prefs.edit().putBoolean("cameraPermissionRequestedOne", bool).apply()

    var savePermissionRationaleRequestedFix: Boolean
        get() = prefs.getBoolean("savePermissionRationaleRequestedFix", false)
        set(bool) = prefs.edit().putBoolean("savePermissionRationaleRequestedFix", bool).apply()

    var savePermissionRationaleRequested: Boolean
        get() = prefs.getBoolean("savePermissionRationaleRequested", false)
        set(bool) = prefs.edit().putBoolean("savePermissionRationaleRequested", bool).apply()

    /**
     * The stored key starts with a capital N, unlike the property, and an unset value reads as
     * true.
     */
    var newUserForPermissions: Boolean
        get() = prefs.getBoolean("NewUserForPermissions", true)
        set(bool) = prefs.edit().putBoolean("NewUserForPermissions", bool).apply()

    var first_version_code: Long
        get() = prefs.getLong("first_version_code", 0)
        set(size) = prefs.edit().putLong("first_version_code", size).apply()
}
