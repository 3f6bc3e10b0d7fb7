/*
 * Single-method interface returning a VideoProgressUpdate from getProgress.
 */
package app.ads.api.model;

public interface ProgressProvider {
    VideoProgressUpdate getProgress();
}
