package app.tuner.common.data;

/** A handle on a running service, as the shared services hold it. */
public interface ServiceHandle {
}
