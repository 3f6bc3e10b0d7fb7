package app.sections;

/**
 * One card of a home-screen row: a channel to play, or the upsell card (type "COSMIDVR").
 * previewId is the preview-program row once inserted, -1 before.
 */
public class ProgramItem {
    public String title;
    public String description;
    /** A background image URL (unused by the cards so far). */
    public String imageUrl;
    /** The card's image, the channel logo. */
    public String posterArtUrl;
    /** What the card plays: the channel's provider URI as text. */
    public String recordingId;
    /** The stream URL. */
    public String intentUri;
    public boolean videoProtected;
    /** The channel group the card belongs to, or "COSMIDVR" for the upsell card. */
    public String type;
    /** The card's content id: the channel row id, or a counter for the upsell card. */
    public String contentId;
    public String programId;
    public int playPosition;
    public long previewId = -1;

    public ProgramItem(String title, String description, String imageUrl, String posterArtUrl,
                       String recordingId, String intentUri, boolean videoProtected, String type,
                       String contentId, String programId, int playPosition) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.posterArtUrl = posterArtUrl;
        this.recordingId = recordingId;
        this.intentUri = intentUri;
        this.videoProtected = videoProtected;
        this.type = type;
        this.contentId = contentId;
        this.programId = programId;
        this.playPosition = playPosition;
    }
}
