/*
 * Shows four donation tiers and starts a purchase for the one the user taps. Prices are read from
 * default SharedPreferences under donate_1 to donate_4. refreshDonateUi shows a spinner for each
 * empty price and the price text otherwise, and it runs again on events 1012 and 1013. If any
 * price is missing when the screen opens, a DonateBillingRunnable is posted to the main handler
 * after 2000 ms. A tap records selectedIndex, passes it to the BillingManager and starts a
 * connection, and onDestroy ends that client's connection.
 */
package com.cyveria.qrcode.billing;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.base.BaseActivity;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;

import app.adfree.BillingManager;
import app.adfree.DonateBillingRunnable;
import app.adfree.SingleDonateSetupListener;
import app.analytics.EventLogger;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import app.util.StatusBarUtils;

public class DonateActivity extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {
    public BillingManager billingManager;
    public TextView price1;
    public TextView price2;
    public TextView price3;
    public TextView price4;
    public View selectFrame1;
    public View selectFrame2;
    public View selectFrame3;
    public View selectFrame4;
    public View loading1;
    public View loading2;
    public View loading3;
    public View loading4;
    /**
     * Tier picked by the last accepted tap: 0 to 3 for groups 1 to 4. It stays -1 until a tap,
     * which blocks any billing start.
     */
    public int selectedIndex = -1;
    /**
     * Time of the last accepted tap, used to drop taps less than 300 ms apart.
     */
    public long lastClickTime;

    @Override
    public int getResID() {
        return R.layout.activity_donate;
    }

    /**
     * Returning true makes BaseActivity's onCreate use the transparent status-bar style.
     */
    @Override
    public final boolean isMainActivity() {
        return true;
    }

    @Override
    public final int getBgColorRes() {
        return R.color.white;
    }

    @Override
    public void initView(View root) {
        // Created before any tap can reach it; onClick and onDestroy still check it for null.
        billingManager = new BillingManager(this);
        price1 = (TextView)findViewById(R.id.donate_price_1);
        price2 = (TextView)findViewById(R.id.donate_price_2);
        price3 = (TextView)findViewById(R.id.donate_price_3);
        price4 = (TextView)findViewById(R.id.donate_price_4);

        selectFrame1 = (View)findViewById(R.id.donate_select_1);
        selectFrame2 = (View)findViewById(R.id.donate_select_2);
        selectFrame3 = (View)findViewById(R.id.donate_select_3);
        selectFrame4 = (View)findViewById(R.id.donate_select_4);

        loading1 = (View)findViewById(R.id.donate_loading_1);
        loading2 = (View)findViewById(R.id.donate_loading_2);
        loading3 = (View)findViewById(R.id.donate_loading_3);
        loading4 = (View)findViewById(R.id.donate_loading_4);

        View group1 = findViewById(R.id.donate_group_1);
        View group2 = findViewById(R.id.donate_group_2);
        View group3 = findViewById(R.id.donate_group_3);
        View group4 = findViewById(R.id.donate_group_4);
        // All four groups share this activity as their listener, and onClick tells them apart by
        // id.
        group1.setOnClickListener(this);
        group2.setOnClickListener(this);
        group3.setOnClickListener(this);
        group4.setOnClickListener(this);

        ToolbarView toolbarView = (ToolbarView) root.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_black_20dp);
        toolbarView.setToolbarLeftResources(R.drawable.ic_arrow_back_black_24dp);
        toolbarView.setOnToolbarClickListener(this);

        // The placeholder takes the status bar's height so content starts below the transparent
        // bar.
        View statusbar_holder = root.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams layoutParams = statusbar_holder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(App.instance);
        statusbar_holder.setLayoutParams(layoutParams);

        // Cached prices appear at once, and the delayed runnable is posted only when any of the
        // four is empty. With donate_3 empty, the third tier shows its spinner and the runnable
        // runs 2000 ms later.
        refreshDonateUi();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String price1 = prefs.getString("donate_1", "");
        String price2 = prefs.getString("donate_2", "");
        String price3 = prefs.getString("donate_3", "");
        String price4 = prefs.getString("donate_4", "");
        if (TextUtils.isEmpty(price1) || TextUtils.isEmpty(price2) || TextUtils.isEmpty(price3)
                || TextUtils.isEmpty(price4)) {
            App.mainHandler.postDelayed(new DonateBillingRunnable(this), 2000);
        }
        EventLogger.getInstance().logKey("donate_show");
    }

    @Override
    public void onBackClicked(View view) {
        this.finish();
    }

    @Override
    public void onRightClicked(View view) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.donate_group_1:
            case R.id.donate_group_2:
            case R.id.donate_group_3:
            case R.id.donate_group_4:
                // With a tap accepted at 1000 ms, a tap at 1200 ms is dropped (200 < 300) and
                // leaves the timer unchanged, while one at 1300 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime < 300) {
                    return;
                }
                // All four frames are hidden first so exactly one tier shows as selected; the
                // tapped group's frame is then shown and its index and click event recorded.
                if (selectFrame1 != null && selectFrame2 != null) {
                    selectFrame1.setVisibility(View.GONE);
                    selectFrame2.setVisibility(View.GONE);
                    selectFrame3.setVisibility(View.GONE);
                    selectFrame4.setVisibility(View.GONE);
                    if (id == R.id.donate_group_1) {
                        selectFrame1.setVisibility(View.VISIBLE);
                        selectedIndex = 0;
                        EventLogger.getInstance().logKey("donate_1_click");
                    } else if (id == R.id.donate_group_2) {
                        selectFrame2.setVisibility(View.VISIBLE);
                        selectedIndex = 1;
                        EventLogger.getInstance().logKey("donate_2_click");
                    } else if (id == R.id.donate_group_3) {
                        selectFrame3.setVisibility(View.VISIBLE);
                        selectedIndex = 2;
                        EventLogger.getInstance().logKey("donate_3_click");
                    } else if (id == R.id.donate_group_4) {
                        selectFrame4.setVisibility(View.VISIBLE);
                        selectedIndex = 3;
                        EventLogger.getInstance().logKey("donate_4_click");
                    }
                }
                // Each accepted click opens a new billing connection for the chosen index.
                // buyType is set before the connection starts.
                if (billingManager != null && selectedIndex != -1) {
                    billingManager.buyType = selectedIndex;
                    billingManager.billingClient.startConnection(new SingleDonateSetupListener(billingManager, selectedIndex));
                }
                // Only taps that pass the 300 ms check update the timestamp.
                lastClickTime = System.currentTimeMillis();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // The base onDestroy runs first, unregistering from EventBus and clearing permission
        // callbacks. The billing connection is then ended, and any exception from endConnection is
        // ignored.
        super.onDestroy();
        if (billingManager != null) {
            BillingClient billingClient = billingManager.billingClient;
            if (billingClient != null) {
                try {
                    billingClient.endConnection();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onEvent(EventInfo info) {
        // Both ids trigger the same refresh, which rereads all four cached prices.
        if (info.getId() == 1012) {
            refreshDonateUi();
        } else if (info.getId() == 1013) {
            refreshDonateUi();
        }
    }

    /**
     * Each tier is handled the same way: an empty or missing stored price shows its loading view
     * and clears the text; otherwise the loading view is hidden and the stored string is shown as
     * is. The locals price1 to price4 are strings that shadow the TextView fields, which are
     * reached through this.
     */
    public final void refreshDonateUi() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String price1 = prefs.getString("donate_1", "");
        String price2 = prefs.getString("donate_2", "");
        String price3 = prefs.getString("donate_3", "");
        String price4 = prefs.getString("donate_4", "");
        if (TextUtils.isEmpty(price1)) {
            loading1.setVisibility(View.VISIBLE);
            this.price1.setText("");
        } else {
            loading1.setVisibility(View.GONE);
            this.price1.setText(price1);
        }
        if (TextUtils.isEmpty(price2)) {
            loading2.setVisibility(View.VISIBLE);
            this.price2.setText("");
        } else {
            loading2.setVisibility(View.GONE);
            this.price2.setText(price2);
        }
        if (TextUtils.isEmpty(price3)) {
            loading3.setVisibility(View.VISIBLE);
            this.price3.setText("");
        } else {
            loading3.setVisibility(View.GONE);
            this.price3.setText(price3);
        }
        if (TextUtils.isEmpty(price4)) {
            loading4.setVisibility(View.VISIBLE);
            this.price4.setText("");
        } else {
            loading4.setVisibility(View.GONE);
            this.price4.setText(price4);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
