package app.time;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A moment with its date fields and its text relative to now ("3분 전", "2일 전", then the date).
 * Built from epoch milliseconds, a Calendar, or a date text such as "2024-01-02 15:30:00",
 * "2024.01.02" or "20240102153000".
 */
public class DateTime {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * DAY;

    private final Calendar moment;
    private final String[] fields;
    private final String text;
    private final boolean fullFormat;

    private DateTime(Calendar moment, String[] fields, String text, boolean fullFormat) {
        this.moment = moment;
        this.fields = fields;
        this.text = text;
        this.fullFormat = fullFormat;
    }

    public static class Builder {
        private final Calendar calendar;
        private final String text;
        private boolean fullFormat = true;
        private boolean parseMode = true;

        public Builder(long millis) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            text = null;
        }

        public Builder(Calendar calendar) {
            this.calendar = (Calendar) calendar.clone();
            text = null;
        }

        public Builder(String text) {
            calendar = null;
            this.text = text;
        }

        /** With the full format (the default) a date older than a week shows its time of day too. */
        public Builder setFullFormat(boolean fullFormat) {
            this.fullFormat = fullFormat;
            return this;
        }

        /**
         * With parse mode on (the default) a text is read as a moment, out-of-range fields rolling
         * over; off, the getters give the text's numbers as written and there is no moment.
         */
        public Builder setParseMode(boolean parseMode) {
            this.parseMode = parseMode;
            return this;
        }

        public DateTime build() {
            if (calendar != null) return new DateTime(calendar, fieldsOf(calendar), null, fullFormat);
            String[] fields = splitFields(text);
            Calendar moment = parseMode ? toCalendar(fields) : null;
            return new DateTime(moment, moment != null ? fieldsOf(moment) : fields, text, fullFormat);
        }
    }

    /** Year, month, day, hour, minute, second of a text; "" for each one it lacks. */
    static String[] splitFields(String text) {
        String[] fields = {"", "", "", "", "", ""};
        if (text == null) return fields;
        List<String> groups = new ArrayList<>();
        for (String group : text.trim().split("\\D+")) {
            if (!group.isEmpty()) groups.add(group);
        }
        if (groups.size() == 1 && groups.get(0).length() >= 8) {
            String digits = groups.get(0);
            groups.clear();
            int[] widths = {4, 2, 2, 2, 2, 2};
            for (int i = 0, start = 0; i < widths.length && start + widths[i] <= digits.length(); start += widths[i++]) {
                groups.add(digits.substring(start, start + widths[i]));
            }
        }
        for (int i = 0; i < fields.length && i < groups.size(); i++) fields[i] = groups.get(i);
        return fields;
    }

    private static Calendar toCalendar(String[] fields) {
        if (fields[0].isEmpty() || fields[1].isEmpty() || fields[2].isEmpty()) return null;
        int[] values = new int[6];
        for (int i = 0; i < values.length; i++) {
            values[i] = fields[i].isEmpty() ? 0 : Integer.parseInt(fields[i]);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar;
    }

    private static String[] fieldsOf(Calendar calendar) {
        return new String[]{
                String.format(Locale.US, "%04d", calendar.get(Calendar.YEAR)),
                String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1),
                String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)),
                String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY)),
                String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE)),
                String.format(Locale.US, "%02d", calendar.get(Calendar.SECOND))};
    }

    /**
     * "방금 전" under a minute (and for a moment in the future), then "n분 전", "n시간 전", "n일 전"
     * under a week, then "2024년 1월 2일" (with " 15:30" in the full format). A text that holds no
     * date comes back as it is.
     */
    public String toFullText() {
        if (moment == null) return text == null ? "" : text;
        long elapsed = System.currentTimeMillis() - moment.getTimeInMillis();
        if (elapsed < MINUTE) return "방금 전";
        if (elapsed < HOUR) return (elapsed / MINUTE) + "분 전";
        if (elapsed < DAY) return (elapsed / HOUR) + "시간 전";
        if (elapsed < WEEK) return (elapsed / DAY) + "일 전";
        String date = String.format(Locale.US, "%d년 %d월 %d일", moment.get(Calendar.YEAR),
                moment.get(Calendar.MONTH) + 1, moment.get(Calendar.DAY_OF_MONTH));
        return fullFormat ? date + " " + getHour() + ":" + getMinute() : date;
    }

    /**
     * "방금" under a minute, then "n분", "n시간", "n일" under a week, then "2024.01.02" (with " 15:30"
     * in the full format).
     */
    public String toShortText() {
        if (moment == null) return text == null ? "" : text;
        long elapsed = System.currentTimeMillis() - moment.getTimeInMillis();
        if (elapsed < MINUTE) return "방금";
        if (elapsed < HOUR) return (elapsed / MINUTE) + "분";
        if (elapsed < DAY) return (elapsed / HOUR) + "시간";
        if (elapsed < WEEK) return (elapsed / DAY) + "일";
        String date = getYear() + "." + getMonth() + "." + getDay();
        return fullFormat ? date + " " + getHour() + ":" + getMinute() : date;
    }

    public String getYear() {
        return fields[0];
    }

    public String getMonth() {
        return fields[1];
    }

    public String getDay() {
        return fields[2];
    }

    public String getHour() {
        return fields[3];
    }

    public String getMinute() {
        return fields[4];
    }

    public String getSecond() {
        return fields[5];
    }
}
