/*
 * Maps each layout resource name to the int id that Android resource lookups take, so code can
 * pass a name such as activity_home where an id is expected. Every field is a public static final
 * int with a literal value, so Java copies the number into each class that reads it when that
 * class is compiled; nothing here runs, holds state or needs calls in any order. Ids follow the
 * platform's 0xPPTTEEEE split into package, type and entry parts, and every value in this table
 * has package 0x7F and type 0x0C.
 */
package com.myapp.fzdt;

/**
 * Declared final with only static members, so it is used through the class name rather than
 * extended; its fields are final constants and cannot change after initialization.
 */
public final class R$layout {
    /**
     * 2131492864 is 0x7F0C0000, entry 0; each line below adds one, so the entry of any name is its
     * id minus 2131492864.
     */
    public static final int _activity_route = 2131492864;
    public static final int _activity_route_detail = 2131492865;
    public static final int _activity_subway = 2131492866;
    public static final int _item_bus_result = 2131492867;
    public static final int _item_bus_segment = 2131492868;
    public static final int _item_bus_segment_ex = 2131492869;
    /**
     * Names take entries in ASCII order, where '_' (0x5F) sorts before lowercase letters; that is
     * why the six underscore-led names above hold entries 0 to 5 and this one holds 6, 2131492870
     * = 0x7F0C0006.
     */
    public static final int abc_action_bar_title_item = 2131492870;
    public static final int abc_action_bar_up_container = 2131492871;
    public static final int abc_action_menu_item_layout = 2131492872;
    public static final int abc_action_menu_layout = 2131492873;
    public static final int abc_action_mode_bar = 2131492874;
    public static final int abc_action_mode_close_item_material = 2131492875;
    public static final int abc_activity_chooser_view = 2131492876;
    public static final int abc_activity_chooser_view_list_item = 2131492877;
    public static final int abc_alert_dialog_button_bar_material = 2131492878;
    public static final int abc_alert_dialog_material = 2131492879;
    public static final int abc_alert_dialog_title_material = 2131492880;
    public static final int abc_cascading_menu_item_layout = 2131492881;
    public static final int abc_dialog_title_material = 2131492882;
    public static final int abc_expanded_menu_layout = 2131492883;
    public static final int abc_list_menu_item_checkbox = 2131492884;
    public static final int abc_list_menu_item_icon = 2131492885;
    public static final int abc_list_menu_item_layout = 2131492886;
    public static final int abc_list_menu_item_radio = 2131492887;
    public static final int abc_popup_menu_header_item_layout = 2131492888;
    public static final int abc_popup_menu_item_layout = 2131492889;
    public static final int abc_screen_content_include = 2131492890;
    public static final int abc_screen_simple = 2131492891;
    public static final int abc_screen_simple_overlay_action_mode = 2131492892;
    public static final int abc_screen_toolbar = 2131492893;
    public static final int abc_search_dropdown_item_icons_2line = 2131492894;
    public static final int abc_search_view = 2131492895;
    public static final int abc_select_dialog_material = 2131492896;
    public static final int abc_tooltip = 2131492897;
    /**
     * Because these values are compile-time constants, a class built against an older number keeps
     * that number until it is recompiled, so changing an id here without rebuilding its readers
     * makes them load some other layout, or throw Resources.NotFoundException when no layout has
     * that id.
     */
    public static final int activity_aboutus = 2131492898;
    public static final int activity_add = 2131492899;
    public static final int activity_cashout = 2131492900;
    public static final int activity_city_list_select = 2131492901;
    public static final int activity_citylist = 2131492902;
    public static final int activity_create = 2131492903;
    public static final int activity_dest_helper = 2131492904;
    public static final int activity_dis = 2131492905;
    public static final int activity_edit = 2131492906;
    public static final int activity_home = 2131492907;
    public static final int activity_login = 2131492908;
    public static final int activity_logo = 2131492909;
    public static final int activity_permission = 2131492910;
    public static final int activity_phone_login = 2131492911;
    public static final int activity_select = 2131492912;
    public static final int activity_uninstall = 2131492913;
    public static final int activity_user_safe = 2131492914;
    public static final int activity_vip = 2131492915;
    public static final int activity_web = 2131492916;
    public static final int activity_world = 2131492917;
    /**
     * Worked example: 2131492918 - 2131492864 = 54, hex 0x36, so this name resolves to 0x7F0C0036.
     */
    public static final int bmob_update_dialog = 2131492918;
    public static final int book_loading = 2131492919;
    public static final int brvah_leading_load_more = 2131492920;
    public static final int brvah_trailing_load_more = 2131492921;
    public static final int custom_dialog = 2131492922;
    public static final int cv_layout_calendar_view = 2131492923;
    public static final int cv_week_bar = 2131492924;
    public static final int default_item_city = 2131492925;
    public static final int design_bottom_navigation_item = 2131492926;
    public static final int design_bottom_sheet_dialog = 2131492927;
    public static final int design_layout_snackbar = 2131492928;
    public static final int design_layout_snackbar_include = 2131492929;
    public static final int design_layout_tab_icon = 2131492930;
    public static final int design_layout_tab_text = 2131492931;
    public static final int design_menu_item_action_area = 2131492932;
    public static final int design_navigation_item = 2131492933;
    public static final int design_navigation_item_header = 2131492934;
    public static final int design_navigation_item_separator = 2131492935;
    public static final int design_navigation_item_subheader = 2131492936;
    public static final int design_navigation_menu = 2131492937;
    public static final int design_navigation_menu_item = 2131492938;
    public static final int design_text_input_password_icon = 2131492939;
    public static final int dialog_alarm_ui = 2131492940;
    public static final int dialog_date_picker = 2131492941;
    public static final int dialog_globelayer = 2131492942;
    public static final int dialog_guide = 2131492943;
    public static final int dialog_privacy = 2131492944;
    public static final int dialog_progress = 2131492945;
    public static final int dialog_qrcode = 2131492946;
    /**
     * Entry 83 here (2131492947 = 0x7F0C0053); the fragment_ names follow the activity_ and
     * dialog_ ones only because of alphabetical order, not because the id scheme groups them.
     */
    public static final int fragment_accountbook = 2131492947;
    public static final int fragment_code = 2131492948;
    public static final int fragment_layer = 2131492949;
    public static final int fragment_main = 2131492950;
    public static final int fragment_map = 2131492951;
    public static final int fragment_maplayer = 2131492952;
    public static final int fragment_mine = 2131492953;
    public static final int item_accountbook = 2131492954;
    public static final int item_citylist = 2131492955;
    public static final int item_dis = 2131492956;
    public static final int item_url = 2131492957;
    public static final int item_virtual = 2131492958;
    /**
     * No two names in this table share a value, and because every layout id carries type 0x0C
     * while menus use 0x0D and strings 0x10, a layout id cannot equal an id from those tables.
     */
    public static final int layout_pay = 2131492959;
    public static final int layout_popup = 2131492960;
    public static final int layout_rmore = 2131492961;
    public static final int layout_toolbar = 2131492962;
    public static final int layout_toolbar_map = 2131492963;
    public static final int live_init_progress_dialog = 2131492964;
    /**
     * 2131492965 - 2131492864 = 101, so this is 0x7F0C0065; entries keep rising by one from here
     * to the end of the table.
     */
    public static final int md_dialog_basic = 2131492965;
    public static final int md_dialog_basic_check = 2131492966;
    public static final int md_dialog_custom = 2131492967;
    public static final int md_dialog_input = 2131492968;
    public static final int md_dialog_input_check = 2131492969;
    public static final int md_dialog_list = 2131492970;
    public static final int md_dialog_list_check = 2131492971;
    public static final int md_dialog_progress = 2131492972;
    public static final int md_dialog_progress_indeterminate = 2131492973;
    public static final int md_dialog_progress_indeterminate_horizontal = 2131492974;
    public static final int md_listitem = 2131492975;
    public static final int md_listitem_multichoice = 2131492976;
    public static final int md_listitem_singlechoice = 2131492977;
    public static final int md_stub_actionbuttons = 2131492978;
    public static final int md_stub_progress = 2131492979;
    public static final int md_stub_progress_indeterminate = 2131492980;
    public static final int md_stub_progress_indeterminate_horizontal = 2131492981;
    public static final int md_stub_titleframe = 2131492982;
    public static final int md_stub_titleframe_lesspadding = 2131492983;
    public static final int mtrl_layout_snackbar = 2131492984;
    public static final int mtrl_layout_snackbar_include = 2131492985;
    /**
     * 2131492986 - 2131492864 = 122 = 0x7A, so this id is 0x7F0C007A.
     */
    public static final int my_appwidget = 2131492986;
    public static final int newton_cradle_loading = 2131492987;
    public static final int notification_action = 2131492988;
    public static final int notification_action_tombstone = 2131492989;
    public static final int notification_template_custom_big = 2131492990;
    public static final int notification_template_icon_group = 2131492991;
    public static final int notification_template_part_chronometer = 2131492992;
    public static final int notification_template_part_time = 2131492993;
    public static final int pop_citypicker = 2131492994;
    public static final int pop_jdcitypicker = 2131492995;
    public static final int pop_jdcitypicker_item = 2131492996;
    public static final int popup_imply = 2131492997;
    public static final int select_dialog_item_material = 2131492998;
    public static final int select_dialog_multichoice_material = 2131492999;
    /**
     * 2131493000 is entry 136 (0x88); the entry field is the low sixteen bits, so counts above
     * 0xFF still leave the type 0x0C untouched.
     */
    public static final int select_dialog_singlechoice_material = 2131493000;
    public static final int sortlistview_item = 2131493001;
    public static final int support_simple_spinner_dropdown_item = 2131493002;
    public static final int tt_appdownloader_notification_layout = 2131493003;
    public static final int ttdownloader_activity_app_detail_info = 2131493004;
    public static final int ttdownloader_activity_app_privacy_policy = 2131493005;
    public static final int ttdownloader_dialog_appinfo = 2131493006;
    public static final int ttdownloader_dialog_select_operation = 2131493007;
    /**
     * Last entry: 2131493008 - 2131492864 = 144 = 0x90, so the 145 names here cover 0x7F0C0000 to
     * 0x7F0C0090 with no gaps.
     */
    public static final int ttdownloader_item_permission = 2131493008;

    /**
     * Public no-argument constructor with an empty body; an instance has no fields of its own, so
     * making one gives nothing that the static names do not already reach.
     */
    public R$layout() {
    }
}
