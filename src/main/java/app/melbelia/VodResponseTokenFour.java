/*
 * Binds the generic base to SvrResponse<VodList>; its constructor ignores the PortalClient
 * argument.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.solrorio.tuner.model.TunerApiModels.VodList;

public class VodResponseTokenFour extends d.f.e.f0.a<SvrResponse<VodList>> {
    public VodResponseTokenFour(PortalClient api) {
    }
}
