// Stand-in for the calendar view library com.haibin:calendarview (not served here): a month grid
// that shows the marked days and the selected one, and a year view of twelve months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final int SELECTED_COLOR = 0xFF0D47A1;

    private final LinearLayout monthView;
    private final TextView monthTitle;
    private final GridLayout dayGrid;
    private final GridLayout yearView;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemeDate = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private int shownYear = getCurYear();
    private int shownMonth = getCurMonth();
    private String selectedKey = day(getCurYear(), getCurMonth(), getCurDay()).toString();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new LinearLayout(context);
        monthView.setOrientation(LinearLayout.VERTICAL);
        // The title bar with its < and > buttons belongs to this stub only; the library's
        // CalendarView has no header and changes month by swiping.
        LinearLayout titleBar = new LinearLayout(context);
        TextView previous = cell("<", 8);
        previous.setOnClickListener(v -> showMonth(shownYear, shownMonth - 1));
        monthTitle = cell("", 8);
        TextView next = cell(">", 8);
        next.setOnClickListener(v -> showMonth(shownYear, shownMonth + 1));
        titleBar.addView(previous);
        titleBar.addView(monthTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(next);
        monthView.addView(titleBar);
        dayGrid = new GridLayout(context);
        dayGrid.setColumnCount(7);
        monthView.addView(dayGrid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(monthView);
        yearView = new GridLayout(context);
        yearView.setColumnCount(4);
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView cell = cell(m + "月", 8);
            cell.setOnClickListener(v -> select(shownYear, month, 1, true));
            yearView.addView(cell, spread());
        }
        yearView.setVisibility(GONE);
        addView(yearView);
        showMonth(shownYear, shownMonth);
    }

    private TextView cell(String text, int paddingDp) {
        TextView cell = new TextView(getContext());
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().density);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(padding, padding, padding, padding);
        return cell;
    }

    /** Grid cells share the grid's width and height equally, so every row fits. */
    private static GridLayout.LayoutParams spread() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.height = 0;
        return params;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Shows the month's days in seven columns from Sunday; month 0 and 13 roll into the year before and after. */
    private void showMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        shownYear = first.get(java.util.Calendar.YEAR);
        shownMonth = first.get(java.util.Calendar.MONTH) + 1;
        monthTitle.setText(shownYear + "年" + shownMonth + "月");
        dayGrid.removeAllViews();
        for (int i = 1; i < first.get(java.util.Calendar.DAY_OF_WEEK); i++) {
            dayGrid.addView(cell("", 0), spread());
        }
        for (int d = 1; d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            final Calendar calendar = day(shownYear, shownMonth, d);
            TextView cell = cell(String.valueOf(d), 0);
            GradientDrawable background = new GradientDrawable();
            Calendar scheme = schemeDate.get(calendar.toString());
            background.setColor(scheme != null ? scheme.getSchemeColor() : 0);
            if (calendar.toString().equals(selectedKey)) {
                background.setStroke((int) (2 * getResources().getDisplayMetrics().density), SELECTED_COLOR);
                cell.setTextColor(SELECTED_COLOR);
            }
            cell.setBackground(background);
            cell.setOnClickListener(v -> select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true));
            dayGrid.addView(cell, spread());
        }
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
    public void scrollToCurrent() {
        select(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    /** Opens the year view of the given year. */
    public void showYearSelectLayout(int year) {
        shownYear = year;
        monthView.setVisibility(GONE);
        yearView.setVisibility(VISIBLE);
        if (yearChangeListener != null) yearChangeListener.onYearChange(year);
    }

    private void select(int year, int month, int day, boolean isClick) {
        Calendar calendar = day(year, month, day);
        selectedKey = calendar.toString();
        showMonth(year, month);
        yearView.setVisibility(GONE);
        monthView.setVisibility(VISIBLE);
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    /** The marked days, keyed by each day's toString(). */
    public Map<String, Calendar> getSchemeDate() {
        return schemeDate;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = schemeDate;
        showMonth(shownYear, shownMonth);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, because it has no minimum or maximum date; the library calls
         * it when a day outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
