/*
 * Builds the create tab: two three-column grids of code types (tools and social), each filled by a
 * CreateTypeAdapter from paired title and icon arrays. It also shows at most one local promotion
 * card for a companion app that is not installed. The lifecycle hooks log page views, and they log
 * route "D" once the tab has stayed visible for at least two seconds. onHiddenChanged covers
 * show/hide switching, and onPause/onResume cover the host being paused while this tab is the
 * visible one.
 */
package com.cyveria.qrcode.fragment;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.base.BaseFragment;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;

import app.screens.CreateTypeAdapter;
import app.analytics.EventLogger;
import app.ui.listener2.CreateClickListener;
import app.util.StatusBarUtils;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class CreateFragment extends BaseFragment {

    public View statusBarHolder;
    public ToolbarView toolbar;
    public RecyclerView toolsRecycler, socialRecycler;
    public CardView adContainer;
    /**
     * Index-paired with toolIcons: entry i of both arrays describes one grid cell, so both arrays
     * must keep the same order and length (8 each).
     */
    public int[] toolTitles = {
            R.string.scan_result_clipboard,
            R.string.scan_result_url,
            R.string.scan_result_wifi,
            R.string.scan_result_tel,
            R.string.scan_result_text,
            R.string.scan_result_contact,
            R.string.scan_result_sms,
            R.string.scan_result_email};
    /**
     * Index-paired with socialIcons in the same way as the tool arrays.
     */
    public int[] socialTitles = {
            R.string.scan_result_instagram,
            R.string.scan_result_facebook,
            R.string.scan_result_whatsapp,
            R.string.scan_result_twitter,
            R.string.scan_result_youtube,
            R.string.scan_result_spotify,
            R.string.scan_result_paypal,
            R.string.scan_result_viber};

    public int[] toolIcons = {
            R.drawable.ic_type_clipboard,
            R.drawable.ic_type_url,
            R.drawable.ic_type_wifi,
            R.drawable.ic_type_tel,
            R.drawable.ic_type_text,
            R.drawable.ic_type_contact,
            R.drawable.ic_type_sms,
            R.drawable.ic_type_email};
    public int[] socialIcons = {
            R.drawable.ic_type_instagram,
            R.drawable.ic_type_facebook,
            R.drawable.ic_type_whatsapp,
            R.drawable.ic_type_twitter,
            R.drawable.ic_type_youtube,
            R.drawable.ic_type_spotify,
            R.drawable.ic_type_paypal,
            R.drawable.ic_type_viber};

    @Override
    public int getResID() {
        return R.layout.fragment_create;
    }

    @Override
    public void initView(View view) {
        statusBarHolder = view.findViewById(R.id.statusbar_holder);
        toolbar = view.findViewById(R.id.toolbar);
        toolsRecycler = view.findViewById(R.id.recycler_tools);
        socialRecycler = view.findViewById(R.id.recycler_social);
        adContainer = view.findViewById(R.id.ad_container);

        // Resizes the placeholder view to the status bar height so the toolbar starts below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = statusBarHolder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(App.instance);
        statusBarHolder.setLayoutParams(layoutParams);

        toolbar.setToolbarTitle(R.string.create_qr_code);
        toolbar.setWhiteStyle();
        toolbar.setToolbarBackShow(false);
        toolbar.setToolbarRightBtnBillingShow(true);
        // Tag passed to the toolbar's billing button, naming the create page as its source.
        toolbar.setToolbarRightBtnBillingFrom("donate_show_create");

        CreateTypeAdapter toolAdapter = new CreateTypeAdapter(getContext(), toolTitles, toolIcons);
        toolsRecycler.setAdapter(toolAdapter);
        // NonScrollingGridLayoutManager gives three columns and no vertical scrolling of its own.
        GridLayoutManager t = new NonScrollingGridLayoutManager(getContext());
        toolsRecycler.setLayoutManager(t);

        CreateTypeAdapter socialAdapter = new CreateTypeAdapter(getContext(), socialTitles, socialIcons);
        socialRecycler.setAdapter(socialAdapter);
        GridLayoutManager s = new NonScrollingGridLayoutManager(getContext());
        socialRecycler.setLayoutManager(s);


        // Each lookup treats a missing package as not installed, because the NameNotFoundException
        // is caught and the flag stays false.
        boolean qrCreatorInstalled = false;
        PackageManager packageManager = App.instance.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("qrcodegenerator.qrcreator.qrmaker.createqrcode", 256);
            if (packageInfo != null) {
                qrCreatorInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        boolean radioInstalled = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("myradio.radio.fmradio.liveradio.radiostation", 256);
            if (packageInfo != null) {
                radioInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Promote a companion app that is not installed; when neither is, alternate between them
        long showCount = 0;
        String adPackage = "myradio.radio.fmradio.liveradio.radiostation";
        int desc = R.string.ad_myradio_desc2;
        int title = R.string.ad_myradio;
        int icon = R.drawable.ad_myradio_icon;
        if (!qrCreatorInstalled && !radioInstalled) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.instance);
            showCount = sp.getLong("local_ad_show_count", 0);
            if (showCount % 2 == 0) {
                adPackage = "qrcodegenerator.qrcreator.qrmaker.createqrcode";
                desc = R.string.ad_qrcode_generator_desc2;
                title = R.string.ad_qrcode_generator;
                icon = R.drawable.ad_generator_icon;
            }
            showCount++;
            sp.edit().putLong("local_ad_show_count", showCount).apply();
        } else if (!qrCreatorInstalled || radioInstalled) {
            adPackage = "qrcodegenerator.qrcreator.qrmaker.createqrcode";
            desc = R.string.ad_qrcode_generator_desc2;
            title = R.string.ad_qrcode_generator;
            icon = R.drawable.ad_generator_icon;
        }
        // Skips the card only when both companion apps are installed.
        if (!qrCreatorInstalled || !radioInstalled) {

            // Inflated without a parent; it is attached to adContainer below.
            View adLayout = LayoutInflater.from(App.instance).inflate(R.layout.layout_local_ad, null, false);
            View callToAction = adLayout.findViewById(R.id.ad_cta_text);
            ImageView icon_image = adLayout.findViewById(R.id.ad_icon_image);
            TextView mainTitle = adLayout.findViewById(R.id.ad_title);
            TextView subTitle = adLayout.findViewById(R.id.ad_subtitle_text);
            icon_image.setImageResource(icon);
            mainTitle.setText(title);
            subTitle.setText(desc);
            // CreateClickListener receives the fragment and the chosen package name.
            callToAction.setOnClickListener(new CreateClickListener(this, adPackage));
            // Avoids stacking a second card if the container already holds one, for example when
            // initView runs again. The show event is logged only when a card is actually added.
            if (adContainer.getChildCount() == 0) {
                if (TextUtils.equals(adPackage, "qrcodegenerator.qrcreator.qrmaker.createqrcode")) {
                    EventLogger.getInstance().logAdShow("local_gener");
                } else {
                    EventLogger.getInstance().logAdShow("local_radio");
                }
                adContainer.addView(adLayout);
                adContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onEvent(EventInfo event) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EventLogger.getInstance().logKey("create_page_show");
            if (toolbar != null) {
                toolbar.setToolbarRightBtnBillingShow(true);
            }
            // Start of the visible period that the hide and pause branches measure against.
            lastShowTime = System.currentTimeMillis();
        } else {
            int delay = 2;
            long tt = System.currentTimeMillis() - lastShowTime;
            // The division truncates to whole seconds, so 1999 ms gives 1 and no route, while 2000
            // ms gives 2 and logs it.
            boolean send = tt / 1000 >= delay;
            if (send) {
                EventLogger.getInstance().recordRoute("D");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isVisible limits the route log to a pause while this tab is shown; a hidden tab already
        // logged its route when it was hidden.
        if (isVisible()) {
            int delay = 2;
            long tt = System.currentTimeMillis() - lastShowTime;
            boolean send = tt / 1000 >= delay;
            if (send) {
                EventLogger.getInstance().recordRoute("D");
            }
        }
    }

    public long lastShowTime;

    @Override
    public void onResume() {
        super.onResume();
        // Hidden tabs are resumed with their host too; only the shown one logs a page view and
        // restarts the timer.
        if (isVisible()) {
            EventLogger.getInstance().logKey("create_page_show");
            if (toolbar != null) {
                toolbar.setToolbarRightBtnBillingShow(true);
            }
            lastShowTime = System.currentTimeMillis();
        }
    }
}
