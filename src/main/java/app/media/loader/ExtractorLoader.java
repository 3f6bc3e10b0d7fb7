package app.media.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.media.sample.SampleSink;
import app.media.storage.FileSink;
import app.player.PlaybackControl;
import app.player.UriMediaPeriod;

import d.f.b.c.h2.d0;
import d.f.b.c.l2.j_2;

import java.io.IOException;

/**
 * Loads a stream into a FileSink: the stream's samples are extracted (UriMediaPeriod) and written
 * into the sink's recording.
 */
public class ExtractorLoader implements Loader {
    private final UriMediaPeriod period;
    private volatile boolean prepared;

    public ExtractorLoader(Context context, Uri uri, j_2.a dataSourceFactory, FileSink sink,
                           Callback callback, boolean isRecording, d0 eventListener) {
        period = new UriMediaPeriod(uri, dataSourceFactory, sink, new SampleSink() {
            @Override
            public void setEnabled(boolean enabled) {
                callback.setEnabled(enabled);
            }

            @Override
            public void seekTo(long positionUs) {
                callback.seekToUs(positionUs);
            }

            @Override
            public void checkError() {
                callback.reset();
            }
        }, isRecording, eventListener);
    }

    @Override
    public void prepare(Callback callback, Handler handler) {
        PlaybackControl.Callback onTracks = () -> prepared = true;
        period.setCallback(onTracks, handler);
        try {
            period.addListener(onTracks);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isPrepared() throws IOException {
        period.maybeThrowError();
        return prepared;
    }

    @Override
    public void cancel() {
        period.release();
    }
}
