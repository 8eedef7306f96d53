/*
 * Converts between millisecond times and date parts, formatting and parsing through
 * DatePickerHelper's date format.
 */
package com.myapp.fzdt.util;

import com.myapp.fzdt.datepicker.DatePickerHelper;

import java.text.ParseException;
import java.util.Calendar;

public class DateUtil {
    public static String getCurrentDate() {
        return DatePickerHelper.formatDate(System.currentTimeMillis(), false);
    }

    // 解析 2026年3月5日 或 2026年03月05日
    public static long parseDate(String date) throws ParseException {
        // Throws ParseException for text the format rejects.
        return DatePickerHelper.dateFormat(false).parse(date).getTime();
    }

    public static int getYear(long time) {
        return field(time, Calendar.YEAR);
    }

    public static int getMonth(long time) {
        // Calendar months count from 0, so March comes back as 3, not 2.
        return field(time, Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return field(time, Calendar.DAY_OF_MONTH);
    }

    private static int field(long time, int field) {
        // Uses the device's default time zone, so a time near midnight can fall on different days
        // in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }
}
