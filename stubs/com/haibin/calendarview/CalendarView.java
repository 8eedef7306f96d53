// Stand-in for the calendar view library com.haibin:calendarview (not served here): a month view
// over the platform's CalendarView, and a year view of twelve months.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private final android.widget.CalendarView monthView;
    private final GridLayout yearView;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemeDate = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private int shownYear;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new android.widget.CalendarView(context);
        monthView.setOnDateChangeListener((view, year, month, dayOfMonth) -> select(year, month + 1, dayOfMonth, true));
        addView(monthView);
        yearView = new GridLayout(context);
        yearView.setColumnCount(3);
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView cell = new TextView(context);
            cell.setText(m + "月");
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(40, 40, 40, 40);
            cell.setOnClickListener(v -> select(shownYear, month, 1, true));
            yearView.addView(cell);
        }
        yearView.setVisibility(GONE);
        addView(yearView);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Goes to today and selects it. */
    public void a() {
        select(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    /** Opens the year view of the given year. */
    public void a(int year) {
        shownYear = year;
        monthView.setVisibility(GONE);
        yearView.setVisibility(VISIBLE);
        if (yearChangeListener != null) yearChangeListener.onYearChange(year);
    }

    private void select(int year, int month, int day, boolean isClick) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        monthView.setDate(date.getTimeInMillis(), false, true);
        yearView.setVisibility(GONE);
        monthView.setVisibility(VISIBLE);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    /** The marked days, keyed by each day's toString(). */
    public Map<String, Calendar> getSchemeDate() {
        return schemeDate;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = schemeDate;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
