/*
 * Single-method interface returning a VideoProgressUpdate from getDuration.
 */
package app.ads.api.model;

public interface DurationProvider {
    VideoProgressUpdate getDuration();
}
