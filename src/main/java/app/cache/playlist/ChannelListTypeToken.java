/*
 * Fixes SvrResponse<Channels> as the type argument of a, so the full generic type can be read from
 * this class by reflection.
 */
package app.cache.playlist;

import com.solrorio.tuner.model.TunerApiModels.Channels;
import com.solrorio.tuner.model.TunerApiModels.SvrResponse;

import d.f.e.f0.a;

public class ChannelListTypeToken extends a<SvrResponse<Channels>> {
}
