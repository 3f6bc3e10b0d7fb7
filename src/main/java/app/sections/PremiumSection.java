/*
 * Section whose getKey returns "premium"; its navigation context argument is ignored.
 */
package app.sections;

public class PremiumSection implements Section {

    public PremiumSection(NavigationContext navigationContext) {
    }

    @Override
    public String getKey() {
        return "premium";
    }

}
