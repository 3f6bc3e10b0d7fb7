/*
 * Declares 92 public static final int resource ids and no methods or state. Values rise in
 * declaration order from 2131492864 to 2131492980 but leave gaps, so an id cannot be derived from
 * a field's position or from its neighbour by adding one. Each initializer is a constant
 * expression, so readers get the number copied in at compile time and must be recompiled if a
 * value here changes. The same property lets these fields serve as switch case labels, which works
 * because no two values are equal.
 */
package app.resource.ids;

/**
 * A class for accessing resource ids
 */
public final class DimenRes {
    /**
     * 2131492864 and 2131492865 are consecutive, but the next field starts at 2131492868, so
     * 2131492866 and 2131492867 belong to no field in this class.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;

    public static final int abc_config_activityShortDur = 2131492865;

    public static final int cancel_button_image_alpha = 2131492868;

    public static final int channel_banner_anim_duration = 2131492869;

    public static final int channel_banner_fast_anim_duration = 2131492870;

    public static final int channel_banner_show_duration = 2131492871;

    public static final int config_tooltipAnimTime = 2131492872;

    /**
     * Another gap: 2131492873 and 2131492874 are skipped between config_tooltipAnimTime and this
     * field, and the pair here ends at 2131492876 before half_sized_dialog_anim_duration resumes
     * at 2131492880.
     */
    public static final int dvr_card_title_max_lines_folded = 2131492875;

    public static final int dvr_details_full_text_animation_duration = 2131492876;

    public static final int half_sized_dialog_anim_duration = 2131492880;

    public static final int half_sized_dialog_enter_offset_y = 2131492881;

    public static final int half_sized_dialog_exit_offset_y = 2131492882;

    /**
     * From here through menu_show_duration the 50 values are contiguous, 2131492884 to 2131492933,
     * so within that run each id is exactly one more than the field above it.
     */
    public static final int keypad_channel_switch_anim_duration = 2131492884;

    public static final int keypad_channel_switch_ripple_anim_duration = 2131492885;

    public static final int keypad_channel_switch_show_duration = 2131492886;

    public static final int lb_browse_headers_transition_delay = 2131492887;

    public static final int lb_browse_headers_transition_duration = 2131492888;

    public static final int lb_browse_rows_anim_duration = 2131492889;

    public static final int lb_card_activated_animation_duration = 2131492890;

    public static final int lb_card_selected_animation_delay = 2131492891;

    public static final int lb_card_selected_animation_duration = 2131492892;

    public static final int lb_details_description_body_max_lines = 2131492893;

    public static final int lb_details_description_body_min_lines = 2131492894;

    public static final int lb_details_description_subtitle_max_lines = 2131492895;

    public static final int lb_details_description_title_max_lines = 2131492896;

    public static final int lb_error_message_max_lines = 2131492897;

    public static final int lb_guidedactions_item_animation_duration = 2131492898;

    public static final int lb_guidedactions_item_description_min_lines = 2131492899;

    public static final int lb_guidedactions_item_title_max_lines = 2131492900;

    public static final int lb_guidedactions_item_title_min_lines = 2131492901;

    public static final int lb_guidedstep_activity_background_fade_duration_ms = 2131492902;

    public static final int lb_onboarding_header_description_delay = 2131492903;

    public static final int lb_onboarding_header_title_delay = 2131492904;

    public static final int lb_playback_bg_fade_in_ms = 2131492905;

    public static final int lb_playback_bg_fade_out_ms = 2131492906;

    public static final int lb_playback_controls_fade_in_ms = 2131492907;

    public static final int lb_playback_controls_fade_out_ms = 2131492908;

    public static final int lb_playback_controls_show_time_ms = 2131492909;

    public static final int lb_playback_controls_tickle_timeout_ms = 2131492910;

    public static final int lb_playback_description_fade_in_ms = 2131492911;

    public static final int lb_playback_description_fade_out_ms = 2131492912;

    public static final int lb_playback_rows_fade_delay_ms = 2131492913;

    public static final int lb_playback_rows_fade_in_ms = 2131492914;

    public static final int lb_playback_rows_fade_out_ms = 2131492915;

    public static final int lb_search_bar_speech_mode_background_alpha = 2131492916;

    public static final int lb_search_bar_text_mode_background_alpha = 2131492917;

    public static final int lb_search_orb_pulse_duration_ms = 2131492918;

    public static final int lb_search_orb_scale_duration_ms = 2131492919;

    /**
     * The max_ fields continue that contiguous run without a break, directly after
     * lb_search_orb_scale_duration_ms at 2131492919.
     */
    public static final int max_program_age_in_days = 2131492920;

    public static final int max_recycled_view_pool_epg_header_row_item = 2131492921;

    public static final int max_recycled_view_pool_epg_side_panel_row = 2131492922;

    public static final int max_recycled_view_pool_epg_table_item = 2131492923;

    public static final int max_recycled_view_pool_epg_table_row = 2131492924;

    public static final int max_watched_program_age_in_days = 2131492925;

    public static final int max_watched_program_entry_count = 2131492926;

    public static final int menu_current_contents_fade_in_duration = 2131492927;

    public static final int menu_enter_duration = 2131492928;

    public static final int menu_exit_duration = 2131492929;

    public static final int menu_focus_anim_duration = 2131492930;

    public static final int menu_previous_contents_fade_out_duration = 2131492931;

    public static final int menu_row_selection_anim_duration = 2131492932;

    public static final int menu_show_duration = 2131492933;

    /**
     * Ten values, 2131492934 through 2131492943, are skipped before this field; the run that
     * starts here covers six ids up to pin_number_scroll_duration at 2131492949.
     */
    public static final int notif_card_ch_logo_alpha = 2131492944;

    public static final int option_item_description_max_lines = 2131492945;

    public static final int pin_dialog_anim_duration = 2131492946;

    public static final int pin_dialog_enter_offset_y = 2131492947;

    public static final int pin_dialog_exit_offset_y = 2131492948;

    public static final int pin_number_scroll_duration = 2131492949;

    /**
     * Four ids, 2131492950 to 2131492953, are not assigned here; this run holds eleven consecutive
     * ids ending at setup_fragment_transition_duration, 2131492964.
     */
    public static final int program_guide_anim_duration = 2131492954;

    public static final int program_guide_ripple_anim_duration = 2131492955;

    public static final int program_guide_selection_row = 2131492956;

    public static final int program_guide_show_duration = 2131492957;

    public static final int program_guide_table_detail_fade_anim_duration = 2131492958;

    public static final int program_guide_table_detail_toggle_anim_duration = 2131492959;

    public static final int program_guide_table_fade_anim_duration = 2131492960;

    public static final int ripple_anim_duration = 2131492961;

    public static final int select_input_ripple_anim_duration = 2131492962;

    public static final int select_input_show_duration = 2131492963;

    public static final int setup_fragment_transition_duration = 2131492964;

    /**
     * The side_panel fields are not contiguous: 2131492965 comes before this one and 2131492967
     * between it and side_panel_anim_short_duration, and neither is assigned in this class.
     */
    public static final int side_panel_anim_duration = 2131492966;

    public static final int side_panel_anim_short_duration = 2131492968;

    public static final int side_panel_ripple_anim_duration = 2131492969;

    public static final int side_panel_show_duration = 2131492970;

    public static final int slideEdgeEnd = 2131492971;

    public static final int slideEdgeStart = 2131492972;

    public static final int status_bar_notification_info_maxnum = 2131492973;

    /**
     * 2131492974 is skipped; the final six fields run 2131492975 to 2131492980, and the largest
     * value still fits under the int limit of 2147483647.
     */
    public static final int trickplay_description_max_lines = 2131492975;

    public static final int tvactivity_background_anim_duration = 2131492976;

    public static final int tvview_anim_duration = 2131492977;

    public static final int tvview_block_icon_anim_duration = 2131492978;

    public static final int tvview_fade_in_duration = 2131492979;

    public static final int tvview_fade_out_duration = 2131492980;
}
