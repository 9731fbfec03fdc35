/*
 * Turns a scanned calendar event into a result screen with a title and icon, a plain-text summary,
 * one styled line per event field, and three action buttons. getContentText and createTextViews
 * walk the same fields in the same order (subject, start, end, location, organizer, attendees,
 * description). Both apply the same all-day end adjustment, so a change to one should be mirrored
 * in the other. The share and copy buttons reuse getContentText, while the add button builds a
 * calendar insert intent straight from the parsed result. Each of these paths casts the inherited
 * result field to CalendarParsedResult, so the handler works only with that result type.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.cyveria.qrcode.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import theme.ThemeColors;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class CalendarResultHandler extends ParsedResultHandler {

    /**
     * Parallel to iconResIds: createButtons reads both at indices 0 to 2 as share, copy and add,
     * so reordering one array without the other pairs a label with the wrong icon and the wrong
     * click action.
     */
    public static final int[] labelResIds = {R.string.scan_result_btn_share,
            R.string.scan_result_btn_copy, R.string.scan_result_btn_add,};

    public static final int[] iconResIds = {R.drawable.ic_btn_share,
            R.drawable.ic_btn_copy, R.drawable.ic_btn_add_calendar,};

    /**
     * The activity field used by the click handlers below comes from the base class through this
     * call.
     */
    public CalendarResultHandler(Activity activity, ParsedResult result) {
        super(activity, result, null);
    }

    /**
     * Logs a show event on each call before returning the icon, so calling it more than once for
     * one screen counts that screen more than once.
     */
    @Override
    public final int getIconRes() {
        EventLogger.getInstance().logKey("scanner_result_calendar_show");
        return R.drawable.ic_type_calendar;
    }

    @Override
    public final int getTitleRes() {
        return R.string.scan_result_calendar;
    }

    @Override
    public final List<ViewGroup> createButtons(Context context) {
        // Pixel sizes and the button colour are resolved once here and handed unchanged to each of
        // the three getButtonView calls.
        int mainBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
        int subBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
        int subBtnTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
        int subBtnImgSize = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        int subBtnTextGap = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
        int subBtnColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        ArrayList<ViewGroup> list = new ArrayList<>();
        // Each call receives the shared list, which is the value this method returns; the View it
        // gives back is kept only to attach a click listener below.
        View shareButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[0], labelResIds[0], list);
        View copyButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[1], labelResIds[1], list);
        View addCalendarButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[2], labelResIds[2], list);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the labelled text that getContentText builds rather than the raw scanned
                // contents.
                shareText(activity, getContentText().toString());
                EventLogger.getInstance().logKey("scanner_result_calendar_share");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardHelper.copyText(getContentText().toString(), v.getContext());
                EventLogger.getInstance().logKey("scanner_result_calendar_copy");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        addCalendarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CalendarParsedResult calendarResult = (CalendarParsedResult) result;
                String description = calendarResult.getDescription();
                String organizer = calendarResult.getOrganizer();
                // The organizer is folded into the description: for description "Review" and
                // organizer "Team lead" the extra becomes "Review", a newline, then "Team lead";
                // with no description it is just "Team lead".
                if (organizer != null) {
                    if (description == null) {
                        description = organizer;
                    } else {
                        description += '\n' + organizer;
                    }
                }

                String summary = calendarResult.getSummary();
                // Timestamps are milliseconds since the epoch as read from the parsed result; a
                // negative end marks an event with no end and is handled below.
                long startTimestamp = calendarResult.getStartTimestamp();
                boolean allDay = calendarResult.isStartAllDay();
                long endTimestamp = calendarResult.getEndTimestamp();
                String location = calendarResult.getLocation();
                String[] attendees = calendarResult.getAttendees();
                // ACTION_INSERT with the event item MIME type asks a calendar app for a prefilled
                // new-event form; beginTime, endTime, allDay, title, eventLocation and description
                // are the keys the platform calendar contract defines for that form.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("beginTime", startTimestamp);
                // allDay is put only when true, so a timed event leaves the extra unset instead of
                // sending false.
                if (allDay) {
                    intent.putExtra("allDay", true);
                }
                if (endTimestamp < 0L) {
                    // No end given: an all-day event lasts a day, any other ends when it starts
                    if (allDay) {
                        // 60 × 60 × 1000 × 24 = 86,400,000 ms, so a start at midnight gets an end
                        // exactly one day later; the L suffixes keep the product in long
                        // arithmetic.
                        endTimestamp = startTimestamp + 60L * 60L * 1000L * 24L;
                    } else {
                        endTimestamp = startTimestamp;
                    }
                }
                // endTime is always sent, even for a timed event whose missing end now equals
                // beginTime.
                intent.putExtra("endTime", endTimestamp);
                intent.putExtra("title", summary);
                intent.putExtra("eventLocation", location);
                intent.putExtra("description", description);
                // Attendee addresses go in as a String array under EXTRA_EMAIL; the extra is
                // skipped entirely when the result has none.
                if (attendees != null) {
                    intent.putExtra(Intent.EXTRA_EMAIL, attendees);
                }
                // The flag is added before the first attempt, so it also travels with the
                // fallback, because the catch block reuses the same intent object.
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Fall back to Calendar's edit view instead
                    intent.setAction(Intent.ACTION_EDIT);
                    // startIntent is the base-class launcher; only the action changes, so the type
                    // and every extra set above carry over to the edit attempt. The two log calls
                    // below run whichever path was taken.
                    startIntent(intent);
                }
                EventLogger.getInstance().logKey("scanner_result_calendar_add");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        return list;
    }

    /**
     * Builds the text for share and copy, reading each label from application resources via
     * App.instance rather than from a passed Context. ParsedResult.maybeAppend skips null or empty
     * pieces and puts a newline between the ones it keeps, so a missing field leaves no blank
     * line.
     */
    @Override
    public final CharSequence getContentText() {
        String AppEmailSubject = App.instance.getResources().getString(R.string.scan_result_email_subject);
        String AppCalendarStarts = App.instance.getResources().getString(R.string.scan_result_calendar_starts);
        String AppCalendarEnds = App.instance.getResources().getString(R.string.scan_result_calendar_ends);
        String AppCalendarLocation = App.instance.getResources().getString(R.string.scan_result_calendar_location);
        String AppCalendarOrganizer = App.instance.getResources().getString(R.string.scan_result_calendar_organizer);
        String AppCalendarAttendee = App.instance.getResources().getString(R.string.scan_result_calendar_attendee);
        String AppCalendarDes = App.instance.getResources().getString(R.string.scan_result_calendar_des);

        CalendarParsedResult calendarResult = (CalendarParsedResult) result;
        StringBuilder contents = new StringBuilder(100);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppEmailSubject, calendarResult.getSummary()), contents);
        long start = calendarResult.getStartTimestamp();
        // formatTimestamp returns null for a negative start, so this line drops out the same way
        // as any other missing field.
        ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarStarts, formatTimestamp(calendarResult.isStartAllDay(), start)), contents);
        long end = calendarResult.getEndTimestamp();
        // A negative end means the result has no end time, and the Ends line is left out
        // altogether.
        if (end >= 0L) {
            // When an all-day end is stored as the midnight after the last day, for example start
            // on day 1 and end on day 3, subtracting 86,400,000 ms makes the line read day 2. The
            // start != end guard keeps a zero-length all-day event from showing an end one day
            // before its start.
            if (calendarResult.isEndAllDay() && start != end) {
                // Step back one day for an all-day end
                end -= 86400000L;
            }
            ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarEnds, formatTimestamp(calendarResult.isEndAllDay(), end)), contents);
        }
        ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarLocation, calendarResult.getLocation()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarOrganizer, calendarResult.getOrganizer()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarAttendee, calendarResult.getAttendees()), contents);
        ParsedResult.maybeAppend(maybeAppendPrefix(AppCalendarDes, calendarResult.getDescription()), contents);
        return contents.toString();
    }

    /**
     * Builds one styled line per field for the result screen, in the same order and with the same
     * end adjustment as getContentText; maybeAppend receives both the title and text colours along
     * with each label and value.
     */
    @Override
    public final List<TextView> createTextViews(Context context) {
        int contentTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_size);
        int contentTextPadding = context.getResources().getDimensionPixelOffset(R.dimen.result_content_text_padding);
        int contentTitleColor = ThemeColors.getColor(context, R.color.theme_text_primary_black);
        int contentTextColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        String AppEmailSubject = App.instance.getResources().getString(R.string.scan_result_email_subject);
        String AppCalendarStarts = App.instance.getResources().getString(R.string.scan_result_calendar_starts);
        String AppCalendarEnds = App.instance.getResources().getString(R.string.scan_result_calendar_ends);
        String AppCalendarLocation = App.instance.getResources().getString(R.string.scan_result_calendar_location);
        String AppCalendarOrganizer = App.instance.getResources().getString(R.string.scan_result_calendar_organizer);
        String AppCalendarAttendee = App.instance.getResources().getString(R.string.scan_result_calendar_attendee);
        String AppCalendarDes = App.instance.getResources().getString(R.string.scan_result_calendar_des);

        CalendarParsedResult calendarResult = (CalendarParsedResult) result;
        SpannableString summary = maybeAppend(AppEmailSubject, calendarResult.getSummary(), contentTitleColor, contentTextColor);
        long startTimestamp = calendarResult.getStartTimestamp();
        SpannableString start = maybeAppend(AppCalendarStarts, formatTimestamp(calendarResult.isStartAllDay(), startTimestamp), contentTitleColor, contentTextColor);
        long endTimestamp = calendarResult.getEndTimestamp();
        // end stays null when the event has no end, and it is still handed to getTextView below in
        // its fixed slot.
        SpannableString end = null;
        if (endTimestamp >= 0L) {
            // Applies the same guard and one-day step back as getContentText, but to the local
            // copy, so the parsed result itself keeps its value.
            if (calendarResult.isEndAllDay() && startTimestamp != endTimestamp) {
                // Step back one day for an all-day end
                endTimestamp -= 86400000L;
            }
            end = maybeAppend(AppCalendarEnds, formatTimestamp(calendarResult.isEndAllDay(), endTimestamp), contentTitleColor, contentTextColor);
        }
        SpannableString location = maybeAppend(AppCalendarLocation, calendarResult.getLocation(), contentTitleColor, contentTextColor);
        SpannableString organizer = maybeAppend(AppCalendarOrganizer, calendarResult.getOrganizer(), contentTitleColor, contentTextColor);
        SpannableString attendees = maybeAppend(AppCalendarAttendee, calendarResult.getAttendees(), contentTitleColor, contentTextColor);
        SpannableString description = maybeAppend(AppCalendarDes, calendarResult.getDescription(), contentTitleColor, contentTextColor);
        // The seven getTextView calls run in display order and each receives the shared list that
        // is returned; only the title colour is passed here because the text colour was given to
        // maybeAppend when each SpannableString was built.
        ArrayList<TextView> list = new ArrayList<>();
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, summary, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, start, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, end, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, location, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, organizer, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, attendees, list);
        getTextView(context, contentTextSize, contentTextPadding, contentTitleColor, description, list);
        return list;
    }

    /**
     * Formats a millisecond timestamp in the default time zone. It returns null for a negative
     * value, so callers treat it as a missing field.
     */
    public static String formatTimestamp(boolean allDay, long timestamp) {
        if (timestamp < 0L) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp);
        // Both patterns use a two-digit day and month and a four-digit year; only timed values add
        // a 24-hour hour and minute, so an all-day value shows no time of day.
        return allDay ?
        		DateFormat.format("dd-MM-yyyy", calendar).toString() :
        		DateFormat.format("dd-MM-yyyy HH:mm", calendar).toString();
    }

}
