/*
 * A Gson type token for LiveStreamsEpg; the XtreamPanelClient argument is ignored.
 */
package app.melbelia;

import com.solrorio.tuner.model.LiveStreamsEpg;
import com.google.gson.reflect.TypeToken;

public class LiveStreamsEpgTypeTokenA extends TypeToken<LiveStreamsEpg> {

    public LiveStreamsEpgTypeTokenA(XtreamPanelClient client) {
    }
}
