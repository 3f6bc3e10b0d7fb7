/*
 * Lets Gson parse SvrResponse<VodList> with its full generic type; the PortalClient argument is
 * ignored.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.google.gson.reflect.TypeToken;

public class VodListTypeTokenB extends TypeToken<SvrResponse<com.solrorio.tuner.model.TunerApiModels.VodList>> {
    public VodListTypeTokenB(PortalClient client) {
    }
}
