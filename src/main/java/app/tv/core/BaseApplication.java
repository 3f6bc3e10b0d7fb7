/*
 * Startup for every application subclass: stops the startup timer, starts preference loading,
 * builds the component graph when the feature check passes, and then checks the component host on
 * a background task. Subclasses supply the graph through createGraph.
 */
package app.tv.core;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.AsyncTask;
import android.os.SystemClock;

import app.tv.core.component.provider.api.ComponentProvider;
import app.tv.core.feature.check.FeatureCheck;
import app.tv.core.graph.ComponentGraph;
import app.cache.playlist.DurationTimer;
import app.cache.playlist.TimerRegistry;

/**
 * Superclass for all application objects.
 */
public abstract class BaseApplication extends Application implements ComponentProvider {

    @Override
    public void onCreate() {
        super.onCreate();

        // The timer is stopped first, before preferences or the graph are set up, so its time
        // covers only the steps that run before onCreate.
        TimerRegistry.getTimer("start_up_timer").stop();

        // The results below are computed but not used.
        DurationTimer startupTimer = TimerRegistry.getTimer("start_up_timer");
        getClass().getSimpleName();
        if (startupTimer.isEnabled() && !startupTimer.stopped && startupTimer.isEnabled()) {
            SystemClock.elapsedRealtime();
        }

        // Preferences start loading before createGraph, so the graph can be built while the load
        // runs.
        AppPreferences.initialize(this);

        // The graph is built only when FeatureCheck.isSupported returns true, and the returned
        // graph is not kept here.
        if (FeatureCheck.isSupported(this)) {
            createGraph();
        }

        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                if (getComponentHost() == null) {
                    // Throwing null raises a NullPointerException on the worker thread whenever
                    // getComponentHost returns null.
                    throw null;
                }
                return null;
            }
        }.execute();
    }

    /**
     * Creates the {@link ComponentGraph}.
     */
    @TargetApi(24)
    public abstract ComponentGraph createGraph();
}
