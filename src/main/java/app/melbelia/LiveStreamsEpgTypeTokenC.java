/*
 * A Gson type token capturing LiveStreamsEpg; the XtreamPanelClient argument is unused.
 */
package app.melbelia;

import com.solrorio.tuner.model.LiveStreamsEpg;
import com.google.gson.reflect.TypeToken;

public class LiveStreamsEpgTypeTokenC extends TypeToken<LiveStreamsEpg> {

    public LiveStreamsEpgTypeTokenC(XtreamPanelClient client) {
    }
}
