/*
 * Binds the generic base to List<HDHRGuide>; the client argument is ignored.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.HDHRGuide;

import java.util.List;

public class GuideListToken extends d.f.e.f0.a<List<HDHRGuide>> {
    public GuideListToken(HdHomeRunClient client) {
    }
}
