package app.vod.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A shared preference Store to save progress data of every video content user has watched by its uri
 *
 */
public class WatchedPositionStore {
    public SharedPreferences prefs;
    /**
     * notifyListeners does nothing for a key with no listener set.
     */
    public final Map<String, Set<PositionListener>> listenersByKey = new HashMap<>();

    public WatchedPositionStore(Context c) {

        prefs = c.getSharedPreferences("vod_watched_position_shared_preference", Context.MODE_PRIVATE);
    }

    public interface PositionListener {
        void onPositionChanged(String key, long status);
    }

    public final void notifyListeners(String key, long status) {
        Set<PositionListener> listeners = listenersByKey.get(key);
        if (listeners == null) {
            return;
        }
        for (PositionListener listener : listeners) {
            listener.onPositionChanged(key, status);
        }
    }

    /**
     * Get the saved position of a video
     */
    public long getPosition(String uri) {
        // Entries are stored as "status,position,time". A value without a comma is read as a bare
        // number and returned as the position. A missing entry gives 0, and non-numeric text
        // throws NumberFormatException.
        String positionWithStatus = prefs.getString(uri, null);
        long position = 0;

        if (positionWithStatus == null) return position;

        if (positionWithStatus.contains(",")) {
            String[] arr = positionWithStatus.split(",");
            String _position = arr[1];
            if (_position == null) return position;
            position = Long.parseLong(_position);
        } else {
            position = Long.parseLong(positionWithStatus);
        }
        return position;
    }

    /**
     * Get the position status of a video
     */
    public long getStatus(String uri) {
        String positionWithStatus = prefs.getString(uri, null);

        // Long.MIN_VALUE means no entry. A bare number without commas is returned here too, so it
        // acts as both status and position.
        if (positionWithStatus == null) return Long.MIN_VALUE;

        if (positionWithStatus.contains(",")) {
            String[] arr = positionWithStatus.split(",");
            String _status = arr[0];
            return Long.parseLong(_status);
        } else {
            return Long.parseLong(positionWithStatus);
        }
    }

    public boolean isCompleted(String uri) {
        return getStatus(uri)==-5;
    }

    public boolean isStarted(String uri) {
        return getStatus(uri)==-2;
    }

    public boolean isSkipped(String uri) {
        return getStatus(uri)==-3;
    }

    @SuppressLint("ApplySharedPref")
    public void markCompleted(String uri) {
        // "-5" defines completed video, "-2" defines started but not completed video and positive value of position that define the video is in progress by user
        String info = "-5" + "," + 0 + "," + SystemClock.elapsedRealtime();

        // apply() updates the in-memory values at once and writes to disk later, so listeners
        // notified right after already see the new entry.
        prefs.edit().putString(uri, info).apply();
        notifyListeners(uri, -5);
    }

    /**
     * Clear the saved position data of a video
     */
    @SuppressLint("ApplySharedPref")
    public void clear(String uri) {
        // Listeners get Long.MIN_VALUE, the same value getStatus returns for a missing entry.
        prefs.edit().remove(uri).apply();
        notifyListeners(uri, Long.MIN_VALUE);
    }


    /**
     * Save the player status and position
     */
    @SuppressLint("ApplySharedPref")
    public void markStarted(String uri) {

        // "-5" defines completed video, "-2" defines started but not completed video and positive value of position that define the video is in progress by user
        String info = "-2" + "," + 0 + "," + SystemClock.elapsedRealtime();

        prefs.edit().putString(uri, info).apply();
        notifyListeners(uri, -2);
    }


    @SuppressLint("ApplySharedPref")
    public void savePosition(String uri, long playbackState, long position) {

        // "-5" defines completed video, "-2" defines started but not completed video and positive value of position that define the video is in progress by user
        String info = playbackState + "," + position + "," + SystemClock.elapsedRealtime();

        prefs.edit().putString(uri, info).apply();
        notifyListeners(uri, playbackState);
    }

}
