/*
 * Screen that shows a scanned code from history. It takes a History from the intent or from
 * AdState.pendingHistory, rebuilds a ZXing Result from it, fills in the type icon, title, text and
 * image, and logs an analytics key chosen by result type. The image that is shown and saved is the
 * shared AdState.pendingBitmap, which onEvent can refresh later. The save button runs a storage
 * permission request whose callbacks save the bitmap and, after a denial, show an explanation
 * dialog every other time. onResume places a native ad in adContainer unless App.isAlreadyBought()
 * is true.
 */
package com.cyveria.qrcode.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.UiHelpers;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.base.BaseActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.qr.result.URIResultHandler;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;

import app.ui.listener.DismissDialogClickListener;
import app.ui.listener.SaveStorageClickListener;
import app.ui.listener.StoragePermissionShowListener;
import app.ui.listener.ViewCodeBannerCallback;
import app.ui.listener.ViewCodePermissionCallback;

import app.dialog.AppDialog;

import app.analytics.EventLogger;

import state.AdState;

import permission.PermissionRequester;

import app.util.DialogBuilder;
import app.util.ImageSaver;
import app.util.AdClickListener;
import app.util.NoOpClickListener;
import app.util.ReceiverUtils;

import app.scanresult.handlers.ParsedResultHandler;

import rf.AdFactory;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

import vf.AdEventTracker;
import network.NetworkUtils;
import app.navigation.AppNavigator;

import java.util.ArrayList;
import java.util.Objects;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * initView registers this activity as the listener for the toolbar and both buttons, so
 * onBackClicked and onClick can only fire after those views have been found.
 */
public class ViewCodeActivity extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    public ToolbarView toolbar;
    public ImageView typeImage;
    public TextView typeTitle;
    public TextView typeSubtitle;
    public TextView contentText;
    public ImageView contentImage;
    public LinearLayout buttonLayout;
    public LinearLayout decorateLayout;
    public CardView adContainer;
    /**
     * Counts the explanation dialogs onRetry has shown in the current cycle. It only holds 0 or 1,
     * because onRetry increments it only at 0 and resets it to 0 at 1.
     */
    public int permissionDialogCount = 0;

    @Override
    public void initView(View view) {
        // The intent extra takes priority and AdState.pendingHistory is only a fallback. With
        // neither present the activity finishes before any view lookup, so none of the view fields
        // are set.
        History history = getIntent() != null ? getIntent().getParcelableExtra("history") : null;
        if (history == null) {
            history = AdState.pendingHistory;
        }
        if (history == null) {
            finish();
            return;
        }
        toolbar = findViewById(R.id.toolbar);
        typeImage = findViewById(R.id.viewcode_type_img);
        typeTitle = findViewById(R.id.viewcode_type_title);
        typeSubtitle = findViewById(R.id.viewcode_type_subtitle);
        contentImage = findViewById(R.id.viewcode_img_content);
        buttonLayout = findViewById(R.id.viewcode_btn);
        decorateLayout = findViewById(R.id.viewcode_btn_decorate);
        CardView cardImg = findViewById(R.id.viewcode_img_card);
        contentText = findViewById(R.id.viewcode_text_content);
        CardView cardContents = findViewById(R.id.viewcode_contents_card);
        adContainer = (CardView) findViewById(R.id.ad_container);
        // The Result is rebuilt from the stored raw text, format name and time, with no raw bytes
        // or result points. BarcodeFormat.valueOf throws IllegalArgumentException if the stored
        // string is not an exact enum constant name.
        Result result = new Result(history.getRawText(), null, null, BarcodeFormat.valueOf(history.getFormat()), history.getTime());

        // The fallback is cleared even when the history came from the intent, so a later launch
        // without an extra finishes instead of reusing this entry.
        AdState.pendingHistory = null;
        toolbar.setOnToolbarClickListener(this);
        buttonLayout.setOnClickListener(this);
        decorateLayout.setOnClickListener(this);
        // The decorate button is only offered when the QR generator app is installed
        boolean isInstalled;
        try {
            App.instance.getPackageManager().getPackageInfo("qrcodegenerator.qrcreator.qrmaker.createqrcode", PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        // Barcodes never get the decorate button. Any result that isBarcode rejects gets the QR
        // icon and title, and shows the button only if the package lookup above succeeded.
        if (ParsedResultHandler.isBarcode(result)) {
            typeImage.setImageResource(R.drawable.ic_view_code_bar);
            toolbar.setToolbarTitle(R.string.scan_result_view_code_bar);
            decorateLayout.setVisibility(View.GONE);

        } else {
            typeImage.setImageResource(R.drawable.ic_view_code_qr);
            toolbar.setToolbarTitle(R.string.scan_result_view_code_qr);
            if (isInstalled) {
                decorateLayout.setVisibility(View.VISIBLE);
            } else {
                decorateLayout.setVisibility(View.GONE);
            }
        }
        // The title shows the enum constant name, for example QR_CODE. The subtitle comes from
        // whichever handler ParsedResultHandler.create picks for this result.
        typeTitle.setText(result.getBarcodeFormat().toString());
        ParsedResultHandler resultHandler = ParsedResultHandler.create(this, result);
        typeSubtitle.setText(resultHandler.getContentText());
        contentText.setText(result.getText());
        // If the shared bitmap is still null here, the image view keeps its layout default until
        // onEvent supplies one.
        if (AdState.pendingBitmap != null) {
            contentImage.setImageBitmap(AdState.pendingBitmap);
        }

        EventLogger.getInstance().logKey("scanner_result_general_action");
        EventLogger.getInstance().logKey("scanner_result_general_view_code");
        // Starting from the text key means any result type that matches none of the branches below
        // still logs the text key.
        String eventCode = "scanner_result_text_view_code";
        // Stored types are compared as enum ordinals, so a stored int maps to the intended branch
        // only while it follows ParsedResultType's declaration order.
        if (history.getResultType() == ParsedResultType.TEXT.ordinal()) {
            eventCode = "scanner_result_text_view_code";
        } else if (history.getResultType() == ParsedResultType.ADDRESSBOOK.ordinal()) {
            eventCode = "scanner_result_contacts_view_code";
        } else if (history.getResultType() == ParsedResultType.EMAIL_ADDRESS.ordinal()) {
            eventCode = "scanner_result_email_view_code";
        } else if (history.getResultType() == ParsedResultType.PRODUCT.ordinal()) {
            eventCode = "scanner_result_product_view_code";
        } else if (history.getResultType() == ParsedResultType.URI.ordinal()) {
            // URI results branch a second time on the stored second type. For example, a second
            // type equal to YOUTUBE's ordinal logs scanner_result_Youtube_view_code, and an
            // unlisted second type falls back to the text key.
            if (history.getResultSecondType() == URIResultHandler.URI_TYPE.URI.ordinal()) {
                eventCode = "scanner_result_URL_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.INSTAGRAM.ordinal()) {
                eventCode = "scanner_result_instagram_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.YOUTUBE.ordinal()) {
                eventCode = "scanner_result_Youtube_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.FACEBOOK.ordinal()) {
                eventCode = "scanner_result_Facebook_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.SPOTIFY.ordinal()) {
                eventCode = "scanner_result_Spotify_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.VIBER.ordinal()) {
                eventCode = "scanner_result_Viber_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.PAYPAL.ordinal()) {
                eventCode = "scanner_result_Paypal_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.TWITTER.ordinal()) {
                eventCode = "scanner_result_Twitter_view_code";
            } else if (history.getResultSecondType() == URIResultHandler.URI_TYPE.WHATSAPP.ordinal()) {
                eventCode = "scanner_result_WhatsApp_view_code";
            } else {
                eventCode = "scanner_result_text_view_code";
            }
        } else if (history.getResultType() == ParsedResultType.GEO.ordinal()) {
            eventCode = "scanner_result_location_view_code";
        } else if (history.getResultType() == ParsedResultType.TEL.ordinal()) {
            eventCode = "scanner_result_phone_view_code";
        } else if (history.getResultType() == ParsedResultType.SMS.ordinal()) {
            eventCode = "scanner_result_SMS_view_code";
        } else if (history.getResultType() == ParsedResultType.CALENDAR.ordinal()) {
            eventCode = "scanner_result_calendar_view_code";
        } else if (history.getResultType() == ParsedResultType.WIFI.ordinal()) {
            eventCode = "scanner_result_wifi_view_code";
        } else if (history.getResultType() == ParsedResultType.ISBN.ordinal()) {
            eventCode = "scanner_result_ISBN_view_code";
        }
        // Exactly one per-type key is logged per initView, after the two general keys above.
        EventLogger.getInstance().logKey(eventCode);
        EventLogger.getInstance().recordRoute("I");
    }

    @Override
    public int getResID() {
        return R.layout.activity_view_code;
    }

    @Override
    public final int getBgColorRes() {
        return R.color.colorAccent;
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onBackClicked(View view) {
        finish();
    }

    /**
     * This screen has no right-hand toolbar action; the empty body only satisfies
     * ToolbarView.OnToolbarClick.
     */
    @Override
    public void onRightClicked(View view) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save only starts the permission flow; the actual write happens in that flow's onFinished
        // callback.
        if (id == R.id.viewcode_btn) {
            saveImage();
        } else if (id == R.id.viewcode_btn_decorate) {
            if (contentText != null) {
                // Hands the text currently shown in contentText to AppNavigator.openPage, together
                // with the "scanner_viewcode" string.
                AppNavigator.openPage(this, contentText.getText().toString(), "scanner_viewcode");
            }
        }
    }

    @Override
    public void onEvent(EventInfo event) {
        // Event id 1001 re-reads AdState.pendingBitmap, so a bitmap set after initView still
        // reaches the image view. A null bitmap leaves the current image in place.
        if (event.getId() == 1001) {
            if (AdState.pendingBitmap != null) {
                contentImage.setImageBitmap(AdState.pendingBitmap);
            }
        }
    }

    public final void saveImage() {
        // ReceiverUtils.getPermissions chooses between the READ_MEDIA_IMAGES array and the
        // WRITE_EXTERNAL_STORAGE array, and only the chosen array is requested.
        PermissionRequester.requestPermissions(this, ReceiverUtils.getPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}), new PermissionRequester.PermissionCallback() {
            public void onFinished(boolean granted) {
                // The save is attempted whatever the value of granted. Both a missing bitmap and a
                // false return from saveImageToGallery show the failure toast, and only a
                // successful save logs the two save keys.
                if (AdState.pendingBitmap == null
                        || !ImageSaver.saveImageToGallery(ViewCodeActivity.this, AdState.pendingBitmap)) {
                    UiHelpers.showToast(R.string.toast_save_img_failed);
                } else {
                    EventLogger.getInstance().logKey("scanner_result_general_view_code_save");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
                // The allow key depends only on the grant, not on whether the save succeeded.
                if (granted) {
                    EventLogger.getInstance().logKey("permission_storge_allow");
                }
            }

            public void onRequestStarted() {
                EventLogger.getInstance().logKey("permission_storge_show");
            }

            public void onRetry() {
                EventLogger.getInstance().logKey("permission_storge_cancel");
                // The explanation dialog alternates. At count 0 a retry shows it and sets the
                // count to 1, the next retry resets the count to 0 without a dialog, and the one
                // after shows it again. While the activity is finishing at 0, neither branch
                // changes anything.
                if (ViewCodeActivity.this.permissionDialogCount == 0 && !ViewCodeActivity.this.isFinishing()) {
                    ViewCodeActivity.this.permissionDialogCount++;
                    View dialogView = LayoutInflater.from(ViewCodeActivity.this).inflate(R.layout.dialog_permission, (ViewGroup) null, false);
                    ImageView icon = (ImageView) dialogView.findViewById(R.id.permission_img);
                    TextView title = (TextView) dialogView.findViewById(R.id.permission_title);
                    TextView msg = (TextView) dialogView.findViewById(R.id.permission_msg);
                    TextView allow = (TextView) dialogView.findViewById(R.id.permission_allow);
                    TextView deny = (TextView) dialogView.findViewById(R.id.permission_deny);
                    icon.setImageResource(R.drawable.ic_permission_sdcard);
                    title.setText(R.string.permission_request_storage_title);
                    msg.setText(R.string.permission_request_storage_save_msg);
                    // A one-element array gives the dismiss callback and the allow click listener
                    // a single mutable flag that both can reach from their separate objects.
                    boolean[] canceled = new boolean[]{false};
                    DialogBuilder builder = new DialogBuilder();
                    builder.context = ViewCodeActivity.this;
                    builder.hasCustomView = true;
                    // The inflated permission layout is the dialog's custom view, with no layout
                    // resource, so the icon and texts set above are what the user sees.
                    builder.customView = dialogView;
                    builder.customViewRes = null;
                    builder.wrapCustomView = true;
                    StoragePermissionShowListener showListener = new StoragePermissionShowListener();
                    builder.hasInput = true;
                    builder.inputListener = showListener;
                    ViewCodePermissionCallback dismissListener = new ViewCodePermissionCallback(ViewCodeActivity.this, canceled);
                    builder.hasDismissListener = true;
                    builder.dismissListener = dismissListener;
                    // The dialog must be built before the buttons are wired, because both click
                    // listeners hold this AppDialog instance.
                    AppDialog appDialog = builder.build();
                    allow.setOnClickListener(new SaveStorageClickListener(ViewCodeActivity.this, canceled, appDialog));
                    deny.setOnClickListener(new DismissDialogClickListener(appDialog));
                } else if (ViewCodeActivity.this.permissionDialogCount >= 1) {
                    ViewCodeActivity.this.permissionDialogCount = 0;
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // "viewcode" is used only for logging. The ad slot itself is "history_native_banner", both
        // here and in showAd's getFactory call.
        String placement = "viewcode";
        EventLogger.getInstance().logAdCome(placement);
        App.isAlreadyBought();
        NetworkUtils.isNetworkAvailable();
        // When App.isAlreadyBought() is true, no ad lookup runs; the else branch clears and hides
        // the container.
        if (!App.isAlreadyBought()) {
            EventLogger.getInstance().logAdOpen(placement);
            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork(placement);
                ArrayList<String> adChain = new ArrayList<>();
                adChain.add("adm_h");
                adChain.add("lovin_media");
                adChain.add("adm");
                adChain.add("pp");
                // A non-null adapter is displayed immediately. Otherwise a load is started for the
                // slot, and its result goes to ViewCodeBannerCallback, which receives this
                // activity.
                IAdAdapter adapter = AdManager.pickAdapter(this, adChain, false, "history_native_banner");
                Objects.toString(adapter);
                if (adapter != null) {
                    showAd(adapter);
                } else {
                    AdManager.getInstance("history_native_banner", this)
                            .loadAd(this, 3, new ViewCodeBannerCallback(this));
                }
            } else {
                // Without a network nothing is loaded, and the container keeps whatever views and
                // visibility it already had.
                EventLogger.getInstance().logAdWithNoNetwork(placement);
            }
        } else {
            EventLogger.getInstance().logAdClose(placement);
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets a HistoryAdListener on the adapter before creating the view, so this adapter's shown
     * callbacks log the viewcode slot click.
     */
    public final void showAd(IAdAdapter adapter) {
        AdFactory factory = AdManager.getFactory("history_native_banner");
        adapter.setListener(new HistoryAdListener());
        View adView = adapter.createView(this, factory);
        // Nothing is displayed, logged or preloaded when createView returns null or when initView
        // never set adContainer.
        if (adView != null) {
            if (adContainer != null) {
                // Only for the fb source, the icon, title and body get the shared no-op listener,
                // which replaces any listener already on those views. Only the call-to-action text
                // gets an AdClickListener built with the ad flag view.
                if (adapter.getSource() == IAdAdapter.AdSource.fb) {
                    View iconFb = adView.findViewById(R.id.ad_icon_fb);
                    View title = adView.findViewById(R.id.ad_title);
                    View body = adView.findViewById(R.id.ad_subtitle_text);
                    View icon = adView.findViewById(R.id.ad_icon_image);
                    View btn = adView.findViewById(R.id.ad_cta_text);
                    View adFlag = adView.findViewById(R.id.ad_flag);
                    AdClickListener listener = new AdClickListener(this, adFlag);
                    NoOpClickListener noop = NoOpClickListener.instance;
                    if (iconFb != null) {
                        iconFb.setOnClickListener(noop);
                    }
                    if (title != null) {
                        title.setOnClickListener(noop);
                    }
                    if (body != null) {
                        body.setOnClickListener(noop);
                    }
                    if (icon != null) {
                        icon.setOnClickListener(noop);
                    }
                    if (btn != null) {
                        btn.setOnClickListener(listener);
                    }
                }
                // Removing old views first leaves the card holding exactly one ad view, even after
                // repeated onResume calls.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
                EventLogger.getInstance().logAdShow("viewcode");
                AdEventTracker.getInstance().onAdShown(adapter, "ad_viewcode_adshow");
                // Preloading for the slot runs only after an ad view has actually been added to
                // the container.
                AdManager.getInstance("history_native_banner", this).preloadAll(this);
            }
        }
    }
}
