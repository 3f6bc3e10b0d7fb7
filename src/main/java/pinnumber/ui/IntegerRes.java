/*
 * Integer resource ids. PinKeyListener passes pinnumber_scroll_duration, which the static block
 * sets, to getResources().getInteger() to time each scroll step.
 */
package pinnumber.ui;

public final class IntegerRes {
    public static final int abc_config_activityDefaultDur = 0x7f0c0000;
    public static final int abc_config_activityShortDur = 0x7f0c0001;
    public static final int cancel_button_image_alpha = 0x7f0c0004;
    public static final int config_tooltipAnimTime = 0x7f0c0008;
    public static final int pinnumber_scroll_anim_duration = 0x7f0c0056;
    public static final int pinnumber_scroll_duration;
    public static final int status_bar_notification_info_maxnum = 0x7f0c006d;

    static {
        // Being assigned here, the value is not inlined into PinKeyListener; it is read from
        // IntegerRes when that class is used.
        pinnumber_scroll_duration = 0x7f0c0057;
    }
}
