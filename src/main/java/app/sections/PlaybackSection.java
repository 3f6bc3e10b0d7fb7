/*
 * Section whose getKey returns "playback"; the constructor's key is kept only in the key field.
 */
package app.sections;

public class PlaybackSection implements Section {

    public final String key;

    public PlaybackSection(String key, NavigationContext navigationContext) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return "playback";
    }
}
