/*
 * Captures SvrResponse<VodList> as a Gson type token; the PortalClient argument is not kept.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.google.gson.reflect.TypeToken;

public class VodListTypeTokenA extends TypeToken<SvrResponse<com.solrorio.tuner.model.TunerApiModels.VodList>> {
    public VodListTypeTokenA(PortalClient client) {
    }
}
