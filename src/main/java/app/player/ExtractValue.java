/*
 * Supplies one shared e_2 instance whose apply casts its argument to Tracks.TrackInfo and returns
 * its value field; any other argument type raises ClassCastException.
 */
package app.player;

import app.tv.core.player.track.Tracks;
import d.f.c.a.e_2;

public final class ExtractValue implements e_2 {

    public static final ExtractValue INSTANCE = new ExtractValue();

    private ExtractValue() {
    }

    @Override
    public final Object apply(Object param) {
        return ((Tracks.TrackInfo) param).value;
    }
}
