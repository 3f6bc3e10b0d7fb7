package app.cache.playlist;

import android.content.Context;

import com.solrorio.tuner.model.IptvService;

import java.util.ArrayList;
import java.util.List;

import app.store.ListStore;

/**
 * The stored IPTV services (the "Services" list of {@link ListStore}). Each new repository reloads
 * the shared {@link #services} list from the preferences.
 */
public class IptvServiceRepository {
    public static List<IptvService> services = new ArrayList<>();

    public IptvServiceRepository(Context context) {
        services = new ListStore(context).loadIptvServices("Services");
    }

    /**
     * The service whose playlist id ("baseHost+endpoint|service name" for a portal) equals
     * portalId, ignoring case and surrounding blanks; null when none does.
     */
    public IptvService findService(String portalId) {
        if (portalId == null) {
            return null;
        }
        for (IptvService service : services) {
            String playlistUrl = service.getPlaylistUrl();
            if (playlistUrl != null && playlistUrl.trim().equalsIgnoreCase(portalId.trim())) {
                return service;
            }
        }
        return null;
    }

    /** The service a channel comes from: its service id is the service's getHashCode(); or null. */
    public IptvService getService(long serviceId) {
        for (IptvService service : services) {
            if (service.getHashCode() == serviceId) {
                return service;
            }
        }
        return null;
    }
}
