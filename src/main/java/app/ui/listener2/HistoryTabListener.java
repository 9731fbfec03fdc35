/*
 * Calls exitCheckMode on the history screen whenever a tab becomes selected. Reselecting or
 * unselecting a tab only calls isSelected, whose result is discarded.
 */
package app.ui.listener2;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.qrcode.fragment.HistoryFragment;

public final class HistoryTabListener implements TabLayout.OnTabSelectedListener {
    public final HistoryFragment fragment;

    public HistoryTabListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.isSelected();
        HistoryFragment fragment = this.fragment;
        int intValue = HistoryFragment.defaultTab;
        // exitCheckMode runs on each selection, so any check mode on the screen ends as the
        // selected tab changes.
        fragment.exitCheckMode();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        tab.isSelected();
    }
}
