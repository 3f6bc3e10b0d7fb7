/*
 * Holds a SharedPreferences instance and an IptvService, both stored as the constructor receives
 * them, in a class typed as a TunerListener.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.tuner.api.TunerListener;
import com.solrorio.tuner.model.IptvService;

import java.util.ArrayList;
import java.util.List;

public class IptvServiceConfig implements TunerListener {

    public SharedPreferences preferences;
    public IptvService service;

    /**
     * Static, so a single list is shared by every instance.
     */
    private static List<IptvServiceConfig> registeredServices = new ArrayList<>();

    public IptvServiceConfig(Context context, SharedPreferences preferences, IptvService service) {

        this.preferences = preferences;
        this.service = service;
    }
}
