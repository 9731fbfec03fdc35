/*
 * Handles a scanned contact (address-book) result: it builds a labelled plain-text summary, a list
 * of styled text rows, and a row of action buttons. The constructor decides from the parsed phone
 * numbers and emails which optional actions exist, and createButtons reads those flags so that
 * only those buttons are created and wired. getContentText and createTextViews walk the same
 * fields in the same order with the same skip rules, so the shared or copied text matches the rows
 * on screen. A birthday goes through parseTimestamp and is left out when no pattern matches.
 * Button listeners read the parsed result again at click time.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.cyveria.qrcode.App;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import theme.ThemeColors;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class ContactResult extends ParsedResultHandler {

    /**
     * Index order shared with buttonIcons and actionEnabled: 0 share, 1 copy, 2 add contact, 3
     * call, 4 email, 5 SMS. createButtons uses these indices as literals, so reordering must be
     * done in all three arrays and there.
     */
    public static final int[] buttonTitles = new int[] {
            R.string.scan_result_btn_share,
            R.string.scan_result_btn_copy,
            R.string.scan_result_btn_add_contact,
            R.string.scan_result_btn_call,
            R.string.scan_result_btn_send_email,
            R.string.scan_result_btn_send_sms
    };

    /**
     * Parallel to buttonTitles: the same index gives the icon for the same action.
     */
    public static final int[] buttonIcons = new int[] {
            R.drawable.ic_btn_share,
            R.drawable.ic_btn_copy,
            R.drawable.ic_btn_add_contact,
            R.drawable.ic_btn_call,
            R.drawable.ic_btn_send_email,
            R.drawable.ic_btn_send_sms
    };

    /**
     * One flag per button index, filled once in the constructor. True means createButtons adds
     * that button. The array reference is final but its entries can still be written.
     */
    public final boolean[] actionEnabled;

    public ContactResult(Activity activity, ParsedResult result) {
        super(activity, result, null);
        // The result must be an AddressBookParsedResult; any other ParsedResult type throws
        // ClassCastException here.
        AddressBookParsedResult addressResult = (AddressBookParsedResult) result;
        String[] addresses = addressResult.getAddresses();
        String[] phoneNumbers = addressResult.getPhoneNumbers();
        String[] emails = addressResult.getEmails();
        // Sized from buttonTitles so that every flag index lines up with a title and an icon.
        actionEnabled = new boolean[buttonTitles.length];
        // Share, copy and add contact need no particular field, so they are always offered.
        actionEnabled[0] = true;
        actionEnabled[1] = true;
        actionEnabled[2] = true;
        // Call and SMS need a phone number, email needs an address. Only the array length is
        // checked, so an array holding a single empty string still enables the action.
        actionEnabled[3] = phoneNumbers != null && phoneNumbers.length > 0;
        actionEnabled[4] = emails != null && emails.length > 0;
        actionEnabled[5] = phoneNumbers != null && phoneNumbers.length > 0;
        for (boolean action : actionEnabled) {
        }
    }

    @Override
    public final int getTitleRes() {
        return R.string.scan_result_contact;
    }

    @Override
    public final CharSequence getContentText() {
        // Labels come from the application-wide App.instance resources rather than from a passed
        // Context.
        String name = App.instance.getResources().getString(R.string.scan_result_contact_name);
        String pronunciation = App.instance.getResources().getString(R.string.scan_result_contact_pronunciation);
        String job = App.instance.getResources().getString(R.string.scan_result_contact_job);
        String org = App.instance.getResources().getString(R.string.scan_result_contact_org);
        String address = App.instance.getResources().getString(R.string.scan_result_contact_address);
        String phone = App.instance.getResources().getString(R.string.scan_result_contact_phone);
        String email = App.instance.getResources().getString(R.string.scan_result_contact_email);
        String url = App.instance.getResources().getString(R.string.scan_result_contact_url);
        String birthday = App.instance.getResources().getString(R.string.scan_result_contact_birthday);
        String note = App.instance.getResources().getString(R.string.scan_result_contact_note);
        AddressBookParsedResult addressResult = (AddressBookParsedResult) result;
        // 100 is only the starting capacity; the builder grows as lines are appended.
        StringBuilder buffer = new StringBuilder(100);
        // zxing's ParsedResult.maybeAppend skips null or empty values and puts a newline before
        // every value after the first, so each field ends up on its own line.
        ParsedResult.maybeAppend(maybeAppendPrefix(name, addressResult.getNames()), buffer);
        ParsedResult.maybeAppend(maybeAppendPrefix(pronunciation, addressResult.getPronunciation()), buffer);
        ParsedResult.maybeAppend(maybeAppendPrefix(job, addressResult.getTitle()), buffer);
        ParsedResult.maybeAppend(maybeAppendPrefix(org, addressResult.getOrg()), buffer);
        String[] numbers = addressResult.getPhoneNumbers();
        // zxing returns null for absent repeated fields, hence the null check. Empty entries are
        // skipped so that no label appears without a value.
        if (numbers != null && numbers.length > 0) {
            for (String number : numbers) {
                if (!TextUtils.isEmpty(number)) {
                    // The single-argument PhoneNumberUtils.formatNumber formats by locale rules.
                    // Under North American formatting, for example, "2025550123" becomes
                    // "202-555-0123".
                    String numberFormat = PhoneNumberUtils.formatNumber(number);
                    ParsedResult.maybeAppend(maybeAppendPrefix(phone, numberFormat), buffer);
                }
            }
        }
        // Each non-empty address gets its own labelled line, in array order.
        String[] addresses = addressResult.getAddresses();
        if (addresses != null && addresses.length > 0) {
            for (String a : addresses) {
                if (!TextUtils.isEmpty(a)) {
                    ParsedResult.maybeAppend(maybeAppendPrefix(address, a), buffer);
                }
            }
        }
        // Each non-empty email gets its own labelled line.
        String[] emails = addressResult.getEmails();
        if (emails != null && emails.length > 0) {
            for (String e : emails) {
                if (!TextUtils.isEmpty(e)) {
                    ParsedResult.maybeAppend(maybeAppendPrefix(email, e), buffer);
                }
            }
        }
        // Each non-empty URL gets its own labelled line.
        String[] urls = addressResult.getURLs();
        if (urls != null && urls.length > 0) {
            for (String u : urls) {
                if (!TextUtils.isEmpty(u)) {
                    ParsedResult.maybeAppend(maybeAppendPrefix(url, u), buffer);
                }
            }
        }
        String birthdayString = addressResult.getBirthday();
        if (birthdayString != null && !birthdayString.isEmpty()) {
            // Example: "19900215" matches the first pattern, and the resulting millis are shown
            // below as "15-02-1990".
            long birthdayTimestamp = parseTimestamp(birthdayString);
            // parseTimestamp signals failure with -1. Dates before 1970 parse to other negative
            // millis and are kept.
            if (birthdayTimestamp != -1L) {
                // The parser and this calendar both use the default time zone, so the day read in
                // is the day written out.
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(birthdayTimestamp);
                String birthdayValue = android.text.format.DateFormat.format("dd-MM-yyyy", calendar).toString();
                ParsedResult.maybeAppend(maybeAppendPrefix(birthday, birthdayValue), buffer);
            }
        }
        // The note is always the last line.
        ParsedResult.maybeAppend(maybeAppendPrefix(note, addressResult.getNote()), buffer);
        return buffer.toString();
    }

    /**
     * Tries the patterns in array order, and the first that parses wins. DateFormat.parse(String)
     * reads from the start and ignores trailing text, so "19900215T120000" is taken by "yyyyMMdd"
     * as midnight of that day. Order therefore decides which pattern handles a value. Returns -1
     * when every pattern throws.
     */
    public static long parseTimestamp(String value) {
        for (DateFormat dateFormat : dateFormats) {
            try {
                Date date = dateFormat.parse(value);
                return date.getTime();
            } catch (ParseException ignored) {
            }
        }
        // -1 is the failure sentinel that both callers test for.
        return -1L;
    }

    /**
     * Patterns use English locale, so digits and separators do not depend on the device language.
     */
    public static final DateFormat[] dateFormats = {
            new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH),
            new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
    };

    static {
        // Strict parsing rejects out-of-range fields such as month 13 in "19901301" instead of
        // rolling them into the next year.
        for (DateFormat format : dateFormats) {
            format.setLenient(false);
        }
    }

    @Override
    public final List<TextView> createTextViews(Context context) {
        // Get dimension resources
        int contentTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_size);
        // getDimensionPixelOffset truncates the scaled dimension to whole pixels.
        int contentTextPadding = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding);
        // Both colours are handed to the superclass maybeAppend for every row, together with the
        // label and value.
        int contentColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);
        int headerColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        String name = App.instance.getResources().getString(R.string.scan_result_contact_name);
        String pronunciation = App.instance.getResources().getString(R.string.scan_result_contact_pronunciation);
        String job = App.instance.getResources().getString(R.string.scan_result_contact_job);
        String org = App.instance.getResources().getString(R.string.scan_result_contact_org);
        String address = App.instance.getResources().getString(R.string.scan_result_contact_address);
        String phone = App.instance.getResources().getString(R.string.scan_result_contact_phone);
        String email = App.instance.getResources().getString(R.string.scan_result_contact_email);
        String url = App.instance.getResources().getString(R.string.scan_result_contact_url);
        String birthday = App.instance.getResources().getString(R.string.scan_result_contact_birthday);
        String note = App.instance.getResources().getString(R.string.scan_result_contact_note);

        // Create text views list
        List<TextView> textViews = new ArrayList<>();

        AddressBookParsedResult addressResult = (AddressBookParsedResult) result;
        // Fields are taken in the same order as in getContentText, so the screen rows and the
        // share or copy text line up.
        getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(name, addressResult.getNames(), contentColor, headerColor), textViews);
        getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(pronunciation, addressResult.getPronunciation(), contentColor, headerColor), textViews);
        getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(job, addressResult.getTitle(), contentColor, headerColor), textViews);
        getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(org, addressResult.getOrg(), contentColor, headerColor), textViews);
        // Same null and empty-entry skipping as in getContentText, with the same phone formatting.
        String[] numbers = addressResult.getPhoneNumbers();
        if (numbers != null && numbers.length > 0) {
            for (String number : numbers) {
                if (!TextUtils.isEmpty(number)) {
                    String numberFormat = PhoneNumberUtils.formatNumber(number);
                    getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(phone, numberFormat, contentColor, headerColor), textViews);
                }
            }
        }
        String[] addresses = addressResult.getAddresses();
        if (addresses != null && addresses.length > 0) {
            for (String a : addresses) {
                if (!TextUtils.isEmpty(a)) {
                    getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(address, a, contentColor, headerColor), textViews);
                }
            }
        }
        String[] emails = addressResult.getEmails();
        if (emails != null && emails.length > 0) {
            for (String e : emails) {
                if (!TextUtils.isEmpty(e)) {
                    getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(email, e, contentColor, headerColor), textViews);
                }
            }
        }
        String[] urls = addressResult.getURLs();
        if (urls != null && urls.length > 0) {
            for (String u : urls) {
                if (!TextUtils.isEmpty(u)) {
                    getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(url, u, contentColor, headerColor), textViews);
                }
            }
        }
        // A birthday that matches none of the patterns produces no row at all.
        String birthdayString = addressResult.getBirthday();
        if (birthdayString != null && !birthdayString.isEmpty()) {
            long birthdayTimestamp = parseTimestamp(birthdayString);
            if (birthdayTimestamp != -1L) {
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(birthdayTimestamp);
                String birthdayValue = android.text.format.DateFormat.format("dd-MM-yyyy", calendar).toString();
                getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(birthday, birthdayValue, contentColor, headerColor), textViews);
            }
        }
        // The note row comes last, matching getContentText.
        getTextView(context, contentTextSize, contentTextPadding, contentColor, maybeAppend(note, addressResult.getNote(), contentColor, headerColor), textViews);

        return textViews;
    }

    @Override
    public final int getIconRes() {
        // Logs an event on every call, so each call to this getter records one more "show" event.
        EventLogger.getInstance().logKey("scanner_result_contacts_show");
        return R.drawable.ic_type_contact;
    }

    @Override
    public final List<ViewGroup> createButtons(Context context) {
        // Button sizes are read as whole-pixel offsets from dimension resources.
        int buttonSize = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
        int buttonIconSize = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
        int buttonTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
        int buttonTextTopMargin = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        int buttonPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
        int buttonTextColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);
        // Create lists
        List<ViewGroup> buttonViews = new ArrayList<>();
        // Share, copy and add contact are built first and unconditionally; the optional buttons
        // follow in index order.
        View shareButton = getButtonView(context, buttonSize, buttonIconSize, buttonTextSize, buttonTextTopMargin, buttonPadding, buttonTextColor, buttonIcons[0], buttonTitles[0], buttonViews);
        View copyButton = getButtonView(context, buttonSize, buttonIconSize, buttonTextSize, buttonTextTopMargin, buttonPadding, buttonTextColor, buttonIcons[1], buttonTitles[1], buttonViews);
        View addressButton = getButtonView(context, buttonSize, buttonIconSize, buttonTextSize, buttonTextTopMargin, buttonPadding, buttonTextColor,  buttonIcons[2], buttonTitles[2], buttonViews);
        View callButton;
        // Uses the flag set in the constructor. Without a phone number no call button is built,
        // and the listener below is never attached.
        if (actionEnabled[3]) {
            callButton = getButtonView(context, buttonSize, buttonIconSize, buttonTextSize, buttonTextTopMargin, buttonPadding, buttonTextColor, buttonIcons[3], buttonTitles[3], buttonViews);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only the first number is used, even when several were scanned. ACTION_DIAL
                    // opens the dialer with the number filled in and does not place the call.
                    String phoneNumber = ((AddressBookParsedResult) result).getPhoneNumbers()[0];
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startIntent(intent);
                    EventLogger.getInstance().logKey("scanner_result_contacts_call");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            });
        }
        View sendMailButton;
        if (actionEnabled[4]) {
            sendMailButton = getButtonView(context, buttonSize, buttonIconSize, buttonTextSize, buttonTextTopMargin, buttonPadding, buttonTextColor, buttonIcons[4], buttonTitles[4], buttonViews);
            sendMailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // All scanned emails are passed as recipients; the other arguments are left
                    // null.
                    String[] emails = ((AddressBookParsedResult) result).getEmails();
                    sendEmail(emails, null, null, null, null);
                    EventLogger.getInstance().logKey("scanner_result_contacts_send_email");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            });
        }
        View sendSmsButton;
        if (actionEnabled[5]) {
            sendSmsButton = getButtonView(context, buttonSize, buttonIconSize, buttonTextSize, buttonTextTopMargin, buttonPadding, buttonTextColor, buttonIcons[5], buttonTitles[5], buttonViews);
            sendSmsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The SMS goes to the first phone number only, with no preset message body.
                    String phoneNumber = ((AddressBookParsedResult) result).getPhoneNumbers()[0];
                    sendSms(phoneNumber, null);
                    EventLogger.getInstance().logKey("scanner_result_contacts_send_SMS");
                    EventLogger.getInstance().logKey("scanner_result_general_action");
                }
            });
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The text is rebuilt at click time through getContentText, so the share payload
                // matches the labelled summary.
                CharSequence s = getContentText();
                String data = s.toString();
                shareText(activity, data);
                EventLogger.getInstance().logKey("scanner_result_contacts_share");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CharSequence s = getContentText();
                String data = s.toString();
                // Copies the same labelled summary that share sends, using the clicked view's
                // context.
                ClipboardHelper.copyText(data, view.getContext());
                EventLogger.getInstance().logKey("scanner_result_contacts_copy");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });

        addressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The intent takes a single address and type, so only the first of each is passed.
                // The other repeated fields are passed as whole arrays.
                AddressBookParsedResult addressResult = (AddressBookParsedResult) result;
                String address1 = null;
                String[] addresses = addressResult.getAddresses();
                if (addresses != null && addresses.length >= 1) {
                    address1 = addresses[0];
                }
                String addressType = null;
                String[] addressTypes = addressResult.getAddressTypes();
                if (addressTypes != null && addressTypes.length >= 1) {
                    addressType = addressTypes[0];
                }
                // Arguments are positional, so their order here must follow addContact's parameter
                // order.
                addContact(
                        addressResult.getNames(),
                        addressResult.getNicknames(),
                        addressResult.getPronunciation(),
                        addressResult.getPhoneNumbers(),
                        addressResult.getPhoneTypes(),
                        addressResult.getEmails(),
                        addressResult.getEmailTypes(),
                        addressResult.getNote(),
                        addressResult.getInstantMessenger(),
                        address1,
                        addressType,
                        addressResult.getOrg(),
                        addressResult.getTitle(),
                        addressResult.getURLs(),
                        addressResult.getBirthday(),
                        addressResult.getGeo());
                // Logs both the contact-specific key and the general action key, as the other
                // buttons do.
                EventLogger.getInstance().logKey("scanner_result_contacts_add_contact");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        return buttonViews;
    }
}
