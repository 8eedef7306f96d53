/*
 * Holds five XML resource ids with type 0x13, entries 0 to 4, from 2131951616 = 0x7F130000.
 */
package com.myapp.fzdt;

public final class R$xml {
    public static final int network_security_config = 2131951616;
    public static final int pangle_file_paths = 2131951617;
    public static final int provider_paths = 2131951618;
    public static final int qq_file_paths = 2131951619;
    public static final int shortcuts = 2131951620;

    public R$xml() {
    }
}
