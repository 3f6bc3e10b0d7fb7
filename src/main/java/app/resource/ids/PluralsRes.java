/*
 * Declares named int constants for plural entries on the same pattern as the layout constants:
 * public static final literals that the compiler inlines into readers, names alphabetical and
 * values strictly ascending from 2131755008 to 2131755029.
 */
package app.resource.ids;

/**
 * Contains a set of fields about the resource files included in this application.
 */
public final class PluralsRes {
  /**
   * Starts a run of 15 consecutive values through 2131755022; every dvr_ field falls inside it.
   */
  public static final int dvr_count_new_recordings = 2131755008;

  public static final int dvr_count_recordings = 2131755009;

  public static final int dvr_count_scheduled_recordings = 2131755010;

  public static final int dvr_full_schedule_card_view_content = 2131755011;

  public static final int dvr_msg_episodes_deleted = 2131755012;

  public static final int dvr_program_conflict_dialog_description_many = 2131755013;

  public static final int dvr_program_duration = 2131755014;

  public static final int dvr_schedules_recording_duration = 2131755015;

  public static final int dvr_schedules_section_subtitle = 2131755016;

  public static final int dvr_series_recording_scheduled_only_this_series_conflict = 2131755017;

  public static final int dvr_series_scheduled_no_conflict = 2131755018;

  public static final int dvr_series_scheduled_only_other_series_many_conflicts = 2131755019;

  public static final int dvr_series_scheduled_only_other_series_one_conflict = 2131755020;

  public static final int dvr_series_scheduled_this_and_other_series_conflict = 2131755021;

  public static final int dvr_series_schedules_header_description = 2131755022;

  /**
   * Skips 2131755023 and 2131755024, and pin_enter_countdown skips 2131755026.
   */
  public static final int msg_channel_added = 2131755025;

  public static final int pin_enter_countdown = 2131755027;

  public static final int setup_input_channels = 2131755028;

  /**
   * Highest value here, 2131755029, directly after setup_input_channels.
   */
  public static final int tvview_msg_input_no_resource = 2131755029;
}
