/*
 * Maps each layout name to a fixed int id as a static final compile-time constant, so each using
 * class has the number inlined when it compiles; a changed value reaches only code that is
 * recompiled, and the constants can serve as switch case labels. Names are listed in ASCII order
 * and their values strictly increase down the list, rising by one inside each run and jumping
 * between runs.
 */
package app.player2;

public final class LayoutIds {
    /**
     * The abc_ run takes 28 consecutive values starting here, one per name in listed order; for
     * example abc_tooltip, the 28th, is 2131623936 + 27 = 2131623963.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    public static final int abc_tooltip = 2131623963;

    /**
     * The run breaks here: the value jumps by 19 from 2131623963, so an id cannot be found by
     * counting entries across this point.
     */
    public static final int activity_setup = 2131623982;

    /**
     * These two browser_actions entries hold adjacent values, 2131623987 and 2131623988.
     */
    public static final int browser_actions_context_menu_page = 2131623987;

    public static final int browser_actions_context_menu_row = 2131623988;

    /**
     * A lone value between jumps; the next entry is 39 higher.
     */
    public static final int custom_dialog = 2131623994;

    public static final int fragment_setup_multi_pane = 2131624033;

    /**
     * The lb_ run covers 60 consecutive values, 2131624047 through 2131624106; lb_list_row, the
     * 30th, is 2131624047 + 29 = 2131624076.
     */
    public static final int lb_action_1_line = 2131624047;

    public static final int lb_action_2_lines = 2131624048;

    public static final int lb_background_window = 2131624049;

    public static final int lb_browse_fragment = 2131624050;

    public static final int lb_browse_title = 2131624051;

    public static final int lb_control_bar = 2131624052;

    public static final int lb_control_button_primary = 2131624053;

    public static final int lb_control_button_secondary = 2131624054;

    public static final int lb_details_description = 2131624055;

    public static final int lb_details_fragment = 2131624056;

    public static final int lb_details_overview = 2131624057;

    public static final int lb_divider = 2131624058;

    public static final int lb_error_fragment = 2131624059;

    public static final int lb_fullwidth_details_overview = 2131624060;

    public static final int lb_fullwidth_details_overview_logo = 2131624061;

    public static final int lb_guidance = 2131624062;

    public static final int lb_guidedactions = 2131624063;

    public static final int lb_guidedactions_datepicker_item = 2131624064;

    public static final int lb_guidedactions_item = 2131624065;

    public static final int lb_guidedbuttonactions = 2131624066;

    public static final int lb_guidedstep_background = 2131624067;

    public static final int lb_guidedstep_fragment = 2131624068;

    public static final int lb_header = 2131624069;

    public static final int lb_headers_fragment = 2131624070;

    public static final int lb_image_card_view = 2131624071;

    public static final int lb_image_card_view_themed_badge_left = 2131624072;

    public static final int lb_image_card_view_themed_badge_right = 2131624073;

    public static final int lb_image_card_view_themed_content = 2131624074;

    public static final int lb_image_card_view_themed_title = 2131624075;

    public static final int lb_list_row = 2131624076;

    public static final int lb_list_row_hovercard = 2131624077;

    public static final int lb_media_item_number_view_flipper = 2131624078;

    public static final int lb_media_list_header = 2131624079;

    public static final int lb_onboarding_fragment = 2131624080;

    public static final int lb_picker = 2131624081;

    public static final int lb_picker_column = 2131624082;

    public static final int lb_picker_item = 2131624083;

    public static final int lb_picker_separator = 2131624084;

    public static final int lb_pinpicker_item = 2131624085;

    public static final int lb_playback_controls = 2131624086;

    public static final int lb_playback_controls_row = 2131624087;

    public static final int lb_playback_fragment = 2131624088;

    public static final int lb_playback_now_playing_bars = 2131624089;

    public static final int lb_playback_transport_controls = 2131624090;

    public static final int lb_playback_transport_controls_row = 2131624091;

    public static final int lb_row_container = 2131624092;

    public static final int lb_row_header = 2131624093;

    public static final int lb_row_media_item = 2131624094;

    public static final int lb_row_media_item_action = 2131624095;

    public static final int lb_rows_fragment = 2131624096;

    public static final int lb_search_bar = 2131624097;

    public static final int lb_search_fragment = 2131624098;

    public static final int lb_search_orb = 2131624099;

    public static final int lb_section_header = 2131624100;

    public static final int lb_shadow = 2131624101;

    public static final int lb_speech_orb = 2131624102;

    public static final int lb_title_view = 2131624103;

    public static final int lb_vertical_grid = 2131624104;

    public static final int lb_vertical_grid_fragment = 2131624105;

    public static final int lb_video_surface = 2131624106;

    /**
     * The notification run holds 15 consecutive values, 2131624163 through 2131624177, starting 57
     * above the last lb_ value.
     */
    public static final int notification_action = 2131624163;

    public static final int notification_action_tombstone = 2131624164;

    public static final int notification_media_action = 2131624165;

    public static final int notification_media_cancel_action = 2131624166;

    public static final int notification_template_big_media = 2131624167;

    public static final int notification_template_big_media_custom = 2131624168;

    public static final int notification_template_big_media_narrow = 2131624169;

    public static final int notification_template_big_media_narrow_custom = 2131624170;

    public static final int notification_template_custom_big = 2131624171;

    public static final int notification_template_icon_group = 2131624172;

    public static final int notification_template_lines_media = 2131624173;

    public static final int notification_template_media = 2131624174;

    public static final int notification_template_media_custom = 2131624175;

    public static final int notification_template_part_chronometer = 2131624176;

    public static final int notification_template_part_time = 2131624177;

    /**
     * Three consecutive select_dialog values, 2131624228 to 2131624230, come after a jump of 51.
     */
    public static final int select_dialog_item_material = 2131624228;

    public static final int select_dialog_multichoice_material = 2131624229;

    public static final int select_dialog_singlechoice_material = 2131624230;

    /**
     * Stands alone, 5 above the previous value.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624235;

    /**
     * Three consecutive tif_ values, 2131624253 to 2131624255.
     */
    public static final int tif_channel_list = 2131624253;

    public static final int tif_channel_setup = 2131624254;

    public static final int tif_channel_setup_guidance = 2131624255;

    /**
     * The highest value in the table, 6 above the previous entry.
     */
    public static final int video_surface_fragment = 2131624261;
}
