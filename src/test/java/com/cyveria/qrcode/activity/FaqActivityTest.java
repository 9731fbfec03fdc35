/*
 * Checks two behaviours of the FAQ screen: a tap on a question row expands that group in the
 * expandable list, and feedback typed into the toolbar's dialog goes out as an ACTION_SEND intent.
 */
package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ids.ResourceIds;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {
    @Test
    public void tappingAQuestionOpensItsAnswer() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView list = faq.findViewById(ResourceIds.expand_view);
        // Four question groups are expected, and the second one, index 1, is tapped.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        // The row is requested from the adapter with no view to reuse. Its item_group click must
        // still expand group 1 of the list.
        View row = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        row.findViewById(R.id.item_group).performClick();
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void feedbackFromTheToolbarIsMailed() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The toolbar's first right button opens the feedback dialog, which is then read as the
        // latest dialog.
        faq.findViewById(R.id.toolbar_right_btn1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedback_edit)).setText("hi");
        dialog.findViewById(R.id.feedback_send).performClick();
        // Only the action is checked, not the recipients or the text.
        assertEquals(Intent.ACTION_SEND, shadowOf(faq).getNextStartedActivity().getAction());
    }
}
