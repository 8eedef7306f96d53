/*
 * Holds four mipmap ids with type 0x0E, entries 0 to 3, starting at 2131623936 = 0x7F0E0000.
 */
package com.myapp.fzdt;

public final class R$mipmap {
    public static final int ic_calendar = 2131623936;
    public static final int ic_launcher = 2131623937;
    public static final int live_loading = 2131623938;
    public static final int live_loading_cancel = 2131623939;

    public R$mipmap() {
    }
}
