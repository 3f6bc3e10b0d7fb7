/*
 * Gson TypeToken subclass that captures SvrResponse<VodList>, so getType() gives VodBrowseFragment
 * the generic type for parsing portal pages. The constructor argument is ignored.
 */
package app.series.playback;

import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.solrorio.tuner.model.TunerApiModels.VodList;
import com.google.gson.reflect.TypeToken;

public class VodListTypeToken extends TypeToken<SvrResponse<VodList>> {

    public VodListTypeToken(VodBrowseFragment vodBrowseFragment) {
    }
}
