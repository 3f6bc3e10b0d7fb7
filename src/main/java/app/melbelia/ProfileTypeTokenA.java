/*
 * Captures SvrResponse<Profile> as a Gson type token; the PortalClient argument is not kept.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.Profile;
import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.google.gson.reflect.TypeToken;

public class ProfileTypeTokenA extends TypeToken<SvrResponse<Profile>> {
    public ProfileTypeTokenA(PortalClient client) {
    }
}
