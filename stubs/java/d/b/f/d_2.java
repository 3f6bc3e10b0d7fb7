package d.b.f;

/** Stand-in for Fast Android Networking's {@code DownloadProgressListener} (no registry serves it). */
public interface d_2 {
    /** onProgress(bytesDownloaded, totalBytes): totalBytes is -1 when the length is unknown. */
    void a(long bytesDownloaded, long totalBytes);
}
