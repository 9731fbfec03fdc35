/*
 * Robolectric tests of the dialog builder. Its config fields are set directly, and build()
 * produces an AppDialog that is showing by the first check. The tests record the show, dismiss,
 * button and cancel callbacks in calls and check them in order. The second test reuses one config
 * for two dialogs, so settings carry over from the first to the second.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.WhichButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppDialog;
import app.ui.listener.DismissDialogClickListener;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionDialogShowsItsViewAndReportsShowAndDismiss() {
        TextView deny = new TextView(activity);
        DialogBuilder builder = new DialogBuilder();
        builder.context = activity;
        builder.hasCustomView = true;
        builder.customView = deny;
        builder.customViewRes = null;
        builder.wrapCustomView = true;
        builder.hasInput = true;
        // inputListener is what records "show" here once the dialog appears.
        builder.inputListener = d -> calls.add("show");
        builder.hasDismissListener = true;
        builder.dismissListener = d -> calls.add("dismiss");
        AppDialog dialog = builder.build();
        idle();
        assertTrue(dialog.isShowing());
        // isShown needs the view attached and visible, so this shows the custom view sits in the
        // dialog.
        assertTrue(deny.isShown());
        assertEquals(List.of("show"), calls);

        // Dismissing through this listener must fire the dismiss listener exactly once.
        deny.setOnClickListener(new DismissDialogClickListener(dialog));
        deny.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("show", "dismiss"), calls);
    }

    @Test
    public void buttonClickCallsBackThenDismissesAndCancelReachesItsListener() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
        // The callback records whether the dialog is still showing, so "ok" means it runs before
        // the dialog closes.
        builder.setPositiveButton(null, "OK", true, d -> calls.add(d.isShowing() ? "ok" : "late"));
        builder.setNegativeButton(null, "No", null);
        // The Builder's setters fill config, which builds the dialog.
        AppDialog dialog = builder.config.build();
        dialog.getActionButton(WhichButton.POSITIVE).performClick();
        idle();
        assertEquals(List.of("ok"), calls);
        // The click also closed the dialog.
        assertFalse(dialog.isShowing());

        // Reusing the config keeps both buttons and adds the cancel listener for the second
        // dialog.
        builder.config.hasCancelListener = true;
        builder.config.cancelListener = d -> calls.add("cancel");
        AppDialog second = builder.config.build();
        // No dismiss listener is set on this config, so only cancel is recorded.
        second.cancel();
        idle();
        assertEquals(List.of("ok", "cancel"), calls);
        assertFalse(second.isShowing());
    }
}
