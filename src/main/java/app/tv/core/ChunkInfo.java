/*
 * Holds int identifiers for string resources, grouped by name prefix. Every field is a
 * compile-time constant, so Java copies each value into the classes that use it; changing a value
 * here only takes effect once those classes are compiled again.
 */
package app.tv.core;

/**
 * String resource identifiers.
 */
public final class ChunkInfo {

    /**
     * The abc_ constants run in steps of one from 2131886081 to 2131886107, one value per name.
     */
    public static final int abc_action_bar_home_description = 2131886081;
    public static final int abc_action_bar_up_description = 2131886082;
    public static final int abc_action_menu_overflow_description = 2131886083;
    public static final int abc_action_mode_done = 2131886084;
    public static final int abc_activity_chooser_view_see_all = 2131886085;
    public static final int abc_activitychooserview_choose_application = 2131886086;
    public static final int abc_capital_off = 2131886087;
    public static final int abc_capital_on = 2131886088;
    public static final int abc_menu_alt_shortcut_label = 2131886089;
    public static final int abc_menu_ctrl_shortcut_label = 2131886090;
    public static final int abc_menu_delete_shortcut_label = 2131886091;
    public static final int abc_menu_enter_shortcut_label = 2131886092;
    public static final int abc_menu_function_shortcut_label = 2131886093;
    public static final int abc_menu_meta_shortcut_label = 2131886094;
    public static final int abc_menu_shift_shortcut_label = 2131886095;
    public static final int abc_menu_space_shortcut_label = 2131886096;
    public static final int abc_menu_sym_shortcut_label = 2131886097;
    public static final int abc_prepend_shortcut_label = 2131886098;
    public static final int abc_search_hint = 2131886099;
    public static final int abc_searchview_description_clear = 2131886100;
    public static final int abc_searchview_description_query = 2131886101;
    public static final int abc_searchview_description_search = 2131886102;
    public static final int abc_searchview_description_submit = 2131886103;
    public static final int abc_searchview_description_voice = 2131886104;
    public static final int abc_shareactionprovider_share_with = 2131886105;
    public static final int abc_shareactionprovider_share_with_application = 2131886106;
    public static final int abc_toolbar_collapse_description = 2131886107;
    /**
     * The values jump from 2131886107 to 2131886111 here, so the numbers are not contiguous across
     * groups; code must look a constant up by its name and must not compute one from its
     * neighbours.
     */
    public static final int action_text_done = 2131886111;
    public static final int action_text_retry = 2131886112;
    public static final int action_text_skip = 2131886113;
    /**
     * Each episode format comes as a pair, one with a season number and one ending in
     * no_season_number, and callers pick one of the pair depending on whether a season is known.
     */
    public static final int content_description_episode_format = 2131886228;
    public static final int content_description_episode_format_no_season_number = 2131886229;
    public static final int display_episode_number_format = 2131886346;
    public static final int display_episode_number_format_no_season_number = 2131886347;
    public static final int display_episode_title_format = 2131886348;
    public static final int display_episode_title_format_no_season_number = 2131886349;
    /**
     * The lb_ constants are contiguous from 2131886639 to 2131886676, covering the fast-forward
     * and rewind multipliers, guided actions, the media player error, navigation, onboarding, the
     * playback controls and the search bar hints.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131886639;
    public static final int lb_control_display_rewind_multiplier = 2131886640;
    public static final int lb_guidedaction_continue_title = 2131886641;
    public static final int lb_guidedaction_finish_title = 2131886642;
    public static final int lb_media_player_error = 2131886643;
    public static final int lb_navigation_menu_contentDescription = 2131886644;
    public static final int lb_onboarding_accessibility_next = 2131886645;
    public static final int lb_onboarding_get_started = 2131886646;
    /**
     * Toggle controls such as closed captioning, high quality, shuffle and the thumb actions each
     * have two constants, one per state, so a button needs both values to switch its label.
     */
    public static final int lb_playback_controls_closed_captioning_disable = 2131886647;
    public static final int lb_playback_controls_closed_captioning_enable = 2131886648;
    public static final int lb_playback_controls_fast_forward = 2131886649;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131886650;
    public static final int lb_playback_controls_hidden = 2131886651;
    public static final int lb_playback_controls_high_quality_disable = 2131886652;
    public static final int lb_playback_controls_high_quality_enable = 2131886653;
    public static final int lb_playback_controls_more_actions = 2131886654;
    public static final int lb_playback_controls_pause = 2131886655;
    public static final int lb_playback_controls_picture_in_picture = 2131886656;
    public static final int lb_playback_controls_play = 2131886657;
    /**
     * There are three repeat constants, one for each of the all, none and one modes.
     */
    public static final int lb_playback_controls_repeat_all = 2131886658;
    public static final int lb_playback_controls_repeat_none = 2131886659;
    public static final int lb_playback_controls_repeat_one = 2131886660;
    public static final int lb_playback_controls_rewind = 2131886661;
    public static final int lb_playback_controls_rewind_multiplier = 2131886662;
    public static final int lb_playback_controls_shown = 2131886663;
    public static final int lb_playback_controls_shuffle_disable = 2131886664;
    public static final int lb_playback_controls_shuffle_enable = 2131886665;
    public static final int lb_playback_controls_skip_next = 2131886666;
    public static final int lb_playback_controls_skip_previous = 2131886667;
    public static final int lb_playback_controls_thumb_down = 2131886668;
    public static final int lb_playback_controls_thumb_down_outline = 2131886669;
    public static final int lb_playback_controls_thumb_up = 2131886670;
    public static final int lb_playback_controls_thumb_up_outline = 2131886671;
    /**
     * The search bar hints come in four variants: plain or speech, each with or without a title.
     */
    public static final int lb_playback_time_separator = 2131886672;
    public static final int lb_search_bar_hint = 2131886673;
    public static final int lb_search_bar_hint_speech = 2131886674;
    public static final int lb_search_bar_hint_with_title = 2131886675;
    public static final int lb_search_bar_hint_with_title_speech = 2131886676;
    /**
     * After the lb_ group, the values skip ahead to separate ranges; the numeric order still
     * follows the alphabetical order of the names.
     */
    public static final int orb_search_action = 2131886838;
    /**
     * Like the episode formats above, program titles have a variant for when no season is
     * available.
     */
    public static final int program_title_with_episode_number = 2131886905;
    public static final int program_title_with_episode_number_no_season = 2131886906;
    public static final int search_menu_title = 2131886928;
    public static final int setup_guidedactions_width_weight = 2131886982;
    /**
     * This is the largest value in the class; it is far beyond the setup constant just before it.
     */
    public static final int status_bar_notification_info_overflow = 2131887106;
}
