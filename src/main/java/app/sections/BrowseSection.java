/*
 * Section whose getKey returns "browse"; the constructor's key is kept only in the key field.
 */
package app.sections;

public class BrowseSection implements Section {

    public final String key;

    public BrowseSection(String key, NavigationContext navigationContext) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return "browse";
    }

}
