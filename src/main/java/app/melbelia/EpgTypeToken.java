/*
 * Captures SvrResponse<simple_data_epg> as a Gson type token; the PortalClient argument is not
 * kept.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.google.gson.reflect.TypeToken;

public class EpgTypeToken extends TypeToken<SvrResponse<com.solrorio.tuner.model.TunerApiModels.simple_data_epg>> {
    public EpgTypeToken(PortalClient client) {
    }
}
