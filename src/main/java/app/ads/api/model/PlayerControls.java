/*
 * Player contract combining DurationProvider and PositionProvider with data loading, play, pause,
 * seekTo, reset, release and a listener setter; Listener itself declares nothing.
 */
package app.ads.api.model;

import java.util.HashMap;
import java.util.List;

public interface PlayerControls extends DurationProvider, PositionProvider {

    public interface Listener {
    }

    @Override
    int getPosition();

    void loadData(String str, List<HashMap<String, String>> list);

    void pause();

    void play();

    void release();

    void reset();

    void seekTo(long position);

    void setListener(Listener listener);
}
