package app.util;

/** Day checks for the once-a-day prompts. */
public final class DateUtils {

    /** True unless the time falls on today's date (so 0, never, is not today). */
    public static boolean isNotToday(long time) {
        return !android.text.format.DateUtils.isToday(time);
    }
}
