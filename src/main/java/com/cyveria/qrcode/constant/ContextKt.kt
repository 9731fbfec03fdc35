/*
 * Extension properties give a Context a new UserConfig or the private "Prefs" SharedPreferences
 * file.
 */
package com.cyveria.qrcode.constant

import android.content.Context
import android.content.SharedPreferences

val Context.baseConfig: UserConfig get() = UserConfig.newInstance(applicationContext)

val Context.sharedPrefs: SharedPreferences get() = getSharedPreferences("Prefs", Context.MODE_PRIVATE)
