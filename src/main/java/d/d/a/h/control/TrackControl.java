/*
 * Declares three operations: enabling or disabling, seeking to a microsecond position, and
 * resetting.
 */
package d.d.a.h.control;

public interface TrackControl {

    void setEnabled(boolean isEnabled);

    void seekToUs(long positionUs);

    void reset();
}
