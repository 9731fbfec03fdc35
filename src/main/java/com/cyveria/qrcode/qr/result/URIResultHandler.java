/*
 * Turns a scanned URI barcode into result-card content. The constructor classifies the URI once by
 * lowercase prefix into a URI_TYPE. That one field then picks the header icon and title, the Open
 * button icon, the number from getSecondType and every type-specific analytics key.
 * createTextViews shows the URI underlined and tappable above a styled subtitle, and createButtons
 * adds Share, Copy and Open buttons. Each click handler runs its action first, then logs general
 * keys followed by a key for the current type.
 */
package com.cyveria.qrcode.qr.result;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import theme.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import app.scanresult.handlers.ParsedResultHandler;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import app.text.TextStyler;

public final class URIResultHandler extends ParsedResultHandler {

    /**
     * Starts as URI and is always reassigned by the constructor's if-chain; its ordinal both
     * indexes OPEN_ICONS and is what getSecondType returns. Because the field is public and
     * mutable, changing it after construction changes what later calls and clicks produce.
     */
    public URI_TYPE uriType = URI_TYPE.URI;

    public URIResultHandler(Activity activity, ParsedResult barcodeResult) {
        super(activity, barcodeResult, null);

        // Throws ClassCastException for any ParsedResult that is not a URIParsedResult; the same
        // cast is repeated in every handler below.
        URIParsedResult uriParsedResult = (URIParsedResult) barcodeResult;
        String uri = uriParsedResult.getURI();
        // Lowercasing only this local copy makes the prefix tests case-insensitive, so
        // "YouTube:abc" becomes YOUTUBE, while the stored result keeps its original case for
        // display, share, copy and open.
        uri = uri.toLowerCase();

        if (uri.startsWith("instagram:")) {
            uriType = URI_TYPE.INSTAGRAM;
        } else if (uri.startsWith("youtube:") || uri.startsWith("https://www.youtube.com/")) {
            uriType = URI_TYPE.YOUTUBE;
        } else if (uri.startsWith("facebook:") || uri.startsWith("fb:")) {
            uriType = URI_TYPE.FACEBOOK;
        } else if (uri.startsWith("spotify:") || uri.startsWith("spotify:search:")) {
            uriType = URI_TYPE.SPOTIFY;
        } else if (uri.startsWith("viber:")) {
            uriType = URI_TYPE.VIBER;
        } else if (uri.startsWith("https://www.paypal.me/")) {
            uriType = URI_TYPE.PAYPAL;
        } else if (uri.startsWith("twitter:")) {
            uriType = URI_TYPE.TWITTER;
        } else if (uri.startsWith("whatsapp:")) {
            uriType = URI_TYPE.WHATSAPP;
        } else {
            uriType = URI_TYPE.URI;
        }

    }

    @Override
    public final List<TextView> createTextViews(Context context) {
        // All sizes are pixel offsets read from dimension resources, and both text colours are
        // resolved through ThemeColors from colour resources.
        int resultContentTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_size);
        int resultContentTextPadding = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding);
        int resultContentTextPaddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding_bottom);
        int resultContentTextColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);

        int resultContentSubTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_content_subtext_size);
        int resultContentSubTextColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        // Passed to each getTextView call and returned at the end; the URI view is created before
        // the subtitle view.
        List<TextView> textViews = new ArrayList<TextView>();

        URIParsedResult uriParsedResult = (URIParsedResult) result;
        String uri = uriParsedResult.getURI();
        // Carriage returns are removed only for display: "a\r\nb" shows as "a\nb", while the click
        // handlers below still read getURI() unchanged.
        uri = uri.replace("\r", "");
        SpannableString uriString = new SpannableString(uri);
        // The underline covers every character of the display string.
        uriString.setSpan(new UnderlineSpan(), 0, uriString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textViewDisplayedUri = getTextView(context, resultContentTextSize, resultContentTextPadding, resultContentTextPaddingBottom, resultContentTextColor, uriString, textViews);
        // Made focusable and clickable so the URI text itself opens the link, and focus is
        // requested on it right away.
        textViewDisplayedUri.setFocusable(true);
        textViewDisplayedUri.setClickable(true);
        textViewDisplayedUri.requestFocus();
        // Tapping the URI text opens the URI like the Open button but logs the direct_open_total
        // key, so analytics can tell text taps from button taps; the type-specific keys other than
        // URI are the same as the Open button's.
        View.OnClickListener openUriClick = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // openUri runs before any logging, so the events are logged after the open request
                // is made.
                openUri(((URIParsedResult) result).getURI());

                EventLogger.getInstance().logKey("scanner_result_general_action");
                EventLogger.getInstance().logKey("scanner_result_URL_direct_open_total");
                // No default branch is needed because every URI_TYPE constant has a case; a new
                // constant would log only the two general keys.
                switch (uriType) {
                    case URI:
                        EventLogger.getInstance().logKey("scanner_result_URL_direct_open");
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
                }
            }
        };
        textViewDisplayedUri.setOnClickListener(openUriClick);

        // The subtitle starts with empty text, is truncated with an ellipsis at the end and has no
        // click listener; TextStyler.applyStyle then styles it from the parsed result.
        TextView textViewTitle = getTextView(context, resultContentSubTextSize, 0, resultContentSubTextColor, new SpannableString(""), textViews);
        textViewTitle.setEllipsize(TextUtils.TruncateAt.END);
        textViewTitle.setOnClickListener(null);
        TextStyler.applyStyle(textViewTitle, result, context);

        return textViews;
    }

    @Override
    public final List<ViewGroup> createButtons(Context context) {
        // All three buttons share the same width, height, text size, paddings and colour, all read
        // from fixed dimension and colour resources.
        int buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
        int buttonHeight = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
        int buttonTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
        int buttonIconRightPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        int buttonTextPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
        int buttonTextColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);
        List<ViewGroup> buttonViews = new ArrayList<ViewGroup>();

        // Share and Copy take the first two entries of BUTTON_ICONS and BUTTON_LABELS, while Open
        // picks its icon by type, e.g. YOUTUBE has ordinal 2 and gets ic_btn_open_youtube, with a
        // fixed open label.
        View viewBtnShare = getButtonView(context, buttonWidth, buttonHeight, buttonTextSize, buttonIconRightPadding, buttonTextPadding, buttonTextColor, BUTTON_ICONS[0], BUTTON_LABELS[0], buttonViews);
        View viewBtnCopy = getButtonView(context, buttonWidth, buttonHeight, buttonTextSize, buttonIconRightPadding, buttonTextPadding, buttonTextColor, BUTTON_ICONS[1], BUTTON_LABELS[1], buttonViews);
        View viewBtnOpen = getButtonView(context, buttonWidth, buttonHeight, buttonTextSize, buttonIconRightPadding, buttonTextPadding, buttonTextColor, OPEN_ICONS[uriType.ordinal()], R.string.scan_result_btn_open, buttonViews);

        viewBtnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Shares the URI as stored, without the carriage-return removal applied to the
                // displayed text.
                String uri = ((URIParsedResult) result).getURI();
                shareText(activity, uri);

                // Share logs three keys: the general action, the general share counter and one
                // type-specific key.
                EventLogger.getInstance().logKey("scanner_result_general_action");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                switch (uriType) {
                    case URI:
                        EventLogger.getInstance().logKey("scanner_result_URL_share");
                        break;
                    case INSTAGRAM:
                        EventLogger.getInstance().logKey("scanner_result_instagram_share");
                        break;
                    case YOUTUBE:
                        EventLogger.getInstance().logKey("scanner_result_Youtube_share");
                        break;
                    case FACEBOOK:
                        EventLogger.getInstance().logKey("scanner_result_Facebook_share");
                        break;
                    case SPOTIFY:
                        EventLogger.getInstance().logKey("scanner_result_Spotify_share");
                        break;
                    case VIBER:
                        EventLogger.getInstance().logKey("scanner_result_Viber_share");
                        break;
                    case PAYPAL:
                        EventLogger.getInstance().logKey("scanner_result_Paypal_share");
                        break;
                    case TWITTER:
                        EventLogger.getInstance().logKey("scanner_result_Twitter_share");
                        break;
                    case WHATSAPP:
                        EventLogger.getInstance().logKey("scanner_result_WhatsApp_share");
                        break;
                }
            }
        });
        viewBtnCopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copies the unmodified URI; unlike Share and Open, Copy logs no extra counter
                // key, only the general action and the type key.
                ClipboardHelper.copyText(((URIParsedResult) result).getURI(), view.getContext());

                EventLogger.getInstance().logKey("scanner_result_general_action");
                switch (uriType) {
                    case URI:
                        EventLogger.getInstance().logKey("scanner_result_URL_copy");
                        break;
                    case INSTAGRAM:
                        EventLogger.getInstance().logKey("scanner_result_instagram_copy");
                        break;
                    case YOUTUBE:
                        EventLogger.getInstance().logKey("scanner_result_Youtube_copy");
                        break;
                    case FACEBOOK:
                        EventLogger.getInstance().logKey("scanner_result_Facebook_copy");
                        break;
                    case SPOTIFY:
                        EventLogger.getInstance().logKey("scanner_result_Spotify_copy");
                        break;
                    case VIBER:
                        EventLogger.getInstance().logKey("scanner_result_Viber_copy");
                        break;
                    case PAYPAL:
                        EventLogger.getInstance().logKey("scanner_result_Paypal_copy");
                        break;
                    case TWITTER:
                        EventLogger.getInstance().logKey("scanner_result_Twitter_copy");
                        break;
                    case WHATSAPP:
                        EventLogger.getInstance().logKey("scanner_result_WhatsApp_copy");
                        break;
                }
            }
        });
        viewBtnOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openUri(((URIParsedResult) result).getURI());

                // The Open button logs URL_open_total, separate from the direct_open_total used
                // when the URI text is tapped; the type keys match the text tap except for URI,
                // which logs URL_open instead of URL_direct_open.
                EventLogger.getInstance().logKey("scanner_result_general_action");
                EventLogger.getInstance().logKey("scanner_result_URL_open_total");
                switch (uriType) {
                    case URI:
                        EventLogger.getInstance().logKey("scanner_result_URL_open");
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
                }
            }
        });

        return buttonViews;
    }

    /**
     * Share is at index 0 and Copy at index 1, matching the indices used in createButtons.
     */
    public static final int[] BUTTON_ICONS = {R.drawable.ic_btn_share, R.drawable.ic_btn_copy};

    /**
     * Paired by index with BUTTON_ICONS, so both arrays must keep the same order.
     */
    public static final int[] BUTTON_LABELS = {R.string.scan_result_btn_share, R.string.scan_result_btn_copy};
    // Indexed by URI_TYPE ordinal
    public static final int[] OPEN_ICONS = {R.drawable.ic_btn_connect, R.drawable.ic_btn_open_instagram, R.drawable.ic_btn_open_youtube, R.drawable.ic_btn_open_facebook, R.drawable.ic_btn_open_spotify, R.drawable.ic_btn_open_viber, R.drawable.ic_btn_open_paypal, R.drawable.ic_btn_open_twitter, R.drawable.ic_btn_open_whatsapp};

    /**
     * Each call logs a show event for the current type before returning the icon, so the number of
     * calls decides how many shows are counted.
     */
    @Override
    public final int getIconRes() {
        switch (uriType) {
            case URI:
                EventLogger.getInstance().logKey("scanner_result_URL_show");
                return R.drawable.ic_type_url;
            case INSTAGRAM:
                EventLogger.getInstance().logKey("scanner_result_instagram_show");
                return R.drawable.ic_type_instagram;
            case YOUTUBE:
                EventLogger.getInstance().logKey("scanner_result_Youtube_show");
                return R.drawable.ic_type_youtube;
            case FACEBOOK:
                EventLogger.getInstance().logKey("scanner_result_Facebook_show");
                return R.drawable.ic_type_facebook;
            case SPOTIFY:
                EventLogger.getInstance().logKey("scanner_result_Spotify_show");
                return R.drawable.ic_type_spotify;
            case VIBER:
                EventLogger.getInstance().logKey("scanner_result_Viber_show");
                return R.drawable.ic_type_viber;
            case PAYPAL:
                EventLogger.getInstance().logKey("scanner_result_Paypal_show");
                return R.drawable.ic_type_paypal;
            case TWITTER:
                EventLogger.getInstance().logKey("scanner_result_Twitter_show");
                return R.drawable.ic_type_twitter;
            case WHATSAPP:
                EventLogger.getInstance().logKey("scanner_result_WhatsApp_show");
                return R.drawable.ic_type_whatsapp;
        }
        // The trailing return exists because the compiler does not treat an enum switch statement
        // as exhaustive; a null uriType would throw a NullPointerException at the switch instead.
        return R.drawable.ic_type_url;
    }

    @Override
    public final int getTitleRes() {
        // Maps the type to its title string without logging, so calling it repeatedly has no side
        // effects.
        switch (uriType) {
            case URI:
                return R.string.scan_result_url;
            case INSTAGRAM:
                return R.string.scan_result_instagram;
            case YOUTUBE:
                return R.string.scan_result_youtube;
            case FACEBOOK:
                return R.string.scan_result_facebook;
            case SPOTIFY:
                return R.string.scan_result_spotify;
            case VIBER:
                return R.string.scan_result_viber;
            case PAYPAL:
                return R.string.scan_result_paypal;
            case TWITTER:
                return R.string.scan_result_twitter;
            case WHATSAPP:
                return R.string.scan_result_whatsapp;
        }
        return R.string.scan_result_url;
    }

    /**
     * Returns the enum position, e.g. PAYPAL gives 6; reordering URI_TYPE changes this value as
     * well as the OPEN_ICONS lookup.
     */
    @Override
    public final int getSecondType() {
        return uriType.ordinal();
    }

    /**
     * The nine constants must stay in the same order as the nine entries of OPEN_ICONS, since
     * createButtons indexes that array by ordinal.
     */
    public enum URI_TYPE {
        URI, INSTAGRAM, YOUTUBE, FACEBOOK, SPOTIFY, VIBER, PAYPAL, TWITTER, WHATSAPP
    }
}
