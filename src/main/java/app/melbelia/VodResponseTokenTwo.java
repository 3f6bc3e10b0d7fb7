package app.melbelia;

import com.solrorio.tuner.model.api.SvrResponse;
import com.solrorio.tuner.model.api.VodList;

/**
 * The api argument is neither stored nor used. The type argument is SvrResponse<VodList>.
 */
public class VodResponseTokenTwo extends d.f.e.f0.a<SvrResponse<VodList>> {
    public VodResponseTokenTwo(VodApi api) {
    }
}
