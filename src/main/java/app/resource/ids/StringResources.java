/*
 * Holds named int constants with literal initializers, and nothing else: no methods, no instance
 * state and no logic. Each constant is public, static and final, so the Java compiler copies its
 * value into every class that reads it. An edited value here reaches other classes only once they
 * are recompiled. Values strictly increase in declaration order, and declarations follow the
 * lexical order of their names, so every value is distinct and sorting by value gives the same
 * order as sorting by name text. Name prefixes group related entries, but nothing in the code ties
 * a group together beyond that shared spelling.
 */
package app.resource.ids;

/**
 * Being final, the class cannot be subclassed. With no constructor declared, Java supplies a
 * public no-argument one, but an instance would carry no data, so callers read the constants
 * through the class name. Because the values are compile-time constants, they can serve as switch
 * case labels, and the strict ascending order keeps any two of them from clashing in one switch.
 */
public final class StringResources {
	/**
	 * This is the smallest value in the class, 2131886081; the last field is the largest,
	 * 2131887227, a span of 1146 between them. Values are not contiguous across that span, so no
	 * constant can be reached from another by a fixed offset.
	 */
	public static final int abc_action_bar_home_description = 2131886081;

	public static final int abc_action_bar_up_description = 2131886082;

	public static final int abc_action_menu_overflow_description = 2131886083;

	public static final int abc_action_mode_done = 2131886084;

	public static final int abc_activity_chooser_view_see_all = 2131886085;

	public static final int abc_activitychooserview_choose_application = 2131886086;

	/**
	 * Lexical order puts off before on, so abc_capital_off is 2131886087 and abc_capital_on is
	 * 2131886088. The same off-then-on order holds for dev_item_store_ts,
	 * option_toggle_parental_controls and v7_preference, so the lower value of each pair is the
	 * off entry.
	 */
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

	/**
	 * These five searchview entries take the consecutive values 2131886100 to 2131886104 in the
	 * alphabetical order of their last word: clear, query, search, submit, voice.
	 */
	public static final int abc_searchview_description_clear = 2131886100;

	public static final int abc_searchview_description_query = 2131886101;

	public static final int abc_searchview_description_search = 2131886102;

	public static final int abc_searchview_description_submit = 2131886103;

	public static final int abc_searchview_description_voice = 2131886104;

	public static final int abc_shareactionprovider_share_with = 2131886105;

	public static final int abc_shareactionprovider_share_with_application = 2131886106;

	public static final int abc_toolbar_collapse_description = 2131886107;

	/**
	 * The value jumps here from 2131886107 to 2131886111. Adding 1 to a neighbour's value
	 * therefore does not reliably give the next declared name; each name has to be referenced
	 * directly.
	 */
	public static final int action_text_done = 2131886111;

	public static final int action_text_retry = 2131886112;

	public static final int action_text_skip = 2131886113;

	public static final int app_name = 2131886150;

	/**
	 * The suffixes sort as text, so 5_1 (2131886152) and 7_1 (2131886153) come before mono
	 * (2131886154) and stereo (2131886155). The values carry no information about channel count.
	 */
	public static final int audio_channel_5_1 = 2131886152;

	public static final int audio_channel_7_1 = 2131886153;

	public static final int audio_channel_mono = 2131886154;

	public static final int audio_channel_stereo = 2131886155;

	public static final int channel_banner_locked_channel_title = 2131886189;

	public static final int channel_banner_no_title = 2131886190;

	/**
	 * The channels_item group runs from 2131886199 to 2131886209 with no gaps.
	 * app_link_app_launcher sits right after app_link because it extends that name.
	 */
	public static final int channels_item_app_link = 2131886199;

	public static final int channels_item_app_link_app_launcher = 2131886200;

	public static final int channels_item_down = 2131886201;

	public static final int channels_item_dvr = 2131886202;

	public static final int channels_item_program_guide = 2131886203;

	public static final int channels_item_record_start = 2131886204;

	public static final int channels_item_record_stop = 2131886205;

	public static final int channels_item_search_channels = 2131886206;

	public static final int channels_item_setup = 2131886207;

	public static final int channels_item_up = 2131886208;

	public static final int channels_item_vod = 2131886209;

	public static final int closed_caption = 2131886216;

	public static final int closed_caption_option_item_off = 2131886217;

	public static final int closed_caption_system_settings = 2131886218;

	public static final int closed_caption_system_settings_description = 2131886219;

	public static final int closed_caption_unknown_language = 2131886220;

	public static final int condensed_font = 2131886224;

	/**
	 * This and the next field form a pair: the _no_season_number variant holds the base value plus
	 * 1 (2131886228 and 2131886229). The same pattern repeats for display_episode_number_format,
	 * display_episode_title_format and program_title_with_episode_number.
	 */
	public static final int content_description_episode_format = 2131886228;

	public static final int content_description_episode_format_no_season_number = 2131886229;

	public static final int default_web_client_id = 2131886246;

	/**
	 * The description_age fields hold the 17 consecutive values 2131886249 to 2131886265 in text
	 * order. That order places age_20 (2131886259) before age_4 (2131886260). Deriving an id from
	 * the age number gives wrong results: base age_4 plus (10 - 4) is 2131886266, which is
	 * description_ar_tv_atp, not age_10. Each age needs an explicit mapping to its own constant.
	 */
	public static final int description_age_10 = 2131886249;

	public static final int description_age_11 = 2131886250;

	public static final int description_age_12 = 2131886251;

	public static final int description_age_13 = 2131886252;

	public static final int description_age_14 = 2131886253;

	public static final int description_age_15 = 2131886254;

	public static final int description_age_16 = 2131886255;

	public static final int description_age_17 = 2131886256;

	public static final int description_age_18 = 2131886257;

	public static final int description_age_19 = 2131886258;

	public static final int description_age_20 = 2131886259;

	public static final int description_age_4 = 2131886260;

	public static final int description_age_5 = 2131886261;

	public static final int description_age_6 = 2131886262;

	public static final int description_age_7 = 2131886263;

	public static final int description_age_8 = 2131886264;

	public static final int description_age_9 = 2131886265;

	/**
	 * From here to description_us_tv_y7, the description_<code>_<system>_<rating> fields fill the
	 * 68 consecutive values 2131886266 to 2131886333. Each code's block is contiguous and sorted
	 * by its suffix text.
	 */
	public static final int description_ar_tv_atp = 2131886266;

	public static final int description_ar_tv_d = 2131886267;

	public static final int description_ar_tv_s = 2131886268;

	public static final int description_ar_tv_sam_13 = 2131886269;

	public static final int description_ar_tv_sam_16 = 2131886270;

	public static final int description_ar_tv_sam_18 = 2131886271;

	public static final int description_ar_tv_v = 2131886272;

	public static final int description_au_tv_av = 2131886273;

	public static final int description_au_tv_c = 2131886274;

	public static final int description_au_tv_g = 2131886275;

	public static final int description_au_tv_m = 2131886276;

	public static final int description_au_tv_ma = 2131886277;

	public static final int description_au_tv_p = 2131886278;

	public static final int description_au_tv_pg = 2131886279;

	public static final int description_au_tv_r = 2131886280;

	public static final int description_br_tv_10 = 2131886281;

	public static final int description_br_tv_12 = 2131886282;

	public static final int description_br_tv_14 = 2131886283;

	public static final int description_br_tv_16 = 2131886284;

	public static final int description_br_tv_18 = 2131886285;

	public static final int description_br_tv_d = 2131886286;

	public static final int description_br_tv_l = 2131886287;

	public static final int description_br_tv_s = 2131886288;

	public static final int description_br_tv_v = 2131886289;

	/**
	 * The ca_tv entries split into an en block (2131886290 to 2131886296) followed by an fr block
	 * (2131886297 to 2131886302), because en sorts before fr.
	 */
	public static final int description_ca_tv_en_14 = 2131886290;

	public static final int description_ca_tv_en_18 = 2131886291;

	public static final int description_ca_tv_en_c = 2131886292;

	public static final int description_ca_tv_en_c8 = 2131886293;

	public static final int description_ca_tv_en_exempt = 2131886294;

	public static final int description_ca_tv_en_g = 2131886295;

	public static final int description_ca_tv_en_pg = 2131886296;

	public static final int description_ca_tv_fr_13 = 2131886297;

	public static final int description_ca_tv_fr_16 = 2131886298;

	public static final int description_ca_tv_fr_18 = 2131886299;

	/**
	 * Text order places fr_8 (2131886300) after fr_18 (2131886299) and before fr_e. As with the
	 * age fields, numeric suffixes do not follow numeric order.
	 */
	public static final int description_ca_tv_fr_8 = 2131886300;

	public static final int description_ca_tv_fr_e = 2131886301;

	public static final int description_ca_tv_fr_g = 2131886302;

	public static final int description_es_dvb_all = 2131886303;

	public static final int description_es_dvb_c = 2131886304;

	public static final int description_es_dvb_x = 2131886305;

	public static final int description_fr_dvb_u = 2131886306;

	public static final int description_kr_tv_12 = 2131886307;

	public static final int description_kr_tv_15 = 2131886308;

	public static final int description_kr_tv_19 = 2131886309;

	public static final int description_kr_tv_7 = 2131886310;

	public static final int description_kr_tv_all = 2131886311;

	public static final int description_sg_tv_g = 2131886312;

	public static final int description_sg_tv_m18 = 2131886313;

	public static final int description_sg_tv_nc16 = 2131886314;

	public static final int description_sg_tv_pg = 2131886315;

	public static final int description_sg_tv_pg13 = 2131886316;

	public static final int description_sg_tv_r21 = 2131886317;

	/**
	 * Within us_mv the values follow suffix text: g, nc17, pg, pg13, r. Comparing two of these
	 * constants numerically does not rank the ratings they are named after.
	 */
	public static final int description_us_mv_g = 2131886318;

	public static final int description_us_mv_nc17 = 2131886319;

	public static final int description_us_mv_pg = 2131886320;

	public static final int description_us_mv_pg13 = 2131886321;

	public static final int description_us_mv_r = 2131886322;

	/**
	 * The us_tv block is the last of the description run and ends at 2131886333 with y7. Adding a
	 * field with a new suffix anywhere in a run would break the contiguity the existing values
	 * show.
	 */
	public static final int description_us_tv_14 = 2131886323;

	public static final int description_us_tv_d = 2131886324;

	public static final int description_us_tv_fv = 2131886325;

	public static final int description_us_tv_g = 2131886326;

	public static final int description_us_tv_l = 2131886327;

	public static final int description_us_tv_ma = 2131886328;

	public static final int description_us_tv_pg = 2131886329;

	public static final int description_us_tv_s = 2131886330;

	public static final int description_us_tv_v = 2131886331;

	public static final int description_us_tv_y = 2131886332;

	public static final int description_us_tv_y7 = 2131886333;

	/**
	 * The dev_item entries take 2131886334 to 2131886340 and follow the description block
	 * directly.
	 */
	public static final int dev_item_dvr_history = 2131886334;

	public static final int dev_item_fetch_epg = 2131886335;

	public static final int dev_item_show_performance_monitor_log = 2131886336;

	public static final int dev_item_store_ts_description = 2131886337;

	public static final int dev_item_store_ts_off = 2131886338;

	public static final int dev_item_store_ts_on = 2131886339;

	public static final int dev_item_watch_history = 2131886340;

	public static final int display_episode_number_format = 2131886346;

	public static final int display_episode_number_format_no_season_number = 2131886347;

	public static final int display_episode_title_format = 2131886348;

	public static final int display_episode_title_format_no_season_number = 2131886349;

	/**
	 * The dvr-prefixed constants start here at 2131886352 and end with dvr_toast_recording_deleted
	 * at 2131886524. Within them, subgroups such as action, date, detail, error, history and
	 * schedules each stay contiguous in text order.
	 */
	public static final int dvr_action_delete_recordings = 2131886352;

	public static final int dvr_action_delete_schedule = 2131886353;

	public static final int dvr_action_error_storage_settings = 2131886354;

	public static final int dvr_action_record_anyway = 2131886355;

	public static final int dvr_action_record_cancel = 2131886356;

	public static final int dvr_action_record_episode = 2131886357;

	public static final int dvr_action_record_episode_from_now_description = 2131886358;

	public static final int dvr_action_record_instead = 2131886359;

	public static final int dvr_action_record_program = 2131886360;

	public static final int dvr_action_record_series = 2131886361;

	public static final int dvr_action_stop = 2131886362;

	public static final int dvr_action_view_schedules = 2131886363;

	public static final int dvr_action_watch_now = 2131886364;

	public static final int dvr_already_recorded_dialog_description = 2131886365;

	public static final int dvr_already_recorded_dialog_title = 2131886366;

	public static final int dvr_already_scheduled_dialog_description = 2131886367;

	public static final int dvr_already_scheduled_dialog_title = 2131886368;

	public static final int dvr_channel_conflict_dialog_description_prefix = 2131886370;

	public static final int dvr_channel_conflict_dialog_title = 2131886371;

	public static final int dvr_channel_record_duration_dialog_title = 2131886372;

	public static final int dvr_conflict_guidedstep_keyline = 2131886373;

	/**
	 * The date fields alternate a plain form and a _time form: today 2131886374, today_time
	 * 2131886375, tomorrow 2131886376, tomorrow_time 2131886377. yesterday at 2131886378 has no
	 * _time sibling.
	 */
	public static final int dvr_date_today = 2131886374;

	public static final int dvr_date_today_time = 2131886375;

	public static final int dvr_date_tomorrow = 2131886376;

	public static final int dvr_date_tomorrow_time = 2131886377;

	public static final int dvr_date_yesterday = 2131886378;

	public static final int dvr_detail_cancel_recording = 2131886379;

	public static final int dvr_detail_delete = 2131886380;

	public static final int dvr_detail_play_from_beginning = 2131886381;

	public static final int dvr_detail_read_more = 2131886382;

	public static final int dvr_detail_resume_play = 2131886383;

	public static final int dvr_detail_schedule_recording = 2131886384;

	public static final int dvr_detail_series_delete = 2131886385;

	public static final int dvr_detail_series_resume = 2131886386;

	public static final int dvr_detail_series_season_title = 2131886387;

	public static final int dvr_detail_stop_recording = 2131886388;

	public static final int dvr_detail_view_schedule = 2131886389;

	public static final int dvr_detail_watch = 2131886390;

	public static final int dvr_end_late_title = 2131886391;

	public static final int dvr_epg_channel_watch_conflict_dialog_description = 2131886392;

	public static final int dvr_epg_channel_watch_conflict_dialog_title = 2131886393;

	public static final int dvr_epg_program_icon_text = 2131886394;

	public static final int dvr_epg_program_recordable = 2131886395;

	public static final int dvr_epg_program_recording_conflict = 2131886396;

	public static final int dvr_epg_program_recording_failed = 2131886397;

	public static final int dvr_epg_program_recording_in_progress = 2131886398;

	public static final int dvr_epg_program_recording_scheduled = 2131886399;

	public static final int dvr_error_insufficient_space_action_view_recent_recordings = 2131886400;

	/**
	 * The recording counts sort as text, one, three_or_more, two, so the descriptions take
	 * 2131886401, 2131886402 and 2131886403. A count of 2 therefore maps to the third value, not
	 * the second. The titles repeat this order at 2131886404 to 2131886406, so pick by explicit
	 * case, not by count index.
	 */
	public static final int dvr_error_insufficient_space_description_one_recording = 2131886401;

	public static final int dvr_error_insufficient_space_description_three_or_more_recordings = 2131886402;

	public static final int dvr_error_insufficient_space_description_two_recordings = 2131886403;

	public static final int dvr_error_insufficient_space_title_one_recording = 2131886404;

	public static final int dvr_error_insufficient_space_title_three_or_more_recordings = 2131886405;

	public static final int dvr_error_insufficient_space_title_two_recordings = 2131886406;

	public static final int dvr_error_missing_storage_description = 2131886407;

	public static final int dvr_error_missing_storage_title = 2131886408;

	public static final int dvr_error_no_free_space_description = 2131886409;

	public static final int dvr_error_no_free_space_title = 2131886410;

	public static final int dvr_error_small_sized_storage_description = 2131886411;

	public static final int dvr_error_small_sized_storage_title = 2131886412;

	public static final int dvr_full_schedule_card_view_title = 2131886413;

	public static final int dvr_history_card_view_title = 2131886414;

	public static final int dvr_history_dialog_state_clip = 2131886415;

	public static final int dvr_history_dialog_state_fail = 2131886416;

	public static final int dvr_history_dialog_state_success = 2131886417;

	public static final int dvr_history_dialog_title = 2131886418;

	public static final int dvr_history_empty_state = 2131886419;

	public static final int dvr_main_others = 2131886420;

	public static final int dvr_main_recent = 2131886421;

	public static final int dvr_main_scheduled = 2131886422;

	public static final int dvr_main_series = 2131886423;

	public static final int dvr_msg_cannot_record_channel = 2131886424;

	public static final int dvr_msg_cannot_record_program = 2131886425;

	public static final int dvr_msg_current_program_scheduled = 2131886426;

	public static final int dvr_msg_program_scheduled = 2131886427;

	public static final int dvr_notification_channel_name = 2131886429;

	public static final int dvr_notification_content_text_loading = 2131886430;

	public static final int dvr_notification_content_text_recording = 2131886431;

	public static final int dvr_notification_content_title = 2131886432;

	public static final int dvr_playback_related_recordings = 2131886437;

	public static final int dvr_priority_action_one_time_recording = 2131886438;

	public static final int dvr_priority_button_action_save = 2131886439;

	public static final int dvr_priority_description = 2131886440;

	public static final int dvr_priority_title = 2131886441;

	/**
	 * The numbered descriptions _1, _2 and _3 hold 2131886442 to 2131886444 and are followed by
	 * _prefix at 2131886445. Numeric and value order agree here only because each suffix is a
	 * single digit.
	 */
	public static final int dvr_program_conflict_dialog_description_1 = 2131886442;

	public static final int dvr_program_conflict_dialog_description_2 = 2131886443;

	public static final int dvr_program_conflict_dialog_description_3 = 2131886444;

	public static final int dvr_program_conflict_dialog_description_prefix = 2131886445;

	public static final int dvr_program_conflict_dialog_title = 2131886446;

	public static final int dvr_program_not_found = 2131886447;

	public static final int dvr_recording_conflict = 2131886448;

	public static final int dvr_recording_failed = 2131886449;

	/**
	 * Each failure reason with a _short variant has that variant at the next value:
	 * input_dvr_unsupported 2131886450 and 2131886451, input_unavailable 2131886452 and
	 * 2131886453. no_period (2131886456) and system_failure (2131886462) have no _short form.
	 */
	public static final int dvr_recording_failed_input_dvr_unsupported = 2131886450;

	public static final int dvr_recording_failed_input_dvr_unsupported_short = 2131886451;

	public static final int dvr_recording_failed_input_unavailable = 2131886452;

	public static final int dvr_recording_failed_input_unavailable_short = 2131886453;

	public static final int dvr_recording_failed_insufficient_space = 2131886454;

	public static final int dvr_recording_failed_insufficient_space_short = 2131886455;

	public static final int dvr_recording_failed_no_period = 2131886456;

	public static final int dvr_recording_failed_not_started = 2131886457;

	public static final int dvr_recording_failed_not_started_short = 2131886458;

	public static final int dvr_recording_failed_resource_busy = 2131886459;

	public static final int dvr_recording_failed_resource_busy_short = 2131886460;

	/**
	 * The plain dvr_recording_failed is 2131886449, but its _short form sorts after
	 * resource_busy_short and lands at 2131886461. The base-plus-one pairing seen for the specific
	 * reasons therefore fails for this one.
	 */
	public static final int dvr_recording_failed_short = 2131886461;

	public static final int dvr_recording_failed_system_failure = 2131886462;

	/**
	 * The durations sort as text: fifteen_mins 2131886465, five_mins 2131886466, half_hour
	 * 2131886467, none 2131886468, one_hour 2131886469, one_min 2131886470, three_hours
	 * 2131886471, two_hours 2131886472. none is neither first nor last, so a duration list must be
	 * built from explicit constants, never by stepping through values.
	 */
	public static final int dvr_recording_settings_time_fifteen_mins = 2131886465;

	public static final int dvr_recording_settings_time_five_mins = 2131886466;

	public static final int dvr_recording_settings_time_half_hour = 2131886467;

	public static final int dvr_recording_settings_time_none = 2131886468;

	public static final int dvr_recording_settings_time_one_hour = 2131886469;

	public static final int dvr_recording_settings_time_one_min = 2131886470;

	public static final int dvr_recording_settings_time_three_hours = 2131886471;

	public static final int dvr_recording_settings_time_two_hours = 2131886472;

	public static final int dvr_recording_settings_title = 2131886473;

	public static final int dvr_recording_till_format = 2131886474;

	public static final int dvr_schedule_dialog_title = 2131886475;

	public static final int dvr_schedule_recordings_desc = 2131886476;

	public static final int dvr_schedule_recordings_title = 2131886477;

	public static final int dvr_schedules_deletion_info = 2131886478;

	public static final int dvr_schedules_empty_state = 2131886479;

	public static final int dvr_schedules_header_focus_view = 2131886480;

	public static final int dvr_schedules_information_separator = 2131886481;

	public static final int dvr_schedules_item_focus_view = 2131886482;

	public static final int dvr_schedules_tuner_conflict_will_be_partially_recorded = 2131886483;

	public static final int dvr_schedules_tuner_conflict_will_not_be_recorded_info = 2131886484;

	public static final int dvr_series_deletion_description = 2131886485;

	public static final int dvr_series_deletion_no_recordings = 2131886486;

	public static final int dvr_series_deletion_title = 2131886487;

	public static final int dvr_series_deselect_all = 2131886488;

	public static final int dvr_series_never_watched = 2131886489;

	public static final int dvr_series_progress_message_reading_programs = 2131886490;

	public static final int dvr_series_recording_dialog_title = 2131886491;

	public static final int dvr_series_schedules_empty_state = 2131886492;

	public static final int dvr_series_schedules_settings = 2131886493;

	public static final int dvr_series_schedules_start = 2131886494;

	public static final int dvr_series_schedules_stop = 2131886495;

	public static final int dvr_series_schedules_stop_dialog_action_stop = 2131886496;

	public static final int dvr_series_schedules_stop_dialog_description = 2131886497;

	public static final int dvr_series_schedules_stop_dialog_title = 2131886498;

	public static final int dvr_series_schedules_stopped_empty_state = 2131886499;

	public static final int dvr_series_select_all = 2131886500;

	public static final int dvr_series_select_watched = 2131886501;

	public static final int dvr_series_settings_channels = 2131886502;

	public static final int dvr_series_settings_channels_all = 2131886503;

	public static final int dvr_series_settings_priority = 2131886504;

	/**
	 * highest (2131886505) sorts before lowest (2131886506), and rank follows at 2131886507. The
	 * values hold no priority meaning.
	 */
	public static final int dvr_series_settings_priority_highest = 2131886505;

	public static final int dvr_series_settings_priority_lowest = 2131886506;

	public static final int dvr_series_settings_priority_rank = 2131886507;

	public static final int dvr_series_settings_title = 2131886508;

	public static final int dvr_series_watched_info_minutes = 2131886509;

	public static final int dvr_series_watched_info_seconds = 2131886510;

	public static final int dvr_service_name = 2131886511;

	/**
	 * Like every field here, this one holds a large literal in the ascending sequence, 2131886512,
	 * not a small ratio, so its value is not usable directly as a layout weight. The same holds
	 * for setup_guidedactions_width_weight and the multiplier fields.
	 */
	public static final int dvr_settings_guidedactions_width_weight = 2131886512;

	public static final int dvr_start_early_title = 2131886518;

	public static final int dvr_stop_recording_dialog_description = 2131886519;

	public static final int dvr_stop_recording_dialog_description_on_conflict = 2131886520;

	public static final int dvr_stop_recording_dialog_title = 2131886521;

	public static final int dvr_toast_recording_deleted = 2131886524;

	public static final int edit_channels_group_by_hd_sd = 2131886529;

	public static final int edit_channels_group_by_sources = 2131886530;

	public static final int edit_channels_group_divider_for_hd = 2131886531;

	public static final int edit_channels_group_divider_for_sd = 2131886532;

	public static final int edit_channels_item_deselect_group = 2131886533;

	public static final int edit_channels_item_group_by = 2131886534;

	public static final int edit_channels_item_select_group = 2131886535;

	/**
	 * The value jumps from 2131886535 to 2131886600 between edit_channels_item_select_group and
	 * this field, another point where neighbours are not contiguous.
	 */
	public static final int expand_button_title = 2131886600;

	public static final int font = 2131886614;

	public static final int gcm_defaultSenderId = 2131886617;

	public static final int google_api_key = 2131886619;

	public static final int google_app_id = 2131886620;

	public static final int google_crash_reporting_api_key = 2131886621;

	public static final int google_storage_bucket = 2131886622;

	public static final int input_long_label_for_tuner = 2131886632;

	public static final int intro_description = 2131886634;

	public static final int intro_title = 2131886635;

	/**
	 * The lb-prefixed fields fill the 38 consecutive values 2131886639 to 2131886676, again in
	 * text order.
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
	 * Toggle pairs list disable before enable (2131886647 then 2131886648). The same order holds
	 * for high_quality and shuffle, and thumb_down sits directly before thumb_down_outline.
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
	 * repeat_all, repeat_none and repeat_one take 2131886658 to 2131886660 by suffix text, not by
	 * any cycling order of the modes.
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

	public static final int lb_playback_time_separator = 2131886672;

	public static final int lb_search_bar_hint = 2131886673;

	public static final int lb_search_bar_hint_speech = 2131886674;

	public static final int lb_search_bar_hint_with_title = 2131886675;

	public static final int lb_search_bar_hint_with_title_speech = 2131886676;

	public static final int light_font = 2131886682;

	public static final int menu_developer_options = 2131886697;

	public static final int menu_parental_controls = 2131886698;

	public static final int menu_title_channels = 2131886699;

	public static final int menu_title_options = 2131886700;

	public static final int menu_title_play_controls = 2131886701;

	public static final int message_remote_required_desc = 2131886702;

	public static final int message_remote_required_title = 2131886703;

	/**
	 * The msg entries are not contiguous: 2131886705, 2131886708 and 2131886710 follow one another
	 * with gaps. Each message has to be referenced by name.
	 */
	public static final int msg_all_channels_hidden = 2131886705;

	public static final int msg_back_key_guide = 2131886708;

	public static final int msg_channel_unavailable_unknown = 2131886710;

	public static final int msg_missing_app = 2131886711;

	public static final int msg_no_channel_added = 2131886713;

	public static final int msg_no_input = 2131886714;

	public static final int msg_no_setup_activity = 2131886715;

	public static final int msg_no_specific_input = 2131886716;

	public static final int msg_not_passthrough_input = 2131886717;

	public static final int msg_read_tv_listing_permission_denied = 2131886728;

	public static final int msg_tune_failed = 2131886732;

	public static final int msg_unable_to_start_setup_activity = 2131886734;

	public static final int msg_unable_to_start_system_captioning_settings = 2131886735;

	/**
	 * The multi_audio_channel suffixes sort as mono, stereo, suffix, surround_6, surround_8
	 * (2131886773 to 2131886777), so suffix falls between the channel layouts.
	 */
	public static final int multi_audio_channel_mono = 2131886773;

	public static final int multi_audio_channel_stereo = 2131886774;

	public static final int multi_audio_channel_suffix = 2131886775;

	public static final int multi_audio_channel_surround_6 = 2131886776;

	public static final int multi_audio_channel_surround_8 = 2131886777;

	public static final int multi_audio_display_string_with_channel = 2131886778;

	public static final int multi_audio_unknown_language = 2131886779;

	public static final int new_sources_action_setup = 2131886785;

	public static final int new_sources_action_skip = 2131886786;

	public static final int new_sources_description = 2131886787;

	public static final int new_sources_title = 2131886788;

	public static final int no_program_information = 2131886792;

	public static final int notification_text = 2131886798;

	public static final int option_attribution = 2131886800;

	public static final int option_block_unrated_programs = 2131886801;

	public static final int option_change_pin = 2131886802;

	public static final int option_channels_lock_all = 2131886803;

	public static final int option_channels_locked = 2131886804;

	public static final int option_channels_subheader_hidden = 2131886805;

	public static final int option_channels_unlock_all = 2131886806;

	public static final int option_country_rating_systems = 2131886807;

	public static final int option_item_divider_font = 2131886808;

	public static final int option_item_secondary_text_font = 2131886809;

	public static final int option_item_text_font = 2131886810;

	public static final int option_no_enabled_rating_system = 2131886811;

	public static final int option_no_locked_channel = 2131886812;

	public static final int option_program_restrictions = 2131886813;

	/**
	 * Each rating level except none has a _description at the next value: custom 2131886814 and
	 * 2131886815, high 2131886816 and 2131886817, low 2131886818 and 2131886819, medium 2131886820
	 * and 2131886821. none at 2131886822 stands alone.
	 */
	public static final int option_rating_custom = 2131886814;

	public static final int option_rating_custom_description = 2131886815;

	public static final int option_rating_high = 2131886816;

	public static final int option_rating_high_description = 2131886817;

	public static final int option_rating_low = 2131886818;

	public static final int option_rating_low_description = 2131886819;

	public static final int option_rating_medium = 2131886820;

	public static final int option_rating_medium_description = 2131886821;

	public static final int option_rating_none = 2131886822;

	public static final int option_ratings = 2131886823;

	public static final int option_see_all_rating_systems = 2131886824;

	public static final int option_subrating_header = 2131886825;

	public static final int option_subrating_title = 2131886826;

	public static final int option_toggle_parental_controls_off = 2131886827;

	public static final int option_toggle_parental_controls_on = 2131886828;

	/**
	 * The options_item fields follow the option fields without a gap, 2131886829 to 2131886837,
	 * because options sorts after option_toggle.
	 */
	public static final int options_item_closed_caption = 2131886829;

	public static final int options_item_developer = 2131886830;

	public static final int options_item_display_mode = 2131886831;

	public static final int options_item_more_channels = 2131886832;

	public static final int options_item_multi_audio = 2131886833;

	public static final int options_item_multi_screen = 2131886834;

	public static final int options_item_pip = 2131886835;

	public static final int options_item_settings = 2131886836;

	public static final int options_item_unlock_premium = 2131886837;

	public static final int orb_search_action = 2131886838;

	public static final int other_countries = 2131886839;

	public static final int permdesc_customizeTvApp = 2131886858;

	public static final int permdesc_receiveInputEvent = 2131886859;

	public static final int permlab_customizeTvApp = 2131886860;

	public static final int permlab_receiveInputEvent = 2131886861;

	/**
	 * The pin prompts and toasts take 2131886862 to 2131886872 in text order, so the prompt values
	 * fall before the two pin_toast values.
	 */
	public static final int pin_enter_again = 2131886862;

	public static final int pin_enter_create_pin = 2131886863;

	public static final int pin_enter_new_pin = 2131886864;

	public static final int pin_enter_old_pin = 2131886865;

	public static final int pin_enter_pin = 2131886866;

	public static final int pin_enter_unlock_channel = 2131886867;

	public static final int pin_enter_unlock_dvr = 2131886868;

	public static final int pin_enter_unlock_dvr_unrated = 2131886869;

	public static final int pin_enter_unlock_program = 2131886870;

	public static final int pin_toast_not_match = 2131886871;

	public static final int pin_toast_wrong = 2131886872;

	public static final int play_controls_description_fast_forward = 2131886873;

	public static final int play_controls_description_fast_rewind = 2131886874;

	public static final int play_controls_description_play_pause = 2131886875;

	public static final int play_controls_description_skip_next = 2131886876;

	public static final int play_controls_description_skip_previous = 2131886877;

	public static final int play_controls_speed = 2131886878;

	public static final int play_controls_unavailable = 2131886879;

	public static final int program_guide_content_locked = 2131886899;

	public static final int program_guide_content_locked_format = 2131886900;

	public static final int program_guide_content_locked_unrated = 2131886901;

	public static final int program_guide_critic_score = 2131886902;

	public static final int program_title_for_blocked_channel = 2131886903;

	public static final int program_title_for_no_information = 2131886904;

	public static final int program_title_with_episode_number = 2131886905;

	public static final int program_title_with_episode_number_no_season = 2131886906;

	public static final int project_id = 2131886907;

	public static final int recently_watched = 2131886909;

	public static final int recorded_programs_preview_channel = 2131886911;

	/**
	 * The durations sort by text, 10_min 2131886912, 1_hour 2131886913, 30_min 2131886914, 3_hours
	 * 2131886915. 1_hour therefore sits between 10 and 30 minutes, and the values do not follow
	 * length.
	 */
	public static final int recording_start_dialog_10_min_duration = 2131886912;

	public static final int recording_start_dialog_1_hour_duration = 2131886913;

	public static final int recording_start_dialog_30_min_duration = 2131886914;

	public static final int recording_start_dialog_3_hours_duration = 2131886915;

	public static final int search_menu_title = 2131886928;

	public static final int search_result_no_result = 2131886929;

	public static final int search_result_title = 2131886930;

	public static final int settings_channel_source_item_customize_channels = 2131886943;

	public static final int settings_channel_source_item_customize_channels_description = 2131886944;

	public static final int settings_channel_source_item_setup = 2131886945;

	public static final int settings_channel_source_item_setup_new_inputs = 2131886946;

	public static final int settings_menu_licenses = 2131886947;

	public static final int settings_menu_version = 2131886948;

	public static final int settings_parental_controls = 2131886949;

	public static final int settings_send_feedback = 2131886950;

	public static final int settings_source_settings = 2131886951;

	public static final int settings_trickplay = 2131886953;

	public static final int settings_trickplay_description = 2131886954;

	public static final int settings_unlock_premium = 2131886955;

	public static final int setup_category_done = 2131886957;

	public static final int setup_category_new = 2131886958;

	public static final int setup_guidedactions_width_weight = 2131886982;

	/**
	 * The value jumps by 81 from setup_guidedactions_width_weight (2131886982) to this field
	 * (2131887063).
	 */
	public static final int setup_input_new = 2131887063;

	public static final int setup_input_no_channels = 2131887064;

	public static final int setup_input_setup_now = 2131887065;

	public static final int setup_need_help_description = 2131887068;

	public static final int setup_need_help_title = 2131887069;

	public static final int setup_need_help_youtube_error = 2131887070;

	public static final int setup_sources_description = 2131887085;

	public static final int setup_sources_text = 2131887086;

	public static final int setup_store_action_description = 2131887087;

	public static final int setup_store_action_title = 2131887088;

	public static final int shrunken_tvview_content_locked = 2131887097;

	public static final int shrunken_tvview_content_locked_format = 2131887098;

	public static final int shrunken_tvview_content_locked_unrated = 2131887099;

	public static final int side_panel_title_closed_caption = 2131887100;

	public static final int side_panel_title_display_mode = 2131887101;

	public static final int side_panel_title_edit_channels_for_an_input = 2131887102;

	public static final int side_panel_title_group_by = 2131887103;

	public static final int side_panel_title_multi_audio = 2131887104;

	public static final int side_panel_title_settings = 2131887105;

	public static final int status_bar_notification_info_overflow = 2131887106;

	public static final int summary_collapsed_preference_list = 2131887110;

	public static final int thin_font = 2131887112;

	/**
	 * The title fields cover only a few codes, br_tv, ca_tv_fr, kr_tv and us_mv, unlike the fuller
	 * description run. A code with a description field does not necessarily have a title field, so
	 * callers should test per constant.
	 */
	public static final int title_br_tv_10 = 2131887132;

	public static final int title_br_tv_12 = 2131887133;

	public static final int title_br_tv_14 = 2131887134;

	public static final int title_br_tv_16 = 2131887135;

	public static final int title_br_tv_18 = 2131887136;

	public static final int title_br_tv_l = 2131887137;

	public static final int title_ca_tv_fr = 2131887138;

	public static final int title_kr_tv_12 = 2131887140;

	public static final int title_kr_tv_15 = 2131887141;

	public static final int title_kr_tv_19 = 2131887142;

	public static final int title_kr_tv_7 = 2131887143;

	public static final int title_kr_tv_all = 2131887144;

	public static final int title_us_mv = 2131887159;

	public static final int tuner_install_default_application_name = 2131887165;

	public static final int tuner_install_notification_content_text = 2131887166;

	public static final int tuner_install_notification_content_title = 2131887167;

	/**
	 * The tvview locked entries come in variants: a base, a _no_permission form and a _talkback
	 * form, plus format and unrated branches of content_locked. They run from 2131887170 to
	 * 2131887181, and text order places each _no_permission before its _talkback sibling.
	 */
	public static final int tvview_channel_locked = 2131887170;

	public static final int tvview_channel_locked_no_permission = 2131887171;

	public static final int tvview_channel_locked_talkback = 2131887172;

	public static final int tvview_content_locked = 2131887173;

	public static final int tvview_content_locked_format = 2131887174;

	public static final int tvview_content_locked_format_no_permission = 2131887175;

	public static final int tvview_content_locked_format_talkback = 2131887176;

	public static final int tvview_content_locked_no_permission = 2131887177;

	public static final int tvview_content_locked_talkback = 2131887178;

	public static final int tvview_content_locked_unrated = 2131887179;

	public static final int tvview_content_locked_unrated_no_permission = 2131887180;

	public static final int tvview_content_locked_unrated_talkback = 2131887181;

	public static final int tvview_msg_audio_only = 2131887182;

	public static final int tvview_msg_no_internet_connection = 2131887183;

	public static final int tvview_msg_weak_signal = 2131887184;

	public static final int unrated_rating_name = 2131887185;

	public static final int v7_preference_off = 2131887191;

	public static final int v7_preference_on = 2131887192;

	/**
	 * The definition levels sort as full_hd 2131887195, hd 2131887196, sd 2131887197, ultra_hd
	 * 2131887198. Value order does not rank resolution, so any comparison between levels must come
	 * from elsewhere.
	 */
	public static final int video_definition_level_full_hd = 2131887195;

	public static final int video_definition_level_hd = 2131887196;

	public static final int video_definition_level_sd = 2131887197;

	public static final int video_definition_level_ultra_hd = 2131887198;

	public static final int write_storage_permission_rationale_description = 2131887226;

	/**
	 * This is the largest value in the class, 2131887227, and the last declaration. A new field
	 * with a later name in text order would follow it and keep the ascending rule.
	 */
	public static final int write_storage_permission_rationale_title = 2131887227;
}
