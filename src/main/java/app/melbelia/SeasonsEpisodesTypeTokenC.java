/*
 * A Gson type token capturing SeasonsEpisodes; the XtreamPanelClient argument is unused.
 */
package app.melbelia;

import com.solrorio.tuner.model.SeasonsEpisodes;
import com.google.gson.reflect.TypeToken;

public class SeasonsEpisodesTypeTokenC extends TypeToken<SeasonsEpisodes> {
    public SeasonsEpisodesTypeTokenC(XtreamPanelClient client) {
    }
}
