/*
 * Fixes a's type parameter to SvrResponse<VodList>; the constructor ignores the
 * MovieBrowseFragment passed in.
 */
package app.vod.details;

import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.solrorio.tuner.model.TunerApiModels.VodList;

import d.f.e.f0.a;

public class VodListType extends a<SvrResponse<VodList>> {

    public VodListType(MovieBrowseFragment fragment){}
}
