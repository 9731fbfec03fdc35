/*
 * Checks under Robolectric the shared behaviour that screens and pages get from BaseActivity and
 * BaseFragment: event delivery, back handling, toolbar events, permission routing and the saved
 * language. Screen and Page are bare subclasses that log what reaches them, and each test asserts
 * on that log. The permission test answers by calling onRequestPermissionsResult directly with
 * request code 1, then idles the main looper so the logged callback has run.
 */
package com.cyveria.qrcode.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.utils.EventBus.EventUtils;
import com.cyveria.qrcode.view.ToolbarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionRegistry;
import permission.PermissionRequester;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The log records events as "event id msg" and permission outcomes in the order they are
     * called.
     */
    public static class Screen extends BaseActivity implements PermissionRequester.PermissionCallback {
        final List<String> log = new ArrayList<>();

        @Override public int getResID() { return R.layout.layout_empty_loading; }
        @Override public void initView(View root) { }
        @Override public void onEvent(EventInfo info) { log.add("event " + info.getId() + " " + info.getMsg()); }
        @Override public void onRequestStarted() { log.add("asked"); }
        @Override public void onRetry() { log.add("refused"); }
        @Override public void onFinished(boolean requestStarted) { log.add("granted " + requestStarted); }

        void answer(int result) {
            // Code 1 is the request code the test sees on the requester's first request; the
            // answer is fed in directly without any system dialog.
            onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{result});
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns false from onBackPressed, and with this page shown, back leaves the screen open.
     */
    public static class Page extends BaseFragment {
        final List<Integer> events = new ArrayList<>();

        @Override public int getResID() { return R.layout.dialog_update; }
        @Override public void initView(View root) { }
        @Override public void onEvent(EventInfo info) { events.add(info.getId()); }
        @Override public boolean onBackPressed() { return false; }
    }

    @Test
    public void shownFragmentGetsEventsWhileItsViewLivesAndMayVetoBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Page page = new Page();
        // commitNow attaches the page synchronously, so its view exists before the first event is
        // posted.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EventUtils.post(1005);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Posted after the page's view is gone, so it does not reach the page and only 1005 is
        // logged.
        EventUtils.post(1006);

        assertEquals(List.of(1005), page.events);
    }

    @Test
    public void toolbarEventReachesTheScreenUntilItIsDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        ToolbarView toolbar = new ToolbarView(screen);
        // The billing button's source string becomes the event message, as "event 1011 history"
        // shows.
        toolbar.setToolbarRightBtnBillingFrom("history");
        toolbar.rightBillingButton.performClick();
        controller.destroy();
        // After destroy the screen no longer receives events, so this click adds nothing to the
        // log.
        toolbar.rightBillingButton.performClick();

        assertEquals(List.of("event 1011 history"), screen.log);
    }

    @Test
    public void permissionAnswersAreRoutedBackThroughTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        // Returns false because the permission is not held, so a request starts with code 1.
        assertFalse(PermissionRequester.requestPermissions(screen, camera, screen));
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.answer(PackageManager.PERMISSION_DENIED);
        // the refused request is done: a second one is answered on its own
        PermissionRequester.requestPermissions(screen, camera, screen);
        screen.answer(PackageManager.PERMISSION_DENIED);
        PermissionRequester.requestPermissions(screen, camera, screen);
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        // This answer reports the permission granted while it is actually granted, which gives
        // onFinished(true).
        screen.answer(PackageManager.PERMISSION_GRANTED);
        // once held, nothing is asked
        assertTrue(PermissionRequester.requestPermissions(screen, camera, screen));

        // Seven entries: three asks, two refusals, one grant after asking, and the final "granted
        // false" from the call that found the permission already held.
        assertEquals(List.of("asked", "refused", "asked", "refused", "asked", "granted true", "granted false"), screen.log);
        // Every answered request leaves no callback or pending permission behind in the registry.
        assertTrue(PermissionRegistry.getInstance().callbacks.isEmpty());
        assertTrue(PermissionRegistry.getInstance().pendingPermissions.isEmpty());
    }

    @Test
    public void savedLanguageIsApplied() {
        // commit() writes at once, so the screen reads the language when it is created; index 1 is
        // expected to give German.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putInt("preferences_language", 1).commit();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertEquals("de", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
