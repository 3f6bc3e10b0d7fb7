/*
 * Integer ids for animation resources: six fragment transitions held as compile-time constants,
 * and four picker number animations held as blank finals that the static block sets.
 */
package pinnumber.ui;

public final class AnimRes {
    public static final int fragment_open_enter = 0x7f02000b;
    public static final int fragment_open_exit = 0x7f02000c;
    public static final int fragment_close_enter = 0x7f020007;
    public static final int fragment_close_exit = 0x7f020008;
    public static final int fragment_fade_enter = 0x7f020009;
    public static final int fragment_fade_exit = 0x7f02000a;
    public static final int pin_adjacent_number_enter;
    public static final int pin_adjacent_number_exit;
    public static final int pin_focused_number_enter;
    public static final int pin_focused_number_exit;

    static {
        // Because these values are assigned here rather than in the declarations, they are not
        // constant expressions. Other classes read them at run time instead of inlining them, and
        // they cannot be switch case labels.
        pin_adjacent_number_enter = 0x7f020033;
        pin_adjacent_number_exit = 0x7f020034;
        pin_focused_number_enter = 0x7f020035;
        pin_focused_number_exit = 0x7f020036;
    }

    public AnimRes() {
    }
}
