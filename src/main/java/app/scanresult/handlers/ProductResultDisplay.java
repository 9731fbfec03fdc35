/*
 * Builds the result screen pieces for a scanned retail product code: a text block and a row of six
 * action buttons. The text views repeat the book handler's layout: a display-text title and a
 * one-line TextStyler subtitle. Share and copy act on getContentText. The four search buttons
 * instead use extractProductId, which derives an ID from the parsed result's type. When it returns
 * null, those buttons do nothing and log nothing. Each action that runs logs a product-specific
 * analytics key plus a general action key.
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
import com.google.zxing.client.result.ExpandedProductParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import com.cyveria.qrcode.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import app.formats.GoogleDomainHelper;
import app.text.TextStyler;
import theme.ThemeColors;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class ProductResultDisplay extends ParsedResultHandler {

    /**
     * Labels in display order, parallel to buttonIconIds by index. createButtons reads positions 0
     * to 5 directly.
     */
    public static final int[] buttonTextIds = {
            R.string.scan_result_btn_share,
            R.string.scan_result_btn_copy,
            R.string.scan_result_btn_search_web,
            R.string.scan_result_btn_search_product,
            R.string.scan_result_btn_search_amazon,
            R.string.scan_result_btn_search_ebay
    };
    /**
     * Icons matched to buttonTextIds by index, so both arrays must stay the same length.
     */
    public static final int[] buttonIconIds = {
            R.drawable.ic_btn_share,
            R.drawable.ic_btn_copy,
            R.drawable.ic_btn_search_web,
            R.drawable.ic_btn_search_book,
            R.drawable.ic_btn_amazon,
            R.drawable.ic_btn_ebay
    };

    public ProductResultDisplay(Activity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    /**
     * Every call logs the product "show" key, so repeated calls log repeatedly.
     */
    @Override
    public final int getIconRes() {
        EventLogger.getInstance().logKey("scanner_result_product_show");
        return R.drawable.ic_type_product;
    }

    @Override
    public final int getTitleRes() {
        return R.string.scan_result_product;
    }

    /**
     * Returns the search key for a product scan. For a ProductParsedResult this is ZXing's
     * normalized ID, where a UPC-E code is expanded to its UPC-A form. For an
     * ExpandedProductParsedResult it is the whole raw text. Any other result type yields null,
     * which every search listener below treats as "do nothing".
     */
    public static String extractProductId(ParsedResult result) {
        if (result instanceof ProductParsedResult) {
            return ((ProductParsedResult) result).getNormalizedProductID();
        }
        if (result instanceof ExpandedProductParsedResult) {
            return ((ExpandedProductParsedResult) result).getRawText();
        }
        return null;
    }

    @Override
    public final List<TextView> createTextViews(Context context) {
        Resources r = context.getResources();
        int titleSize = r.getDimensionPixelOffset(R.dimen.result_content_text_size);
        int margin = r.getDimensionPixelOffset(R.dimen.result_content_text_padding);
        int marginBottom = r.getDimensionPixelOffset(R.dimen.result_content_text_padding_bottom);
        int titleColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);
        int subtitleSize = r.getDimensionPixelOffset(R.dimen.result_content_subtext_size);
        int subtitleColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);
        ArrayList<TextView> textViews = new ArrayList<>();
        // Stripping carriage returns turns "\r\n" into "\n", so text with Windows-style breaks
        // does not show doubled breaks.
        String displayContents = parsedResult.getDisplayResult().replace("\r", "");
        android.text.SpannableString title = new android.text.SpannableString(displayContents);
        android.text.SpannableString subText = new android.text.SpannableString("");
        // Title and subtitle go into the same list in that order. Only the title gets the extra
        // bottom margin.
        getTextView(context, titleSize, margin, marginBottom, titleColor, title, textViews);
        // The empty subtitle is limited to one ellipsized line and has its click listener cleared
        // before TextStyler.applyStyle receives it with parsedResult.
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
        // Filled only by the getButtonView calls below, so the returned order is share, copy, web,
        // product, Amazon, eBay.
        ArrayList<ViewGroup> buttons = new ArrayList<>();
        View share = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[0], buttonTextIds[0], buttons);
        View copy = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[1], buttonTextIds[1], buttons);
        View search_web = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[2], buttonTextIds[2], buttons);
        View search_product = getButtonView(context, width, height, textSize, iconSize, textMargin,
                textColor, buttonIconIds[3], buttonTextIds[3], buttons);
        View search_amazon = getButtonView(context, width, height, textSize, iconSize, textMargin,
                textColor, buttonIconIds[4], buttonTextIds[4], buttons);
        View search_ebay = getButtonView(context, width, height, textSize, iconSize, textMargin, textColor,
                buttonIconIds[5], buttonTextIds[5], buttons);

        // Share and copy use the content text rather than extractProductId, so they still act when
        // the product ID is null.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contents = getContentText().toString();
                shareText(activity, contents);
                EventLogger.getInstance().logKey("scanner_result_product_share");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy uses the clicked view's context rather than the activity field.
                ClipboardHelper.copyText(getContentText().toString(), v.getContext());
                EventLogger.getInstance().logKey("scanner_result_product_copy");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        search_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web search receives the extracted ID, such as a normalized UPC-A string, not
                // the display text shown in the title.
                String productID = extractProductId(parsedResult);
                if (productID != null) {
                    searchWeb(productID);
                    EventLogger.getInstance().logKey("scanner_result_product_search_web");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            }
        });
        search_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productID = extractProductId(parsedResult);
                if (productID != null) {
                    // Opens a Google product search on the country-specific domain
                    Uri uri = Uri.parse("http://www.google." + GoogleDomainHelper.getProductSearchTld(activity)
                            + "/m/products?q=" + productID);
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    EventLogger.getInstance().logKey("scanner_result_product_search_product");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            }
        });
        search_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other search buttons, a null ID skips both the search and the analytics
                // keys.
                String productID = extractProductId(parsedResult);
                if (productID != null) {
                    searchAmazon(productID);
                    EventLogger.getInstance().logKey("scanner_result_product_amazon_search");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            }
        });
        search_ebay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eBay search follows the same null-guarded pattern, using the extracted ID rather
                // than the content text.
                String productID = extractProductId(parsedResult);
                if (productID != null) {
                    searchEbay(productID);
                    EventLogger.getInstance().logKey("scanner_result_product_ebay_search");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            }
        });

        // The list holds the six buttons, each with its listener already attached.
        return buttons;
    }
}
