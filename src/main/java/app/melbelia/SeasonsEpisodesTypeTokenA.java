/*
 * A Gson type token for SeasonsEpisodes; the XtreamPanelClient argument is ignored.
 */
package app.melbelia;

import com.solrorio.tuner.model.SeasonsEpisodes;
import com.google.gson.reflect.TypeToken;

public class SeasonsEpisodesTypeTokenA extends TypeToken<SeasonsEpisodes> {
    public SeasonsEpisodesTypeTokenA(XtreamPanelClient client) {
    }
}
