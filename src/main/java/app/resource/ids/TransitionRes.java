/*
 * Declares 63 public static final int resource ids, rising from 2130837504 to 2130837581, the
 * lowest range of the four id classes. None of them equals a value in ArrayRes, DimenRes or
 * FractionRes, so a raw id from these classes maps back to exactly one class. Like the others, the
 * values are compile-time constants copied into every reader, so changing one requires recompiling
 * those readers.
 */
package app.resource.ids;

/**
 * A class for accessing resource ids
 */
public final class TransitionRes {
    /**
     * The first four fields take 2130837504 through 2130837507 with no gap.
     */
    public static final int channel_banner_enter = 2130837504;

    public static final int channel_banner_exit = 2130837505;

    public static final int channel_banner_program_description_fade_in = 2130837506;

    public static final int channel_banner_program_description_fade_out = 2130837507;

    /**
     * Three ids, 2130837508 through 2130837510, are skipped before this field; from here to
     * menu_exit the 29 values run unbroken up to 2130837539.
     */
    public static final int fragment_close_enter = 2130837511;

    public static final int fragment_close_exit = 2130837512;

    public static final int fragment_fade_enter = 2130837513;

    public static final int fragment_fade_exit = 2130837514;

    public static final int fragment_open_enter = 2130837515;

    public static final int fragment_open_exit = 2130837516;

    public static final int lb_guidedactions_item_pressed = 2130837517;

    public static final int lb_guidedactions_item_unpressed = 2130837518;

    public static final int lb_guidedstep_slide_down = 2130837519;

    public static final int lb_guidedstep_slide_up = 2130837520;

    public static final int lb_onboarding_description_enter = 2130837521;

    public static final int lb_onboarding_logo_enter = 2130837522;

    public static final int lb_onboarding_logo_exit = 2130837523;

    public static final int lb_onboarding_page_indicator_enter = 2130837524;

    public static final int lb_onboarding_page_indicator_fade_in = 2130837525;

    public static final int lb_onboarding_page_indicator_fade_out = 2130837526;

    public static final int lb_onboarding_start_button_fade_in = 2130837527;

    public static final int lb_onboarding_start_button_fade_out = 2130837528;

    public static final int lb_onboarding_title_enter = 2130837529;

    /**
     * The playback fields place each fade_in and its fade_out side by side, 2130837530 to
     * 2130837537, with every fade_out exactly one above its fade_in.
     */
    public static final int lb_playback_bg_fade_in = 2130837530;

    public static final int lb_playback_bg_fade_out = 2130837531;

    public static final int lb_playback_controls_fade_in = 2130837532;

    public static final int lb_playback_controls_fade_out = 2130837533;

    public static final int lb_playback_description_fade_in = 2130837534;

    public static final int lb_playback_description_fade_out = 2130837535;

    public static final int lb_playback_rows_fade_in = 2130837536;

    public static final int lb_playback_rows_fade_out = 2130837537;

    public static final int menu_enter = 2130837538;

    public static final int menu_exit = 2130837539;

    /**
     * Twelve ids, 2130837540 through 2130837551, fall between menu_exit and this field; the
     * remaining 30 fields run contiguously from 2130837552 to the last value, 2130837581.
     */
    public static final int onboarding_welcome_cloud_enter = 2130837552;

    public static final int onboarding_welcome_shadow_enter = 2130837553;

    public static final int onboarding_welcome_tv_enter = 2130837554;

    public static final int pin_adjacent_number_enter = 2130837555;

    public static final int pin_adjacent_number_exit = 2130837556;

    public static final int pin_focused_number_enter = 2130837557;

    public static final int pin_focused_number_exit = 2130837558;

    /**
     * program_guide_side_panel_enter_full through program_guide_table_partial_to_full take fifteen
     * consecutive ids, 2130837559 to 2130837573, in the same order as their names.
     */
    public static final int program_guide_side_panel_enter_full = 2130837559;

    public static final int program_guide_side_panel_enter_partial = 2130837560;

    public static final int program_guide_side_panel_exit = 2130837561;

    public static final int program_guide_side_panel_grid_fade_in = 2130837562;

    public static final int program_guide_side_panel_grid_fade_out = 2130837563;

    public static final int program_guide_side_panel_hide = 2130837564;

    public static final int program_guide_side_panel_reveal = 2130837565;

    public static final int program_guide_side_panel_text_state_animator = 2130837566;

    public static final int program_guide_table_enter_full = 2130837567;

    public static final int program_guide_table_enter_partial = 2130837568;

    public static final int program_guide_table_exit = 2130837569;

    public static final int program_guide_table_fade_in = 2130837570;

    public static final int program_guide_table_fade_out = 2130837571;

    public static final int program_guide_table_full_to_partial = 2130837572;

    public static final int program_guide_table_partial_to_full = 2130837573;

    /**
     * The side_panel_ and tvview_ fields close the class with eight consecutive ids, 2130837574 to
     * 2130837581.
     */
    public static final int side_panel_enter = 2130837574;

    public static final int side_panel_exit = 2130837575;

    public static final int side_panel_fragment_enter = 2130837576;

    public static final int side_panel_fragment_exit = 2130837577;

    public static final int side_panel_fragment_pop_enter = 2130837578;

    public static final int side_panel_fragment_pop_exit = 2130837579;

    public static final int tvview_block_screen_fade_in = 2130837580;

    public static final int tvview_block_screen_fade_out = 2130837581;
}
