package app.tuner.common.data;

/** The app's local data store, as the shared services hold it. */
public interface LocalStore {
}
