/*
 * Holds shared constants: two forms of the TV input's component name, case-insensitive regular
 * expressions that pull quoted attribute values and stream URLs out of text, a list of genre
 * names, and two mutable static ints.
 */
package app.tuner;

import android.content.ComponentName;

import java.util.regex.Pattern;

public class TunerConfig {

    /**
     * Same package and class as TV_INPUT_COMPONENT, but the class is written in the short form
     * with a leading dot.
     */
    public static final ComponentName TV_INPUT_SERVICE = new ComponentName("com.solrorio.tuner", ".tv.service.CTvInputService");
    /** The TV input's component, fully qualified, as TvContract.buildInputId needs it. */
    public static final ComponentName TV_INPUT_COMPONENT = new ComponentName("com.solrorio.tuner", "com.solrorio.tuner.tv.service.CTvInputService");
    /**
     * Each attribute pattern matches the name, then any one character, then captures the quoted
     * value lazily, so tvg-id="abc" gives group 1 abc.
     */
    public static final Pattern TVG_ID_PATTERN = Pattern.compile("tvg-id.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern TVG_LOGO_PATTERN = Pattern.compile("tvg-logo.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern TVG_NAME_PATTERN = Pattern.compile("tvg-name.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern GROUP_TITLE_PATTERN = Pattern.compile("group-title.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern URL_TVG_PATTERN = Pattern.compile("url-tvg.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern X_TVG_URL_PATTERN = Pattern.compile("x-tvg-url.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern TVG_URL_PATTERN = Pattern.compile("tvg-url.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern TVG_CHNO_PATTERN = Pattern.compile("tvg-chno.\"(.*?)\"", Pattern.CASE_INSENSITIVE);
    public static final Pattern LIVE_URL_PATTERN = Pattern.compile("(https|http)://[^/]+/(live|movie|series)/[^/]+/[^/]+/\\d+(\\.m3u8|\\.ts|$)", Pattern.CASE_INSENSITIVE);
    /**
     * Same shape as LIVE_URL_PATTERN, but any first path segment is accepted.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("(https|http)://[^/]+/[^/]+/[^/]+/\\d+(\\.m3u8|\\.ts|$)", Pattern.CASE_INSENSITIVE);
    /**
     * Seventeen upper-case names in alphabetical order.
     */
    public static final String GENRES[] = {"ANIMAL_WILDLIFE", "ARTS", "COMEDY", "DRAMA", "EDUCATION", "ENTERTAINMENT", "FAMILY_KIDS", "GAMING", "LIFE_STYLE", "MOVIES", "MUSIC", "NEWS", "PREMIER", "SHOPPING", "SPORTS", "TECH_SCIENCE", "TRAVEL"};

    public static int stateFlag = 0;
    public static int stateMode = 2;

}
