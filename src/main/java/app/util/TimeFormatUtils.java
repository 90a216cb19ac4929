/*
 * Formats times as relative text through the DateTime builder, and as largest-unit relative text
 * with Korean unit suffixes. It also formats durations as clock text and parses date text into
 * epoch milliseconds through a Calendar. The constants are fixed-length approximations: a year is
 * 365 days and a month is 1/12 of that.
 */
package app.util;

import java.util.Calendar;

import app.common.UiUtils;
import app.time.DateTime;

public class TimeFormatUtils {
    public static final long MILLIS_PER_DAY = 86400000;
    public static final long MILLIS_PER_HOUR = 3600000;
    public static final long MILLIS_PER_MINUTE = 60000;
    /**
     * 2,628,000,000 ms equals 30.416666 days, which is 365 days divided by 12.
     */
    public static final long MILLIS_PER_MONTH = 2628000000L;
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_YEAR = 31536000000L;

    public static String formatTimeAgo(long millis) {
        return new DateTime.Builder(millis).build().toFullText();
    }

    public static String formatTimeAgo(String text) {
        return new DateTime.Builder(text).build().toFullText();
    }

    public static String formatTimeAgo(Calendar calendar) {
        return new DateTime.Builder(calendar).build().toFullText();
    }

    public static String formatTimeAgoShort(long millis) {
        return new DateTime.Builder(millis).setFullFormat(false).build().toShortText();
    }

    public static String formatTimeAgoShort(String text) {
        return new DateTime.Builder(text).setFullFormat(false).build().toShortText();
    }

    public static String formatTimeAgoShort(Calendar calendar) {
        return new DateTime.Builder(calendar).setFullFormat(false).build().toShortText();
    }

    /**
     * Returns text for the first nonzero unit, checked from years down to seconds, or the "now"
     * text when all are zero. Each unit below years is taken modulo the next larger unit. For
     * example, 432,000,000 ms has zero years and months but 5 days, giving the 5-day text, and
     * 5,400,000 ms gives 1 hour.
     */
    public static String formatLargestUnitAgo(long millis) {
        long years = millis / 31536000000L;
        if (years > 0) {
            return String.format("%d년 전", Long.valueOf(years));
        }
        long months = (millis / 2628000000L) % 12;
        if (months > 0) {
            return String.format("%d개월 전", Long.valueOf(months));
        }
        // A long modulo a float yields a float, and the cast truncates it. The divisor is the same
        // days-per-month figure behind MILLIS_PER_MONTH.
        long days = (long) ((millis / 86400000) % 30.416666f);
        if (days > 0) {
            return String.format("%d일 전", Long.valueOf(days));
        }
        long hours = (millis / 3600000) % 24;
        if (hours > 0) {
            return String.format("%d시간 전", Long.valueOf(hours));
        }
        long minutes = (millis / 60000) % 60;
        if (minutes > 0) {
            return String.format("%d분 전", Long.valueOf(minutes));
        }
        long seconds = (millis / 1000) % 60;
        return seconds > 0 ? String.format("%d초 전", Long.valueOf(seconds)) : "지금";
    }

    /**
     * Hours wrap at 24. For example, 3,725,000 ms gives 01:02:05, and 90,000,000 ms (25 hours)
     * gives 01:00:00.
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d:%02d", Long.valueOf((millis / 3600000) % 24), Long.valueOf((millis / 60000) % 60), Long.valueOf((millis / 1000) % 60));
    }

    public static long parseDateTime(String text) {
        DateTime dateTime = new DateTime.Builder(text).setParseMode(false).build();
        Calendar calendar = Calendar.getInstance();
        // Fields that are not numbers become 0. The month is reduced by one because Calendar
        // months start at 0.
        calendar.set(UiUtils.parseIntOrZero(dateTime.getYear()), UiUtils.parseIntOrZero(dateTime.getMonth()) - 1, UiUtils.parseIntOrZero(dateTime.getDay()), UiUtils.parseIntOrZero(dateTime.getHour()), UiUtils.parseIntOrZero(dateTime.getMinute()), UiUtils.parseIntOrZero(dateTime.getSecond()));
        // Calendar.getInstance holds the current time, so without this the result would carry the
        // current millisecond.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
