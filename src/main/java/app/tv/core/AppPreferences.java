/*
 * Declares the app's preference keys with the value type each one holds, opens a private
 * shared-preferences file once on a background task, and reads the launch-setup flag from that
 * file. initialize must run before isLaunchSetupDone, which passes the initialized flag to j0.x
 * before it reads anything.
 */
package app.tv.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import c.z.j0;

import app.tv.core.perf.Diagnostics;

import java.util.HashMap;
import java.util.Map;

public class AppPreferences {

    /**
     * Set to true by initialize and never cleared here, so every later call to initialize returns
     * at once.
     */
    public static boolean initialized;

    // Known preference keys and the types of their values
    public static final Map<String, Class> keyTypes = new HashMap<>();
    public static final String TRICKPLAY_SETTING = "trickplay_setting";
    public static final String STORE_TS_STREAM = "store_ts_stream";
    public static final String LAUNCH_SETUP = "launch_setup";
    public static final String LAST_POSTAL_CODE = "last_postal_code";
    public static final String START_ON_WAKE = "start_on_wake";
    public static final String START_ON_POWER = "start_on_power";

    /**
     * Created empty by the second static block, and nothing in this class adds entries to it.
     */
    public static final Bundle defaults;

    static {
        keyTypes.put(TRICKPLAY_SETTING, int.class);
        keyTypes.put(STORE_TS_STREAM, boolean.class);
        keyTypes.put(LAUNCH_SETUP, boolean.class);
        keyTypes.put(LAST_POSTAL_CODE, String.class);
        keyTypes.put(START_ON_WAKE, boolean.class);
        keyTypes.put(START_ON_POWER, boolean.class);
    }

    static {
        defaults = new Bundle();
    }

    public interface SettingsListener {
    }

    /**
     * Nothing here assigns this field, and SettingsListener declares no methods.
     */
    public static SettingsListener listener = null;

    /**
     * Initializes the preferences once and loads them in the background.
     *
     * @param context context
     */
    public static void initialize(final Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before the task starts, so a second call made while the first load is
        // still running also returns early.
        initialized = true;

        Diagnostics.ensureInit();

        // The result of getPreferences is thrown away; the task only makes the first access to the
        // file happen off the calling thread.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                getPreferences(context);
                return null;
            }
        }.execute();
    }

    /**
     * Synchronized on the class; a missing LAUNCH_SETUP entry reads as false.
     */
    public static synchronized boolean isLaunchSetupDone(Context context) {
        j0.x(initialized);
        Diagnostics.ensureInit();
        return getPreferences(context).getBoolean(LAUNCH_SETUP, false);
    }

    /**
     * Every call asks the Context for the same fixed file name in MODE_PRIVATE, so all readers in
     * the app share one file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                "com.solrorio.tv.common.preferences", Context.MODE_PRIVATE);
    }
}
