/*
 * Calls exitCheckMode on the favorites screen whenever a tab becomes selected. Reselecting or
 * unselecting a tab only calls isSelected, whose result is discarded.
 */
package app.ui.listener2;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.qrcode.fragment.FavoriteFragment;

public final class FavoriteTabListener implements TabLayout.OnTabSelectedListener {
    public final FavoriteFragment fragment;

    public FavoriteTabListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.isSelected();
        FavoriteFragment fragment = this.fragment;
        int intValue = FavoriteFragment.defaultTab;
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
