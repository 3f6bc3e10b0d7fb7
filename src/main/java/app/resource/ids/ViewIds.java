/*
 * Declares a fixed table of named int ids, one public static final field per name, so other code
 * can refer to a view id by name rather than by a literal number. Most fields get their value in
 * an initializer, which makes them compile-time constants that javac copies into every class that
 * reads them. The rest are blank finals filled in by the static block at the end, so readers fetch
 * those at run time, and the first such read initializes this class. There are no methods and no
 * mutable state, so the only ordering concern is that class initialization. A changed initializer
 * value reaches other classes only after they are recompiled, while a changed static-block value
 * takes effect without that.
 */
package app.resource.ids;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers read ids as
 * ViewIds.name and never need an instance.
 */
public final class ViewIds {
	/**
	 * At 2131427354 this is lower than every other value in the class. The next value used is
	 * 2131427359, so the four numbers in between belong to no field here.
	 */
	public static final int TAG_OPTION_ITEM_POSITION =
			2131427354;
	/**
	 * Sits at 2131427359, immediately below accessibility_custom_action_0 at 2131427360.
	 */
	public static final int accessibility_action_clickable_span =
			2131427359;
	/**
	 * The 32 custom action fields fill the unbroken run 2131427360 through 2131427391, but in the
	 * textual order of their names rather than by numeric suffix. For example, base 2131427360
	 * plus 2 gives 2131427362, which is accessibility_custom_action_10, while
	 * accessibility_custom_action_2 is 2131427372. Code that maps an index to one of these ids has
	 * to pick the named field and cannot add the index to _0.
	 */
	public static final int accessibility_custom_action_0 =
			2131427360;
	public static final int accessibility_custom_action_1 =
			2131427361;
	/**
	 * Follows _1 directly at 2131427362, because _10 comes right after _1 in the name ordering,
	 * ahead of _2.
	 */
	public static final int accessibility_custom_action_10 =
			2131427362;
	public static final int accessibility_custom_action_11 =
			2131427363;
	public static final int accessibility_custom_action_12 =
			2131427364;
	public static final int accessibility_custom_action_13 =
			2131427365;
	public static final int accessibility_custom_action_14 =
			2131427366;
	public static final int accessibility_custom_action_15 =
			2131427367;
	public static final int accessibility_custom_action_16 =
			2131427368;
	public static final int accessibility_custom_action_17 =
			2131427369;
	public static final int accessibility_custom_action_18 =
			2131427370;
	public static final int accessibility_custom_action_19 =
			2131427371;
	/**
	 * 2131427372 continues from _19 at 2131427371, so the suffix 2 lands ten places above _0
	 * instead of two.
	 */
	public static final int accessibility_custom_action_2 =
			2131427372;
	public static final int accessibility_custom_action_20 =
			2131427373;
	public static final int accessibility_custom_action_21 =
			2131427374;
	public static final int accessibility_custom_action_22 =
			2131427375;
	public static final int accessibility_custom_action_23 =
			2131427376;
	public static final int accessibility_custom_action_24 =
			2131427377;
	public static final int accessibility_custom_action_25 =
			2131427378;
	public static final int accessibility_custom_action_26 =
			2131427379;
	public static final int accessibility_custom_action_27 =
			2131427380;
	public static final int accessibility_custom_action_28 =
			2131427381;
	public static final int accessibility_custom_action_29 =
			2131427382;
	public static final int accessibility_custom_action_3 =
			2131427383;
	public static final int accessibility_custom_action_30 =
			2131427384;
	/**
	 * _31 ends at 2131427385, and _4 resumes the run at 2131427386 through _9 at 2131427391.
	 */
	public static final int accessibility_custom_action_31 =
			2131427385;
	public static final int accessibility_custom_action_4 =
			2131427386;
	public static final int accessibility_custom_action_5 =
			2131427387;
	public static final int accessibility_custom_action_6 =
			2131427388;
	public static final int accessibility_custom_action_7 =
			2131427389;
	public static final int accessibility_custom_action_8 =
			2131427390;
	public static final int accessibility_custom_action_9 =
			2131427391;
	/**
	 * 2131427392 follows the last custom action value. actionIcon is at 2131427395, so 2131427393
	 * and 2131427394 belong to no field in this stretch.
	 */
	public static final int action0 =
			2131427392;
	public static final int actionIcon =
			2131427395;
	public static final int action_bar =
			2131427397;
	public static final int action_bar_activity_content =
			2131427398;
	public static final int action_bar_container =
			2131427399;
	public static final int action_bar_root =
			2131427400;
	public static final int action_bar_spinner =
			2131427401;
	public static final int action_bar_subtitle =
			2131427402;
	public static final int action_bar_title =
			2131427403;
	/**
	 * These three blank finals get 2131427404, 2131427405 and 2131427406 in the static block.
	 * Those values exactly fill the gap between action_bar_title at 2131427403 and
	 * action_container at 2131427407. Because they are not constant expressions, they cannot be
	 * used as switch case labels or annotation element values, unlike the initialized fields
	 * around them.
	 */
	public static final int action_card_icon;
	public static final int action_card_label;
	public static final int action_card_state;
	public static final int action_container =
			2131427407;
	public static final int action_context_bar =
			2131427408;
	public static final int action_divider =
			2131427409;
	/**
	 * Assigned 2131427410 and 2131427411 below, between action_divider at 2131427409 and
	 * action_fragment at 2131427412.
	 */
	public static final int action_first;
	public static final int action_first_container;
	public static final int action_fragment =
			2131427412;
	public static final int action_fragment_background =
			2131427413;
	public static final int action_fragment_root =
			2131427414;
	public static final int action_image =
			2131427415;
	public static final int action_menu_divider =
			2131427416;
	public static final int action_menu_presenter =
			2131427417;
	public static final int action_mode_bar =
			2131427418;
	public static final int action_mode_bar_stub =
			2131427419;
	public static final int action_mode_close_button =
			2131427420;
	/**
	 * Assigned 2131427421 and 2131427422 below, directly after action_mode_close_button at
	 * 2131427420 and before action_text at 2131427423.
	 */
	public static final int action_second;
	public static final int action_second_container;
	public static final int action_text =
			2131427423;
	public static final int actions =
			2131427424;
	public static final int activated =
			2131427425;
	public static final int activity_chooser_view_content =
			2131427426;
	public static final int add =
			2131427430;
	public static final int alertTitle =
			2131427431;
	public static final int always =
			2131427435;
	/**
	 * Blank finals assigned 2131427436, 2131427442 and 2131427443 in the static block.
	 */
	public static final int anchor;
	public static final int app_info;
	public static final int app_link_text_holder;
	/**
	 * async is initialized at 2131427446, while its neighbours aspect_ratio at 2131427445 and
	 * audio_channel at 2131427447 are blank finals. Whether a field is a compile-time constant
	 * therefore cannot be read from its value, only from whether it has an initializer here.
	 */
	public static final int async =
			2131427446;
	public static final int aspect_ratio;
	public static final int audio_channel;
	/**
	 * background at 2131427453 and background_image at 2131427455 are blank finals interleaved
	 * with the initialized background_container at 2131427454 and background_imagein at
	 * 2131427456.
	 */
	public static final int background;
	public static final int background_container =
			2131427454;
	public static final int background_image;
	public static final int background_imagein =
			2131427456;
	public static final int background_imageout =
			2131427457;
	public static final int bar1 =
			2131427458;
	public static final int bar2 =
			2131427459;
	public static final int bar3 =
			2131427460;
	/**
	 * The six block fields take 2131427466 through 2131427471 in the static block, and the
	 * initialized blocking continues at 2131427472.
	 */
	public static final int block;
	public static final int block_screen;
	public static final int block_screen_container;
	public static final int block_screen_icon;
	public static final int block_screen_shrunken_icon;
	public static final int block_screen_text;
	public static final int blocking =
			2131427472;
	/**
	 * body is 2131427473, one below the initialized bottom at 2131427474.
	 */
	public static final int body;
	public static final int bottom =
			2131427474;
	public static final int bottom_spacer =
			2131427475;
	/**
	 * The browse fields run consecutively from 2131427481 to 2131427489.
	 */
	public static final int browse_container_dock =
			2131427481;
	public static final int browse_dummy =
			2131427482;
	public static final int browse_frame =
			2131427483;
	public static final int browse_grid =
			2131427484;
	public static final int browse_grid_dock =
			2131427485;
	public static final int browse_headers =
			2131427486;
	public static final int browse_headers_dock =
			2131427487;
	public static final int browse_headers_root =
			2131427488;
	public static final int browse_title_group =
			2131427489;
	public static final int btn_no =
			2131427495;
	public static final int btn_yes =
			2131427496;
	/**
	 * buffering_spinner is 2131427497, button is 2131427498 and button_container is 2131427501.
	 */
	public static final int buffering_spinner;
	public static final int button;
	public static final int button_container;
	/**
	 * 2131427500 is lower than button_container's 2131427501 even though it is declared after it.
	 * Declaration order in this class does not always follow numeric order, so do not rely on
	 * adjacent fields having ascending values.
	 */
	public static final int buttonPanel =
			2131427500;
	public static final int button_done =
			2131427502;
	public static final int button_skip =
			2131427504;
	public static final int button_start =
			2131427505;
	public static final int cancel_action =
			2131427508;
	/**
	 * Assigned 2131427512 and 2131427513 in the static block.
	 */
	public static final int card_text;
	public static final int card_text_focused;
	/**
	 * The channel fields take 2131427523 through 2131427533 in the static block, skipping
	 * 2131427525, 2131427529 and 2131427532.
	 */
	public static final int channel_banner_view;
	public static final int channel_block;
	public static final int channel_list;
	public static final int channel_logo;
	public static final int channel_name;
	public static final int channel_number;
	public static final int channel_number_and_name;
	public static final int channel_signal_strength;
	public static final int checkMark =
			2131427534;
	public static final int check_box =
			2131427535;
	public static final int checkbox =
			2131427536;
	public static final int checked =
			2131427537;
	public static final int chronometer =
			2131427544;
	public static final int clock =
			2131427548;
	/**
	 * Assigned 2131427550 below, between clock at 2131427548 and column at 2131427553.
	 */
	public static final int closed_caption;
	public static final int column =
			2131427553;
	public static final int container;
	public static final int container_list;
	public static final int content =
			2131427558;
	public static final int contentPanel =
			2131427560;
	public static final int content_container =
			2131427561;
	public static final int content_frame =
			2131427563;
	/**
	 * 2131427562 is one below content_frame's 2131427563, which is declared just above it. This is
	 * another case where the source order and the numeric order differ.
	 */
	public static final int content_fragment =
			2131427562;
	public static final int content_icon;
	public static final int content_major;
	public static final int content_minor;
	/**
	 * These three get 2131427567, 2131427568 and 2131427569. Here the suffix does match the
	 * offset, since 2131427567 plus 2 equals 2131427569. That holds only because there are fewer
	 * than ten of them, unlike the custom action run.
	 */
	public static final int content_ratings_0;
	public static final int content_ratings_1;
	public static final int content_ratings_2;
	public static final int content_text =
			2131427570;
	public static final int control_bar;
	public static final int controls_card =
			2131427573;
	public static final int controls_card_right_panel =
			2131427574;
	public static final int controls_container =
			2131427575;
	public static final int controls_dock =
			2131427576;
	/**
	 * The four critic_score fields run 2131427579 to 2131427582, and the blank critic_scores
	 * follows at 2131427583.
	 */
	public static final int critic_score_layout =
			2131427579;
	public static final int critic_score_logo =
			2131427580;
	public static final int critic_score_score =
			2131427581;
	public static final int critic_score_source =
			2131427582;
	public static final int critic_scores;
	public static final int current_number =
			2131427585;
	/**
	 * Assigned 2131427586 and 2131427587, between current_number at 2131427585 and custom at
	 * 2131427588.
	 */
	public static final int current_time;
	public static final int current_time_indicator;
	public static final int custom =
			2131427588;
	public static final int customPanel =
			2131427589;
	public static final int decor_content_parent =
			2131427596;
	public static final int decor_title =
			2131427597;
	public static final int decor_title_container =
			2131427598;
	public static final int default_activity_button =
			2131427599;
	public static final int desc;
	public static final int description =
			2131427603;
	public static final int description_dock =
			2131427604;
	/**
	 * detail, detail_content and detail_content_full are assigned 2131427610 to 2131427612.
	 * details_background_view continues at 2131427613, and 2131427614 belongs to no field in this
	 * range.
	 */
	public static final int detail;
	public static final int detail_content;
	public static final int detail_content_full;
	public static final int details_background_view =
			2131427613;
	public static final int details_fragment_root =
			2131427615;
	/**
	 * From 2131427616 to 2131427622 the details fields alternate. details_frame (616),
	 * details_overview_actions (618) and details_overview_image (621) are blank finals, and the
	 * others are initialized.
	 */
	public static final int details_frame;
	public static final int details_overview =
			2131427617;
	public static final int details_overview_actions;
	public static final int details_overview_actions_background =
			2131427619;
	public static final int details_overview_description =
			2131427620;
	public static final int details_overview_image;
	public static final int details_overview_right_panel =
			2131427622;
	public static final int details_root =
			2131427623;
	public static final int details_rows_dock =
			2131427624;
	public static final int dim_screen;
	public static final int done_button_container =
			2131427632;
	public static final int dummy =
			2131427642;
	/**
	 * The dvr fields span 2131427643 to 2131427660. Only dvr_history at 2131427651 and
	 * dvr_schedules at 2131427656 are initialized; every other value in that span comes from the
	 * static block.
	 */
	public static final int dvr_details_description_body;
	public static final int dvr_details_description_container;
	public static final int dvr_details_description_error_message;
	public static final int dvr_details_description_read_more;
	public static final int dvr_details_description_subtitle;
	public static final int dvr_details_description_title;
	public static final int dvr_details_view_frame;
	public static final int dvr_frame;
	public static final int dvr_history =
			2131427651;
	public static final int dvr_icon;
	public static final int dvr_indicator;
	public static final int dvr_playback_controls_fragment;
	public static final int dvr_playback_side_fragment;
	public static final int dvr_schedules =
			2131427656;
	public static final int dvr_settings_view_frame;
	public static final int dvr_status;
	public static final int dvr_text_icon;
	public static final int dvr_tv_view;
	public static final int edit_query =
			2131427665;
	public static final int empty_info_screen;
	public static final int end =
			2131427668;
	public static final int end_padder =
			2131427669;
	/**
	 * enter_pin is 2131427672 and error_frame is 2131427673, after which expand_activities_button
	 * jumps by 51 to 2131427724.
	 */
	public static final int enter_pin;
	public static final int error_frame =
			2131427673;
	public static final int expand_activities_button =
			2131427724;
	public static final int expanded_menu =
			2131427725;
	public static final int extra =
			2131427726;
	public static final int extra_badge =
			2131427727;
	/**
	 * Assigned 2131427728 and 2131427729, right after extra_badge at 2131427727.
	 */
	public static final int extra_info;
	public static final int extra_info_icon;
	public static final int fade_in =
			2131427732;
	public static final int fade_out =
			2131427733;
	public static final int fade_out_edge =
			2131427734;
	public static final int fast_forward;
	public static final int favIcon =
			2131427736;
	public static final int focused_background =
			2131427748;
	public static final int foreground_container =
			2131427750;
	public static final int forever =
			2131427751;
	/**
	 * fragment_container is 2131427752, one below fragment_container_view_tag at 2131427753.
	 */
	public static final int fragment_container;
	public static final int fragment_container_view_tag =
			2131427753;
	public static final int grid;
	public static final int grid_frame =
			2131427763;
	public static final int group_divider =
			2131427764;
	public static final int guidance_breadcrumb =
			2131427767;
	public static final int guidance_container =
			2131427768;
	public static final int guidance_description =
			2131427769;
	public static final int guidance_icon =
			2131427770;
	public static final int guidance_title =
			2131427771;
	public static final int guided_step_fragment_container =
			2131427772;
	/**
	 * The guidedactions fields run 2131427773 to 2131427790 without a gap. Within that run,
	 * item_tail_image at 2131427781 and item_title at 2131427782 are blank finals.
	 */
	public static final int guidedactions_activator_item =
			2131427773;
	public static final int guidedactions_content =
			2131427774;
	public static final int guidedactions_content2 =
			2131427775;
	public static final int guidedactions_item_checkmark =
			2131427776;
	public static final int guidedactions_item_chevron =
			2131427777;
	public static final int guidedactions_item_content =
			2131427778;
	public static final int guidedactions_item_description =
			2131427779;
	public static final int guidedactions_item_icon =
			2131427780;
	public static final int guidedactions_item_tail_image;
	public static final int guidedactions_item_title;
	public static final int guidedactions_list =
			2131427783;
	public static final int guidedactions_list2 =
			2131427784;
	public static final int guidedactions_list_background =
			2131427785;
	public static final int guidedactions_list_background2 =
			2131427786;
	public static final int guidedactions_root =
			2131427787;
	public static final int guidedactions_root2 =
			2131427788;
	public static final int guidedactions_sub_list =
			2131427789;
	public static final int guidedactions_sub_list_background =
			2131427790;
	/**
	 * 2131427791 sits between guidedactions_sub_list_background at 2131427790 and
	 * guidedstep_background_view_root at 2131427792.
	 */
	public static final int guidedstep_background;
	public static final int guidedstep_background_view_root =
			2131427792;
	public static final int guidedstep_root =
			2131427793;
	/**
	 * halfsized_dialog_host and the three header fields take 2131427794 to 2131427797, and home
	 * follows at 2131427799.
	 */
	public static final int halfsized_dialog_host;
	public static final int header_column;
	public static final int header_description;
	public static final int header_title;
	public static final int home =
			2131427799;
	public static final int hovercard_panel =
			2131427803;
	public static final int icon;
	public static final int icon_frame =
			2131427805;
	public static final int icon_group =
			2131427806;
	/**
	 * image is 2131427810 and image_container is 2131427811.
	 */
	public static final int image;
	public static final int image_container;
	public static final int info =
			2131427818;
	public static final int infoOver =
			2131427819;
	public static final int infoUnder =
			2131427820;
	public static final int infoUnderWithExtra =
			2131427821;
	public static final int info_area =
			2131427822;
	public static final int info_container;
	public static final int info_field =
			2131427824;
	public static final int info_separator;
	public static final int initial =
			2131427826;
	/**
	 * Assigned 2131427827 and 2131427828, directly before intro at 2131427829.
	 */
	public static final int input_label;
	public static final int input_logo;
	public static final int intro =
			2131427829;
	public static final int italic =
			2131427831;
	public static final int item_list =
			2131427834;
	public static final int item_touch_helper_previous_elevation =
			2131427835;
	/**
	 * jump_next is 2131427838, jump_previous is 2131427839 and label is 2131427840.
	 */
	public static final int jump_next;
	public static final int jump_previous;
	public static final int label;
	/**
	 * The 32 lb fields from here down to lb_slide_transition_value form one unbroken initialized
	 * run, from 2131427844 to 2131427875.
	 */
	public static final int lb_action_button =
			2131427844;
	public static final int lb_control_closed_captioning =
			2131427845;
	public static final int lb_control_fast_forward =
			2131427846;
	public static final int lb_control_fast_rewind =
			2131427847;
	public static final int lb_control_high_quality =
			2131427848;
	public static final int lb_control_more_actions =
			2131427849;
	public static final int lb_control_picture_in_picture =
			2131427850;
	public static final int lb_control_play_pause =
			2131427851;
	public static final int lb_control_repeat =
			2131427852;
	public static final int lb_control_shuffle =
			2131427853;
	public static final int lb_control_skip_next =
			2131427854;
	public static final int lb_control_skip_previous =
			2131427855;
	public static final int lb_control_thumbs_down =
			2131427856;
	public static final int lb_control_thumbs_up =
			2131427857;
	public static final int lb_details_description_body =
			2131427858;
	public static final int lb_details_description_subtitle =
			2131427859;
	public static final int lb_details_description_title =
			2131427860;
	public static final int lb_focus_animator =
			2131427861;
	public static final int lb_guidedstep_background =
			2131427862;
	public static final int lb_parallax_source =
			2131427863;
	public static final int lb_results_frame =
			2131427864;
	public static final int lb_row_container_header_dock =
			2131427865;
	public static final int lb_search_bar =
			2131427866;
	public static final int lb_search_bar_badge =
			2131427867;
	public static final int lb_search_bar_items =
			2131427868;
	public static final int lb_search_bar_speech_orb =
			2131427869;
	public static final int lb_search_frame =
			2131427870;
	public static final int lb_search_text_editor =
			2131427871;
	public static final int lb_shadow_focused =
			2131427872;
	public static final int lb_shadow_impl =
			2131427873;
	public static final int lb_shadow_normal =
			2131427874;
	public static final int lb_slide_transition_value =
			2131427875;
	public static final int left =
			2131427877;
	/**
	 * line1 is 2131427879 and line3 is the very next value, 2131427880. There is no line2 field,
	 * so the digit in the name does not give an offset.
	 */
	public static final int line1 =
			2131427879;
	public static final int line3 =
			2131427880;
	public static final int list =
			2131427892;
	public static final int listMode =
			2131427893;
	public static final int list_item =
			2131427894;
	public static final int list_view;
	public static final int logo =
			2131427897;
	public static final int main =
			2131427899;
	public static final int mainOnly =
			2131427900;
	public static final int main_frame =
			2131427901;
	public static final int main_icon =
			2131427902;
	public static final int main_image =
			2131427903;
	public static final int main_tunable_tv_view =
			2131427904;
	/**
	 * 2131427918 is declared before the mediaItem fields, yet it is above all of them, since they
	 * run from 2131427909 to 2131427917.
	 */
	public static final int media_actions =
			2131427918;
	public static final int mediaItemActionsContainer =
			2131427909;
	public static final int mediaItemDetails =
			2131427910;
	public static final int mediaItemDuration =
			2131427911;
	public static final int mediaItemName =
			2131427912;
	public static final int mediaItemNumberViewFlipper =
			2131427913;
	public static final int mediaItemRow =
			2131427914;
	public static final int mediaListHeader =
			2131427915;
	public static final int mediaRowSelector =
			2131427916;
	public static final int mediaRowSeparator =
			2131427917;
	public static final int menu =
			2131427920;
	public static final int message =
			2131427923;
	public static final int more_actions_dock =
			2131427933;
	public static final int multiply =
			2131427956;
	public static final int name;
	public static final int navigator_container =
			2131427959;
	/**
	 * next2_number is 2131427963, one below next_number at 2131427964.
	 */
	public static final int next2_number =
			2131427963;
	public static final int next_number =
			2131427964;
	public static final int none =
			2131427967;
	public static final int normal =
			2131427968;
	public static final int notification_background =
			2131427970;
	public static final int notification_main_column =
			2131427971;
	public static final int notification_main_column_container =
			2131427972;
	public static final int number;
	public static final int number_view_holder =
			2131427977;
	public static final int off =
			2131427978;
	public static final int on =
			2131427979;
	public static final int onboarding_fragment_root =
			2131427981;
	public static final int page_container =
			2131427986;
	public static final int page_indicator =
			2131427987;
	public static final int parentPanel =
			2131427990;
	public static final int paused =
			2131427997;
	public static final int picker =
			2131428004;
	/**
	 * pin_picker (2131428015) through playback_controls_dock (2131428022) are blank finals. The
	 * initialized playback_fragment_background follows at 2131428024.
	 */
	public static final int pin_picker;
	public static final int play_controls;
	public static final int play_pause;
	public static final int playback_controls_dock;
	public static final int playback_fragment_background =
			2131428024;
	public static final int playback_fragment_root =
			2131428025;
	public static final int playback_progress =
			2131428026;
	public static final int playing =
			2131428027;
	public static final int previous2_number =
			2131428033;
	public static final int previous_number =
			2131428034;
	/**
	 * The program fields span 2131428036 to 2131428048. Only the side panel group view and search
	 * orb at 2131428041 and 2131428042, plus program_track_meta at 2131428048, are initialized.
	 */
	public static final int program_description;
	public static final int program_end_time;
	public static final int program_guide;
	public static final int program_guide_side_panel;
	public static final int program_guide_side_panel_grid_view;
	public static final int program_guide_side_panel_group_view =
			2131428041;
	public static final int program_guide_side_panel_search_orb =
			2131428042;
	public static final int program_guide_table;
	public static final int program_start_time;
	public static final int program_text;
	public static final int program_time_text;
	public static final int program_title;
	public static final int program_track_meta =
			2131428048;
	public static final int progress;
	public static final int progress_circular =
			2131428053;
	public static final int progress_horizontal =
			2131428055;
	public static final int radio =
			2131428057;
	public static final int radio_button =
			2131428058;
	/**
	 * record, recording_indicator and recording_progress are assigned 2131428063 to 2131428065.
	 */
	public static final int record;
	public static final int recording_indicator;
	public static final int recording_progress;
	public static final int recycler_view =
			2131428067;
	/**
	 * remaining_time (2131428068), resolution (2131428069), reverse_progress (2131428072) and
	 * rewind (2131428073) are blank finals around the initialized resumeProgress at 2131428070.
	 */
	public static final int remaining_time;
	public static final int resolution;
	public static final int resumeProgress =
			2131428070;
	public static final int reverse_progress;
	public static final int rewind;
	public static final int right =
			2131428074;
	public static final int right_icon =
			2131428075;
	public static final int right_side =
			2131428076;
	public static final int row;
	public static final int row_content =
			2131428079;
	public static final int row_header =
			2131428080;
	public static final int row_header_description =
			2131428081;
	public static final int scale_frame =
			2131428088;
	public static final int scene_container =
			2131428089;
	public static final int scene_transition_common =
			2131428090;
	public static final int schedule_row_separator =
			2131428091;
	public static final int schedule_time;
	public static final int screen =
			2131428093;
	public static final int scrollIndicatorDown =
			2131428095;
	public static final int scrollIndicatorUp =
			2131428096;
	public static final int scrollView =
			2131428097;
	public static final int search_badge =
			2131428099;
	public static final int search_bar =
			2131428100;
	public static final int search_button =
			2131428101;
	public static final int search_close_btn =
			2131428102;
	public static final int search_edit_frame =
			2131428103;
	public static final int search_go_btn =
			2131428104;
	public static final int search_mag_icon =
			2131428105;
	public static final int search_orb =
			2131428106;
	public static final int search_plate =
			2131428107;
	public static final int search_src_text =
			2131428108;
	public static final int search_voice_btn =
			2131428109;
	public static final int secondary_controls_dock =
			2131428110;
	/**
	 * 2131428111 falls between secondary_controls_dock at 2131428110 and seekbar at 2131428115.
	 */
	public static final int secondary_input_label;
	public static final int seekbar =
			2131428115;
	public static final int seekbar_value =
			2131428116;
	public static final int select_dialog_listview =
			2131428117;
	public static final int selected =
			2131428118;
	public static final int selector;
	public static final int separate_time =
			2131428120;
	public static final int separator =
			2131428121;
	/**
	 * Assigned 2131428123 and 2131428124, directly before settings_dialog_container at 2131428125.
	 */
	public static final int series_settings;
	public static final int series_toggle_start_stop;

	public static final int settings_dialog_container =
		2131428125;

	public static final int settings_preference_fragment_container =
		2131428126;
	public static final int setup =
			2131428127;
	public static final int setup_common_guidance_background =
			2131428128;
	public static final int setup_description =
			2131428129;
	public static final int shortcut =
			2131428132;
	public static final int side_fragment_container =
			2131428136;
	public static final int side_panel =
			2131428137;
	public static final int side_panel_list =
			2131428138;
	public static final int side_panel_title =
			2131428139;
	public static final int skip =
			2131428142;
	public static final int space;
	public static final int spacer =
			2131428153;
	public static final int special_effects_controller_view_tag =
			2131428154;
	public static final int spinner =
			2131428156;
	public static final int split_action_bar =
			2131428158;
	public static final int src_atop =
			2131428163;
	public static final int src_in =
			2131428164;
	public static final int src_over =
			2131428165;
	public static final int start =
			2131428167;
	public static final int state;
	public static final int status_bar_latest_event_content =
			2131428173;
	public static final int submenuarrow =
			2131428176;
	public static final int submit_area =
			2131428177;
	public static final int switchWidget =
			2131428181;
	public static final int switch_button =
			2131428182;
	public static final int tabMode =
			2131428183;

	/**
	 * The 13 tag fields from here through tag_window_insets_animation_callback run consecutively
	 * from 2131428184 to 2131428196.
	 */
	public static final int tag_accessibility_actions =
		2131428184;

	public static final int tag_accessibility_clickable_spans =
		2131428185;

	public static final int tag_accessibility_heading =
		2131428186;

	public static final int tag_accessibility_pane_title =
		2131428187;

	public static final int tag_on_apply_window_listener =
		2131428188;

	public static final int tag_on_receive_content_listener =
		2131428189;

	public static final int tag_on_receive_content_mime_types =
		2131428190;

	public static final int tag_screen_reader_focusable =
		2131428191;

	public static final int tag_state_description =
		2131428192;

	public static final int tag_transition_group =
		2131428193;

	public static final int tag_unhandled_key_event_manager =
		2131428194;

	public static final int tag_unhandled_key_listeners =
		2131428195;

	public static final int tag_window_insets_animation_callback =
		2131428196;

	/**
	 * These continue that run with 2131428197 and 2131428198, assigned in the static block.
	 */
	public static final int temp_title_for_current;
	public static final int temp_title_for_old;
	public static final int text =
			2131428203;
	public static final int text2 =
			2131428204;
	public static final int textSpacerNoButtons =
			2131428206;
	public static final int textSpacerNoTitle =
			2131428207;
	public static final int thumbs_row =
			2131428218;
	/**
	 * time, time_indicator, time_row and time_text get 2131428221, 2131428222, 2131428223 and
	 * 2131428225, and title follows at 2131428226.
	 */
	public static final int time;
	public static final int time_indicator;
	public static final int time_row;
	public static final int time_text;
	public static final int title;
	public static final int titleDividerNoCustom =
			2131428227;
	/**
	 * In the title group from 2131428228 to 2131428234, title_area, title_one_line and
	 * title_two_lines come from the static block, while badge, orb, template and text are
	 * initialized.
	 */
	public static final int title_area;
	public static final int title_badge =
			2131428229;
	public static final int title_one_line;
	public static final int title_orb =
			2131428231;
	public static final int title_template =
			2131428232;
	public static final int title_text =
			2131428233;
	public static final int title_two_lines;
	public static final int top =
			2131428236;
	public static final int topPanel =
			2131428237;
	public static final int total_time =
			2131428238;
	public static final int transitionPosition =
			2131428240;
	public static final int transport_row =
			2131428248;
	public static final int tv_view =
			2131428258;
	/**
	 * 2131428260 is declared before tvinput_logo, which is assigned the lower value 2131428259 in
	 * the static block.
	 */
	public static final int txt_dia =
			2131428260;
	public static final int tvinput_logo;
	public static final int unchecked =
			2131428261;
	public static final int uniform =
			2131428262;
	public static final int unwatchedCount =
			2131428264;
	public static final int up =
			2131428265;
	public static final int video_surface =
			2131428276;
	public static final int video_surface_container =
			2131428277;
	public static final int view_tree_lifecycle_owner =
			2131428282;
	public static final int view_tree_saved_state_registry_owner =
			2131428283;
	public static final int view_tree_view_model_store_owner =
			2131428284;
	public static final int visible_removing_fragment_view_tag =
			2131428286;
	public static final int watched =
			2131428287;
	public static final int watchedIndicator =
			2131428288;
	public static final int watched_program_channel_display_number =
			2131428289;
	/**
	 * The four blank watched_program fields take 2131428290 to 2131428293, right after the
	 * initialized channel display number at 2131428289.
	 */
	public static final int watched_program_channel_id;
	public static final int watched_program_id;
	public static final int watched_program_title;
	public static final int watched_program_watch_time;
	public static final int welcome_ripple;
	public static final int wrap_content =
			2131428300;
	/**
	 * Assigned 2131428302, the highest value in the class.
	 */
	public static final int wrong_pin;

	// These ids are assigned at class initialization, so they are not compile-time constants.
	static {
		// Each blank final declared above must be assigned exactly once in this block, or the
		// class does not compile. Adding a blank field therefore needs a matching line here, and
		// dropping a line here means giving the field an initializer instead. No assignment reads
		// another field, so the order of lines does not change any value.
		action_card_icon = 2131427404;
		action_card_label = 2131427405;
		action_card_state = 2131427406;
		action_first = 2131427410;
		action_first_container = 2131427411;
		action_second = 2131427421;
		action_second_container = 2131427422;
		anchor = 2131427436;
		app_info = 2131427442;
		app_link_text_holder = 2131427443;
		aspect_ratio = 2131427445;
		audio_channel = 2131427447;
		background = 2131427453;
		background_image = 2131427455;
		// The block screen assignments give the consecutive values 2131427466 to 2131427471.
		block = 2131427466;
		block_screen = 2131427467;
		block_screen_container = 2131427468;
		block_screen_icon = 2131427469;
		block_screen_shrunken_icon = 2131427470;
		block_screen_text = 2131427471;
		body = 2131427473;
		buffering_spinner = 2131427497;
		button = 2131427498;
		button_container = 2131427501;
		card_text = 2131427512;
		card_text_focused = 2131427513;
		channel_banner_view = 2131427523;
		channel_block = 2131427524;
		channel_list = 2131427526;
		channel_logo = 2131427527;
		channel_name = 2131427528;
		channel_number = 2131427530;
		channel_number_and_name = 2131427531;
		channel_signal_strength = 2131427533;
		closed_caption = 2131427550;
		container = 2131427556;
		container_list = 2131427557;
		content_icon = 2131427564;
		content_major = 2131427565;
		content_minor = 2131427566;
		content_ratings_0 = 2131427567;
		content_ratings_1 = 2131427568;
		content_ratings_2 = 2131427569;
		control_bar = 2131427572;
		critic_scores = 2131427583;
		current_time = 2131427586;
		current_time_indicator = 2131427587;
		desc = 2131427602;
		detail = 2131427610;
		detail_content = 2131427611;
		detail_content_full = 2131427612;
		details_frame = 2131427616;
		details_overview_actions = 2131427618;
		details_overview_image = 2131427621;
		dim_screen = 2131427625;
		// The dvr values assigned from here to dvr_tv_view at 2131427660 interleave with the
		// initialized dvr_history and dvr_schedules declared above.
		dvr_details_description_body = 2131427643;
		dvr_details_description_container = 2131427644;
		dvr_details_description_error_message = 2131427645;
		dvr_details_description_read_more = 2131427646;
		dvr_details_description_subtitle = 2131427647;
		dvr_details_description_title = 2131427648;
		dvr_details_view_frame = 2131427649;
		dvr_frame = 2131427650;
		dvr_icon = 2131427652;
		dvr_indicator = 2131427653;
		dvr_playback_controls_fragment = 2131427654;
		dvr_playback_side_fragment = 2131427655;
		dvr_settings_view_frame = 2131427657;
		dvr_status = 2131427658;
		dvr_text_icon = 2131427659;
		dvr_tv_view = 2131427660;
		empty_info_screen = 2131427667;
		enter_pin = 2131427672;
		extra_info = 2131427728;
		extra_info_icon = 2131427729;
		fast_forward = 2131427735;
		fragment_container = 2131427752;
		grid = 2131427762;
		guidedactions_item_tail_image = 2131427781;
		guidedactions_item_title = 2131427782;
		guidedstep_background = 2131427791;
		halfsized_dialog_host = 2131427794;
		header_column = 2131427795;
		header_description = 2131427796;
		header_title = 2131427797;
		icon = 2131427804;
		image = 2131427810;
		image_container = 2131427811;
		info_container = 2131427823;
		info_separator = 2131427825;
		input_label = 2131427827;
		input_logo = 2131427828;
		jump_next = 2131427838;
		jump_previous = 2131427839;
		label = 2131427840;
		list_view = 2131427895;
		name = 2131427957;
		number = 2131427974;
		pin_picker = 2131428015;
		play_controls = 2131428020;
		play_pause = 2131428021;
		playback_controls_dock = 2131428022;
		// program_description through program_title take 2131428036 to 2131428047. 2131428041 and
		// 2131428042 are left to the two initialized side panel fields.
		program_description = 2131428036;
		program_end_time = 2131428037;
		program_guide = 2131428038;
		program_guide_side_panel = 2131428039;
		program_guide_side_panel_grid_view = 2131428040;
		program_guide_table = 2131428043;
		program_start_time = 2131428044;
		program_text = 2131428045;
		program_time_text = 2131428046;
		program_title = 2131428047;
		progress = 2131428049;
		record = 2131428063;
		recording_indicator = 2131428064;
		recording_progress = 2131428065;
		remaining_time = 2131428068;
		resolution = 2131428069;
		reverse_progress = 2131428072;
		rewind = 2131428073;
		row = 2131428078;
		schedule_time = 2131428092;
		secondary_input_label = 2131428111;
		selector = 2131428119;
		series_settings = 2131428123;
		series_toggle_start_stop = 2131428124;
		space = 2131428152;
		state = 2131428170;
		temp_title_for_current = 2131428197;
		temp_title_for_old = 2131428198;
		time = 2131428221;
		time_indicator = 2131428222;
		time_row = 2131428223;
		time_text = 2131428225;
		title = 2131428226;
		title_area = 2131428228;
		title_one_line = 2131428230;
		title_two_lines = 2131428234;
		tvinput_logo = 2131428259;
		// These four watched_program values, 2131428290 to 2131428293, come right after the
		// initialized display number field at 2131428289.
		watched_program_channel_id = 2131428290;
		watched_program_id = 2131428291;
		watched_program_title = 2131428292;
		watched_program_watch_time = 2131428293;
		welcome_ripple = 2131428294;
		// After this last assignment, class initialization finishes and every blank field holds
		// its value.
		wrong_pin = 2131428302;
	}
}
