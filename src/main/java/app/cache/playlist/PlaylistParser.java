/*
 * Turns M3U playlist text into AvContent entries. parse reads every line; then either splitLines
 * rebuilds the lines from a playlist packed into one line, or filterLines keeps only #EXTINF and
 * http(s) lines. Each #EXTINF line directly followed by a line starting with "http" becomes one
 * entry through buildContent. The guide address from an #EXTM3U header goes into the static
 * playlistName, which every caller shares and which is overwritten, possibly with "", whenever a
 * header is seen.
 */
package app.cache.playlist;

import android.text.TextUtils;

import com.solrorio.tuner.model.AvContent;

import app.tuner.TunerConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaylistParser {
    public static String playlistName = "";
    public static List<AvContent> parse(InputStream inputStream) {
        // The reader uses the platform default charset and is not closed here, so closing the
        // stream is left to the caller.
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String line;

        ArrayList<String> linesArr = new ArrayList<>();
        try {
            while ((line = in.readLine()) != null) {
                linesArr.add(line);
            }

            List<String> linesArr2 = null;
            if (linesArr.size() == 1) {
                linesArr2 = splitLines(linesArr.get(0));
            } else {
                linesArr2 = filterLines(linesArr);
            }

            ArrayList<AvContent> channels = new ArrayList<>();
            if (linesArr2 != null) {
                AvContent c;
                for (int i = 0, ln = linesArr2.size(); i < ln; i++) {

                    // Only single-line input reaches this with a header, because filterLines drops
                    // the header after reading it.
                    if (linesArr2.get(i).startsWith("#EXTM3U")) {
                        // Header line may carry the guide address in one of several attributes
                        String name1 = extractAttribute(TunerConfig.URL_TVG_PATTERN, linesArr2.get(i));
                        // Patterns are tried in the order URL_TVG, X_TVG_URL, TVG_URL, and the
                        // first one that yields a non-empty value wins.
                        String name2 = "";
                        if (!name1.equals("")) {
                           name2 = extractAttribute(TunerConfig.URL_TVG_PATTERN, linesArr2.get(i));
                        } else {
                            name1 = extractAttribute(TunerConfig.X_TVG_URL_PATTERN, linesArr2.get(i));
                            if (!name1.equals("")) {
                                name2 = extractAttribute(TunerConfig.X_TVG_URL_PATTERN, linesArr2.get(i));
                            } else {
                                name1 = extractAttribute(TunerConfig.TVG_URL_PATTERN, linesArr2.get(i));
                                if (!name1.equals("")) {
                                    name2 = extractAttribute(TunerConfig.TVG_URL_PATTERN, linesArr2.get(i));
                                }
                            }
                        }

                        PlaylistParser.playlistName = name2;

                    }

                    if (linesArr2.get(i).startsWith("#EXTINF")) {
                        try {
                            // For a trailing #EXTINF, get(i + 1) throws and the catch skips it; a
                            // next line not starting with "http" also drops the entry.
                            if (linesArr2.get(i + 1).startsWith("http")) {
                                c = buildContent(linesArr2.get(i), linesArr2.get(i + 1), null);
                                if (c != null) {
                                    channels.add(c);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return channels;

        } catch (IOException e) {
            // A read failure yields an empty result
        }
        // Reached after an IOException, so lines read before the failure are discarded.
        return new ArrayList<>();
    }

    /**
     * Returns null when the line has no comma-separated title or when the title starts with four
     * '#', '=', '-' or '*'; for example, "#EXTINF:-1,News HD" gives the title "News HD".
     */
    public static AvContent buildContent(String extInfLine, String urlLine, String groupTitle) {
        if (!extractTitle(extInfLine).equals("")) {
            AvContent c;

            String title = extractTitle(extInfLine);

            if (title.startsWith("####")) {
                return null;
            }

            if (title.startsWith("====")) {
                return null;
            }

            if (title.startsWith("----")) {
                return null;
            }

            if (title.startsWith("****")) {
                return null;
            }

            String channelName = extractAttribute(TunerConfig.TVG_NAME_PATTERN, extInfLine);
            String channelNumber = extractAttribute(TunerConfig.TVG_CHNO_PATTERN, extInfLine);
            String channelIcon = extractAttribute(TunerConfig.TVG_LOGO_PATTERN, extInfLine);
            String channelGenre = extractAttribute(TunerConfig.GROUP_TITLE_PATTERN, extInfLine);
            String channelIdBuffer = extractAttribute(TunerConfig.TVG_ID_PATTERN, extInfLine);

            String channelId = channelIdBuffer;

            // Fall back to the channel name when no id is given
            if (channelId == null ||
                    (TextUtils.isEmpty(channelId) && channelName != null &&
                            !TextUtils.isEmpty(channelName))) {

                // The name itself falls back to the text after the last comma, so an entry without
                // an id gets its id hash from that name.
                channelId = channelName;

            }

            c  = new AvContent(title, channelIcon, channelGenre, groupTitle, urlLine,
                    channelId.hashCode());

            // A number is set only when TVG_CHNO_PATTERN yields a non-empty value.
            if (!TextUtils.isEmpty(channelNumber)) {

                c.setNumber(channelNumber);

            }

            return c;

        }

        return null;

    }

    public static List<String> filterLines(List<String> linesArr) {
        ArrayList<String> linesArrFiltered = new ArrayList<>();
        for (String line : linesArr) {

            if (line.startsWith("#EXTM3U")) {
                // Header line may carry the guide address in one of several attributes
                String name1 = extractAttribute(TunerConfig.URL_TVG_PATTERN, line);
                String name2 = "";
                if (!name1.equals("")) {
                    name2 = extractAttribute(TunerConfig.URL_TVG_PATTERN, line);
                } else {
                    name1 = extractAttribute(TunerConfig.X_TVG_URL_PATTERN, line);
                    if (!name1.equals("")) {
                        name2 = extractAttribute(TunerConfig.X_TVG_URL_PATTERN, line);
                    } else {
                        name1 = extractAttribute(TunerConfig.TVG_URL_PATTERN, line);
                        if (!name1.equals("")) {
                            name2 = extractAttribute(TunerConfig.TVG_URL_PATTERN, line);
                        }
                    }
                }

                PlaylistParser.playlistName = name2;

            }

            if (line.startsWith("#EXTINF") || line.startsWith("http://") || line.startsWith("https://")) {
                linesArrFiltered.add(line);
            }
        }

        return linesArrFiltered;
    }

    public static List<String> splitLines(String input) {
        ArrayList<String> linesArr = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean started = false;
        for (int i = 0; i < input.length(); i++) {

            char currentChar = input.charAt(i);

            if (currentChar == '#' && started) {
                String tempLine = sb.toString();
                int lastUrlIndex = tempLine.lastIndexOf("http");
                if (lastUrlIndex > 0 && Character.isWhitespace(tempLine.charAt(lastUrlIndex - 1))) {
                    // we have an URL

                    String line = sb.toString().substring(lastUrlIndex).trim();

                    sb.delete(lastUrlIndex, sb.length());
                    linesArr.add(sb.toString().trim());
                    linesArr.add(line);

                    sb = new StringBuilder();
                }
            } else {
                started = true;
            }
            sb.append(currentChar);
        }

        // The last entry has no following '#', so it is split here; a tail without a URL is
        // dropped.
        String tempLine = sb.toString();
        int lastUrlIndex = tempLine.lastIndexOf("http");
        if (lastUrlIndex > 0 && Character.isWhitespace(tempLine.charAt(lastUrlIndex - 1))) {
            linesArr.add(tempLine.substring(0, lastUrlIndex).trim());
            linesArr.add(tempLine.substring(lastUrlIndex).trim());
        }

        return linesArr;
    }

    /**
     * Returns the text after the first '=' of the first match, with all double quotes removed, so
     * x="abc" yields abc; a match without '=' makes the [1] index throw. For TVG_NAME_PATTERN, an
     * empty value or no match falls back to the text after the last comma; other patterns give ""
     * when nothing matches.
     */
    public static String extractAttribute(Pattern pattern, String input) {

        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {

            if (pattern.equals(TunerConfig.URL_TVG_PATTERN) ||
                    pattern.equals(TunerConfig.X_TVG_URL_PATTERN) | pattern.equals(TunerConfig.TVG_URL_PATTERN)) {

                return matcher.group().split("=", 2)[1].replace("\"", "");

            } else {

                String strValue = matcher.group().split("=", 2)[1].replace("\"", "");

                if (TextUtils.isEmpty(strValue)) {

                    if (pattern.equals(TunerConfig.TVG_NAME_PATTERN)) {

                        Matcher m = Pattern.compile(".*,\\s*(.*)").matcher(input);
                        if (m.find()) {

                            return (m.group(1));

                        } else {

                            return "";

                        }

                    } else {

                        return strValue;

                    }

                } else {

                    return strValue;

                }

            }
        } else if (pattern.equals(TunerConfig.TVG_NAME_PATTERN)) {
            Matcher m = Pattern.compile(".*,\\s*(.*)").matcher(input);
            if (m.find()) {
                return (m.group(1));
            }
        }
        return "";
    }

    /**
     * The greedy .* makes the last comma the split point, so "#EXTINF:-1,A,B" gives "B", and a
     * line without a comma gives "".
     */
    public static String extractTitle(String input) {
        Matcher m = Pattern.compile(".*,\\s*(.*)").matcher(input);
        if (m.find()) {
            return (m.group(1));
        }
        return "";
    }
}
