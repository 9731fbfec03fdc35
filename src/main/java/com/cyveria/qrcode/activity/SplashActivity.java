/*
 * Runs the launch screen and hands control to MainActivity. initView resets the shared static
 * flags, then posts deferred tasks to App.mainHandler. Which tasks it posts depends on purchase
 * state, network availability and whether a "splash_inters" interstitial adapter is ready.
 * loadInterstitial shows that interstitial, and its callbacks end in launchMainActivity. The
 * static sLaunched flag makes launchMainActivity act at most once per splash, whichever path
 * reaches it first.
 */
package com.cyveria.qrcode.activity;

import camera.DelayedAction;
import camera.PendingAction;
import camera.PostedAction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.preference.PreferenceManager;

import network.NetworkUtils;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.base.BaseActivity;
import com.cyveria.qrcode.utils.EventBus.EventInfo;

import callback.InterstitialCallback;

import task.SplashTask;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import runner.DeferredAction;

import src.ad.adapters.AdManager;

public class SplashActivity extends BaseActivity {

    /**
     * Caps the error path in loadInterstitial to one extra show attempt. Each loadInterstitial
     * call sets it back to false.
     */
    public boolean adRetried = false;

    /**
     * Static, so every SplashActivity instance shares it. initView clears it and
     * launchMainActivity sets it.
     */
    public static boolean sLaunched = false;

    /**
     * Delay in milliseconds for the DelayedAction posted near the end of initView. It is 1500
     * unless the first_splash preference is already true, in which case it is 4000.
     */
    public long splashDelay = 1500;
    public static boolean sHasResulted = false;
    public static long sLastAdShowed = 0;

    public ProgressBar loadingBar;

    @Override
    public int getResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(View view) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.instance);
        sLastAdShowed = 0;
        sLaunched = false;
        sHasResulted = false;

        loadingBar = findViewById(R.id.loading);
        loadingBar.setIndeterminate(true);

        // A launcher MAIN intent arriving while this activity is not the task root means the task
        // already exists. Finishing here returns the user to that task instead of stacking a
        // second splash. The return also skips all posting and the first_splash write.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        if (App.adsReady) {
            loadInterstitial();
        }

        app.analytics.EventLogger.getInstance().logEvent("splash_show", null);

        // Offline keeps the 1500 ms default and hides the spinner, because no ad will load.
        if (!NetworkUtils.isNetworkAvailable()) {
            splashDelay = 1500;
            loadingBar.setVisibility(View.GONE);
        }
        if (pref.getBoolean("first_splash", false)) {
            splashDelay = 4000;
        }

        // Non-buyers who are online get a task after 1000 ms when an adapter is ready. Otherwise
        // this preloads the slot and tries to show at once. Offline non-buyers get
        // SplashOfflineTask after 1500 ms, and buyers get PostedAction after 1000 ms.
        if (!App.isAlreadyBought()) {
            if (NetworkUtils.isNetworkAvailable()) {
                if (AdManager.getInstance("splash_inters", this).hasReadyAdapter(true)) {
                    long lastClosedTime = 0;
                    if (System.currentTimeMillis() - lastClosedTime < 3000) {
                        App.mainHandler.postDelayed(
                                new PendingAction(this, 5), 1000);
                    } else {
                        App.mainHandler.postDelayed(new DeferredAction(this, 5), 1000);
                    }
                } else {
                    AdManager.getInstance("splash_inters", this).preloadAll(this);
                    loadInterstitial();
                }
            } else {
                App.mainHandler.postDelayed(
                        new SplashOfflineTask(this, 2), 1500);
            }
        } else {
            App.mainHandler.postDelayed(
                    new PostedAction(this, 4), 1000);
        }
        // Posted on every branch, so this task always runs after splashDelay, whatever the ad
        // outcome.
        App.mainHandler.postDelayed(
                new DelayedAction(this, 5), splashDelay);

        // Also posted unconditionally, 1500 ms after initView.
        App.mainHandler.postDelayed(new SplashTask(this), 1500);

        pref.edit().putBoolean("first_splash", true).apply();
    }

    /**
     * Returns without showing for buyers or when App.adsReady is false. Otherwise it asks
     * AdManager to show the "splash_inters" slot. On completion it launches MainActivity, either
     * at once or after 1500 ms depending on the 3000 ms elapsed-time check.
     */
    public final void loadInterstitial() {
        if (App.isAlreadyBought()) {
            return;
        }
        if (!App.adsReady) {
            return;
        }
        // Cleared before each show, so every call to this method allows one retry on error.
        adRetried = false;
        AdManager.getInstance("splash_inters", this).show(this, 2, new InterstitialCallback() {
            @Override
            public void onComplete() {
                long lastClosedTime = 0;
                if (System.currentTimeMillis() - lastClosedTime < 3000) {
                    App.mainHandler.postDelayed(
                            new Runnable() {
                                SplashActivity activity;

                                {
                                    this.activity = SplashActivity.this;
                                }

                                @Override
                                public void run() {
                                    activity.launchMainActivity();
                                }
                            }, 1500);
                } else {
                    launchMainActivity();
                }
            }

            @Override
            public void onError(String msg) {
                // Retry loading the interstitial once after a short pause
                loadingBar.postDelayed(
                        new Runnable() {
                            SplashActivity activity;

                            {
                                this.activity = SplashActivity.this;
                            }

                            @Override
                            public void run() {
                                // Only the first error schedules a second show. adRetried becomes
                                // true right after that show is requested, so later errors do
                                // nothing.
                                if (!adRetried) {
                                    AdManager.getInstance("splash_inters", activity).show(activity, 2, new InterstitialCallback() {
                                        @Override
                                        public void onComplete() {
                                            long lastClosedTime = 0;
                                            if (System.currentTimeMillis() - lastClosedTime < 3000) {
                                                App.mainHandler.postDelayed(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                launchMainActivity();
                                                            }
                                                        },
                                                        1500);
                                            } else {
                                                launchMainActivity();
                                            }
                                        }
                                    });
                                    adRetried = true;
                                }
                            }
                        },
                        500);
            }
        });
    }

    @Override
    public void onEvent(EventInfo info) {
        // Event 1014 triggers another interstitial load
        if (info.getId() == 1014) {
            loadInterstitial();
        }
    }

    /**
     * The sLaunched check makes every later call a no-op. The flag is set before startActivity, so
     * a second callback arriving in between cannot start MainActivity twice. finish removes the
     * splash from the back stack, and the intent carries key_from="splash".
     */
    public final void launchMainActivity() {
        if (sLaunched) {
            return;
        }
        sLaunched = true;

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_from", "splash");
        startActivity(intent);
        finish();
    }

    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getBgColorRes() {
        return R.color.black;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * super is not called, so the back key does not leave the splash; it is only logged.
     */
    @Override
    public void onBackPressed() {
        app.analytics.EventLogger.getInstance().logKey("splash_back");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Logs a stop only when the splash is left before MainActivity was launched.
        if (!sLaunched) {
            app.analytics.EventLogger.getInstance().logKey("splash_stop");
        }
    }
}
