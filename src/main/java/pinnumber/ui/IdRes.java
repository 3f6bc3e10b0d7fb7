/*
 * Maps view and tag names to the integer ids used to find views and attach tags. Names appear in
 * character-code order, so listMode precedes list_item, and the values rise in that same order
 * across the whole class. Most fields are compile-time constants. Ten of them, among them
 * current_number and password_dot, are blank finals filled in by the static block at the end.
 */
package pinnumber.ui;

public final class IdRes {
    public static final int accessibility_action_clickable_span = 0x7f0b001f;
    /**
     * The thirty-two custom action ids are ordered by name as text, so their values follow 0, 1,
     * 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. Action 2 is therefore 0x7f0b002c, while
     * 0x7f0b0022 belongs to action 10, so the id for action n cannot be computed from action 0.
     */
    public static final int accessibility_custom_action_0 = 0x7f0b0020;
    public static final int accessibility_custom_action_1 = 0x7f0b0021;
    public static final int accessibility_custom_action_10 = 0x7f0b0022;
    public static final int accessibility_custom_action_11 = 0x7f0b0023;
    public static final int accessibility_custom_action_12 = 0x7f0b0024;
    public static final int accessibility_custom_action_13 = 0x7f0b0025;
    public static final int accessibility_custom_action_14 = 0x7f0b0026;
    public static final int accessibility_custom_action_15 = 0x7f0b0027;
    public static final int accessibility_custom_action_16 = 0x7f0b0028;
    public static final int accessibility_custom_action_17 = 0x7f0b0029;
    public static final int accessibility_custom_action_18 = 0x7f0b002a;
    public static final int accessibility_custom_action_19 = 0x7f0b002b;
    public static final int accessibility_custom_action_2 = 0x7f0b002c;
    public static final int accessibility_custom_action_20 = 0x7f0b002d;
    public static final int accessibility_custom_action_21 = 0x7f0b002e;
    public static final int accessibility_custom_action_22 = 0x7f0b002f;
    public static final int accessibility_custom_action_23 = 0x7f0b0030;
    public static final int accessibility_custom_action_24 = 0x7f0b0031;
    public static final int accessibility_custom_action_25 = 0x7f0b0032;
    public static final int accessibility_custom_action_26 = 0x7f0b0033;
    public static final int accessibility_custom_action_27 = 0x7f0b0034;
    public static final int accessibility_custom_action_28 = 0x7f0b0035;
    public static final int accessibility_custom_action_29 = 0x7f0b0036;
    public static final int accessibility_custom_action_3 = 0x7f0b0037;
    public static final int accessibility_custom_action_30 = 0x7f0b0038;
    public static final int accessibility_custom_action_31 = 0x7f0b0039;
    public static final int accessibility_custom_action_4 = 0x7f0b003a;
    public static final int accessibility_custom_action_5 = 0x7f0b003b;
    public static final int accessibility_custom_action_6 = 0x7f0b003c;
    public static final int accessibility_custom_action_7 = 0x7f0b003d;
    public static final int accessibility_custom_action_8 = 0x7f0b003e;
    public static final int accessibility_custom_action_9 = 0x7f0b003f;
    /**
     * From here the values are no longer consecutive: for example, action_bar_title to
     * action_container skips several numbers, so no id can be derived from its neighbour.
     */
    public static final int action_bar = 0x7f0b0045;
    public static final int action_bar_activity_content = 0x7f0b0046;
    public static final int action_bar_container = 0x7f0b0047;
    public static final int action_bar_root = 0x7f0b0048;
    public static final int action_bar_spinner = 0x7f0b0049;
    public static final int action_bar_subtitle = 0x7f0b004a;
    public static final int action_bar_title = 0x7f0b004b;
    public static final int action_container = 0x7f0b004f;
    public static final int action_context_bar = 0x7f0b0050;
    public static final int action_divider = 0x7f0b0051;
    public static final int action_image = 0x7f0b0057;
    public static final int action_menu_divider = 0x7f0b0058;
    public static final int action_menu_presenter = 0x7f0b0059;
    public static final int action_mode_bar = 0x7f0b005a;
    public static final int action_mode_bar_stub = 0x7f0b005b;
    public static final int action_mode_close_button = 0x7f0b005c;
    public static final int action_text = 0x7f0b005f;
    public static final int actions = 0x7f0b0060;
    public static final int activity_chooser_view_content = 0x7f0b0062;
    public static final int add = 0x7f0b0066;
    public static final int alertTitle = 0x7f0b0067;
    public static final int async = 0x7f0b0076;
    public static final int blocking = 0x7f0b0090;
    public static final int buttonPanel = 0x7f0b00ac;
    public static final int checkbox = 0x7f0b00d0;
    public static final int checked = 0x7f0b00d1;
    public static final int chronometer = 0x7f0b00d8;
    public static final int content = 0x7f0b00e6;
    public static final int contentPanel = 0x7f0b00e8;
    /**
     * Blank final with no initializer. It must be assigned exactly once in the static block; the
     * compiler rejects a second assignment and any read by simple name before it.
     */
    public static final int current_number;
    public static final int custom = 0x7f0b0104;
    public static final int customPanel = 0x7f0b0105;
    public static final int decor_content_parent = 0x7f0b010c;
    public static final int default_activity_button = 0x7f0b010f;
    public static final int edit_query = 0x7f0b0151;
    public static final int expand_activities_button = 0x7f0b018c;
    public static final int expanded_menu = 0x7f0b018d;
    /**
     * Blank final like current_number; its assigned value still falls between expanded_menu and
     * forever, keeping the ascending order.
     */
    public static final int focused_background;
    public static final int forever = 0x7f0b01a7;
    public static final int fragment_container_view_tag = 0x7f0b01a9;
    public static final int group_divider = 0x7f0b01b4;
    public static final int home = 0x7f0b01d7;
    public static final int icon = 0x7f0b01dc;
    public static final int icon_group = 0x7f0b01de;
    public static final int image = 0x7f0b01e2;
    public static final int info = 0x7f0b01ea;
    public static final int italic = 0x7f0b01f7;
    public static final int line1 = 0x7f0b0227;
    public static final int line3 = 0x7f0b0228;
    public static final int listMode = 0x7f0b0235;
    public static final int list_item = 0x7f0b0236;
    public static final int message = 0x7f0b0253;
    public static final int multiply = 0x7f0b0274;
    /**
     * next2_number and next_number get adjacent values in the static block, next2 first, matching
     * their name order.
     */
    public static final int next2_number;
    public static final int next_number;
    public static final int none = 0x7f0b027f;
    public static final int normal = 0x7f0b0280;
    public static final int notification_background = 0x7f0b0282;
    public static final int notification_main_column = 0x7f0b0283;
    public static final int notification_main_column_container = 0x7f0b0284;
    /**
     * The three number_ ids are assigned three consecutive values, the two arrows and then the
     * holder, all just below off.
     */
    public static final int number_down_arrow;
    public static final int number_up_arrow;
    public static final int number_view_holder;
    public static final int off = 0x7f0b028a;
    public static final int on = 0x7f0b028b;
    public static final int parentPanel = 0x7f0b0296;
    /**
     * password_dot and the two previous ids are the last blank finals; their values sit between
     * their alphabetical neighbours, like the other seven.
     */
    public static final int password_dot;
    public static final int previous2_number;
    public static final int previous_number;
    public static final int progress_circular = 0x7f0b02d5;
    public static final int progress_horizontal = 0x7f0b02d7;
    public static final int radio = 0x7f0b02d9;
    public static final int right_icon = 0x7f0b02eb;
    public static final int right_side = 0x7f0b02ec;
    public static final int screen = 0x7f0b02fd;
    public static final int scrollIndicatorDown = 0x7f0b02ff;
    public static final int scrollIndicatorUp = 0x7f0b0300;
    public static final int scrollView = 0x7f0b0301;
    public static final int search_badge = 0x7f0b0303;
    public static final int search_bar = 0x7f0b0304;
    public static final int search_button = 0x7f0b0305;
    public static final int search_close_btn = 0x7f0b0306;
    public static final int search_edit_frame = 0x7f0b0307;
    public static final int search_go_btn = 0x7f0b0308;
    public static final int search_mag_icon = 0x7f0b0309;
    public static final int search_plate = 0x7f0b030b;
    public static final int search_src_text = 0x7f0b030c;
    public static final int search_voice_btn = 0x7f0b030d;
    public static final int select_dialog_listview = 0x7f0b0315;
    public static final int shortcut = 0x7f0b0324;
    public static final int spacer = 0x7f0b0339;
    public static final int special_effects_controller_view_tag = 0x7f0b033a;
    public static final int split_action_bar = 0x7f0b033e;
    public static final int src_atop = 0x7f0b0343;
    public static final int src_in = 0x7f0b0344;
    public static final int src_over = 0x7f0b0345;
    public static final int submenuarrow = 0x7f0b0350;
    public static final int submit_area = 0x7f0b0351;
    public static final int tabMode = 0x7f0b0357;
    public static final int tag_accessibility_actions = 0x7f0b0358;
    public static final int tag_accessibility_clickable_spans = 0x7f0b0359;
    public static final int tag_accessibility_heading = 0x7f0b035a;
    public static final int tag_accessibility_pane_title = 0x7f0b035b;
    public static final int tag_on_apply_window_listener = 0x7f0b035c;
    public static final int tag_on_receive_content_listener = 0x7f0b035d;
    public static final int tag_on_receive_content_mime_types = 0x7f0b035e;
    public static final int tag_screen_reader_focusable = 0x7f0b035f;
    public static final int tag_state_description = 0x7f0b0360;
    public static final int tag_transition_group = 0x7f0b0361;
    public static final int tag_unhandled_key_event_manager = 0x7f0b0362;
    public static final int tag_unhandled_key_listeners = 0x7f0b0363;
    public static final int tag_window_insets_animation_callback = 0x7f0b0364;
    public static final int text = 0x7f0b036b;
    public static final int text2 = 0x7f0b036c;
    public static final int textSpacerNoButtons = 0x7f0b036e;
    public static final int textSpacerNoTitle = 0x7f0b036f;
    public static final int time = 0x7f0b037d;
    public static final int title = 0x7f0b0382;
    public static final int titleDividerNoCustom = 0x7f0b0383;
    public static final int title_template = 0x7f0b0388;
    public static final int topPanel = 0x7f0b038d;
    public static final int unchecked = 0x7f0b03a5;
    public static final int uniform = 0x7f0b03a6;
    public static final int up = 0x7f0b03a9;
    public static final int view_tree_lifecycle_owner = 0x7f0b03ba;
    public static final int view_tree_saved_state_registry_owner = 0x7f0b03bb;
    public static final int view_tree_view_model_store_owner = 0x7f0b03bc;
    public static final int visible_removing_fragment_view_tag = 0x7f0b03be;
    public static final int wrap_content = 0x7f0b03cc;

    static {
        current_number = 0x7f0b0101;
        focused_background = 0x7f0b01a4;
        next2_number = 0x7f0b027b;
        next_number = 0x7f0b027c;
        number_down_arrow = 0x7f0b0287;
        number_up_arrow = 0x7f0b0288;
        number_view_holder = 0x7f0b0289;
        password_dot = 0x7f0b0299;
        previous2_number = 0x7f0b02c1;
        previous_number = 0x7f0b02c2;
    }
}
