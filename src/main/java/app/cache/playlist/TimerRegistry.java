/*
 * Keeps one DurationTimer per name in a shared static map, creating an active timer the first time
 * a name is requested and returning that same instance afterwards.
 */
package app.cache.playlist;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TimerRegistry {

    static {
        TimeUnit.SECONDS.toMillis(6);
    }

    public static final Map<String, DurationTimer> timers = new HashMap<>();

    public static DurationTimer getTimer(String name) {

        if (timers.get(name) != null) {
            return timers.get(name);
        } else {
            DurationTimer created = new DurationTimer(name, true);
            timers.put(name, created);
            return created;
        }

    }
}
