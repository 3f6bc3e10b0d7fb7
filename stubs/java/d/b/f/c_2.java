package d.b.f;

/**
 * Stand-in for Fast Android Networking's {@code DownloadListener} (no registry serves it). The
 * project implements no error callback, so a failed download is only logged.
 */
public interface c_2 {
    /** onDownloadComplete() */
    void a();
}
