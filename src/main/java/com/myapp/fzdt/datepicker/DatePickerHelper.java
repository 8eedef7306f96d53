/*
 * Builds a new Chinese-locale SimpleDateFormat on each call, either date only or date plus 24-hour
 * time, and formats epoch milliseconds with it in the default time zone.
 */
package com.myapp.fzdt.datepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The ledger's one date format. Parsing ignores the padding, so 2026年3月5日 and 2026年03月05日 are
 * the same day.
 */
public class DatePickerHelper {

    public static SimpleDateFormat dateFormat(boolean withTime) {
        // Callers never share an instance, which matters because SimpleDateFormat isn't
        // thread-safe; for example, 0L formats as 1970年01月01日 08:00 in a UTC+8 zone.
        return new SimpleDateFormat(withTime ? "yyyy年MM月dd日 HH:mm" : "yyyy年MM月dd日", Locale.CHINA);
    }

    public static String formatDate(long time, boolean withTime) {
        return dateFormat(withTime).format(new Date(time));
    }
}
