/*
 * Builds the result screen for a scanned Wi-Fi network: action buttons, labeled detail rows, a
 * plain-text summary, an icon and a title. The parsed result is cast to WifiParsedResult wherever
 * it is read. createButtons builds share, copy, a copy-password button only when a password is
 * present, and connect. Share and copy act on getContentText(), while connect starts
 * WifiConnectTask in the background. createTextViews shows the same four fields as
 * getContentText(), as colored spans instead of newline-joined text.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.UiHelpers;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.cyveria.qrcode.App;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import theme.ThemeColors;
import wifi.WifiConnectTask;

/**
 * Handler for Wi-Fi scan results. Share and copy use the formatted summary from getContentText(), and
 * connect hands the parsed network to a background task.
 */
public final class WifiResultHandler extends ParsedResultHandler {

  /**
   * Indexes 0 to 3 are share, copy, copy password and connect. Index 2 is used only when the
   * network has a password, so an open network gets just three of these buttons.
   */
  public static final int[] buttonTextIds = {
          R.string.scan_result_btn_share,
          R.string.scan_result_btn_copy,
          R.string.scan_result_btn_copy_password,
          R.string.scan_result_btn_connect
  };
  public static final int[] buttonIconIds = {
          R.drawable.ic_btn_share,
          R.drawable.ic_btn_copy,
          R.drawable.ic_btn_copy_password,
          R.drawable.ic_btn_connect
  };
  /**
   * Has the same name as the inherited activity field, which is why the listeners below reach the
   * inherited one through WifiResultHandler.super.activity.
   */
  public final Activity activity;

  public WifiResultHandler(final Activity activity, final ParsedResult result) {
    // A null raw result is passed, so this handler works only from the parsed fields.
    super(activity, result, null);
    this.activity = activity;
  }

  @Override
  public final List<ViewGroup> createButtons(Context context) {
    int buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
    int buttonHeight = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
    int textSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
    int iconPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
    int textPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
    int textColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

    // The cast throws ClassCastException if a result of another type was given to this handler.
    final WifiParsedResult wifiResult = (WifiParsedResult) result;

    ArrayList<ViewGroup> buttonList = new ArrayList<>();

    View shareButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[0], buttonTextIds[0], buttonList);

    View copyButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[1], buttonTextIds[1], buttonList);

    View passwordButton = null;
    // TextUtils.isEmpty treats null and an empty string alike, so a network without a password
    // gets no copy-password button and passwordButton stays null.
    if (!TextUtils.isEmpty(wifiResult.getPassword())) {
      passwordButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
              buttonIconIds[2], buttonTextIds[2], buttonList);
    }

    View connectButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[3], buttonTextIds[3], buttonList);

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = getContentText().toString();
        shareText(WifiResultHandler.super.activity, text);
        EventLogger.getInstance().logKey("scanner_result_wifi_share");
        EventLogger.getInstance().logKey("scanner_result_general_share");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    copyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = getContentText().toString();
        ClipboardHelper.copyText(text, v.getContext());
        EventLogger.getInstance().logKey("scanner_result_wifi_copy");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    // This guard matches the creation check above; without it, an open network would dereference a
    // null view.
    if (passwordButton != null) {
      passwordButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final WifiParsedResult wifiResult = (WifiParsedResult) result;
          if (wifiResult.getPassword().isEmpty()) {
            UiHelpers.showToast(R.string.toast_nopassword);
          } else {
            ClipboardHelper.copyText(wifiResult.getPassword(), v.getContext());
          }
          EventLogger.getInstance().logKey("scanner_result_wifi_copy_password");
          EventLogger.getInstance().logKey("scanner_result_general_action");
        }
      });
    }

    connectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        WifiParsedResult wifiResult = (WifiParsedResult) result;
        // The Wi-Fi service is taken from the application context. If it is unavailable, the click
        // does nothing, with no toast and no logged event.
        WifiManager wifiManager = (WifiManager) WifiResultHandler.super.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
          return;
        }
        // Click handlers run on the main thread, where runOnUiThread runs the toast right away,
        // before the connect task is queued.
        WifiResultHandler.super.activity.runOnUiThread(new WifiChangingToast());
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting behind them on the default serial executor. The parsed network is its only
        // parameter.
        new WifiConnectTask(wifiManager).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wifiResult);
        EventLogger.getInstance().logKey("scanner_result_wifi_connect");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    return buttonList;
  }

  @Override
  public final CharSequence getContentText() {
    // Labels come from App.instance resources, as this method receives no context.
    String ssidText = App.instance.getResources().getString(R.string.scan_result_wifi_ssid);
    String passwordText = App.instance.getResources().getString(R.string.scan_result_wifi_password);
    String networkEncryptionText = App.instance.getResources().getString(R.string.scan_result_wifi_security);
    String hiddenText = App.instance.getResources().getString(R.string.scan_result_wifi_hidden);
    String yesText = App.instance.getResources().getString(R.string.scan_result_yes);
    String noText = App.instance.getResources().getString(R.string.scan_result_no);

    // The cast must come before the next line, which declares a local named result that hides the
    // field for the rest of the method.
    WifiParsedResult wifiResult = (WifiParsedResult) result;
    StringBuilder result = new StringBuilder(100);
    // Zxing's maybeAppend skips a null or empty piece and puts a newline before every piece after
    // the first. For example, with all four fields filled the summary has four lines: SSID,
    // security, password, hidden.
    ParsedResult.maybeAppend(maybeAppendPrefix(ssidText, wifiResult.getSsid()), result);
    ParsedResult.maybeAppend(maybeAppendPrefix(networkEncryptionText, wifiResult.getNetworkEncryption()), result);
    ParsedResult.maybeAppend(maybeAppendPrefix(passwordText, wifiResult.getPassword()), result);
    // The hidden row always has a value, either the yes text or the no text.
    ParsedResult.maybeAppend(maybeAppendPrefix(hiddenText, wifiResult.isHidden() ? yesText : noText), result);
    return result.toString();
  }

  @Override
  public final List<TextView> createTextViews(Context context) {
    // Sizes, colors and labels come from the passed context, unlike getContentText, which reads
    // App.instance.
    int textSize = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_size);
    int padding = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding);
    int primaryTextColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);
    int secondaryTextColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

    // Same four fields and order as getContentText(), so the shared or copied text matches what is
    // shown on screen.
    WifiParsedResult wifiResult = (WifiParsedResult) result;

    String ssidText = context.getResources().getString(R.string.scan_result_wifi_ssid);
    String passwordText = context.getResources().getString(R.string.scan_result_wifi_password);
    String networkEncryptionText = context.getResources().getString(R.string.scan_result_wifi_security);
    String hiddenText = context.getResources().getString(R.string.scan_result_wifi_hidden);
    String yesText = context.getResources().getString(R.string.scan_result_yes);
    String noText = context.getResources().getString(R.string.scan_result_no);

    // Each span pairs a label with its value using the primary and secondary colors. Unlike the
    // summary, all four spans go to getTextView here with no emptiness check.
    SpannableString ssidSpan = maybeAppend(ssidText, wifiResult.getSsid(), primaryTextColor, secondaryTextColor);
    SpannableString encryptionSpan = maybeAppend(networkEncryptionText, wifiResult.getNetworkEncryption(), primaryTextColor, secondaryTextColor);
    SpannableString passwordSpan = maybeAppend(passwordText, wifiResult.getPassword(), primaryTextColor, secondaryTextColor);
    SpannableString hiddenSpan = maybeAppend(hiddenText, wifiResult.isHidden() ? yesText : noText, primaryTextColor, secondaryTextColor);

    ArrayList<TextView> textViewList = new ArrayList<>();

    // Each call is given textViewList, the list returned below, and the calls run in the same
    // field order as the summary.
    getTextView(context, textSize, padding, primaryTextColor, ssidSpan, textViewList);

    getTextView(context, textSize, padding, primaryTextColor, encryptionSpan, textViewList);

    getTextView(context, textSize, padding, primaryTextColor, passwordSpan, textViewList);

    getTextView(context, textSize, padding, primaryTextColor, hiddenSpan, textViewList);

    return textViewList;
  }

  @Override
  public final int getIconRes() {
    // A show event is logged on every call, not once per scan.
    EventLogger.getInstance().logKey("scanner_result_wifi_show");
    return R.drawable.ic_type_wifi;
  }

  @Override
  public final int getTitleRes() {
    return R.string.scan_result_wifi;
  }
}
