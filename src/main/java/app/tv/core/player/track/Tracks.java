package app.tv.core.player.track;

/**
 * Track descriptions shared by the sample stores and the players.
 */
public final class Tracks {

    private Tracks() {
    }

    /**
     * A track known by its id (value): the name its samples, index and metadata are stored under.
     */
    public static class TrackInfo {
        public final String value;

        public TrackInfo(String value) {
            this.value = value;
        }
    }
}
