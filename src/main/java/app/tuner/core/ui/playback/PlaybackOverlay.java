package app.tuner.core.ui.playback;

/**
 * The playback overlay's state shared with the channel-options screens: the channel the overlay is
 * showing (null when no overlay has a channel). The input session keeps its own current channel
 * (TvInputSessionImpl.currentChannel); screens look here first.
 */
public class PlaybackOverlay {

    /** The channel the overlay is showing, or null. */
    public static d.f.b.f.a.a.g.c_2 currentChannel;
}
