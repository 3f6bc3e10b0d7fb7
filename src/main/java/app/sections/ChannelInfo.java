package app.sections;

import java.util.List;

/**
 * One home-screen row (a preview channel) of the app: its name, its keys and the programmes it
 * shows. channelRowId is the provider row once published, -1 before.
 */
public class ChannelInfo {
    /** The row's name on the home screen. */
    public String displayName;
    /** The id the app gives the row (stored as the channel's internal provider id). */
    public String providerId;
    /** The row's key, also its app-link path (cosmidvr://nav/browse/<channelKey>). */
    public String channelKey;
    /** The key under which the row's programme ids are kept. */
    public String clipsKey;
    /** The row's logo, a drawable resource id. */
    public int logoResId = -1;
    public List<ProgramItem> programs;
    public long channelRowId = -1;
    public boolean published;

    public ChannelInfo(String displayName, String providerId) {
        this.displayName = displayName;
        this.providerId = providerId;
    }
}
