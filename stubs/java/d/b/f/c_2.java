package d.b.f;

/**
 * Stand-in for Fast Android Networking's {@code DownloadListener} (no registry serves it). The
 * project implements no error callback and checks for the file itself, so {@link #a()} is called
 * when a download ends either way, and a failed one leaves no file.
 */
public interface c_2 {
    /** onDownloadComplete() */
    void a();
}
