/*
 * Orders strings alphabetically without regard to letter case by calling
 * String.compareToIgnoreCase, and each constructor takes a setup fragment but stores nothing from
 * it.
 */
package app.setup;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<String> {

    public CaseInsensitiveComparator(PlaylistSetupFragment.PlaylistLoadFragment fragment) {
    }

    public CaseInsensitiveComparator(PlaylistSetupFragment3.PlaylistDownloadFragment fragment) {
    }

    // overriding the compare method
    public int compare(String s1, String s2)
    {
        return s1.compareToIgnoreCase(s2);
    }
}
