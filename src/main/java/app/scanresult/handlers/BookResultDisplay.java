/*
 * Builds the result screen pieces for a scanned ISBN: a text block and a row of six action
 * buttons. createTextViews shows the parsed result's display text as a title, with a one-line
 * subtitle that TextStyler is applied to. createButtons creates the buttons from the two parallel
 * resource arrays and attaches listeners that share, copy or search the handler's content text.
 * Each action also logs analytics keys through the EventLogger singleton. All button actions read
 * their text through getContentText from the base handler, not from parsedResult directly.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.cyveria.qrcode.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import app.formats.GoogleDomainHelper;
import app.text.TextStyler;
import theme.ThemeColors;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class BookResultDisplay extends ParsedResultHandler {

    /**
     * Button labels in display order. Entry i pairs with buttonIconIds[i], and createButtons reads
     * indices 0 to 5 by position, so both arrays must keep the same length and order.
     */
    public static final int[] buttonTextIds = {
            R.string.scan_result_btn_share,
            R.string.scan_result_btn_copy,
            R.string.scan_result_btn_search_web,
            R.string.scan_result_btn_search_book,
            R.string.scan_result_btn_search_amazon,
            R.string.scan_result_btn_search_ebay
    };
    /**
     * Icons parallel to buttonTextIds. Reordering one array without the other gives a button the
     * wrong icon.
     */
    public static final int[] buttonIconIds = {
            R.drawable.ic_btn_share,
            R.drawable.ic_btn_copy,
            R.drawable.ic_btn_search_web,
            R.drawable.ic_btn_search_book,
            R.drawable.ic_btn_amazon,
            R.drawable.ic_btn_ebay
    };

    public BookResultDisplay(Activity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    /**
     * Every call logs the "show" key, so a caller that asks for the icon more than once logs more
     * than once.
     */
    @Override
    public final int getIconRes() {
        EventLogger.getInstance().logKey("scanner_result_ISBN_show");
        return R.drawable.ic_type_book;
    }

    @Override
    public final int getTitleRes() {
        return R.string.scan_result_book;
    }

    @Override
    public final List<TextView> createTextViews(Context context) {
        // Sizes and margins are pixel offsets resolved from dimension resources, so they follow
        // the device density. Colors come from the current theme.
        Resources r = context.getResources();
        int titleSize = r.getDimensionPixelOffset(R.dimen.result_content_text_size);
        int margin = r.getDimensionPixelOffset(R.dimen.result_content_text_padding);
        int marginBottom = r.getDimensionPixelOffset(R.dimen.result_content_text_padding_bottom);
        int titleColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);
        int subtitleSize = r.getDimensionPixelOffset(R.dimen.result_content_subtext_size);
        int subtitleColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);
        ArrayList<TextView> textViews = new ArrayList<>();
        // Carriage returns are dropped so Windows-style breaks render as single newlines; for
        // example, "Title\r\nAuthor" becomes "Title\nAuthor".
        String displayContents = parsedResult.getDisplayResult().replace("\r", "");
        android.text.SpannableString title = new android.text.SpannableString(displayContents);
        android.text.SpannableString subText = new android.text.SpannableString("");
        // Both views are given the same list, which is what the method returns, so the title view
        // is added before the subtitle.
        getTextView(context, titleSize, margin, marginBottom, titleColor, title, textViews);
        // The subtitle starts empty and uses the overload without a bottom margin. Its one-line
        // limit, end ellipsis and cleared click listener are set before TextStyler.applyStyle
        // receives the view and parsedResult.
        TextView tv = getTextView(context, subtitleSize, 0, subtitleColor, subText, textViews);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setOnClickListener(null);
        TextStyler.applyStyle(tv, parsedResult, context);
        return textViews;
    }

    @Override
    public final List<ViewGroup> createButtons(Context context) {
        Resources r = context.getResources();
        int width = r.getDimensionPixelOffset(R.dimen.size_70dp);
        int height = r.getDimensionPixelOffset(R.dimen.size_40dp);
        int textSize = r.getDimensionPixelOffset(R.dimen.result_btn_text_size);
        int iconSize = r.getDimensionPixelOffset(R.dimen.size_8dp);
        int textMargin = r.getDimensionPixelOffset(R.dimen.size_4dp);
        int textColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);
        // Only getButtonView receives this list, so the returned buttons follow the call order
        // below: share, copy, web, book, Amazon, eBay.
        ArrayList<ViewGroup> buttons = new ArrayList<>();
        View share = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[0], buttonTextIds[0], buttons);
        View copy = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[1], buttonTextIds[1], buttons);
        View search_web = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[2], buttonTextIds[2], buttons);
        View search_book = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[3], buttonTextIds[3], buttons);
        View search_amazon = getButtonView(context, width, height, textSize, iconSize, textMargin,
                textColor, buttonIconIds[4], buttonTextIds[4], buttons);
        View search_ebay = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[5], buttonTextIds[5], buttons);

        // Share logs the ISBN-specific key plus two general keys; the other actions log one
        // specific key and the general action key.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contents = getContentText().toString();
                shareText(activity, contents);
                EventLogger.getInstance().logKey("scanner_result_ISBN_share");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy uses the clicked view's context rather than the activity field.
                ClipboardHelper.copyText(getContentText().toString(), v.getContext());
                EventLogger.getInstance().logKey("scanner_result_ISBN_copy");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        search_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contents = getContentText().toString();
                searchWeb(contents);
                EventLogger.getInstance().logKey("scanner_result_ISBN_search_web");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        search_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contents = getContentText().toString();
                // Opens a Google Books lookup for the ISBN on the country-specific domain
                Uri uri = Uri.parse("http://books.google."
                        + GoogleDomainHelper.getTld(GoogleDomainHelper.BOOK_TLDS, activity)
                        + "/books?vid=isbn" + contents);
                Intent intent = new Intent(activity, WebActivity.class);
                intent.setData(uri);
                activity.startActivity(intent);
                EventLogger.getInstance().logKey("scanner_result_ISBN_search_book");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        search_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Amazon and eBay searches go through base-class helpers and are given the
                // full content text.
                String contents = getContentText().toString();
                if (contents != null) {
                    searchAmazon(contents);
                    EventLogger.getInstance().logKey("scanner_result_ISBN_amazon_search");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            }
        });
        search_ebay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contents = getContentText().toString();
                if (contents != null) {
                    searchEbay(contents);
                    EventLogger.getInstance().logKey("scanner_result_ISBN_ebay_search");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            }
        });

        return buttons;
    }
}
