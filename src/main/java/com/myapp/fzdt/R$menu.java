/*
 * Holds two menu resource ids, type 0x0D, entries 0 and 1 (0x7F0D0000 and 0x7F0D0001).
 */
package com.myapp.fzdt;

public final class R$menu {
    public static final int example_menu = 2131558400;
    public static final int example_menu2 = 2131558401;

    public R$menu() {
    }
}
