/*
 * Presents a scanned e-mail address result: a plain-text summary for sharing and copying, one
 * styled line per field, and four buttons. getContentText and createTextViews list the same five
 * fields in the same order (to, cc, bcc, subject, body), so the screen and the shared text stay
 * aligned. The add-contact and send buttons cast the inherited result to EmailAddressParsedResult
 * and pass its fields to base-class helpers, so the handler works only with that result type.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.cyveria.qrcode.App;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import theme.ThemeColors;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class EmailResultHandler extends ParsedResultHandler {

    /**
     * Indexed 0 to 3 in createButtons as share, copy, add contact and send; keep this array in
     * step with iconResIds, or labels, icons and actions stop matching.
     */
    public static final int[] labelResIds = {R.string.scan_result_btn_share,
            R.string.scan_result_btn_copy, R.string.scan_result_btn_add_contact,
            R.string.scan_result_btn_send_email,};

    public static final int[] iconResIds = {R.drawable.ic_btn_share,
            R.drawable.ic_btn_copy, R.drawable.ic_btn_add_contact,
            R.drawable.ic_btn_send_email,};

    public EmailResultHandler(Activity activity, ParsedResult result) {
        super(activity, result, null);
    }

    /**
     * Each call logs an e-mail show event before returning the icon.
     */
    @Override
    public final int getIconRes() {
        EventLogger.getInstance().logKey("scanner_result_email_show");
        return R.drawable.ic_type_email;
    }

    @Override
    public final int getTitleRes() {
        return R.string.scan_result_email;
    }

    @Override
    public final List<ViewGroup> createButtons(Context context) {
        // Sizes and the secondary text colour are resolved once and reused for all four buttons.
        int mainBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
        int subBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
        int subBtnTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
        int subBtnImgSize = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        int subBtnTextGap = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
        int subBtnColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        ArrayList<ViewGroup> list = new ArrayList<>();
        // Each of the four getButtonView calls receives the list returned at the end, and their
        // order here follows the indices into the resource arrays.
        View shareButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[0], labelResIds[0], list);
        View copyButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[1], labelResIds[1], list);
        View addContactButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[2], labelResIds[2], list);
        View sendEmailButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[3], labelResIds[3], list);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the labelled multi-line text from getContentText, not the raw scanned
                // string.
                shareText(activity, getContentText().toString());
                EventLogger.getInstance().logKey("scanner_result_email_share");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardHelper.copyText(getContentText().toString(), v.getContext());
                EventLogger.getInstance().logKey("scanner_result_email_copy");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        addContactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EmailAddressParsedResult emailResult = (EmailAddressParsedResult) result;
                // addContact takes sixteen positional arguments and only the sixth, the To
                // addresses, is filled; every other slot is null. A change to the parameter order
                // in the base helper changes which field the addresses land in.
                addContact(null, null,
                        null, null, null,
                        emailResult.getTos(), null,
                        null, null, null,
                        null, null,
                        null, null, null, null);
                EventLogger.getInstance().logKey("scanner_result_email_add_contact");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        sendEmailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EmailAddressParsedResult emailResult = (EmailAddressParsedResult) result;
                // The recipient lists, subject and body are forwarded as read to the base
                // sendEmail helper; any field the scanned code left out arrives as whatever the
                // parsed result holds for it.
                sendEmail(emailResult.getTos(), emailResult.getCCs(),
                        emailResult.getBCCs(), emailResult.getSubject(),
                        emailResult.getBody());
                EventLogger.getInstance().logKey("scanner_result_email_send_email");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        return list;
    }

    /**
     * Fetches each label from App.instance resources on every call. ParsedResult.maybeAppend then
     * skips absent pieces and joins the rest with newlines, so a code with only a To address
     * yields one line.
     */
    @Override
    public final CharSequence getContentText() {
        String AppEmailAddressLabel = App.instance.getResources().getString(R.string.scan_result_email_address);
        String AppEmailAddressCC = App.instance.getResources().getString(R.string.scan_result_email_cc);
        String AppEmailAddressBCC = App.instance.getResources().getString(R.string.scan_result_email_bcc);
        String AppCalendarSubject = App.instance.getResources().getString(R.string.scan_result_email_subject);
        String AppEmailAddressBody = App.instance.getResources().getString(R.string.scan_result_email_body);

        EmailAddressParsedResult emailResult = (EmailAddressParsedResult) result;
        StringBuilder contents = new StringBuilder(100);
        // To, CC and BCC are address arrays; each one goes through maybeAppendPrefix with its
        // label, like the single-string subject and body.
        ParsedResult.maybeAppend(maybeAppendPrefix(AppEmailAddressLabel, emailResult.getTos()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppEmailAddressCC, emailResult.getCCs()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppEmailAddressBCC, emailResult.getBCCs()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarSubject, emailResult.getSubject()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppEmailAddressBody, emailResult.getBody()), contents);

        return contents.toString();
    }

    @Override
    public final List<TextView> createTextViews(Context context) {
        int contentTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_size);
        int contentTextPadding = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding);
        int contentTitleColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);
        int contentTextColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        // The cast runs before any label is read, so a result of another type throws
        // ClassCastException here before any view is built.
        EmailAddressParsedResult emailResult = (EmailAddressParsedResult) result;

        String AppEmailAddressLabel = App.instance.getResources().getString(R.string.scan_result_email_address);
        String AppEmailAddressCC = App.instance.getResources().getString(R.string.scan_result_email_cc);
        String AppEmailAddressBCC = App.instance.getResources().getString(R.string.scan_result_email_bcc);
        String AppCalendarSubject = App.instance.getResources().getString(R.string.scan_result_email_subject);
        String AppEmailAddressBody = App.instance.getResources().getString(R.string.scan_result_email_body);

        // Each SpannableString pairs a label with its value and receives both colours; the order
        // of the getTextView calls below, not these, sets the on-screen order.
        SpannableString tos = maybeAppend(AppEmailAddressLabel, emailResult.getTos(), contentTitleColor, contentTextColor);
        SpannableString ccs = maybeAppend(AppEmailAddressCC, emailResult.getCCs(), contentTitleColor, contentTextColor);
        SpannableString bccs = maybeAppend(AppEmailAddressBCC, emailResult.getBCCs(), contentTitleColor, contentTextColor);
        SpannableString subject = maybeAppend(AppCalendarSubject, emailResult.getSubject(), contentTitleColor, contentTextColor);
        SpannableString body = maybeAppend(AppEmailAddressBody, emailResult.getBody(), contentTitleColor, contentTextColor);

        ArrayList<TextView> list = new ArrayList<>();
        // Each getTextView call gets the shared list that is returned, the title colour, and one
        // of the five prebuilt lines.
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, tos, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, ccs, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, bccs, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, subject, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, body, list);
        return list;
    }
}
