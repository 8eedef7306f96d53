// Stand-in for the calendar view library com.haibin:calendarview (not served here): the layout
// around the calendar. It has no folding gesture, so it stays expanded.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Whether the calendar is expanded. */
    public boolean isExpand() {
        return expanded;
    }

    /** Expands the calendar. */
    public void expand() {
        // Only sets the flag; the library's layout also animates the calendar open.
        expanded = true;
    }
}
