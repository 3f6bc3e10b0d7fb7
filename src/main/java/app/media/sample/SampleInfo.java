package app.media.sample;

/**
 * Where one stored sample starts: its byte offset in its track's data file.
 */
public final class SampleInfo {
    public final long offset;

    public SampleInfo(long offset) {
        this.offset = offset;
    }
}
