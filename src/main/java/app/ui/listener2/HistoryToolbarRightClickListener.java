/*
 * Forwards the toolbar's two right-hand buttons to whichever history page the pager is showing, so
 * each page decides what its buttons do. Both handlers use the same lookup. The pager's current
 * item index goes to the adapter's getItem, and the result is cast to HistoryListFragment. The
 * handlers differ only in the page method they call at the end.
 */
package app.ui.listener2;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.fragment.HistoryFragment;
import com.cyveria.qrcode.view.ToolbarView;

public final class HistoryToolbarRightClickListener implements ToolbarView.OnToolbarRightClick {
    public final HistoryFragment fragment;

    public HistoryToolbarRightClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight1Clicked(View view) {
        ViewGroup viewPager = this.fragment.viewPager;
        // Nothing is forwarded while the pager is null or has no child views. Any page the adapter
        // returns must be a HistoryListFragment, or the cast throws ClassCastException.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            HistoryFragment fragment = this.fragment;
            int index = fragment.viewPager.getCurrentItem();
            Fragment item = fragment.pagerAdapter.getItem(index);
            ((HistoryListFragment) item).onRight1Clicked();
        }
    }

    @Override
    public final void onRight2Clicked(View view) {
        ViewGroup viewPager = this.fragment.viewPager;
        // Same guard and lookup as the first button, ending in onRight2Clicked.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            HistoryFragment fragment = this.fragment;
            int index = fragment.viewPager.getCurrentItem();
            Fragment item = fragment.pagerAdapter.getItem(index);
            ((HistoryListFragment) item).onRight2Clicked();
        }
    }
}
