/*
 * Sends the toolbar back button to the history page the pager is currently showing by calling that
 * page's onStateChanged(false). The other toolbar button has an empty handler.
 */
package app.ui.listener2;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.fragment.HistoryFragment;
import com.cyveria.qrcode.view.ToolbarView;

public final class HistoryToolbarClickListener implements ToolbarView.OnToolbarClick {
    public final HistoryFragment fragment;

    public HistoryToolbarClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClicked(View view) {
        int index;
        HistoryFragment fragment = this.fragment;
        ViewGroup viewPager = fragment.viewPager;
        // A null pager, or one with no child views yet, drops the back press instead of asking the
        // adapter for a page. The page returned by getItem must be a HistoryListFragment for the
        // cast below to succeed.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            index = fragment.viewPager.getCurrentItem();
            Fragment currentFragment = fragment.pagerAdapter.getItem(index);
            ((HistoryListFragment) currentFragment).onStateChanged(false);
        }
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
