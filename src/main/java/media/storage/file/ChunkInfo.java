package media.storage.file;

/** Where one stored sample starts: its byte offset in its track's data file. */
public final class ChunkInfo {
    public final long offset;

    public ChunkInfo(long offset) {
        this.offset = offset;
    }
}
