package listener;

import android.widget.ExpandableListView;

import com.cyveria.qrcode.activity.FaqActivity;

import app.ids.ResourceIds;
import app.screens.FaqExpandableAdapter;

/**
 * A tap on a question's row (the adapter's item_group) opens its answer, or closes it when open.
 */
public final class FaqChildClickListener implements FaqExpandableAdapter.OnGroupClickListener {
    public final FaqActivity activity;

    public FaqChildClickListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(int groupPosition) {
        ExpandableListView list = activity.findViewById(ResourceIds.expand_view);
        if (list.isGroupExpanded(groupPosition)) {
            list.collapseGroup(groupPosition);
        } else {
            list.expandGroup(groupPosition);
        }
    }
}
