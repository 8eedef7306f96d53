/*
 * Maps each string resource name to the int id that Android string lookups take, so callers can
 * name text such as app_name instead of writing the literal. All fields are public static final
 * ints with literal values, so Java folds each number into the classes that read it when they are
 * compiled; there is no state and no call order. Every value has package 0x7F and type 0x10, and
 * the low sixteen bits count entries from 0 upward, one per line, in ASCII order of the names.
 */
package com.myapp.fzdt;

/**
 * Final with static members only, so it serves as a namespace for the constants; the values cannot
 * be reassigned at run time.
 */
public final class R$string {
    /**
     * 2131755008 is 0x7F100000, entry 0; a name's entry is its id minus 2131755008, so
     * BMUpdateTitle at 2131755021 is entry 13.
     */
    public static final int BMAppUpdate = 2131755008;
    public static final int BMBreak_Network = 2131755009;
    public static final int BMDialog_InstallAPK = 2131755010;
    public static final int BMGprsCondition = 2131755011;
    public static final int BMIgnore = 2131755012;
    public static final int BMNewVersion = 2131755013;
    public static final int BMNotNow = 2131755014;
    public static final int BMTargetSize = 2131755015;
    public static final int BMToast_IsUpdating = 2131755016;
    public static final int BMUpdateCheck = 2131755017;
    public static final int BMUpdateContent = 2131755018;
    public static final int BMUpdateNow = 2131755019;
    public static final int BMUpdateSize = 2131755020;
    public static final int BMUpdateTitle = 2131755021;
    /**
     * Uppercase letters precede lowercase in ASCII ('B' is 0x42, 'a' 0x61), which is why the
     * fourteen BM names hold entries 0 to 13 and this first lowercase name gets 14, 2131755022 =
     * 0x7F10000E.
     */
    public static final int abc_action_bar_home_description = 2131755022;
    public static final int abc_action_bar_up_description = 2131755023;
    public static final int abc_action_menu_overflow_description = 2131755024;
    public static final int abc_action_mode_done = 2131755025;
    public static final int abc_activity_chooser_view_see_all = 2131755026;
    public static final int abc_activitychooserview_choose_application = 2131755027;
    public static final int abc_capital_off = 2131755028;
    public static final int abc_capital_on = 2131755029;
    public static final int abc_menu_alt_shortcut_label = 2131755030;
    public static final int abc_menu_ctrl_shortcut_label = 2131755031;
    public static final int abc_menu_delete_shortcut_label = 2131755032;
    public static final int abc_menu_enter_shortcut_label = 2131755033;
    public static final int abc_menu_function_shortcut_label = 2131755034;
    public static final int abc_menu_meta_shortcut_label = 2131755035;
    public static final int abc_menu_shift_shortcut_label = 2131755036;
    public static final int abc_menu_space_shortcut_label = 2131755037;
    public static final int abc_menu_sym_shortcut_label = 2131755038;
    public static final int abc_prepend_shortcut_label = 2131755039;
    public static final int abc_search_hint = 2131755040;
    public static final int abc_searchview_description_clear = 2131755041;
    public static final int abc_searchview_description_query = 2131755042;
    public static final int abc_searchview_description_search = 2131755043;
    public static final int abc_searchview_description_submit = 2131755044;
    public static final int abc_searchview_description_voice = 2131755045;
    public static final int abc_shareactionprovider_share_with = 2131755046;
    public static final int abc_shareactionprovider_share_with_application = 2131755047;
    public static final int abc_toolbar_collapse_description = 2131755048;
    /**
     * 2131755049 is entry 41 (0x29); app_bus_lable, app_default_lable and app_name take 41, 42 and
     * 43 because 'b' < 'd' < 'n' after the shared app_ prefix.
     */
    public static final int app_bus_lable = 2131755049;
    public static final int app_default_lable = 2131755050;
    /**
     * Worked example: 2131755051 - 2131755008 = 43 = 0x2B, so this name resolves to 0x7F10002B.
     */
    public static final int app_name = 2131755051;
    public static final int app_title = 2131755052;
    public static final int appbar_scrolling_view_behavior = 2131755053;
    public static final int auto_service_complete = 2131755054;
    /**
     * A name sorts right after any shorter name that is its prefix, so each __material_ variant
     * sits on the id one above its base, here 2131755055 against 2131755054.
     */
    public static final int auto_service_complete__material_ = 2131755055;
    public static final int auto_service_ensure = 2131755056;
    public static final int auto_service_ensure__material_ = 2131755057;
    public static final int auto_service_exchange = 2131755058;
    public static final int auto_service_exchange__material_ = 2131755059;
    public static final int auto_service_install = 2131755060;
    public static final int auto_service_install__material_ = 2131755061;
    public static final int auto_service_next = 2131755062;
    public static final int auto_service_next__material_ = 2131755063;
    /**
     * Changing a value here does not reach a class already compiled against the old number, since
     * constants are inlined; such a class keeps asking for the old id and gets whichever string
     * now holds it, or Resources.NotFoundException if none does.
     */
    public static final int bmob_common_action_cancel = 2131755064;
    public static final int bmob_common_action_continue = 2131755065;
    public static final int bmob_common_action_info_exist = 2131755066;
    public static final int bmob_common_action_pause = 2131755067;
    public static final int bmob_common_download_failed = 2131755068;
    public static final int bmob_common_download_finish = 2131755069;
    public static final int bmob_common_download_notification_prefix = 2131755070;
    public static final int bmob_common_info_interrupt = 2131755071;
    public static final int bmob_common_network_break_alert = 2131755072;
    public static final int bmob_common_patch_finish = 2131755073;
    public static final int bmob_common_pause_notification_prefix = 2131755074;
    public static final int bmob_common_silent_download_finish = 2131755075;
    public static final int bmob_common_start_download_notification = 2131755076;
    public static final int bmob_common_start_patch_notification = 2131755077;
    public static final int bottom_sheet_behavior = 2131755078;
    /**
     * The four brvah_ names run from 2131755079 to 2131755082, entries 71 to 74.
     */
    public static final int brvah_load_complete = 2131755079;
    public static final int brvah_load_end = 2131755080;
    public static final int brvah_load_failed = 2131755081;
    public static final int brvah_loading = 2131755082;
    /**
     * Short common names such as this one and confirm (entry 78) get no special range; they simply
     * take their alphabetical slot, here 2131755083 - 2131755008 = 75 = 0x4B.
     */
    public static final int cancel = 2131755083;
    public static final int character_counter_content_description = 2131755084;
    public static final int character_counter_pattern = 2131755085;
    public static final int confirm = 2131755086;
    public static final int current_date = 2131755087;
    public static final int current_time = 2131755088;
    public static final int cv_app_name = 2131755089;
    /**
     * The date-unit names day, hour, minute, month and year are spread out, at entries 82, 94,
     * 110, 112 and 186, so code cannot reach one from another by adding a fixed offset.
     */
    public static final int day = 2131755090;
    public static final int default_filedownloader_notification_content = 2131755091;
    public static final int default_filedownloader_notification_title = 2131755092;
    public static final int define_roundedimageview = 2131755093;
    public static final int fab_transformation_scrim_behavior = 2131755094;
    public static final int fab_transformation_sheet_behavior = 2131755095;
    public static final int fetch_user_info_failure = 2131755096;
    /**
     * Weekday names also follow spelling, not the week: fri is entry 89, mon 111, sat 121, sun
     * 127, thu 128, tue 179 and wed 183, so a table indexed by weekday must list each id by name
     * rather than count from one.
     */
    public static final int fri = 2131755097;
    public static final int get_token_from_weixin = 2131755098;
    public static final int get_userInfo_from_weixin = 2131755099;
    public static final int headimg = 2131755100;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755101;
    public static final int hour = 2131755102;
    /**
     * Nine library_ names follow in a row, 2131755103 to 2131755111, entries 95 to 103 (0x5F to
     * 0x67).
     */
    public static final int library_roundedimageview_author = 2131755103;
    public static final int library_roundedimageview_authorWebsite = 2131755104;
    public static final int library_roundedimageview_isOpenSource = 2131755105;
    public static final int library_roundedimageview_libraryDescription = 2131755106;
    public static final int library_roundedimageview_libraryName = 2131755107;
    public static final int library_roundedimageview_libraryVersion = 2131755108;
    public static final int library_roundedimageview_libraryWebsite = 2131755109;
    public static final int library_roundedimageview_licenseId = 2131755110;
    public static final int library_roundedimageview_repositoryLink = 2131755111;
    /**
     * 2131755112 - 2131755008 = 104, hex 0x68, giving 0x7F100068.
     */
    public static final int live_in_loading = 2131755112;
    public static final int live_in_loading_failed = 2131755113;
    public static final int loading = 2131755114;
    public static final int loading_go_auth = 2131755115;
    public static final int loading_go_pay = 2131755116;
    public static final int login_faild = 2131755117;
    public static final int minute = 2131755118;
    public static final int mon = 2131755119;
    public static final int month = 2131755120;
    /**
     * 2131755121 is 0x7F100071, entry 113.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131755121;
    public static final int oauth_failure = 2131755122;
    public static final int password_toggle_content_description = 2131755123;
    public static final int path_password_eye = 2131755124;
    public static final int path_password_eye_mask_strike_through = 2131755125;
    public static final int path_password_eye_mask_visible = 2131755126;
    public static final int path_password_strike_through = 2131755127;
    public static final int pri_yes_wait = 2131755128;
    public static final int sat = 2131755129;
    /**
     * No two names here share a value, and the type 0x10 keeps string ids apart from layouts
     * (0x0C), raws (0x0F) and XML (0x13), so an id from another table never equals a string id.
     */
    public static final int search_menu_title = 2131755130;
    public static final int select_date = 2131755131;
    public static final int select_time = 2131755132;
    public static final int share = 2131755133;
    public static final int status_bar_notification_info_overflow = 2131755134;
    public static final int sun = 2131755135;
    public static final int thu = 2131755136;
    public static final int title = 2131755137;
    /**
     * First of the tt_ names at 2131755138, entry 130 (0x82); the entry field is sixteen bits
     * wide, so the count can pass 0xFF without touching the type.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131755138;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131755139;
    public static final int tt_appdownloader_button_start_now = 2131755140;
    public static final int tt_appdownloader_download_percent = 2131755141;
    public static final int tt_appdownloader_download_remaining = 2131755142;
    public static final int tt_appdownloader_download_unknown_title = 2131755143;
    public static final int tt_appdownloader_duration_hours = 2131755144;
    public static final int tt_appdownloader_duration_minutes = 2131755145;
    public static final int tt_appdownloader_duration_seconds = 2131755146;
    public static final int tt_appdownloader_jump_unknown_source = 2131755147;
    public static final int tt_appdownloader_label_cancel = 2131755148;
    public static final int tt_appdownloader_label_cancel_directly = 2131755149;
    public static final int tt_appdownloader_label_ok = 2131755150;
    public static final int tt_appdownloader_label_reserve_wifi = 2131755151;
    public static final int tt_appdownloader_notification_download = 2131755152;
    public static final int tt_appdownloader_notification_download_complete_open = 2131755153;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131755154;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131755155;
    public static final int tt_appdownloader_notification_download_continue = 2131755156;
    public static final int tt_appdownloader_notification_download_delete = 2131755157;
    public static final int tt_appdownloader_notification_download_failed = 2131755158;
    public static final int tt_appdownloader_notification_download_install = 2131755159;
    public static final int tt_appdownloader_notification_download_open = 2131755160;
    public static final int tt_appdownloader_notification_download_pause = 2131755161;
    public static final int tt_appdownloader_notification_download_restart = 2131755162;
    public static final int tt_appdownloader_notification_download_resume = 2131755163;
    /**
     * 2131755164 - 2131755008 = 156 = 0x9C.
     */
    public static final int tt_appdownloader_notification_download_space_failed = 2131755164;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131755165;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131755166;
    public static final int tt_appdownloader_notification_downloading = 2131755167;
    public static final int tt_appdownloader_notification_install_finished_open = 2131755168;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131755169;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131755170;
    public static final int tt_appdownloader_notification_no_internet_error = 2131755171;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131755172;
    public static final int tt_appdownloader_notification_paused_in_background = 2131755173;
    public static final int tt_appdownloader_notification_pausing = 2131755174;
    public static final int tt_appdownloader_notification_prepare = 2131755175;
    public static final int tt_appdownloader_notification_request_btn_no = 2131755176;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131755177;
    public static final int tt_appdownloader_notification_request_message = 2131755178;
    public static final int tt_appdownloader_notification_request_title = 2131755179;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131755180;
    public static final int tt_appdownloader_resume_in_wifi = 2131755181;
    public static final int tt_appdownloader_tip = 2131755182;
    public static final int tt_appdownloader_wifi_recommended_body = 2131755183;
    public static final int tt_appdownloader_wifi_recommended_title = 2131755184;
    public static final int tt_appdownloader_wifi_required_body = 2131755185;
    public static final int tt_appdownloader_wifi_required_title = 2131755186;
    public static final int tue = 2131755187;
    public static final int uninstall = 2131755188;
    public static final int unregister_from_weixin = 2131755189;
    public static final int usu_verfity_code_wait = 2131755190;
    public static final int wed = 2131755191;
    /**
     * 2131755192 is entry 184 (0xB8); with wed at 183 and year at 186, the two wx_ names fall
     * between them because 'e' < 'x' < 'y'.
     */
    public static final int wx_login_cancel = 2131755192;
    public static final int wx_login_faild = 2131755193;
    /**
     * Last entry: 2131755194 - 2131755008 = 186 = 0xBA, so the 187 names here fill 0x7F100000 to
     * 0x7F1000BA with no gaps.
     */
    public static final int year = 2131755194;

    /**
     * Public no-argument constructor with an empty body; an instance holds nothing, since every
     * member is static.
     */
    public R$string() {
    }
}
