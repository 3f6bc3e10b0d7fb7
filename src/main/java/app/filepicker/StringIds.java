/*
 * Holds int constants for string resources; FilePickerFragment passes cancel to Activity.getString
 * and passes sec_msg_title and sec_msg_desc to N and O. Names run in alphabetical order and values
 * rise with them, in groups that share a name prefix and hold consecutive values. Each is a static
 * final int with a constant initializer, so Java copies the value into every class that uses it,
 * and a changed value reaches that class only after it is recompiled.
 */
package app.filepicker;

public final class StringIds {
    /**
     * The abc entries through abc_toolbar_collapse_description take each value from 2131886081 to
     * 2131886107 in turn, one per name.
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
     * Values skip ahead before this entry and again before cancel, so neither is consecutive with
     * its neighbours.
     */
    public static final int app_name = 2131886150;
    /**
     * Read through Activity.getString as the title of the fragment's action with id -5.
     */
    public static final int cancel = 2131886185;
    /**
     * The lb entries run without gaps from 2131886639 to 2131886676, one value per name in
     * alphabetical order.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131886639;
    public static final int lb_control_display_rewind_multiplier = 2131886640;
    public static final int lb_guidedaction_continue_title = 2131886641;
    public static final int lb_guidedaction_finish_title = 2131886642;
    public static final int lb_media_player_error = 2131886643;
    public static final int lb_navigation_menu_contentDescription = 2131886644;
    public static final int lb_onboarding_accessibility_next = 2131886645;
    public static final int lb_onboarding_get_started = 2131886646;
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
    public static final int lb_playback_time_separator = 2131886672;
    public static final int lb_search_bar_hint = 2131886673;
    public static final int lb_search_bar_hint_speech = 2131886674;
    public static final int lb_search_bar_hint_with_title = 2131886675;
    public static final int lb_search_bar_hint_with_title_speech = 2131886676;
    /**
     * orb_search_action and search_menu_title each stand alone, after a gap in values.
     */
    public static final int orb_search_action = 2131886838;
    public static final int search_menu_title = 2131886928;
    /**
     * FilePickerFragment passes it to O followed by two more arguments, "files" and a path under
     * /Android/data/ for the app's package.
     */
    public static final int sec_msg_desc = 2131886934;
    /**
     * Passed to N, whose result becomes the title of the dialog shown before a storage root opens.
     */
    public static final int sec_msg_title = 2131886935;
    /**
     * Ends the list with the largest value; the class declares only these fields.
     */
    public static final int status_bar_notification_info_overflow = 2131887106;

}
