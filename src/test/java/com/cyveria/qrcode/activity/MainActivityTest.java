/*
 * Exercises the main screen: bus events that switch tabs, the camera-failure dialog, a tap that
 * sets focus areas on the scan camera, back handling while the history list is in select mode, and
 * the consent form. start builds and resumes the screen and drains the main looper, and the
 * controller it stores is what destroy tears down after each test.
 */
package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyveria.qrcode.StartAppTest;
import com.cyveria.qrcode.fragment.HistoryFragment;
import com.cyveria.qrcode.fragment.HistoryScanFragment;
import com.cyveria.qrcode.fragment.ScanFragment;
import com.cyveria.qrcode.fragment.ScanFragmentTest;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /** The bus is process-wide: a screen left alive would still answer the next test's events. */
    @org.junit.After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling after setup runs what the screen posted while starting, so the first fragment is
        // shown before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void emptyListEventsJumpToTheScanAndCreateTabs() {
        MainActivity main = start();
        // Posting 1010 must switch to the create tab and posting 1009 to the scan tab. The looper
        // is idled after each post so the switch takes effect.
        EventUtils.post(1010);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("CREATE-FRAGMENT"), StartAppTest.visibleTags(main));
        assertTrue(main.findViewById(R.id.group_create).isSelected());
        EventUtils.post(1009);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SCAN-FRAGMENT"), StartAppTest.visibleTags(main));
    }

    @Test
    public void cameraFailureDialogRestartsTheAppOrCloses() throws Exception {
        MainActivity main = start();
        shadowOf(main.getApplication()).clearNextStartedActivities();
        // Posting from a worker thread checks that the dialog still appears once the main looper
        // idles, since the failure comes from off the main thread.
        Thread scanWorker = new Thread(() -> EventUtils.post(1003)); // as CaptureHelper posts it
        scanWorker.start();
        scanWorker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        // The later button closes the dialog without starting anything.
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());

        // This post comes from the main thread and the dialog is read without idling, so here it
        // must show at once.
        EventUtils.post(1003);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());
        // The restart is started through the application context, so it is read from the
        // application's shadow.
        Intent restart = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, so it replaces the existing task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void touchesReachTheScanTabAndAVisibleListInSelectModeVetoesBack() throws Exception {
        // The camera and the permission must be in place before the screen starts, so the scan tab
        // opens a camera.
        app.formats.ScanEngineTest.addBackCamera();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = start();
        app.formats.CaptureHelper capture = ((ScanFragment) main.getSupportFragmentManager().findFragmentByTag("SCAN-FRAGMENT")).captureHelper;
        capture.surfaceCreated(capture.surfaceHolder);
        ScanFragmentTest.until(() -> capture.decodeHandler != null && capture.decodeHandler.state == 1);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap. The camera's focus areas
        // must be set afterwards.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        assertNotNull(capture.cameraManager.openCamera.camera.getParameters().getFocusAreas());

        main.findViewById(R.id.group_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryScanFragment list = ((HistoryFragment) main.getSupportFragmentManager().findFragmentByTag("HISTORY-FRAGMENT")).scanFragment;
        // onStateChanged(true) puts the history list into select mode.
        list.onStateChanged(true);
        // The first back only leaves select mode and keeps the screen open. The second back
        // finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertFalse(list.getCheckMode());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentFormShowsOverTheMainScreenWhenRequired() {
        // formRequired is a static switch, and the finally block resets it so other tests get no
        // consent form.
        com.google.android.ump.UserMessagingPlatform.formRequired = true;
        try {
            start();
            android.app.AlertDialog form = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(form.isShowing());
            assertEquals("Consent", shadowOf(form).getMessage().toString());
        } finally {
            com.google.android.ump.UserMessagingPlatform.formRequired = false;
        }
    }
}
