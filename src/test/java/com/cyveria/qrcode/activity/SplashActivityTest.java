/*
 * Measures under Robolectric how long the splash screen waits before starting the main screen, and
 * checks that it starts the main screen only once. millisToMain advances the main looper's clock
 * in 100 ms steps. Preferences persist across the three runs within the test, which is what lets
 * the wait differ by run and by the ad-free flag.
 */
package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the splash and returns how long it took (in 100 ms steps) to open the main screen. */
    long millisToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The resolution is 100 ms: the result is the first step at which a start is seen, or -1
        // after 6 s with none.
        for (long t = 0; t <= 6000; t += 100) {
            if (shadowOf(splash).peekNextStartedActivity() != null) {
                assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
                // Six more seconds with no second start shows that no later timer launches the
                // main screen again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                assertNull(shadowOf(splash).getNextStartedActivity());
                return t;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return -1;
    }

    @Test
    public void laterRunsWaitLongerForTheAdAndAdFreeUsersGoOnAfterOneSecond() {
        assertEquals(1500, millisToMain());
        assertEquals(4000, millisToMain());
        // commit() writes at once, so the third splash reads the ad-free flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("alreadybuy", true).commit();
        assertEquals(1000, millisToMain());
    }
}
