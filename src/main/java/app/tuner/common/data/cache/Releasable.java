package app.tuner.common.data.cache;

/** Something that holds resources it can give back. */
public interface Releasable {
    void release();
}
