package com.cyveria.qrcode;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.RemoteConfigHelper;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import rf.AdFactory;
import rf.AdSwitches;
import src.ad.adapters.AdManager;
import app.util.LocaleUtils;
import com.cyveria.qrcode.activity.MainActivity;
import com.cyveria.qrcode.constant.Constants;

/**
 * The application: shared main-thread handler, one background executor, the system locale seen at
 * start (then the language picked in the settings), and the ad-free check.
 */
public class App extends Application implements AdManager.AdManagerListener {

    public static App instance;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    /** Set by the ad layer once the ad SDKs have been initialised. */
    public static volatile boolean adsReady;

    /** The system locale at start, before a language picked in the settings replaces it. */
    public static Locale locale;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        locale = LocaleUtils.INSTANCE.getCurrentLocale();
        // A language picked in the settings also holds for the strings read through the application.
        Locale picked = Constants.getLANGUAGE().get(PreferenceManager.getDefaultSharedPreferences(this).getInt("preferences_language", 0));
        if (picked != null) {
            LocaleUtils.INSTANCE.setLocale(this, picked);
        }
        RemoteConfigHelper.fetchConfig();
        AdFactory nativeAdLayout = new AdFactory(R.layout.layout_ad_native, R.id.ad_title, R.id.ad_subtitle_text,
                R.id.ad_icon_image, R.id.ad_cover_image, R.id.ad_media, R.id.ad_button, R.id.ad_cta_text);
        AdManager.registerFactory("history_native_banner", nativeAdLayout);
        AdManager.registerFactory("result_native", nativeAdLayout);
        AdManager.init(this, this, new AdSwitches("qr_"));
        adsReady = true;
    }

    public static void runInBackground(Runnable runnable) {
        background.execute(runnable);
    }

    /** True once the ad-free purchase went through (pref "alreadybuy", written by the purchase code). */
    public static boolean isAlreadyBought() {
        return PreferenceManager.getDefaultSharedPreferences(instance).getBoolean("alreadybuy", false);
    }

    /** Restarts the UI on the main screen (after a language change or a camera failure). */
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
