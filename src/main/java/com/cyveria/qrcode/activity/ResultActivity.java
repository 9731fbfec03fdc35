/*
 * Shows one scanned or saved code result and the actions for it. initView takes a History from the
 * "history" extra or from AdState.pendingHistory, rebuilds a zxing Result from it and passes that
 * to ParsedResultHandler, which supplies the title, icon, text rows and action buttons laid out in
 * a grid. For a fresh scan it fills in the History display fields, logs scan events, and may copy
 * the text or open a URI. Favorite taps update the button and History at once and schedule
 * FavoriteUpdateRunnable with a delay. finish() may show an exit interstitial first, using
 * skipExitAd so its own later call goes straight through.
 */
package com.cyveria.qrcode.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import app.util.UiHelpers;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.base.BaseActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.qr.result.URIResultHandler;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import app.dialog.AppDialog;
import app.scanresult.handlers.ParsedResultHandler;
import app.ui.listener.FavoriteUpdateRunnable;
import app.ui.listener.MrecCallback;
import app.ui.listener.QrCodeGenerateRunnable;
import app.ui.listener.ResultSaveRunnable;
import app.util.HistoryActions;
import app.util.StatusBarUtils;

import state.AdState;
import vf.AdEventTracker;
import network.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import src.ad.adapters.IAdAdapter;
import src.ad.adapters.AdManager;

public class ResultActivity extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {
    public static final int initialValue = 0;
    public ToolbarView toolbar;
    public View loadAdView;
    public ImageView resultTypeImage;
    public TextView resultTypeTitle;
    public TextView resultTypeTime;
    public ImageView favoriteButton;
    public LinearLayout contentLayout;
    public GridLayout buttonGrid;
    public CardView viewCodeCard;
    public ImageView viewCodeImage;
    public TextView viewCodeText;
    public CardView adCard;
    /**
     * Screen width minus two 24dp margins, set in initView when the handler returns buttons; each
     * grid column gets this width divided by the column count.
     */
    public int buttonWidth;

    /**
     * Null until initView rebuilds it from history; the background runnables started in initView
     * receive this activity after it is set.
     */
    public Result rawResult;
    public History history;
    /**
     * When true, finish() goes straight to super.finish(); it is cleared at the start of initView
     * and set once an exit ad is started or when event 1012 arrives.
     */
    public boolean skipExitAd = false;
    /**
     * Opened in initView only after a History is found, so it stays null when initView finishes
     * early, and finish() then skips the whole ad path.
     */
    public SharedPreferences adPreferences;
    /**
     * True only when the History arrived with type -1, a fresh scan; it gates the clipboard copy
     * and the auto-open of URIs at the end of initView.
     */
    public boolean newlyScanned = false;
    /**
     * Set when the intent's "from" extra equals "fav"; in that mode removing a favorite first asks
     * for confirmation.
     */
    public boolean openedFromFavorites = false;

    /**
     * Posted on App.mainHandler one second after a favorite tap; each tap removes any pending post
     * first, so rapid taps lead to one background FavoriteUpdateRunnable run, with the state left
     * by the last tap.
     */
    public Runnable favoriteRunnable = new Runnable() {
        @Override
        public void run() {
            App.runInBackground(new FavoriteUpdateRunnable(ResultActivity.this));
        }
    };

    /**
     * Logs the general add-favorite key, then one key chosen from the stored ParsedResultType
     * ordinal, and for URI results also from the URI_TYPE ordinal; for example a URI result with
     * second type YOUTUBE logs "scanner_result_Youtube_add_favorite".
     */
    public final void reportAddFavorite(History h) {
        EventLogger.getInstance().logKey("scanner_result_general_add_favorite");
        // This default stays when the type matches no branch below, and also for a URI whose
        // second type is not one of those listed.
        String key = "scanner_result_text_add_favorite";
        if (h.getResultType() == ParsedResultType.TEXT.ordinal()) {
            key = "scanner_result_text_add_favorite";
        } else if (h.getResultType() == ParsedResultType.ADDRESSBOOK.ordinal()) {
            key = "scanner_result_contacts_add_favorite";
        } else if (h.getResultType() == ParsedResultType.EMAIL_ADDRESS.ordinal()) {
            key = "scanner_result_email_add_favorite";
        } else if (h.getResultType() == ParsedResultType.PRODUCT.ordinal()) {
            key = "scanner_result_product_add_favorite";
        } else if (h.getResultType() == ParsedResultType.URI.ordinal()) {
            // The second type is consulted only for URI results, because initView stores it only
            // when the handler type is URI.
            if (h.getResultSecondType() == URIResultHandler.URI_TYPE.URI.ordinal()) {
                key = "scanner_result_URL_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.INSTAGRAM.ordinal()) {
                key = "scanner_result_instagram_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.YOUTUBE.ordinal()) {
                key = "scanner_result_Youtube_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.FACEBOOK.ordinal()) {
                key = "scanner_result_Facebook_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.SPOTIFY.ordinal()) {
                key = "scanner_result_Spotify_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.VIBER.ordinal()) {
                key = "scanner_result_Viber_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.PAYPAL.ordinal()) {
                key = "scanner_result_Paypal_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.TWITTER.ordinal()) {
                key = "scanner_result_Twitter_add_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.WHATSAPP.ordinal()) {
                key = "scanner_result_WhatsApp_add_favorite";
            }
        } else if (h.getResultType() == ParsedResultType.GEO.ordinal()) {
            key = "scanner_result_location_add_favorite";
        } else if (h.getResultType() == ParsedResultType.TEL.ordinal()) {
            key = "scanner_result_phone_add_favorite";
        } else if (h.getResultType() == ParsedResultType.SMS.ordinal()) {
            key = "scanner_result_SMS_add_favorite";
        } else if (h.getResultType() == ParsedResultType.CALENDAR.ordinal()) {
            key = "scanner_result_calendar_add_favorite";
        } else if (h.getResultType() == ParsedResultType.WIFI.ordinal()) {
            key = "scanner_result_wifi_add_favorite";
        } else if (h.getResultType() == ParsedResultType.ISBN.ordinal()) {
            key = "scanner_result_ISBN_add_favorite";
        }
        EventLogger.getInstance().logKey(key);
    }

    /**
     * Mirrors reportAddFavorite with remove keys and the same fallback to the text key; a new
     * result type has to be added to both methods to be logged in both directions.
     */
    public final void reportRemoveFavorite(History h) {
        EventLogger.getInstance().logKey("scanner_result_general_remove_favorite");
        String key = "scanner_result_text_remove_favorite";
        if (h.getResultType() == ParsedResultType.TEXT.ordinal()) {
            key = "scanner_result_text_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.ADDRESSBOOK.ordinal()) {
            key = "scanner_result_contacts_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.EMAIL_ADDRESS.ordinal()) {
            key = "scanner_result_email_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.PRODUCT.ordinal()) {
            key = "scanner_result_product_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.URI.ordinal()) {
            if (h.getResultSecondType() == URIResultHandler.URI_TYPE.URI.ordinal()) {
                key = "scanner_result_URL_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.INSTAGRAM.ordinal()) {
                key = "scanner_result_instagram_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.YOUTUBE.ordinal()) {
                key = "scanner_result_Youtube_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.FACEBOOK.ordinal()) {
                key = "scanner_result_Facebook_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.SPOTIFY.ordinal()) {
                key = "scanner_result_Spotify_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.VIBER.ordinal()) {
                key = "scanner_result_Viber_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.PAYPAL.ordinal()) {
                key = "scanner_result_Paypal_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.TWITTER.ordinal()) {
                key = "scanner_result_Twitter_remove_favorite";
            } else if (h.getResultSecondType() == URIResultHandler.URI_TYPE.WHATSAPP.ordinal()) {
                key = "scanner_result_WhatsApp_remove_favorite";
            }
        } else if (h.getResultType() == ParsedResultType.GEO.ordinal()) {
            key = "scanner_result_location_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.TEL.ordinal()) {
            key = "scanner_result_phone_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.SMS.ordinal()) {
            key = "scanner_result_SMS_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.CALENDAR.ordinal()) {
            key = "scanner_result_calendar_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.WIFI.ordinal()) {
            key = "scanner_result_wifi_remove_favorite";
        } else if (h.getResultType() == ParsedResultType.ISBN.ordinal()) {
            key = "scanner_result_ISBN_remove_favorite";
        }
        EventLogger.getInstance().logKey(key);
    }

    /**
     * Decides whether to show the "resultexit_inters" interstitial before closing; every branch
     * that does not start an ad calls super.finish() directly.
     */
    @Override
    public void finish() {
        if (skipExitAd) {
            super.finish();
            return;
        }
        // Counters read here are written elsewhere: preferences_result_times is incremented in
        // initView for intents with scan_result set.
        final SharedPreferences mPrefShare = PreferenceManager.getDefaultSharedPreferences(App.instance);
        int resultTimes = mPrefShare.getInt("preferences_result_times", 0);
        int fivestarShowTimes = mPrefShare.getInt("preferences_fivestar_show_times", 0);
        boolean clicked = mPrefShare.getBoolean("preferences_fivestar_clicked", false);
        // Closes without an ad when the five-star prompt was not clicked and either at least one
        // result was seen with no prompt shown yet, or at least six with one prompt shown; for
        // example resultTimes 3 with fivestarShowTimes 1 matches neither and continues to the ad
        // checks.
        boolean isNotShow = resultTimes >= 1 && fivestarShowTimes == 0;
        boolean isNotShowAfterFiveStarDialog = resultTimes >= 6 && fivestarShowTimes == 1;
        if (!clicked && (isNotShow || isNotShowAfterFiveStarDialog)) {
            super.finish();
            return;
        }

        // Null here means initView returned before opening the preferences, so there is no result
        // screen to leave with an ad.
        if (adPreferences == null) {
            super.finish();
            return;
        }
        EventLogger.getInstance().logAdCome("resultback");
        final boolean isAlreadyBought = App.isAlreadyBought();
        // Milliseconds since MainActivity.INTERVAL_TIME; an ad needs more than 180000 ms, so a
        // last ad 120000 ms ago leads to a plain finish.
        long interval = System.currentTimeMillis() - MainActivity.INTERVAL_TIME;
        if (!isAlreadyBought && interval > 3 * 60 * 1000) {
            EventLogger.getInstance().logAdOpen("resultback");
            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork("resultback");
                // takeAnyAdapter can return null, in which case the activity just closes.
                IAdAdapter adapter = AdManager.getInstance("resultexit_inters",
                        this)
                        .takeAnyAdapter();
                if (adapter != null) {
                    StatusBarUtils.setStatusBarColor(this, Color.BLACK);
                    // Set before the delays so that this method's own call from the delayed
                    // runnable, and any other finish() in the meantime, go straight to
                    // super.finish() instead of starting a second ad.
                    skipExitAd = true;
                    loadAdView.setVisibility(View.VISIBLE);
                    // The loading overlay shows for 500 ms; the next step posts the actual close
                    // another 500 ms ahead and then calls adapter.load, so the screen closes about
                    // one second after the back action and 500 ms after load starts.
                    loadAdView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            skipExitAd = true;
                            if (loadAdView != null) {
                                App.mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skipExitAd = true;
                                        if (loadAdView != null) {
                                            loadAdView.setVisibility(View.GONE);
                                        }
                                        finish();
                                    }
                                }, 500);
                                adapter.load(ResultActivity.this, "result");
                                // Restarting the clock here begins a new three-minute window for
                                // the next exit ad.
                                MainActivity.INTERVAL_TIME = System.currentTimeMillis();
                                EventLogger.getInstance().logAdShow("resultback");
                                EventLogger.getInstance().recordRoute("M");
                                AdEventTracker.getInstance().onAdShown(adapter, "ad_resultback_adshow");
                            }
                        }
                    }, 500);
                } else {
                    super.finish();
                }
            } else {
                EventLogger.getInstance().logAdWithNoNetwork("resultback");
                super.finish();
            }
        } else {
            // Reached when the user has bought the app or the last ad was within three minutes.
            EventLogger.getInstance().logAdClose("resultback");
            super.finish();
        }
    }

    @Override
    public int getResID() {
        return R.layout.activity_result;
    }

    @Override
    public final int getBgColorRes() {
        return R.color.colorAccent;
    }

    @Override
    public void initView(View view) {
        // Resets the per-launch state before anything else, so an early finish() below sees a
        // cleared flag.
        skipExitAd = false;

        rawResult = null;
        history = null;

        Intent intent = getIntent();
        if (intent != null) {
            history = intent.getParcelableExtra("history");
        }
        // Falls back to AdState.pendingHistory when the intent carries no History; with neither,
        // the activity closes before any view is bound.
        if (history == null) {
            history = AdState.pendingHistory;
            if (history == null) {
                finish();
                return;
            }
        }
        // The Result carries only text, format and time, with null raw bytes and result points;
        // BarcodeFormat.valueOf throws IllegalArgumentException for a stored format name it does
        // not know.
        rawResult = new Result(history.getRawText(), null, null, BarcodeFormat.valueOf(history.getFormat()),
                history.getTime());
        // Cleared after use so a later launch without an extra does not show this record again.
        AdState.pendingHistory = null;

        // preload
        if (!AdManager.getInstance("mrec_banner", this).hasReadyAdapter(true)) {
            AdManager.getInstance("mrec_banner", this).preloadAll(this);
        }

        adPreferences = getSharedPreferences("ad_share", Context.MODE_PRIVATE);
        // Counts each launch that got this far in the "ad_share" preferences, starting from 0 when
        // the key is absent.
        long resultCount = adPreferences.getLong("result_count", 0);
        if (!AdManager.getInstance("resultexit_inters", this).hasReadyAdapter(true)) {
            AdManager.getInstance("resultexit_inters", this).preloadAll(this);
        }
        adPreferences.edit().putLong("result_count", resultCount + 1).apply();

        toolbar = (ToolbarView) findViewById(R.id.toolbar);
        loadAdView = findViewById(R.id.load_ad);
        resultTypeImage = (ImageView) findViewById(R.id.result_type_img);
        resultTypeTitle = (TextView) findViewById(R.id.result_type_title);
        resultTypeTime = (TextView) findViewById(R.id.result_type_time);
        favoriteButton = (ImageView) findViewById(R.id.result_type_favorite);
        contentLayout = (LinearLayout) findViewById(R.id.result_content);
        buttonGrid = (GridLayout) findViewById(R.id.result_btn);
        viewCodeCard = (CardView) findViewById(R.id.result_viewcode_card);
        viewCodeImage = (ImageView) findViewById(R.id.result_viewcode_img);
        viewCodeText = (TextView) findViewById(R.id.result_viewcode_text);
        adCard = (CardView) findViewById(R.id.result_ad_card);

        toolbar.setToolbarTitle(R.string.scan_result);
        toolbar.setOnToolbarClickListener(this);

        viewCodeCard.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        // One handler instance drives the title, icon, text rows and buttons below, and for URIs
        // the auto-open step.
        ParsedResultHandler resultHandler = ParsedResultHandler.create(this, rawResult);

        // report
        if (history.getHistoryType() == -1) {
            EventLogger.getInstance().recordRoute("G");
            newlyScanned = true;
            history.setHistoryType(1);
            String display = resultHandler.getContentText().toString();
            history.setDisplay(display);
            history.setName(display);
            history.setResultType(resultHandler.getType().ordinal());
            if (resultHandler.getType() == ParsedResultType.URI) {
                history.setResultSecondType(resultHandler.getSecondType());
            }
            EventLogger.getInstance().logKeyParam("scanner_success", "result",
                    rawResult.getBarcodeFormat().toString() + " / " + resultHandler
                            .getType().toString() + " / " + resultHandler.getSecondType());
            if (ParsedResultHandler.isBarcode(rawResult)) {
                EventLogger.getInstance().logKey("scan_result_barcode_show");
            } else {
                EventLogger.getInstance().logKey("scan_result_qr_show");
            }
        } else {
            EventLogger.getInstance().recordRoute("H");
        }

        // view code card
        if (ParsedResultHandler.isBarcode(rawResult)) {
            viewCodeImage.setImageResource(R.drawable.ic_view_code_bar);
            viewCodeText.setText(R.string.scan_result_view_code_bar);
        } else {
            viewCodeImage.setImageResource(R.drawable.ic_view_code_qr);
            viewCodeText.setText(R.string.scan_result_view_code_qr);
        }
        // time, title, icon and favorite state
        long timestamp = rawResult.getTimestamp();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp);
        String format = "yyyy-MM-dd HH:mm:ss";
        String timeString = DateFormat.format(format, calendar).toString();
        resultTypeTime.setText(timeString);
        resultTypeTitle.setText(resultHandler.getTitleRes());
        resultTypeImage.setImageResource(resultHandler.getIconRes());
        // favType 1 means favorite; any other value shows the button unselected.
        favoriteButton.setSelected(history.getFavType() == 1);
        List<TextView> textViews = resultHandler.createTextViews(this);
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            // Each handler row is forced to start alignment before being added in the handler's
            // order.
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            contentLayout.addView(textView);
        }
        // result method btns
        List<ViewGroup> viewGroups = resultHandler.createButtons(this);
        if (viewGroups.size() != 0) {
            GridLayout.Spec row;
            GridLayout.Spec col;
            int row_cnt;
            WindowManager wm = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            Point point = new Point();
            d.getSize(point);
            buttonWidth = point.x - getResources().getDimensionPixelOffset(R.dimen.size_24dp) * 2;
            int btn_cnt;
            // Columns are the button count capped at four and rows are ceil(count / 4); for 6
            // buttons the rows are (6 - 1) / 4 + 1 = 2 and the columns 4, and with a 936 px
            // buttonWidth each button is 234 px wide.
            if (viewGroups.size() <= 4) {
                btn_cnt = viewGroups.size();
                row_cnt = (viewGroups.size() - 1) / 4 + 1;
            } else {
                row_cnt = (viewGroups.size() - 1) / 4 + 1;
                btn_cnt = 4;
            }

            int width = buttonWidth / btn_cnt;

            buttonGrid.setColumnCount(btn_cnt);
            buttonGrid.setRowCount(row_cnt);
            buttonGrid.setUseDefaultMargins(false);
            buttonGrid.setOrientation(GridLayout.HORIZONTAL);
            for (int i = 0; i < viewGroups.size(); i++) {
                ViewGroup viewGroup = viewGroups.get(i);
                buttonGrid.addView(viewGroup);
                // i / 4 and i % 4 fill rows left to right and wrap after four, so button index 5
                // lands in row 1, column 1.
                row = GridLayout.spec(i / 4, 1);
                col = GridLayout.spec(i % 4, 1);
                GridLayout.LayoutParams params3 = new GridLayout.LayoutParams(row, col);
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params3.width = width;
                viewGroup.setLayoutParams(params3);
            }
        }

        // The view-code card is shown only when the result's code can be written back out.
        if (ParsedResultHandler.isCanWriteCode(rawResult)) {
            viewCodeCard.setVisibility(View.VISIBLE);
        } else {
            viewCodeCard.setVisibility(View.GONE);
        }

        // Both runnables receive this activity and run off the main thread, after rawResult and
        // the History fields are already set.
        App.runInBackground(new QrCodeGenerateRunnable(this));
        App.runInBackground(new ResultSaveRunnable(this));

        // add report lines
        EventLogger.getInstance().logKey("scanner_result_general_show");
        intent = getIntent();
        if (intent != null) {
            // A start_time of 0 is taken as absent; otherwise the logged value is the History time
            // minus that start time in milliseconds.
            long resultTime = intent.getLongExtra("start_time", 0);
            if (resultTime != 0) {
                EventLogger.getInstance().logKeyParam("scanner_success_time", "key",
                        "" + (history.getTime() - resultTime));
            }
            String from = intent.getStringExtra("from");

            if (TextUtils.equals("fav", from)) {
                openedFromFavorites = true;
            }
            EventLogger.getInstance().logKeyParam("scanner_result_general_show_from", "key", "" + from);
            // Only launches with scan_result set count toward preferences_result_times, which
            // finish() reads for its prompt checks.
            boolean scanResult = intent.getBooleanExtra("scan_result", false);
            if (scanResult) {
                //five star
                SharedPreferences mPrefShare = PreferenceManager.getDefaultSharedPreferences(App.instance);
                int resultTimes = mPrefShare.getInt("preferences_result_times", 0);
                resultTimes++;
                mPrefShare.edit().putInt("preferences_result_times", resultTimes).apply();
            }
        }

        if (newlyScanned) {
            final SharedPreferences mPrefShare = PreferenceManager.getDefaultSharedPreferences(App.instance);
            // Copying is on by default, so a fresh scan is copied unless the setting was turned
            // off.
            final boolean copyToClipboard = mPrefShare.getBoolean("preferences_copy_to_clipboard", true);
            if (copyToClipboard) {
                ClipboardHelper.copyText(history.getDisplay(), App.instance);
            }
        }
        if (newlyScanned) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Auto-open is off by default and applies only when the handler is a URIResultHandler,
            // whose result is then read as a URIParsedResult to get the URI.
            if (prefs.getBoolean("preferences_auto_open_web", false) && resultHandler instanceof URIResultHandler) {
                URIResultHandler handler = (URIResultHandler) resultHandler;
                handler.openUri(((URIParsedResult) handler.result).getURI());
                EventLogger.getInstance().logKey("scanner_result_general_action");
                EventLogger.getInstance().logKey("scanner_result_URL_auto_open_total");
                // Logs one open key per URI type; plain URLs use an "auto_open" key while the
                // named services share the ordinary open keys.
                switch (handler.uriType) {
                    case URI:
                        EventLogger.getInstance().logKey("scanner_result_URL_auto_open");
                        break;
                    case INSTAGRAM:
                        EventLogger.getInstance().logKey("scanner_result_instagram_open");
                        break;
                    case YOUTUBE:
                        EventLogger.getInstance().logKey("scanner_result_Youtube_open");
                        break;
                    case FACEBOOK:
                        EventLogger.getInstance().logKey("scanner_result_Facebook_open");
                        break;
                    case SPOTIFY:
                        EventLogger.getInstance().logKey("scanner_result_Spotify_open");
                        break;
                    case VIBER:
                        EventLogger.getInstance().logKey("scanner_result_Viber_open");
                        break;
                    case PAYPAL:
                        EventLogger.getInstance().logKey("scanner_result_Paypal_open");
                        break;
                    case TWITTER:
                        EventLogger.getInstance().logKey("scanner_result_Twitter_open");
                        break;
                    case WHATSAPP:
                        EventLogger.getInstance().logKey("scanner_result_WhatsApp_open");
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached only when a History was found, because the early return above skips it.
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.result_type_favorite) {
            if (history != null) {
                // From favorites, removing goes through a confirmation dialog and the state
                // changes inside its callback, while adding applies at once.
                if (openedFromFavorites) {
                    if (favoriteButton.isSelected()) {
                        HistoryActions.INSTANCE.confirmRemoveFavorite(this, new HistoryActions.SelectionCallback() {
                            @Override
                            public void onResult(AppDialog dialog, boolean selected) {
                                favoriteButton.setSelected(false);
                                history.setFavType(0);
                                UiHelpers.showToast(R.string.toast_fav_cancel);
                                reportRemoveFavorite(history);
                                // Removing any pending post before posting again keeps a single
                                // delayed update, one second after the last change.
                                App.mainHandler.removeCallbacks(favoriteRunnable);
                                App.mainHandler.postDelayed(favoriteRunnable, 1000);
                            }
                        });
                    } else {
                        favoriteButton.setSelected(true);
                        history.setFavType(1);
                        UiHelpers.showToast(R.string.toast_fav_success);
                        reportAddFavorite(history);
                        App.mainHandler.removeCallbacks(favoriteRunnable);
                        App.mainHandler.postDelayed(favoriteRunnable, 1000);
                    }
                } else {
                    // Outside favorites mode the button simply toggles and the History follows its
                    // new selected state.
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        history.setFavType(1);
                        UiHelpers.showToast(R.string.toast_fav_success);
                        reportAddFavorite(history);
                    } else {
                        history.setFavType(0);
                        UiHelpers.showToast(R.string.toast_fav_cancel);
                        reportRemoveFavorite(history);
                    }
                    App.mainHandler.removeCallbacks(favoriteRunnable);
                    App.mainHandler.postDelayed(favoriteRunnable, 1000);
                }
            }
        } else if (i == R.id.result_viewcode_card) {
            // The record is also placed in AdState.pendingHistory, the same fallback initView here
            // reads when no extra arrives; if starting with the extra throws, the activity is
            // started again without it.
            AdState.pendingHistory = history;
            try {
                Intent intent = new Intent(App.instance, ViewCodeActivity.class);
                intent.putExtra("history", history);
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(App.instance, ViewCodeActivity.class));
            }
        }
    }

    @Override
    public void onEvent(EventInfo msg) {
        // Event id 1012 makes the next finish() skip the exit ad; other ids are ignored here.
        if (msg.getId() == 1012) {
            skipExitAd = true;
        }
    }

    /**
     * On every resume a non-buying user with network gets a banner: a ready adapter from the
     * "ab_mrec" scene is shown at once, otherwise a load is requested with MrecCallback.
     */
    @Override
    public final void onResume() {
        super.onResume();
        EventLogger.getInstance().logAdCome("home_bottom");
        if (!App.isAlreadyBought()) {
            EventLogger.getInstance().logAdOpen("home_bottom");
            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork("home_bottom");
                List<String> scenes = new ArrayList<>();
                scenes.add("ab_mrec");
                IAdAdapter adapter = AdManager.pickAdapter(this, scenes, false, "mrec_banner");
                Objects.toString(adapter);
                if (adapter != null) {
                    showBannerAd(adapter);
                } else {
                    AdManager.getInstance("mrec_banner",
                            this).loadAd(this, 1, new MrecCallback(this));
                }
            } else {
                EventLogger.getInstance().logAdWithNoNetwork("home_bottom");
            }
        }
    }

    @Override
    public void onBackClicked(View view) {
        // Back goes through finish(), so the exit-ad rules apply to it.
        finish();
    }

    @Override
    public void onRightClicked(View view) {

    }

    /**
     * Replaces whatever the ad card held with the adapter's view and shows it, then preloads the
     * slot again; nothing changes when the adapter yields no view or the card is missing.
     */
    public final void showBannerAd(IAdAdapter baseAdapter) {
        View baseView = baseAdapter.createView(this, null);
        if (baseView != null && adCard != null) {
            adCard.removeAllViews();
            adCard.addView(baseView);
            adCard.setVisibility(View.VISIBLE);
            EventLogger.getInstance().logAdShow("home_bottom");
            AdEventTracker.getInstance().onAdShown(baseAdapter, "home_bottom");
            AdManager.getInstance("mrec_banner", this)
                    .preloadAll(this);
        }
    }
}
