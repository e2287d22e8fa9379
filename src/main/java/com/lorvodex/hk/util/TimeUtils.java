/*
 * Time helpers: same-day tests in the default time zone, comparison of numeric timestamp strings,
 * a relative age text built from string resources, and date formatting. getDiffTime parses a
 * "yyyy-MM-dd HH:mm" text with parseMillis, subtracts it from getMillis, and names the largest
 * unit that is at least one.
 */
package com.lorvodex.hk.util;

import android.text.format.DateFormat;

import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    public static final int SECONDS_IN_DAY = 60 * 60 * 24;
    public static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;

    private static long getDayIndex(long time) {
        // Shifts UTC millis by the zone's offset at that instant, so dividing by whole days counts
        // local calendar days: with a +8 h offset, 20:00 UTC falls in the next day's index.
        return (time + TimeZone.getDefault().getOffset(time)) / MILLIS_IN_DAY;
    }

    public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        // Both times must be less than a day apart and fall on the same local day index.
        return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY && getDayIndex(ms1) == getDayIndex(ms2);
    }

    public static boolean compareMillisWithCurrent(final String ms1) {
        // ms1 is compared against the current time in whole seconds, so it has to be given in
        // seconds too.
        final String ms2 = "" + System.currentTimeMillis() / 1000;
        return compareMillis(ms1,ms2);
    }

    public static boolean compareMillis(final String ms1, final String ms2) {

        if (LinkTextUtils.isNumeric(ms1) && LinkTextUtils.isNumeric(ms2)) {
            // Each value is cut to a long before subtracting, so "10.9" against "10" counts as
            // equal and returns true; non-numeric input returns false.
            if ((long)Double.parseDouble(ms1) - (long)Double.parseDouble(ms2) >= 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same test as the two-argument form, with the current time as the second value.
     */
    public static boolean isSameDayOfMillis(final long ms1) {
        final long ms2 = System.currentTimeMillis();
        final long interval = ms1 - ms2;
        return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY && getDayIndex(ms1) == getDayIndex(ms2);
    }

    public static long parseMillis(String time) throws ParseException {
        // Parses in the default time zone. A new formatter on each call keeps SimpleDateFormat,
        // which is not thread-safe, from being shared.
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = sdf.parse(time);
        return date.getTime();
    }

    public static String getDiffTime(String time) {
        String tempDiffTime = null;
        try {
            long timeMillis = TimeUtils.parseMillis(time);
            long diffMillis = TimeUtils.getMillis() - timeMillis;
            // minute and hour are remainders within their unit, while day, week, month and year
            // are totals; a month counts as 30 days and a year as 365.
            long minute = diffMillis / 1000 / 60 % 60;
            long hour = diffMillis / 1000 / 60 / 60 % 24;
            long day = diffMillis / 1000 / 60 / 60 / 24;
            long week = diffMillis / 1000 / 60 / 60 / 24 / 7;
            long month = diffMillis / 1000 / 60 / 60 / 24 / 30;
            long year =  diffMillis / 1000 / 60 / 60 / 24 / 365;
            // The first non-zero unit from year down wins. A 45-day gap gives year 0 and month 1,
            // so it shows as 1 plus the month text; a 10-day gap gives month 0 and week 1.
            if (year > 0) {
                tempDiffTime = year + XhsApplication.getAppContext().getResources().getString(R.string.time_diffYear);
            } else if (month > 0) {
                tempDiffTime = month + XhsApplication.getAppContext().getResources().getString(R.string.time_diffMonth);
            } else if (week > 0) {
                tempDiffTime = week + XhsApplication.getAppContext().getResources().getString(R.string.time_diffWeek);
            } else if (day > 0) {
                tempDiffTime = day + XhsApplication.getAppContext().getResources().getString(R.string.time_diffDays);
            } else if (hour > 0) {
                tempDiffTime = hour + XhsApplication.getAppContext().getResources().getString(R.string.time_diffHours);
            } else if (minute > 0) {
                tempDiffTime = minute + XhsApplication.getAppContext().getResources().getString(R.string.time_diffMinutes);
            } else {
                // A gap under one minute, or a future time, whose negative difference gives no
                // positive unit, shows the fixed text with no number.
                tempDiffTime = XhsApplication.getAppContext().getResources().getString(R.string.time_minMinutes);
            }
        } catch (ParseException e) {
            // After a parse failure tempDiffTime stays null, so the caller gets null.
            e.printStackTrace();
        }
        return tempDiffTime;
    }



    public static long getMillis() {
        return System.currentTimeMillis();
    }

    public static String GetFullTime(long time) {
        // Formats in the device's default time zone.
        return DateFormat.format("yyyy-MM-dd k:mm:ss",
            new Date(time)).toString();
    }

    public static String GetDateTime(long time) {
        return  DateFormat.format("yyyy-MM-dd",
                new Date(time)).toString();
    }

    /**
     * Gives the same output as GetDateTime.
     */
    public static String GetDate(long time) {
        return DateFormat.format("yyyy-MM-dd",
                new Date(time)).toString();
    }

    //return "MM-dd k:mm"
    public static String GetSimpleDate() {
        return  DateFormat.format("MM-dd k:mm",
            new Date(getMillis())).toString();
    }

    public static String GetSimpleDate(long time) {
        return  DateFormat.format("MM-dd k:mm",
            new Date(time)).toString();
    }

}
