/*
 * Declares named int constants, one per layout entry, with no methods, no mutable state and no
 * call order to respect. Every field is public static final with a literal initializer, so the
 * Java compiler copies each number into any class that reads it, and a changed value reaches those
 * readers only after they are recompiled. Names are listed alphabetically and values rise strictly
 * in that same order, from 2131623936 to 2131624261. The values are not contiguous, so a value
 * can't be found by counting fields or adding an offset to a neighbour. No value repeats here or
 * in the plurals constants, whose range starts above this one.
 */
package app.resource.ids;

/**
 * Contains a set of fields about the resource files included in this application.
 */
public final class LayoutResources {
  /**
   * Lowest value in the class; from here through abc_tooltip the fields run without a gap, 28
   * fields on the 28 consecutive values 2131623936 to 2131623963.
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

  /**
   * Ends the first unbroken run at 2131623963; the next field is 2131623966, so 2131623964 and
   * 2131623965 belong to no field here.
   */
  public static final int abc_tooltip = 2131623963;

  public static final int activity_dvr_details = 2131623966;

  public static final int activity_dvr_history = 2131623967;

  public static final int activity_dvr_playback = 2131623968;

  public static final int activity_dvr_schedules = 2131623969;

  public static final int activity_dvr_series_settings = 2131623970;

  /**
   * The activity_ fields are not one block: activity_dvr_series_settings ends at 2131623970 and
   * this one starts at 2131623980, so nine values in between are unused.
   */
  public static final int activity_select_input = 2131623980;

  /**
   * Skips 2131623981, while activity_tv follows directly at 2131623983, so adjacent names may or
   * may not hold adjacent values.
   */
  public static final int activity_setup = 2131623982;

  public static final int activity_tv = 2131623983;

  /**
   * From here to custom_dialog the spacing is irregular, 2131623986 then 2131623991 then
   * 2131623994, so neither a field's position nor its spacing predicts its value.
   */
  public static final int block_screen = 2131623986;

  public static final int channel_banner = 2131623991;

  public static final int custom_dialog = 2131623994;

  /**
   * Jumps from 2131623994 to 2131624011, leaving sixteen values unused; from here the dvr_ fields
   * and empty_info_banner run on without a break to 2131624018.
   */
  public static final int details_overview = 2131624011;

  public static final int dvr_details_description = 2131624012;

  public static final int dvr_main = 2131624013;

  public static final int dvr_recording_card_view = 2131624014;

  public static final int dvr_schedules_header = 2131624015;

  public static final int dvr_schedules_header_button = 2131624016;

  public static final int dvr_schedules_item = 2131624017;

  public static final int empty_info_banner = 2131624018;

  /**
   * Skips 2131624019 through 2131624029; between here and keypad_channel_switch_item a single
   * unused value appears every one or two fields, e.g. 2131624031, 2131624034 and 2131624037.
   */
  public static final int expand_button = 2131624030;

  public static final int fragment_new_sources = 2131624032;

  public static final int fragment_setup_multi_pane = 2131624033;

  public static final int guided_action_divider = 2131624035;

  public static final int halfsized_dialog = 2131624036;

  public static final int image_card_view = 2131624038;

  public static final int input_banner = 2131624040;

  public static final int intro_dialog = 2131624041;

  public static final int item_list = 2131624042;

  public static final int keypad_channel_switch = 2131624044;

  public static final int keypad_channel_switch_item = 2131624045;

  /**
   * Opens the longest unbroken run: 84 fields on the 84 consecutive values 2131624047 to
   * 2131624130, ending at menu_card_vod and covering every lb_, leanback_, list_item_ and menu
   * field.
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

  /**
   * This name and lb_headers_fragment differ by one letter and hold the adjacent values 2131624069
   * and 2131624070, so mistyping one for the other still compiles and yields the neighbouring
   * value.
   */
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
   * Continues the same run straight after lb_video_surface at 2131624106; only the name prefix
   * changes here, not the numbering.
   */
  public static final int leanback_list_preference_fragment = 2131624107;

  public static final int leanback_list_preference_item_multi = 2131624108;

  public static final int leanback_list_preference_item_single = 2131624109;

  public static final int leanback_preference = 2131624110;

  public static final int leanback_preference_category = 2131624111;

  public static final int leanback_preference_fragment = 2131624112;

  public static final int leanback_preference_information = 2131624113;

  public static final int leanback_preference_widget_seekbar = 2131624114;

  public static final int leanback_preferences_list = 2131624115;

  public static final int leanback_settings_fragment = 2131624116;

  public static final int list_item_dvr_history = 2131624117;

  public static final int list_item_watched_program = 2131624118;

  /**
   * Holds 2131624119, one below menu_card_action; the menu_card_ group that follows covers
   * 2131624120 to 2131624130.
   */
  public static final int menu = 2131624119;

  public static final int menu_card_action = 2131624120;

  public static final int menu_card_app_link = 2131624121;

  public static final int menu_card_channel = 2131624122;

  public static final int menu_card_down = 2131624123;

  public static final int menu_card_dvr = 2131624124;

  public static final int menu_card_guide = 2131624125;

  public static final int menu_card_search = 2131624126;

  public static final int menu_card_setup = 2131624127;

  public static final int menu_card_text = 2131624128;

  public static final int menu_card_up = 2131624129;

  public static final int menu_card_vod = 2131624130;

  /**
   * Follows menu_card_vod at 2131624130 with a skip of 32 values, the widest in the class; the
   * notification_, option_ and pin_ fields then run contiguously through pin_number_picker at
   * 2131624192.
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

  public static final int option_container = 2131624178;

  public static final int option_fragment = 2131624179;

  public static final int option_item_action = 2131624180;

  public static final int option_item_attribution = 2131624181;

  public static final int option_item_channel_check = 2131624182;

  public static final int option_item_channel_common = 2131624183;

  public static final int option_item_channel_lock = 2131624184;

  public static final int option_item_check_box = 2131624185;

  public static final int option_item_common = 2131624186;

  public static final int option_item_divider = 2131624187;

  /**
   * Among the option_item_ fields several names differ only in their last word, such as
   * option_item_check_box at 2131624185 and option_item_radio_button at 2131624188, and all are
   * valid ints, so picking the wrong one still compiles.
   */
  public static final int option_item_radio_button = 2131624188;

  public static final int option_item_rating = 2131624189;

  public static final int option_item_switch = 2131624190;

  public static final int pin_dialog = 2131624191;

  public static final int pin_number_picker = 2131624192;

  /**
   * Skips 2131624193; the three play_controls fields then take 2131624194 to 2131624196 and
   * preference skips 2131624197 and 2131624198.
   */
  public static final int play_controls = 2131624194;

  public static final int play_controls_button = 2131624195;

  public static final int play_controls_contents = 2131624196;

  /**
   * Starts a run to program_track_meta at 2131624226; many pairs here differ only by a _material
   * or _compat suffix, e.g. preference_widget_switch 2131624213 and
   * preference_widget_switch_compat 2131624214, and either compiles wherever an int is taken.
   */
  public static final int preference = 2131624199;

  public static final int preference_category = 2131624200;

  public static final int preference_category_material = 2131624201;

  public static final int preference_dialog_edittext = 2131624202;

  public static final int preference_dropdown = 2131624203;

  public static final int preference_dropdown_material = 2131624204;

  public static final int preference_information = 2131624205;

  public static final int preference_information_material = 2131624206;

  public static final int preference_list_fragment = 2131624207;

  public static final int preference_material = 2131624208;

  public static final int preference_recyclerview = 2131624209;

  public static final int preference_widget_checkbox = 2131624210;

  public static final int preference_widget_seekbar = 2131624211;

  public static final int preference_widget_seekbar_material = 2131624212;

  public static final int preference_widget_switch = 2131624213;

  public static final int preference_widget_switch_compat = 2131624214;

  public static final int priority_settings_action_item = 2131624215;

  /**
   * The program_guide fields sit in alphabetical order, so the bare name precedes its longer
   * forms: program_guide at 2131624216, program_guide_table at 2131624220 and
   * program_guide_table_row_detail at 2131624225.
   */
  public static final int program_guide = 2131624216;

  public static final int program_guide_critic_score_layout = 2131624217;

  public static final int program_guide_side_panel = 2131624218;

  public static final int program_guide_side_panel_row = 2131624219;

  public static final int program_guide_table = 2131624220;

  public static final int program_guide_table_header_column_item = 2131624221;

  public static final int program_guide_table_header_row_item = 2131624222;

  public static final int program_guide_table_item = 2131624223;

  public static final int program_guide_table_row = 2131624224;

  public static final int program_guide_table_row_detail = 2131624225;

  public static final int program_track_meta = 2131624226;

  /**
   * Skips 2131624227; the select_dialog_ and select_input fields then run from 2131624228 to
   * 2131624232.
   */
  public static final int select_dialog_item_material = 2131624228;

  public static final int select_dialog_multichoice_material = 2131624229;

  public static final int select_dialog_singlechoice_material = 2131624230;

  public static final int select_input = 2131624231;

  public static final int select_input_item = 2131624232;

  /**
   * Skips 2131624233 and 2131624234, and the next field skips another 21 values.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624235;

  /**
   * At 2131624257 this follows a gap of 21 unused values after 2131624235.
   */
  public static final int tunable_tv_view = 2131624257;

  /**
   * Highest value and last name alphabetically; 2131624258 to 2131624260 between it and
   * tunable_tv_view belong to no field here.
   */
  public static final int video_surface_fragment = 2131624261;
}
