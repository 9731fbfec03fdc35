/*
 * Builds the confirm/cancel dialog shown when leaving the web view. Button taps are routed through
 * ButtonAction (code 2) and DialogTapAction (code 1), which receive this dialog and can reach its
 * listener. For users who have not bought, onCreate may fill adContainer with a native ad. The ad
 * comes from AdManager under the "result_native" slot, and each step is logged to EventLogger
 * under "web_exit". For buyers, the container is cleared and hidden instead.
 */
package com.cyveria.qrcode.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyveria.qrcode.App;

import app.analytics.EventLogger;

import click.ButtonAction;

import java.util.ArrayList;
import java.util.List;

import rf.AdFactory;

import network.NetworkUtils;

import ui.DialogTapAction;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import src.ad.adapters.IAdAdapter;
import src.ad.adapters.AdManager;
import src.ad.adapters.AdEventListener;

public class CloseAdWebDialog extends Dialog {

    /**
     * Receives the button results; the constructor stores it for the click actions.
     */
    public OnDialogButtonClickListener listener;

    public CardView adContainer;

    public Context context;

    public CloseAdWebDialog(Context context,
                            OnDialogButtonClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_ad_web);
        TextView title = findViewById(R.id.dialog_title);
        Button confirm = findViewById(R.id.dialog_confirm);
        Button cancel = findViewById(R.id.dialog_cancel);
        adContainer = findViewById(R.id.ad_container);
        confirm.setOnClickListener(new ButtonAction(this, 2));

        cancel.setOnClickListener(new DialogTapAction(this, 1));

        App appForLog = App.instance;
        Log.e("ffff", "result scan show ad: " + !App.isAlreadyBought() + "  " + NetworkUtils.isNetworkAvailable());
        // Logged on every open, before the purchase check. Later calls split the count into
        // opened, with network, without network or closed for buyers.
        EventLogger.getInstance().logAdCome("web_exit");
        App app = App.instance;
        if (!App.isAlreadyBought()) {
            EventLogger.getInstance().logAdOpen("web_exit");
            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork("web_exit");
                // Candidate ad ids passed to pickAdapter together with the "result_native" slot. A
                // null result leaves the container as the layout defines it and logs no show.
                List<String> pids = new ArrayList<>();
                pids.add("adm_h");
                pids.add("adm_m");
                pids.add("adm");

                IAdAdapter adAdapter = AdManager.pickAdapter(context, pids, true, "result_native");
                Log.e("ffff", "result scan getAd: " + adAdapter);
                if (adAdapter != null) {
                    AdFactory adConfig = AdManager.getFactory("result_native");
                    // Only clicks do anything here; each click records a slot click for
                    // "web_exit".
                    adAdapter.setAdListener(new AdEventListener() {
                        @Override
                        public void onAdLoaded(IAdAdapter adapter) {
                        }

                        public void onAdListLoaded(List<IAdAdapter> adList) {
                        }

                        @Override
                        public void onError(String msg) {
                        }

                        public void onRewarded(IAdAdapter adapter) {
                        }

                        @Override
                        public void onAdClicked(IAdAdapter adapter) {
                            EventLogger.logSlotClick(EventLogger.getInstance(), "web_exit");
                        }

                        @Override
                        public void onAdClosed(IAdAdapter adapter) {
                        }
                    });
                    View adView = adAdapter.getAdView(context, adConfig);
                    // The view is attached only when both the view and the container exist.
                    // removeAllViews first ensures a recreated dialog never holds two ads.
                    if (adView != null && adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        adContainer.setVisibility(View.VISIBLE);

                        EventLogger.getInstance().logAdShow("web_exit");
                        // After an ad is placed, the slot is preloaded again so a later request
                        // can find a ready adapter.
                        AdManager.getInstance("result_native", context).preloadAll(context);
                    }
                }
            } else {
                EventLogger.getInstance().logAdWithNoNetwork("web_exit");
            }
        } else {
            EventLogger.getInstance().logAdClose("web_exit");
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /** A lambda gives onConfirm; cancel then only closes the dialog. */
    public interface OnDialogButtonClickListener {
        void onConfirm();

        default void onCancel() {
        }
    }
}
