/*
 * Builds the result-screen pieces for a plain-text scan: three action buttons, an icon and a
 * title. createButtons reads sizes and a color from resources, then asks getButtonView for each
 * button in share, copy, web-search order. It then attaches a click listener to each button. Every
 * listener reads getContentText() when clicked, acts on that string, and logs a specific key
 * followed by general keys. getIconRes also logs a show event each time it is called.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import theme.ThemeColors;

/**
 * Handler for plain-text scan results. It offers share, copy and web-search actions over the text
 * from getContentText().
 */
public final class TextResultHandler extends ParsedResultHandler {
  /**
   * Label resources for the buttons: index 0 is share, 1 is copy and 2 is web search.
   * createButtons reads each entry by that fixed index, paired with the same index in
   * buttonIconIds.
   */
  public static final int[] buttonTextIds = {
          R.string.scan_result_btn_share,
          R.string.scan_result_btn_copy,
          R.string.scan_result_btn_search_web,
  };
  /**
   * Icon resources matching buttonTextIds entry for entry, so both arrays must keep the same
   * length and order.
   */
  public static final int[] buttonIconIds = {
          R.drawable.ic_btn_share,
          R.drawable.ic_btn_copy,
          R.drawable.ic_btn_search_web,
  };

  public TextResultHandler(final Activity activity, final ParsedResult result, Result rawResult) {
    super(activity, result, rawResult);
  }

  @Override
  public final List<ViewGroup> createButtons(Context context) {
    // Sizes are read as pixel offsets, so each dp value in resources becomes a whole number of
    // pixels for the current screen density.
    int buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
    int buttonHeight = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
    int textSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
    int iconPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
    int textPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
    int textColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

    // This list is passed to each getButtonView call and is what the method returns, so reordering
    // the three calls below can change what the caller receives.
    ArrayList<ViewGroup> buttonList = new ArrayList<>();

    View shareButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[0], buttonTextIds[0], buttonList);

    View copyButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[1], buttonTextIds[1], buttonList);

    View webButton = getButtonView(context, buttonWidth, buttonHeight, textSize, iconPadding, textPadding, textColor,
            buttonIconIds[2], buttonTextIds[2], buttonList);

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is read at click time, not when the buttons are built, so it reflects whatever
        // getContentText() returns at that moment.
        String text = getContentText().toString();
        shareText(activity, text);
        EventLogger.getInstance().logKey("scanner_result_text_share");
        // Share logs its own key plus both general keys, while copy and search log only the
        // general action key after their own.
        EventLogger.getInstance().logKey("scanner_result_general_share");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    copyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = getContentText().toString();
        ClipboardHelper.copyText(text, v.getContext());
        EventLogger.getInstance().logKey("scanner_result_text_copy");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });

    webButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = getContentText().toString();
        searchWeb(text);
        EventLogger.getInstance().logKey("scanner_result_text_search_web");
        EventLogger.getInstance().logKey("scanner_result_general_action");
      }
    });
    return buttonList;
  }

  @Override
  public final int getIconRes() {
    // Logging runs on every call, so each request for the icon records a show event.
    EventLogger.getInstance().logKey("scanner_result_text_show");
    return R.drawable.ic_type_text;
  }

  @Override
  public final int getTitleRes() {
    return R.string.scan_result_text;
  }

}
