package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ids.ResourceIds;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {
    @Test
    public void tappingAQuestionOpensItsAnswer() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView list = faq.findViewById(ResourceIds.expand_view);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        View row = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        row.findViewById(R.id.item_group).performClick();
        assertTrue(list.isGroupExpanded(1));
    }
}
