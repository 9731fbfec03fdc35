/*
 * Starts the app the way the launcher does under Robolectric with native graphics. It resolves the
 * launcher activity from the manifest, follows the splash's hand-over to the main screen, then
 * clicks every bottom tab and asserts which fragments are visible after each step. open resumes a
 * screen and records its controller in a static list, and destroyScreens empties that list after
 * each test. save lays each window out at a fixed size before writing it, so screenshots from
 * different runs can be compared.
 */
package com.cyveria.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyveria.qrcode.activity.MainActivity;
import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.activity.SplashActivity;
import com.cyveria.qrcode.activity.WebActivity;
import com.cyveria.qrcode.fragment.ScanFragment;
import com.cyveria.qrcode.fragment.ScanFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.formats.CaptureHelper;
import app.formats.ScanEngineTest;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * The start as a user makes it: the launcher intent from the manifest opens the splash, which hands
 * over to the main screen; then each tab of the bottom bar is shown. Each screen reached is saved
 * as a PNG under target/screenshots; a second run reaches the web screen from a scanned URL code.
 * Run: mvn -B -o test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    /**
     * Static because the static helpers record into it. Every entry must be destroyed after its
     * test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup runs create, start and resume before the screen is returned, so callers can click on
     * it or save it at once.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The bus is process-wide: screens left alive would answer later tests' events. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Launcher intent -> splash -> main screen, as the user starts the app; saves both screens. */
    static MainActivity startFromLauncher() throws Exception {
        // setPackage limits the query to this app's own activities, so any match must be the
        // manifest's launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity must resolve. None, or two entries, fail here.
        assertEquals(1, found.size());
        // The resolved component is set on the intent, making it explicit before the splash
        // receives it.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The class is loaded by the name found in the manifest rather than named in code, so the
        // test follows whatever the manifest declares.
        Activity splash = open(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launch);
        assertTrue(splash instanceof SplashActivity);
        save(splash, "1-splash");

        // Runs every timer the splash posted within five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second read returning null shows that the splash started the main screen only once.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // The main screen is opened with the very intent the splash produced.
        MainActivity main = open(MainActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SCAN-FRAGMENT"), visibleTags(main));
        save(main, "2-main-scan");
        return main;
    }

    @Test
    public void launcherStartsSplashThenMainOnceAndEachTabShowsItsFragmentAlone() throws Exception {
        MainActivity main = startFromLauncher();

        // tabs and tags are parallel arrays: clicking tabs[i] must leave exactly tags[i] visible.
        // The scan tab comes last, so the loop also checks the return to the first tab.
        int[] tabs = {R.id.group_favorite, R.id.group_history, R.id.group_create, R.id.group_setting, R.id.group_scan};
        String[] tags = {"FAVORITE-FRAGMENT", "HISTORY-FRAGMENT", "CREATE-FRAGMENT", "SETTINGS-FRAGMENT", "SCAN-FRAGMENT"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(tags[i]), visibleTags(main));
            // Names continue after the two start screens. For i = 0 this gives
            // "3-tab-favorite-fragment", and the scan tab at i = 4 gives "7-tab-scan-fragment".
            save(main, (3 + i) + "-tab-" + tags[i].toLowerCase());
        }
    }

    /** Issue 10 from the start: a scanned URL code -> its result -> open URL -> the in-app browser. */
    @Test
    public void scannedUrlOpensFromItsResultInTheWebScreen() throws Exception {
        // The back camera and the camera permission must exist before the main screen starts, so
        // the scan tab can open a camera.
        ScanEngineTest.addBackCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startFromLauncher();
        // Drops the intents recorded during start, so the wait below sees only what the scan
        // starts.
        shadowOf(main).clearNextStartedActivities();
        CaptureHelper capture = ((ScanFragment) main.getSupportFragmentManager().findFragmentByTag("SCAN-FRAGMENT")).captureHelper;
        // Calling surfaceCreated by hand starts the camera path, as a created preview surface
        // would.
        capture.surfaceCreated(capture.surfaceHolder);
        // Waits until the decode handler exists and its state reaches 1. The frame is fed only
        // after that.
        ScanFragmentTest.until(() -> capture.decodeHandler != null && capture.decodeHandler.state == 1);
        // The frame is built at the resolution the camera configuration chose, so it matches the
        // preview size the decoder works with.
        Point size = capture.cameraManager.configuration.cameraResolution;
        shadowOf(capture.cameraManager.openCamera.camera).invokePreviewCallback(ScanEngineTest.qrFrame(size.x, size.y, "https://example.com/a"));
        // The result screen is started for a result, so the wait watches the started-for-result
        // list.
        ScanFragmentTest.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);

        Activity result = open(ResultActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idle();
        save(result, "8-result-url");
        ((ViewGroup) result.findViewById(R.id.result_btn)).getChildAt(2).performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // The URL travels as the intent's data, not as an extra.
        assertEquals("https://example.com/a", open.getDataString());

        WebActivity web = open(WebActivity.class, open);
        ShadowWebView page = shadowOf(web.getWebView());
        assertEquals("https://example.com/a", page.getLastLoadedUrl());
        // Chrome client callbacks are called by hand with a progress of 50 and a title. The
        // received title must reach the toolbar.
        page.getWebChromeClient().onProgressChanged(web.getWebView(), 50);
        page.getWebChromeClient().onReceivedTitle(web.getWebView(), "Example page");
        assertEquals("Example page", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        save(web, "9-web");
    }

    /**
     * Collects the tags of visible fragments in fragment-manager order. Hidden fragments are left
     * out, so a one-element list means that fragment alone is showing.
     */
    public static List<String> visibleTags(FragmentActivity activity) {
        List<String> tags = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) tags.add(f.getTag());
        }
        return tags;
    }

    /**
     * Measures and lays out the decor view at exactly 480 by 800 before drawing, so every PNG has
     * the same size as the bitmap it is drawn into.
     */
    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // mkdirs returns false when the folder already exists, which is fine here.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
