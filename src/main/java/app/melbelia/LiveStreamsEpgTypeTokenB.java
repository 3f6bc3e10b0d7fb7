/*
 * Carries the LiveStreamsEpg type for Gson; the XtreamPanelClient argument is ignored.
 */
package app.melbelia;

import com.solrorio.tuner.model.LiveStreamsEpg;
import com.google.gson.reflect.TypeToken;

public class LiveStreamsEpgTypeTokenB extends TypeToken<LiveStreamsEpg> {

    public LiveStreamsEpgTypeTokenB(XtreamPanelClient client) {
    }
}
