/*
 * Declares a playback contract: reading duration and position, seeking with a capability check,
 * registering a state-change callback, releasing resources, raising pending IOExceptions, and
 * inspecting or overriding the tracks of each renderer.
 */
package app.player;

import d.f.b.c.h2.o0;
import d.f.b.c.v0;

import java.io.IOException;

public interface PlaybackControl {
    interface Marker {
    }

    interface Callback {
        void onStateChanged();
    }

    long getDuration();
    void seekTo (long position);
    long getCurrentPosition();
    void addListener (Callback callback) throws IOException;
    boolean canSeekTo (long value) ;
    void setMode(int forceHighestSupportedBitrate) ;
    void release();
    void maybeThrowError() throws IOException;
    void selectRenderer(int rendererIndex);
    int getRendererCapabilities(int rendererIndex, d.f.b.c.z1.f_2 supportedFormats) ;
    void setOverride(int rendererIndex,  v0 format) ;
    o0 getTrackGroups() ;
}
