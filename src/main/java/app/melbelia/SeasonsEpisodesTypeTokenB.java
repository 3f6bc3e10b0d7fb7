/*
 * Carries the SeasonsEpisodes type for Gson; the XtreamPanelClient argument is ignored.
 */
package app.melbelia;

import com.solrorio.tuner.model.SeasonsEpisodes;
import com.google.gson.reflect.TypeToken;

public class SeasonsEpisodesTypeTokenB extends TypeToken<SeasonsEpisodes> {
    public SeasonsEpisodesTypeTokenB(XtreamPanelClient client) {
    }
}
