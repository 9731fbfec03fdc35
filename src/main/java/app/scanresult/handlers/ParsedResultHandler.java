/*
 * Turns a zxing Result into a handler. create parses the raw text with ResultParser and picks one
 * subclass for each recognized ParsedResultType, with TextResultHandler for the rest. Subclasses
 * give the icon, title and buttons; the base gives a default single content line taken from
 * getContentText, plus the actions that buttons call. Every instance action ends in startIntent,
 * so a missing target app does nothing instead of throwing. The static builders make the coloured
 * content lines and icon-over-label buttons that subclasses add to the lists they return. The two
 * format sets tell whether a code is linear and whether it can be drawn again.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.qrcode.qr.result.URIResultHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import app.formats.ContactFields;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import theme.ThemeColors;

/**
 * Base of the result handlers: one per parsed type, giving the type's icon, title, content lines,
 * plain text and action buttons, plus the actions the buttons share. Also holds the app's helpers
 * for zxing results (content lines, buttons, the clipboard type, linear and writable formats).
 */
public abstract class ParsedResultHandler {

    /** The stored result type of a code made from the clipboard: after zxing's twelve types. */
    public static final int CLIPBOARD = 12;

    /**
     * The formats that count as one-dimensional for isBarcode. This set also holds RSS and UPC/EAN
     * extension formats, which WRITABLE lacks.
     */
    static final EnumSet<BarcodeFormat> LINEAR = EnumSet.of(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.UPC_EAN_EXTENSION);
    /** Linear formats zxing can draw; other codes are drawn as a QR code, which only a QR code is. */
    static final EnumSet<BarcodeFormat> WRITABLE = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);

    public final Activity activity;
    public final ParsedResult result;
    /**
     * This field and result point to the same parsed object; the base class does not keep
     * rawResult.
     */
    public final ParsedResult parsedResult;

    public ParsedResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
        this.parsedResult = result;
    }

    /** The handler for a scanned or created code, by its parsed type; plain text for the others. */
    public static ParsedResultHandler create(Activity activity, Result rawResult) {
        // ResultParser looks only at the raw text to choose the type, so the barcode format plays
        // no part in which handler is built.
        ParsedResult result = ResultParser.parseResult(rawResult);
        switch (result.getType()) {
            case ADDRESSBOOK:
                return new ContactResult(activity, result);
            case EMAIL_ADDRESS:
                return new EmailResultHandler(activity, result);
            case URI:
                return new URIResultHandler(activity, result);
            case GEO:
                return new GeoResultHandler(activity, result);
            case CALENDAR:
                return new CalendarResultHandler(activity, result);
            case WIFI:
                return new WifiResultHandler(activity, result);
            // Only the product, book and text handlers also get the raw result, along with its
            // format.
            case PRODUCT:
                return new ProductResultDisplay(activity, result, rawResult);
            case ISBN:
                return new BookResultDisplay(activity, result, rawResult);
            case TEL:
                return new TelResultHandler(activity, result);
            case SMS:
                return new SmsResultHandler(activity, result);
            // TEXT and every type not listed above end up here.
            default:
                return new TextResultHandler(activity, result, rawResult);
        }
    }

    public static boolean isBarcode(Result result) {
        return LINEAR.contains(result.getBarcodeFormat());
    }

    public static boolean isCanWriteCode(Result result) {
        return WRITABLE.contains(result.getBarcodeFormat());
    }

    public abstract int getIconRes();

    public abstract int getTitleRes();

    public abstract List<ViewGroup> createButtons(Context context);

    /** One line with the plain text, for the types that list no fields. */
    public List<TextView> createTextViews(Context context) {
        List<TextView> list = new ArrayList<>();
        // The top and bottom padding are the same offset; the colour comes from the current theme.
        getTextView(context, context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_size),
                context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding),
                ThemeColors.getColor(context, R.color.theme_text_primary_black),
                new SpannableString(getContentText()), list);
        return list;
    }

    /** The text that is shown, shared and copied. */
    public CharSequence getContentText() {
        // Carriage returns are dropped, so "a\r\nb" shows as "a\nb" and is shared and copied that
        // way.
        return result.getDisplayResult().replace("\r", "");
    }

    public ParsedResultType getType() {
        return result.getType();
    }

    /** The kind of link (URIResultHandler.URI_TYPE ordinal); other types have none. */
    public int getSecondType() {
        return 0;
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title gives the chooser its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** http and https links open in the in-app browser, other links in the app that takes them. */
    public final void openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The lower-cased check matches both "http:" and "https:", whatever the case of the
        // scanned text.
        if (uri.toLowerCase().startsWith("http")) {
            // Naming the activity's class makes the intent explicit, so no app chooser appears for
            // web links.
            intent.setClassName(activity, "com.cyveria.qrcode.activity.WebActivity");
        }
        startIntent(intent);
    }

    public final void searchWeb(String query) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        startIntent(intent);
    }

    public final void searchAmazon(String query) {
        // Uri.encode escapes the query, so "red shoes" becomes "red%20shoes" and spaces or '&'
        // cannot split the URL.
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(query))));
    }

    public final void searchEbay(String query) {
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ebay.com/sch/i.html?_nkw=" + Uri.encode(query))));
    }

    public final void sendEmail(String[] to, String[] cc, String[] bcc, String subject, String body) {
        // A bare "mailto:" lets the recipients come only from the extras below.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_BCC, bcc);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startIntent(intent);
    }

    public final void sendSms(String number, String body) {
        // The number is put into the smsto URI as it is; the body goes in the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        startIntent(intent);
    }

    public final void addContact(String[] names, String[] nicknames, String pronunciation, String[] phones,
                                 String[] phoneTypes, String[] emails, String[] emailTypes, String note, String im,
                                 String address, String addressType, String org, String title, String[] urls,
                                 String birthday, String[] geo) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        // Only the first name is used; an empty or null array leaves the name unset.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, names != null && names.length > 0 ? names[0] : null);
        intent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, pronunciation);
        // At most as many phones as ContactFields.phoneKeys holds are passed on, and extra numbers
        // are dropped. phoneTypeKeys is read at the same index, so it must be at least as long as
        // phoneKeys.
        for (int i = 0; phones != null && i < Math.min(phones.length, ContactFields.phoneKeys.length); i++) {
            intent.putExtra(ContactFields.phoneKeys[i], phones[i]);
            // Types pair with phones by index; a phone with no matching type is added without one.
            if (phoneTypes != null && i < phoneTypes.length) {
                intent.putExtra(ContactFields.phoneTypeKeys[i], phoneTypes[i]);
            }
        }
        // Emails follow the same cap and index pairing as phones, using the email key arrays.
        for (int i = 0; emails != null && i < Math.min(emails.length, ContactFields.emailKeys.length); i++) {
            intent.putExtra(ContactFields.emailKeys[i], emails[i]);
            if (emailTypes != null && i < emailTypes.length) {
                intent.putExtra(ContactFields.emailTypeKeys[i], emailTypes[i]);
            }
        }
        StringBuilder notes = new StringBuilder();
        // The nicknames, links, birthday and position have no insert extra used here, so they go
        // into the notes.
        for (String part : new String[]{note, nicknames == null ? null : TextUtils.join(", ", nicknames),
                urls == null ? null : TextUtils.join("\n", urls), birthday, geo == null ? null : TextUtils.join(",", geo)}) {
            // zxing's maybeAppend skips null or empty parts and starts each later part on a new
            // line.
            ParsedResult.maybeAppend(part, notes);
        }
        intent.putExtra(ContactsContract.Intents.Insert.NOTES, notes.toString().trim());
        intent.putExtra(ContactsContract.Intents.Insert.IM_HANDLE, im);
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, addressType);
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, org);
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title);
        startIntent(intent);
    }

    public final void startIntent(Intent intent) {
        // The started activity is cleared from this task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            // When no app takes the intent, the exception is swallowed and the action does
            // nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** "label value" with the label in c1 and the value in c2; null when there is no value. */
    public static SpannableString maybeAppend(String label, String value, int c1, int c2) {
        // A null or empty value gives null, so getTextView adds no line for this field.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        SpannableString s = new SpannableString(label + " " + value);
        // For "Tel:" and "123", the text is "Tel: 123": c1 covers 0–4, and c2 covers 4–8, which
        // includes the space.
        s.setSpan(new ForegroundColorSpan(c1), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(c2), label.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString maybeAppend(String label, String[] values, int c1, int c2) {
        // A null array gives null; an empty array joins to "" and also gives null through the
        // check above.
        return values == null ? null : maybeAppend(label, TextUtils.join(", ", values), c1, c2);
    }

    /** "label value" for zxing's maybeAppend; null when there is no value. */
    public static String maybeAppendPrefix(String label, String value) {
        return TextUtils.isEmpty(value) ? null : label + " " + value;
    }

    public static String[] maybeAppendPrefix(String label, String[] values) {
        // All values are folded into a single prefixed, comma-joined line, returned as a
        // one-element array.
        return values == null || values.length == 0 ? null : new String[]{maybeAppendPrefix(label, TextUtils.join(", ", values))};
    }

    public static TextView getTextView(Context context, int textSizePx, int padding, int color, SpannableString text,
                                       List<TextView> out) {
        // Uses the same padding above and below the text.
        return getTextView(context, textSizePx, padding, padding, color, text, out);
    }

    /** A content line added to out; none for a missing text. */
    public static TextView getTextView(Context context, int textSizePx, int padding, int paddingBottom, int color,
                                       SpannableString text, List<TextView> out) {
        if (text == null) {
            return null;
        }
        TextView view = new TextView(context);
        // The size is read with getDimensionPixelOffset, so it is already in pixels and must not
        // be scaled again as sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        view.setTextColor(color);
        // Padding is vertical only; the line uses the container's horizontal space.
        view.setPadding(0, padding, 0, paddingBottom);
        view.setText(text);
        out.add(view);
        return view;
    }

    /** An action button (icon over label) added to out. */
    public static ViewGroup getButtonView(Context context, int width, int iconSize, int textSizePx, int gap, int padding,
                                          int textColor, int iconRes, int textRes, List<ViewGroup> out) {
        LinearLayout button = new LinearLayout(context);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        // A minimum width keeps buttons with short labels the same size in a row.
        button.setMinimumWidth(width);
        button.setPadding(padding, padding, padding, padding);
        button.setClickable(true);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        // The icon is a square of iconSize pixels on each side.
        button.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView label = new TextView(context);
        label.setText(textRes);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        label.setTextColor(textColor);
        label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // gap is the space in pixels between the icon and its label.
        params.topMargin = gap;
        button.addView(label, params);
        out.add(button);
        return button;
    }
}
