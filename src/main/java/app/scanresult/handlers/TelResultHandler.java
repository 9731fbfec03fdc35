/*
 * Builds the action buttons shown under a scanned phone-number result and supplies its icon and
 * title. createButtons reads the shared sizes and colour once, creates share, copy and call
 * buttons from the parallel arrays by index, and attaches a listener to each. Every listener
 * performs its action and then logs a phone-specific key plus general keys; the call action builds
 * a tel: uri from the parsed number and starts it through the base class's startIntent. getIconRes
 * logs the result-shown event each time it is called.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import theme.ThemeColors;

/**
 * Handler for phone-number (tel:) results. It offers share, copy and call actions; call opens the
 * dialer with the number, as the contact result's call button does.
 */
public final class TelResultHandler extends ParsedResultHandler {
  /** Parallel to buttonIconIds: index i of both arrays describes one button. */
  public static final int[] buttonTextIds = {
          R.string.scan_result_btn_share,
          R.string.scan_result_btn_copy,
          R.string.scan_result_btn_call,
  };
  /**
   * createButtons reads these by fixed index 0 to 2 together with buttonTextIds, so both arrays
   * must keep the order share, copy, call.
   */
  public static final int[] buttonIconIds = {
          R.drawable.ic_btn_share,
          R.drawable.ic_btn_copy,
          R.drawable.ic_btn_call,
  };

  public TelResultHandler(final Activity activity, final ParsedResult result) {
    super(activity, result, null);
  }

  @Override
  public final List<ViewGroup> createButtons(Context context) {
    // Sizes are whole pixel offsets read once and reused for all three buttons.
    int buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
    int buttonHeight = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
    int textSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
    int iconPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
    int textPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
    int textColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

    ArrayList<ViewGroup> buttonList = new ArrayList<>();
    // buttonList is passed to each getButtonView call and returned at the end; the buttons are
    // created in share, copy, call order.
    View shareButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[0], buttonTextIds[0], buttonList);
    View copyButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[1], buttonTextIds[1], buttonList);
    View callButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[2], buttonTextIds[2], buttonList);

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shares the formatted content text that the base class gives, not only the bare number.
        shareText(activity, getContentText().toString());
        EventLogger.getInstance().logKey("scanner_result_phone_share");
        // Only the share button adds the general share key on top of the general action key.
        EventLogger.getInstance().logKey("scanner_result_general_share");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    copyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The view's own context is used for the clipboard, so the copy does not depend on the
        // activity field.
        ClipboardHelper.copyText(getContentText().toString(), v.getContext());
        EventLogger.getInstance().logKey("scanner_result_phone_copy");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    callButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ACTION_DIAL opens the dialer prefilled and does not place the call.
        String number = ((TelParsedResult) result).getNumber();
        // The scheme is prefixed to the parsed number as it stands, so a result of +15550100
        // becomes the uri tel:+15550100.
        startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        EventLogger.getInstance().logKey("scanner_result_phone_call");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });
    return buttonList;
  }

  @Override
  public final int getIconRes() {
    // Logged on every icon lookup, so each call counts as a display of a phone result.
    EventLogger.getInstance().logKey("scanner_result_phone_show");
    return R.drawable.ic_type_tel;
  }

  @Override
  public final int getTitleRes() {
    return R.string.scan_result_tel;
  }
}
