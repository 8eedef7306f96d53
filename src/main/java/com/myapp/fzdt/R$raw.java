/*
 * Holds eleven raw resource ids under type 0x0F, one per name from 2131689472 = 0x7F0F0000 through
 * entry 10, 0x7F0F000A.
 */
package com.myapp.fzdt;

public final class R$raw {
    /**
     * Each _frag name sorts just before its matching _vert name, so the pairs sit on adjacent ids,
     * here 2131689472 and 2131689473.
     */
    public static final int gov_nasa_worldwind_basicprogram_frag = 2131689472;
    public static final int gov_nasa_worldwind_basicprogram_vert = 2131689473;
    public static final int gov_nasa_worldwind_sightlineprogram_frag = 2131689474;
    public static final int gov_nasa_worldwind_sightlineprogram_vert = 2131689475;
    public static final int gov_nasa_worldwind_surfacetextureprogram_frag = 2131689476;
    public static final int gov_nasa_worldwind_surfacetextureprogram_vert = 2131689477;
    public static final int groundprogram_frag = 2131689478;
    public static final int groundprogram_vert = 2131689479;
    public static final int skyprogram_frag = 2131689480;
    public static final int skyprogram_vert = 2131689481;
    public static final int zeus_keep_res_live = 2131689482;

    public R$raw() {
    }
}
