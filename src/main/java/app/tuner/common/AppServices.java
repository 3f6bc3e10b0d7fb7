package app.tuner.common;

import android.app.Application;

import app.tuner.common.data.LocalStore;
import app.tuner.common.data.ServiceHandle;
import app.tuner.common.data.cache.Releasable;

/**
 * The process's shared services. The fields are filled by whatever registers a service; a
 * service that holds resources it can give back registers as releasable, which the TV input
 * service releases when it starts.
 */
public final class AppServices {
    private static AppServices instance;

    public static LocalStore localStore;
    public static ServiceHandle serviceHandle;
    public static Releasable releasable;

    private AppServices() {
    }

    public static synchronized AppServices getInstance(Application application) {
        if (instance == null) {
            instance = new AppServices();
        }
        return instance;
    }
}
