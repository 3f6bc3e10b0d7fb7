package app.recording;

/**
 * One stored recording, as a JSON list of them holds it (RecordingListToken): what
 * RecordingRequestMapper turns into a recorded programme.
 */
public class ChunkInfo {
    /** The channel's display name. */
    public String b;
    /** Version number. */
    public int c;
    /** Start time (UTC ms). */
    public long d;
    /** Long description and poster art URI. */
    public String e;
    public String f;
    /** Broadcast and canonical genres, comma-separated. */
    public String g;
    public String h;
    /** The recording's data URI. */
    public String i;
    /** Title. */
    public String k;
    /** End time (UTC ms). */
    public long l;
    /** Thumbnail URI. */
    public String m;
    /** Duration (ms). */
    public long n;
    /** Short description. */
    public String o;
    /** Episode display number (digits) and episode title. */
    public String p;
    public String q;
    /** Season display number (digits) and season title. */
    public String r;
    public String s;
}
