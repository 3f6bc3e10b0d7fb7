/*
 * Holds a flat table of named int constants and nothing else: no methods, no changing state, and
 * no code beyond the constant initializers. Other classes read a value by name, as in
 * DimenRes.lb_list_row_height. Every field is static final with a literal initializer, so the
 * compiler copies the number into each reading class instead of looking it up at run time. The
 * constants fall into two runs. The first climbs from 2131165498 with gaps, and the second, from
 * lb_action_padding_horizontal on, supplies numbers that fill most of those gaps.
 */
package app.styles;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries no state because every member is static. All values
 * here are distinct and lie between 2131165498 and 2131166012, so any of them can appear together
 * as case labels in one switch statement without a duplicate-label compile error.
 */
public final class DimenRes {
    /**
     * These are compile-time constants, so a class compiled against them holds its own copy of
     * each number, and changing a value here has no effect on that class until it is recompiled
     * too. Renaming or removing a field instead breaks every caller at compile time. The
     * lb_action_ run skips 2131165502 between lb_action_icon_margin and lb_action_text_size, and
     * that number appears later as lb_action_padding_horizontal.
     */
    public static final int lb_action_1_line_height = 2131165498;
    public static final int lb_action_2_lines_height = 2131165499;
    public static final int lb_action_button_corner_radius = 2131165500;
    public static final int lb_action_icon_margin = 2131165501;
    public static final int lb_action_text_size = 2131165503;
    /**
     * The twelve lb_basic_card_ values run one apart with no gap, from 2131165506 to 2131165517.
     * The two numbers just before them, 2131165504 and 2131165505, are the lb_action_with_icon_
     * padding fields in the second run.
     */
    public static final int lb_basic_card_content_text_size = 2131165506;
    public static final int lb_basic_card_info_badge_margin = 2131165507;
    public static final int lb_basic_card_info_badge_size = 2131165508;
    public static final int lb_basic_card_info_height = 2131165509;
    public static final int lb_basic_card_info_height_no_content = 2131165510;
    public static final int lb_basic_card_info_padding_bottom = 2131165511;
    public static final int lb_basic_card_info_padding_horizontal = 2131165512;
    public static final int lb_basic_card_info_padding_top = 2131165513;
    public static final int lb_basic_card_info_text_margin = 2131165514;
    public static final int lb_basic_card_main_height = 2131165515;
    public static final int lb_basic_card_main_width = 2131165516;
    public static final int lb_basic_card_title_text_size = 2131165517;
    /**
     * The lb_browse_header_ numbers stop at 2131165523 and resume at 2131165526. The two skipped
     * values belong to lb_browse_header_select_duration and lb_browse_header_select_scale near the
     * end of the class. The numbers 2131165518 and 2131165519, just before this run, go to the
     * lb_browse_expanded_ pair.
     */
    public static final int lb_browse_header_description_text_size = 2131165520;
    public static final int lb_browse_header_fading_length = 2131165521;
    public static final int lb_browse_header_height = 2131165522;
    public static final int lb_browse_header_padding_end = 2131165523;
    public static final int lb_browse_header_text_size = 2131165526;
    public static final int lb_browse_headers_vertical_spacing = 2131165527;
    public static final int lb_browse_headers_width = 2131165528;
    public static final int lb_browse_headers_z = 2131165529;
    public static final int lb_browse_item_horizontal_spacing = 2131165530;
    public static final int lb_browse_item_vertical_spacing = 2131165531;
    public static final int lb_browse_padding_bottom = 2131165532;
    public static final int lb_browse_padding_end = 2131165533;
    public static final int lb_browse_padding_start = 2131165534;
    public static final int lb_browse_padding_top = 2131165535;
    public static final int lb_browse_row_hovercard_description_font_size = 2131165536;
    public static final int lb_browse_row_hovercard_max_width = 2131165537;
    public static final int lb_browse_row_hovercard_title_font_size = 2131165538;
    public static final int lb_browse_rows_fading_edge = 2131165539;
    /**
     * Between lb_browse_rows_fading_edge at 2131165539 and this field at 2131165542, the numbers
     * 2131165540 and 2131165541 go to lb_browse_rows_margin_start and lb_browse_rows_margin_top
     * further down. The number 2131165543, right after this field, goes to
     * lb_browse_selected_row_top_padding.
     */
    public static final int lb_browse_section_header_text_size = 2131165542;
    public static final int lb_browse_title_height = 2131165544;
    public static final int lb_browse_title_icon_height = 2131165545;
    public static final int lb_browse_title_icon_max_width = 2131165546;
    public static final int lb_browse_title_text_size = 2131165547;
    /**
     * Six lb_control_ values run from 2131165548 to 2131165553. The next number, 2131165554, is
     * lb_control_icon_width in the second run, so the icon height and width fields sit far apart
     * in the file though adjacent in value.
     */
    public static final int lb_control_button_diameter = 2131165548;
    public static final int lb_control_button_height = 2131165549;
    public static final int lb_control_button_secondary_diameter = 2131165550;
    public static final int lb_control_button_secondary_height = 2131165551;
    public static final int lb_control_button_text_size = 2131165552;
    public static final int lb_control_icon_height = 2131165553;
    /**
     * The lb_details_description_ fields leave holes at 2131165556, 2131165559, 2131165560,
     * 2131165565 and 2131165566. Each is filled by a line-spacing, baseline or baseline-margin
     * constant in the second run.
     */
    public static final int lb_details_cover_drawable_parallax_movement = 2131165555;
    public static final int lb_details_description_body_text_size = 2131165557;
    public static final int lb_details_description_subtitle_text_size = 2131165558;
    public static final int lb_details_description_title_padding_adjust_bottom = 2131165561;
    public static final int lb_details_description_title_padding_adjust_top = 2131165562;
    public static final int lb_details_description_title_resized_text_size = 2131165563;
    public static final int lb_details_description_title_text_size = 2131165564;
    /**
     * The number 2131165569, between the action select duration and the actions height, belongs to
     * lb_details_overview_actions_fade_size. The four numbers 2131165577 to 2131165580, between
     * the description margins and lb_details_overview_margin_bottom, go to the height and
     * image-margin fields declared below.
     */
    public static final int lb_details_overview_action_items_spacing = 2131165567;
    public static final int lb_details_overview_action_select_duration = 2131165568;
    public static final int lb_details_overview_actions_height = 2131165570;
    public static final int lb_details_overview_actions_padding_end = 2131165571;
    public static final int lb_details_overview_actions_padding_start = 2131165572;
    public static final int lb_details_overview_description_margin_bottom = 2131165573;
    public static final int lb_details_overview_description_margin_end = 2131165574;
    public static final int lb_details_overview_description_margin_start = 2131165575;
    public static final int lb_details_overview_description_margin_top = 2131165576;
    public static final int lb_details_overview_margin_bottom = 2131165581;
    public static final int lb_details_overview_margin_end = 2131165582;
    public static final int lb_details_overview_margin_start = 2131165583;
    public static final int lb_details_overview_z = 2131165584;
    /**
     * The values 2131165585 through 2131165589 come before lb_details_v2_card_height in value but
     * are declared later, as lb_details_rows_align_top and four lb_details_v2_ fields. Likewise,
     * 2131165593 and 2131165595 fill the holes before lb_details_v2_left and
     * lb_details_v2_logo_max_height.
     */
    public static final int lb_details_v2_card_height = 2131165590;
    public static final int lb_details_v2_description_margin_end = 2131165591;
    public static final int lb_details_v2_description_margin_start = 2131165592;
    public static final int lb_details_v2_left = 2131165594;
    public static final int lb_details_v2_logo_max_height = 2131165596;
    public static final int lb_details_v2_logo_max_width = 2131165597;
    public static final int lb_error_image_max_height = 2131165598;
    public static final int lb_error_message_max_width = 2131165599;
    public static final int lb_error_message_text_size = 2131165600;
    /**
     * The two lb_error_ baseline margins, 2131165601 and 2131165602, fall in value between
     * lb_error_message_text_size and this field, though they are declared in the second run.
     */
    public static final int lb_guidedactions_elevation = 2131165603;
    public static final int lb_guidedactions_item_bottom_padding = 2131165604;
    public static final int lb_guidedactions_item_checkmark_diameter = 2131165605;
    public static final int lb_guidedactions_item_delimiter_padding = 2131165606;
    public static final int lb_guidedactions_item_description_font_size = 2131165607;
    public static final int lb_guidedactions_item_disabled_chevron_alpha = 2131165608;
    /**
     * The jump from 2131165608 to 2131165611 leaves room for the two disabled text alpha fields.
     * The later jump from 2131165620 to 2131165623, before lb_guidedactions_list_padding_end,
     * holds the two unselected text alpha fields.
     */
    public static final int lb_guidedactions_item_enabled_chevron_alpha = 2131165611;
    public static final int lb_guidedactions_item_end_padding = 2131165612;
    public static final int lb_guidedactions_item_icon_height = 2131165613;
    public static final int lb_guidedactions_item_icon_width = 2131165614;
    public static final int lb_guidedactions_item_space_between_title_and_description = 2131165615;
    public static final int lb_guidedactions_item_start_padding = 2131165616;
    public static final int lb_guidedactions_item_text_width = 2131165617;
    public static final int lb_guidedactions_item_text_width_no_icon = 2131165618;
    public static final int lb_guidedactions_item_title_font_size = 2131165619;
    public static final int lb_guidedactions_item_top_padding = 2131165620;
    public static final int lb_guidedactions_list_padding_end = 2131165623;
    public static final int lb_guidedactions_list_padding_start = 2131165624;
    public static final int lb_guidedactions_list_vertical_spacing = 2131165625;
    public static final int lb_guidedactions_section_shadow_width = 2131165626;
    public static final int lb_guidedactions_sublist_bottom_margin = 2131165627;
    public static final int lb_guidedactions_sublist_padding_bottom = 2131165628;
    public static final int lb_guidedactions_sublist_padding_top = 2131165629;
    public static final int lb_guidedactions_vertical_padding = 2131165630;
    /**
     * From lb_guidedactions_list_padding_end through lb_material_shadow_details_z, the values
     * climb by one with no gap, from 2131165623 to 2131165639, across the guidedactions,
     * guidedstep and list-row names.
     */
    public static final int lb_guidedactions_width_weight = 2131165631;
    public static final int lb_guidedactions_width_weight_two_panels = 2131165632;
    public static final int lb_guidedbuttonactions_width_weight = 2131165633;
    public static final int lb_guidedstep_height_weight = 2131165634;
    public static final int lb_guidedstep_height_weight_translucent = 2131165635;
    public static final int lb_guidedstep_keyline = 2131165636;
    public static final int lb_guidedstep_slide_ime_distance = 2131165637;
    public static final int lb_list_row_height = 2131165638;
    public static final int lb_material_shadow_details_z = 2131165639;
    /**
     * The numbers 2131165640 and 2131165641, skipped just before this field, are
     * lb_material_shadow_focused_z and lb_material_shadow_normal_z. The lb_onboarding_ run itself
     * is unbroken from 2131165642 to 2131165650.
     */
    public static final int lb_onboarding_content_margin_bottom = 2131165642;
    public static final int lb_onboarding_content_margin_top = 2131165643;
    public static final int lb_onboarding_content_width = 2131165644;
    public static final int lb_onboarding_header_height = 2131165645;
    public static final int lb_onboarding_header_margin_top = 2131165646;
    public static final int lb_onboarding_navigation_height = 2131165647;
    public static final int lb_onboarding_start_button_height = 2131165648;
    public static final int lb_onboarding_start_button_margin_bottom = 2131165649;
    public static final int lb_onboarding_start_button_translation_offset = 2131165650;
    /**
     * Six numbers, 2131165651 to 2131165656, lie between the last onboarding field and this one.
     * They are the lb_page_indicator_ fields declared in the second run.
     */
    public static final int lb_playback_controls_card_height = 2131165657;
    /**
     * Between lb_playback_controls_card_height and this field, the values 2131165658 to 2131165660
     * go to the three lb_playback_controls_child_margin_ fields. The single gaps at 2131165664 and
     * 2131165666 go to the controls padding and z fields.
     */
    public static final int lb_playback_controls_margin_bottom = 2131165661;
    public static final int lb_playback_controls_margin_end = 2131165662;
    public static final int lb_playback_controls_margin_start = 2131165663;
    public static final int lb_playback_controls_time_text_size = 2131165665;
    public static final int lb_playback_current_time_margin_start = 2131165667;
    public static final int lb_playback_description_margin_end = 2131165668;
    public static final int lb_playback_description_margin_start = 2131165669;
    public static final int lb_playback_description_margin_top = 2131165670;
    /**
     * The lb_playback_media_ fields run from 2131165672 to 2131165678. The number 2131165671
     * before them is the major fade translate field, and 2131165679 after them is the minor one.
     */
    public static final int lb_playback_media_item_radio_icon_size = 2131165672;
    public static final int lb_playback_media_radio_width_with_padding = 2131165673;
    public static final int lb_playback_media_row_details_selector_width = 2131165674;
    public static final int lb_playback_media_row_horizontal_padding = 2131165675;
    public static final int lb_playback_media_row_radio_selector_width = 2131165676;
    public static final int lb_playback_media_row_selector_round_rect_radius = 2131165677;
    public static final int lb_playback_media_row_separator_height = 2131165678;
    public static final int lb_playback_now_playing_bar_height = 2131165680;
    public static final int lb_playback_now_playing_bar_left_margin = 2131165681;
    public static final int lb_playback_now_playing_bar_margin = 2131165682;
    public static final int lb_playback_now_playing_bar_top_margin = 2131165683;
    public static final int lb_playback_now_playing_bar_width = 2131165684;
    public static final int lb_playback_now_playing_view_size = 2131165685;
    public static final int lb_playback_play_icon_size = 2131165687;
    public static final int lb_playback_time_padding_top = 2131165688;
    public static final int lb_playback_total_time_margin_end = 2131165689;
    /**
     * The transport fields skip 2131165693 and 2131165694 for the hero thumbs pair, 2131165697 to
     * 2131165699 for three progress-bar fields, and 2131165702 to 2131165704 for the plain thumbs
     * fields. All of these are declared in the second run.
     */
    public static final int lb_playback_transport_control_info_margin_bottom = 2131165690;
    public static final int lb_playback_transport_control_row_padding_bottom = 2131165691;
    public static final int lb_playback_transport_controlbar_margin_start = 2131165692;
    public static final int lb_playback_transport_image_height = 2131165695;
    public static final int lb_playback_transport_image_margin_end = 2131165696;
    public static final int lb_playback_transport_progressbar_height = 2131165700;
    public static final int lb_playback_transport_thumbs_bottom_margin = 2131165701;
    public static final int lb_playback_transport_time_margin = 2131165705;
    public static final int lb_playback_transport_time_margin_top = 2131165706;
    /**
     * After lb_playback_transport_time_margin_top at 2131165706, the values jump to 2131165729. Of
     * the twenty-two numbers in between, only 2131165728, lb_rounded_rect_corner_radius, is
     * declared in this class.
     */
    public static final int lb_search_bar_edit_text_margin_start = 2131165729;
    /**
     * The number 2131165730, skipped here, is lb_search_bar_height. From this field to
     * lb_search_browse_row_padding_start, the values run one apart up to 2131165747.
     */
    public static final int lb_search_bar_hint_margin_start = 2131165731;
    public static final int lb_search_bar_icon_height = 2131165732;
    public static final int lb_search_bar_icon_margin_start = 2131165733;
    public static final int lb_search_bar_icon_width = 2131165734;
    public static final int lb_search_bar_inner_margin_bottom = 2131165735;
    public static final int lb_search_bar_inner_margin_top = 2131165736;
    public static final int lb_search_bar_items_height = 2131165737;
    public static final int lb_search_bar_items_layout_margin_top = 2131165738;
    public static final int lb_search_bar_items_margin_start = 2131165739;
    public static final int lb_search_bar_items_width = 2131165740;
    public static final int lb_search_bar_padding_start = 2131165741;
    public static final int lb_search_bar_padding_top = 2131165742;
    public static final int lb_search_bar_speech_orb_margin_start = 2131165743;
    public static final int lb_search_bar_speech_orb_size = 2131165744;
    public static final int lb_search_bar_text_size = 2131165745;
    public static final int lb_search_bar_unfocused_text_size = 2131165746;
    public static final int lb_search_browse_row_padding_start = 2131165747;
    /**
     * The numbers 2131165748 and 2131165749, before the lb_search_orb_ run, go to
     * lb_search_browse_rows_align_top and lb_search_orb_focused_z. The number 2131165755, after
     * lb_search_orb_size, goes to lb_search_orb_unfocused_z, and no field here uses 2131165756.
     */
    public static final int lb_search_orb_margin_bottom = 2131165750;
    public static final int lb_search_orb_margin_end = 2131165751;
    public static final int lb_search_orb_margin_start = 2131165752;
    public static final int lb_search_orb_margin_top = 2131165753;
    public static final int lb_search_orb_size = 2131165754;
    public static final int lb_vertical_grid_padding_bottom = 2131165757;
    /**
     * The picker values jump from 2131165757 to 2131165992, skipping over two hundred numbers that
     * this class does not declare. The number 2131165993, between the first two picker fields, is
     * picker_item_height, the last field of the class.
     */
    public static final int picker_column_horizontal_padding = 2131165992;
    public static final int picker_item_spacing = 2131165994;
    public static final int picker_separator_horizontal_padding = 2131165995;
    /**
     * pinpicker_text_size holds the largest value in the class, 2131166012, and ends the first
     * run.
     */
    public static final int pinpicker_text_size = 2131166012;
    /**
     * The second run starts here and goes back to lower numbers. Each of its values fills a hole
     * left by the first run, so the class as a whole is not in value order. A new constant
     * therefore needs a check against the whole class, not just the field declared above it, to
     * avoid reusing a number.
     */
    public static final int lb_action_padding_horizontal = 2131165502;
    public static final int lb_action_with_icon_padding_end = 2131165504;
    public static final int lb_action_with_icon_padding_start = 2131165505;
    public static final int lb_browse_expanded_row_no_hovercard_bottom_padding = 2131165518;
    public static final int lb_browse_expanded_selected_row_top_padding = 2131165519;
    /**
     * These two fields take 2131165524 and 2131165525, the two numbers the first run skips between
     * lb_browse_header_padding_end and lb_browse_header_text_size.
     */
    public static final int lb_browse_header_select_duration = 2131165524;
    public static final int lb_browse_header_select_scale = 2131165525;
    public static final int lb_browse_rows_margin_start = 2131165540;
    public static final int lb_browse_rows_margin_top = 2131165541;
    public static final int lb_browse_selected_row_top_padding = 2131165543;
    public static final int lb_control_icon_width = 2131165554;
    public static final int lb_details_description_body_line_spacing = 2131165556;
    public static final int lb_details_description_title_baseline = 2131165559;
    public static final int lb_details_description_title_line_spacing = 2131165560;
    public static final int lb_details_description_under_subtitle_baseline_margin = 2131165565;
    public static final int lb_details_description_under_title_baseline_margin = 2131165566;
    public static final int lb_details_overview_actions_fade_size = 2131165569;
    /**
     * Four consecutive values, 2131165577 to 2131165580, fill the single gap the first run leaves
     * between lb_details_overview_description_margin_top and lb_details_overview_margin_bottom.
     */
    public static final int lb_details_overview_height_large = 2131165577;
    public static final int lb_details_overview_height_small = 2131165578;
    public static final int lb_details_overview_image_margin_horizontal = 2131165579;
    public static final int lb_details_overview_image_margin_vertical = 2131165580;
    public static final int lb_details_rows_align_top = 2131165585;
    public static final int lb_details_v2_actions_height = 2131165586;
    public static final int lb_details_v2_align_pos_for_actions = 2131165587;
    public static final int lb_details_v2_align_pos_for_description = 2131165588;
    public static final int lb_details_v2_blank_height = 2131165589;
    public static final int lb_details_v2_description_margin_top = 2131165593;
    public static final int lb_details_v2_logo_margin_start = 2131165595;
    public static final int lb_error_under_image_baseline_margin = 2131165601;
    public static final int lb_error_under_message_baseline_margin = 2131165602;
    public static final int lb_guidedactions_item_disabled_description_text_alpha = 2131165609;
    public static final int lb_guidedactions_item_disabled_text_alpha = 2131165610;
    public static final int lb_guidedactions_item_unselected_description_text_alpha = 2131165621;
    public static final int lb_guidedactions_item_unselected_text_alpha = 2131165622;
    public static final int lb_material_shadow_focused_z = 2131165640;
    public static final int lb_material_shadow_normal_z = 2131165641;
    /**
     * The lb_page_indicator_ fields are the only ones with that prefix. They take six consecutive
     * numbers, 2131165651 to 2131165656, none of which the first run uses.
     */
    public static final int lb_page_indicator_arrow_gap = 2131165651;
    public static final int lb_page_indicator_arrow_radius = 2131165652;
    public static final int lb_page_indicator_arrow_shadow_offset = 2131165653;
    public static final int lb_page_indicator_arrow_shadow_radius = 2131165654;
    public static final int lb_page_indicator_dot_gap = 2131165655;
    public static final int lb_page_indicator_dot_radius = 2131165656;
    /**
     * From here, the playback fields pick up scattered numbers left between first-run playback
     * constants. For example, 2131165664 goes to lb_playback_controls_padding_bottom, between the
     * margin_start and time_text_size fields.
     */
    public static final int lb_playback_controls_child_margin_bigger = 2131165658;
    public static final int lb_playback_controls_child_margin_biggest = 2131165659;
    public static final int lb_playback_controls_child_margin_default = 2131165660;
    public static final int lb_playback_controls_padding_bottom = 2131165664;
    public static final int lb_playback_controls_z = 2131165666;
    public static final int lb_playback_major_fade_translate_y = 2131165671;
    public static final int lb_playback_minor_fade_translate_y = 2131165679;
    public static final int lb_playback_other_rows_center_to_bottom = 2131165686;
    public static final int lb_playback_transport_hero_thumbs_height = 2131165693;
    public static final int lb_playback_transport_hero_thumbs_width = 2131165694;
    public static final int lb_playback_transport_progressbar_active_bar_height = 2131165697;
    public static final int lb_playback_transport_progressbar_active_radius = 2131165698;
    public static final int lb_playback_transport_progressbar_bar_height = 2131165699;
    public static final int lb_playback_transport_thumbs_height = 2131165702;
    public static final int lb_playback_transport_thumbs_margin = 2131165703;
    public static final int lb_playback_transport_thumbs_width = 2131165704;
    /**
     * In value, lb_rounded_rect_corner_radius at 2131165728 and lb_search_bar_height at 2131165730
     * sit on either side of lb_search_bar_edit_text_margin_start at 2131165729.
     */
    public static final int lb_rounded_rect_corner_radius = 2131165728;
    public static final int lb_search_bar_height = 2131165730;
    public static final int lb_search_browse_rows_align_top = 2131165748;
    public static final int lb_search_orb_focused_z = 2131165749;
    public static final int lb_search_orb_unfocused_z = 2131165755;
    /**
     * picker_item_height closes the class with 2131165993, which lies in value between
     * picker_column_horizontal_padding and picker_item_spacing.
     */
    public static final int picker_item_height = 2131165993;
}
