/*
 * Hosts the favorites screen, which puts a toolbar above two tabbed pages: favorited scans
 * (FavScanFragment) and favorited generated codes (FavGeneratedFragment). It registers itself as
 * each page's ActionCallback, so a page reporting a selection count or a mode change switches the
 * toolbar through updateToolbar. Back presses, hiding and any page scroll push the pages out of
 * check mode through onStateChanged(false). onResume, onHiddenChanged and onPause log page shows
 * and record route "A" for stays of at least two seconds, timed from lastShowTime.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.base.BaseFragment;
import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;

import app.analytics.EventLogger;
import app.screens.HistoryPagerAdapter;
import app.ui.listener2.FavoriteTabListener;
import app.ui.listener2.FavoriteToolbarClickListener;
import app.ui.listener2.FavoriteToolbarRightClickListener;
import app.util.StatusBarUtils;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class FavoriteFragment extends BaseFragment implements HistoryListFragment.ActionCallback, ViewPager.OnPageChangeListener {

    public View statusBarHolder;
    public ToolbarView toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public HistoryPagerAdapter pagerAdapter;
    public FavGeneratedFragment generatedFragment;
    public FavScanFragment scanFragment;
    /**
     * Set when the page becomes visible, either in onResume or when it is unhidden; it stays 0
     * until then.
     */
    public long lastShowTime;
    /**
     * Holds the latest count reported through onSelectedChanged and feeds the selection-mode
     * title.
     */
    public int selectedCount;
    /** Read by the tab listener (the value is not used). */
    public static int defaultTab;

    @Override
    public int getResID() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView(View rootView) {
        statusBarHolder = rootView.findViewById(R.id.statusbar_holder);
        toolbar = rootView.findViewById(R.id.toolbar);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.viewpager);

        // The holder view is sized to the system status bar height, so the toolbar starts below
        // it.
        ViewGroup.LayoutParams params = statusBarHolder.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(App.instance);
        statusBarHolder.setLayoutParams(params);

        toolbar.setWhiteStyle();
        // The toolbar starts in the normal layout before any page reports a selection.
        updateToolbar(false);
        toolbar.setToolbarRightBtnBillingFrom("donate_show_his_fav");
        toolbar.setOnToolbarClickListener(new FavoriteToolbarClickListener(this));
        toolbar.setOnToolbarRightClickListener(new FavoriteToolbarRightClickListener(this));

        FragmentManager fm = getChildFragmentManager();
        // Child fragments left under these tags are reused as instances rather than recreated.
        Fragment f = fm.findFragmentByTag("FAV_SCAN-FRAGMENT");
        if (f instanceof FavScanFragment) {
            scanFragment = (FavScanFragment) f;
        }
        f = fm.findFragmentByTag("FAV_GENERATED-FRAGMENT");
        if (f instanceof FavGeneratedFragment) {
            generatedFragment = (FavGeneratedFragment) f;
        }
        // A reused page is first removed from the child manager in its own transaction, and the
        // same object is then given to the new pager adapter.
        if (scanFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(scanFragment);
            ft.commit();
        } else {
            scanFragment = new FavScanFragment();
        }
        if (generatedFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(generatedFragment);
            ft.commit();
        } else {
            generatedFragment = new FavGeneratedFragment();
        }
        pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager());

        pagerAdapter.addFragment(scanFragment, App.instance.getString(R.string.histroy_scan));
        pagerAdapter.addFragment(generatedFragment, App.instance.getString(R.string.histroy_generate));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Both pages report selection changes back to this fragment through onSelectedChanged and
        // switchCheckedMode.
        scanFragment.setOnActionCallbackListener(this);
        generatedFragment.setOnActionCallbackListener(this);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(new FavoriteTabListener(this));
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

    @Override
    public boolean onBackPressed() {
        if (tabLayout != null) {
            // Only the first page found in check mode is reset.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                HistoryListFragment listFragment = (HistoryListFragment) pagerAdapter.getItem(i);
                if (listFragment.getCheckMode()) {
                    listFragment.onStateChanged(false);
                    // Returning false here skips BaseFragment's back handling for this press, so
                    // leaving selection takes one press and navigating takes another.
                    return false;
                }
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops any selection before timing the stay.
        if (hidden) {
            exitCheckMode();
            long time = System.currentTimeMillis() - lastShowTime;
            // Integer division truncates the elapsed time to seconds. For example, 1999 ms becomes
            // 1 and is not recorded, while 2000 ms becomes 2 and is recorded. While lastShowTime
            // is still 0, the difference is the full clock time and passes the check.
            time = time / 1000;
            if (time >= 2) {
                EventLogger.getInstance().recordRoute("A");
            }
        } else {
            EventLogger.getInstance().logKey("favorite_page_show");
            if (toolbar != null) {
                toolbar.setToolbarRightBtnBillingShow(true);
            }
            lastShowTime = System.currentTimeMillis();
        }
    }

    /**
     * Calls onStateChanged(false) on every page. A FavScanFragment page already out of check mode
     * returns early, so only a page that actually changes calls switchCheckedMode.
     */
    public final void exitCheckMode() {
        if (tabLayout != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                HistoryListFragment listFragment = (HistoryListFragment) pagerAdapter.getItem(i);
                listFragment.onStateChanged(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isVisible limits timing to pauses that happen while this fragment is on screen;
        // onHiddenChanged covers switching away to another fragment.
        if (isVisible()) {
            long time = System.currentTimeMillis() - lastShowTime;
            time = time / 1000;
            if (time >= 2) {
                EventLogger.getInstance().recordRoute("A");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a show only when resuming while on screen; being unhidden is logged in
        // onHiddenChanged.
        if (isVisible()) {
            EventLogger.getInstance().logKey("favorite_page_show");
            if (toolbar != null) {
                toolbar.setToolbarRightBtnBillingShow(true);
            }
            lastShowTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSelectedChanged(int count) {
        // Any count report also forces the selection layout, so the title reflects the new count.
        selectedCount = count;
        updateToolbar(true);
    }

    @Override
    public void switchCheckedMode(boolean checked) {
        // Entering selection here reuses whatever selectedCount was last reported.
        updateToolbar(checked);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager calls this on every scroll frame, so any swipe between tabs cancels selection
        // on all pages.
        exitCheckMode();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void updateToolbar(boolean selectMode) {
        // Selection layout shows the count title (for example, 3 selected), the back button and
        // both right buttons, and hides the billing button.
        if (selectMode) {
            toolbar.setToolbarTitle(App.instance.getString(R.string.selected_title_fmt, selectedCount));
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn2Show(true);
            toolbar.setToolbarRightBtnBillingShow(false);
        } else {
            toolbar.setToolbarTitle(R.string.bottom_favorite);
            toolbar.setToolbarBackShow(false);
            toolbar.setToolbarRightBtn1Show(false);
            // Right button 2 stays visible in both layouts; only button 1 and the back button
            // depend on selection.
            toolbar.setToolbarRightBtn2Show(true);
            toolbar.setToolbarRightBtnBillingShow(true);
        }
    }
}
