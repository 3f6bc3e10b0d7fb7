/*
 * Holds a timer's name, an active flag read by isEnabled, a start time defaulting to -1, and a
 * stopped flag that stop sets.
 */
package app.cache.playlist;

public final class DurationTimer {

    public long startMillis = -1L;
    public String name = "DurationTimer";
    public boolean active = false;

    public DurationTimer(String name, boolean active) {
        this.name = name;
        this.active = active;
    }

    public DurationTimer() {
    }

    /** Set once the timed span has ended. */
    public boolean stopped;

    public void stop() {
        stopped = true;
    }

    public boolean isEnabled() {
        return active;
    }
}
