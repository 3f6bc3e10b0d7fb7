/*
 * Sink that can be enabled, checked for errors and seeked; SampleQueueSet disables it.
 */
package app.media.sample;

public interface SampleSink {
    void setEnabled(boolean enabled);

    void checkError();

    void seekTo(long seek);
}
