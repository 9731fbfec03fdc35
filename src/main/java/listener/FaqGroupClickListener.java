package listener;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * The list's own group clicks are consumed: a question opens through the adapter's row listener
 * (FaqChildClickListener), so that one tap does not toggle it twice.
 */
public final class FaqGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
