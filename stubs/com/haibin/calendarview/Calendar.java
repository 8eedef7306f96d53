// Stand-in for the calendar view library com.haibin:calendarview (not served here): one day, with
// its mark and its lunar text.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

public class Calendar {
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The lunar day (初五, 廿三), or the lunar month's name on its first day (正月, 闰四月). */
    public String getLunar() {
        // Unlike the library, which fills in the lunar text when it builds each day, this stub
        // works it out on every call with Android's ICU ChineseCalendar from the year, month and
        // day set here.
        java.util.Calendar gregorian = java.util.Calendar.getInstance();
        gregorian.clear();
        gregorian.set(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar(gregorian.getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
        }
        if (lunarDay <= 10) return "初" + DIGITS[lunarDay - 1];
        if (lunarDay < 20) return "十" + DIGITS[lunarDay - 11];
        if (lunarDay == 20) return "二十";
        if (lunarDay < 30) return "廿" + DIGITS[lunarDay - 21];
        return "三十";
    }

    /** One text for each day, so marks of one day share a key. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
