/*
 * Reaches a discover service and an api host, both named by system properties with built-in
 * defaults. init fetches the discover list and fills devices and storageDevices. discover and
 * fetchLineup fetch a given URL, fetchGuide and isDeviceAuthorized query the api host with a
 * DeviceAuth value, and buildPlaylist turns a cached lineup into M3U text. Each request method
 * reads the user agent from AppPrefs, sets fixed headers, gets a response through a fresh client
 * from createHttpClient, and parses the text only when s equals 200; failures are printed and
 * become null, false or an early return. Callers share one instance through getInstance, and init
 * must run first because it sets context, cacheDir and the device lists the other methods read.
 */
package app.melbelia;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.TunerApiModels.DeviceAuth;
import com.solrorio.tuner.model.TunerApiModels.HDHRGuide;
import com.solrorio.tuner.model.TunerApiModels.HdHomeRunDevice;
import com.solrorio.tuner.model.TunerApiModels.HdHomeRunDiscover;
import com.solrorio.tuner.model.TunerApiModels.HdHomeRunLineup;

import app.cache.playlist.FileCache;
import app.cache.playlist.PlaylistCache;
import app.setup.AppPrefs;
import d.f.e.c0;
import d.f.e.x;
import d.f.e.y;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import k.d0;
import k.f0;
import k.f_2;
import k.j0;
import k.z;

import org.json.JSONArray;
import org.json.JSONObject;

public class HdHomeRunClient {
    /**
     * Read once per instance from the tuner.hdhomerun.discover system property, falling back to
     * the built-in default; init is the only method here that requests it.
     */
    public String discoverUrl = System.getProperty("tuner.hdhomerun.discover", "http://my.hdhomerun.com/discover");
    /**
     * Holds every discover entry that has a DeviceID, rebuilt by init; getDeviceUrls, findDevice
     * and getDeviceCount read it.
     */
    public List<HdHomeRunDevice> devices = new ArrayList<>();
    public Context context;
    /**
     * Refreshed from AppPrefs at the start of every request method, so a changed preference takes
     * effect on the next call.
     */
    public String userAgent;
    /**
     * Holds the entries from the discover response that carry a StorageID; an entry with both IDs
     * also sits in devices.
     */
    public List<HdHomeRunDevice> storageDevices = new ArrayList<>();
    public String tempDir;
    /**
     * Set by init to tempdata/hdhr under the app's files directory; readMaster looks up cached
     * lineups here, so it is null until init has run.
     */
    public String cacheDir;


    /**
     * Created lazily by getInstance; buildPlaylist reads cached data through it even when called
     * on another instance.
     */
    public static HdHomeRunClient instance;

    /**
     * Requests url and, when s is 200, parses the text as one HdHomeRunDiscover. Returns null if
     * building the call, getting a response or parsing fails.
     */
    public HdHomeRunDiscover discover(String url) {

        userAgent = AppPrefs.getUserAgent(this.context);

        z httpUrl = z.g(url);
        f_2 call = null;
        String requestUrl = httpUrl.f().b().i;
        j0 response = null;
        f0.a requestBuilder = new f0.a();
        requestBuilder.j(requestUrl);
        // These fixed headers are shared by every request in this class: keep-alive, any content
        // type, the identity encoding (no compression), and the stored user agent.
        requestBuilder.a("Connection", "keep-alive");
        requestBuilder.a("Accept", "*/*");
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.a("User-Agent", this.userAgent);
        f0 request = requestBuilder.b();
        // A fresh client from createHttpClient is made per request; if that throws, call stays
        // null and no response is obtained.
        try {
            call = createHttpClient().b(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (call != null)
            try {
                // If obtaining the response throws, the exception is printed and response stays
                // null, which returns null just below.
                response = ((k.o0.g.e_2) call).d();
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (response == null)
            return null;
        // Any value in s other than 200 closes the response here; the parsing block is then
        // skipped and null is returned.
        if (response.s != 200) {
            response.close();
        }

        if (response.s == 200) {

            String text = "";

            try {
                // If reading the text throws, text stays empty and is still handed to the parser,
                // whose failure is caught below.
                text = response.v.p();

            } catch (Exception e) {
                e.printStackTrace();
            }
            HdHomeRunDiscover result = null;
            try {
                // Both factory lists start empty, so allFactories is still empty after the
                // reversals and the parser gets no extra factories.
                List<c0> factories = new ArrayList<>();
                List<c0> hierarchyFactories = new ArrayList<>();
                List<c0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                List<c0> reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                allFactories.addAll(reversedHierarchy);
                boolean builderFlag = d.f.e.e0.c0.d_2.a_5;
                // The anonymous subclass fixes HdHomeRunDiscover as its type argument, and its b
                // field is passed with the text to e; the result is cast to the expected type.
                result = (HdHomeRunDiscover) new d.f.e.j_2(d.f.e.e0.o.t, d.f.e.c_2.IDENTITY,
                        new HashMap(), true, false, false,
                        true, false, true,
                        false, x.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories,
                        y.DOUBLE, y.LAZILY_PARSED_NUMBER).e(text, new d.f.e.f0.a<HdHomeRunDiscover>() {
                }.b);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result != null) {
                return result;
            } else {
                return null;
            }
        }
        return null;
    }


    /**
     * Follows the same path as discover, but parses the text as a list of HdHomeRunLineup. Returns
     * null for a missing call, a missing response, a value in s other than 200, or a failed parse.
     */
    public List<HdHomeRunLineup> fetchLineup(String url) {
        userAgent = AppPrefs.getUserAgent(this.context);

        z httpUrl = z.g(url);
        f_2 call = null;
        String requestUrl = httpUrl.f().b().i;
        j0 response = null;
        f0.a requestBuilder = new f0.a();
        requestBuilder.j(requestUrl);
        requestBuilder.a("Connection", "keep-alive");
        requestBuilder.a("Accept", "*/*");
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.a("User-Agent", this.userAgent);
        f0 request = requestBuilder.b();
        try {
            call = createHttpClient().b(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (call != null) {
            try {
                response = ((k.o0.g.e_2) call).d();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        if (response == null) {
            return null;
        }

        // Only a value of 200 in s leads to parsing; anything else falls through to return null.
        if (response.s == 200) {

            String text = "";

            try {
                text = response.v.p();

            } catch (Exception e) {
                e.printStackTrace();
            }
            List<HdHomeRunLineup> result = null;
            try {
                List<c0> factories = new ArrayList<>();
                List<c0> hierarchyFactories = new ArrayList<>();
                List<c0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                List<c0> reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                allFactories.addAll(reversedHierarchy);
                boolean builderFlag = d.f.e.e0.c0.d_2.a_5;
                // The text is parsed as List<HdHomeRunLineup> through the anonymous subclass's
                // type argument; an empty list is returned as is, not as null.
                result = (List<HdHomeRunLineup>) new d.f.e.j_2(d.f.e.e0.o.t, d.f.e.c_2.IDENTITY,
                        new HashMap(), true, false, false,
                        true, false, true,
                        false, x.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories,
                        y.DOUBLE, y.LAZILY_PARSED_NUMBER).e(text, new d.f.e.f0.a<List<HdHomeRunLineup>>() {
                }.b);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Builds a new client from the builder of CtvApplication.httpClient with f_4 set to true; each
     * request method in this class calls it once per request.
     */
    public final d0 createHttpClient() {

        d0.a builder = new d0.a(CtvApplication.httpClient.newBuilder());
        builder.f_4 = true;
        return new d0(builder);
    }

    /**
     * Fetches the guide for deviceAuth from the api host, starting at the current local hour, and
     * parses the text as a list of HDHRGuide. Returns null for any failed step or a value in s
     * other than 200.
     */
    public List<HDHRGuide> fetchGuide(String deviceAuth) {
        userAgent = AppPrefs.getUserAgent(this.context);
        long currentStart = System.currentTimeMillis() / 1000;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);

        // Sets the calendar to now with minute and second zeroed; milliseconds remain, but the
        // division by 1000 drops them. For example, at 14:37:52.480 local time, startFixedZero is
        // the epoch second of 14:00:00 today.
        cal.setTimeInMillis(System.currentTimeMillis());  // reset calendar
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        long startFixedZero = cal.getTimeInMillis() / 1000;

        // Takes the host from the tuner.hdhomerun.api system property or the default, then appends
        // deviceAuth and the hour start in seconds as query values exactly as given.
        String url = System.getProperty("tuner.hdhomerun.api", "https://api.hdhomerun.com") + "/api/guide.php?DeviceAuth=" + deviceAuth + "&Start=" + startFixedZero;

        z httpUrl = z.g(url);
        f_2 call = null;
        String requestUrl = httpUrl.f().b().i;
        j0 response = null;
        f0.a requestBuilder = new f0.a();
        requestBuilder.j(requestUrl);
        requestBuilder.a("Connection", "keep-alive");
        requestBuilder.a("Accept", "*/*");
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.a("User-Agent", this.userAgent);
        f0 request = requestBuilder.b();
        try {
            call = createHttpClient().b(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (call != null) {
            try {
                response = ((k.o0.g.e_2) call).d();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        if (response == null) {
            return null;
        }

        if (response.s == 200) {

            String text = "";

            try {
                text = response.v.p();

            } catch (Exception e) {
                e.printStackTrace();
            }
            List<HDHRGuide> result = null;
            try {
                List<c0> factories = new ArrayList<>();
                List<c0> hierarchyFactories = new ArrayList<>();
                List<c0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                List<c0> reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                allFactories.addAll(reversedHierarchy);
                boolean builderFlag = d.f.e.e0.c0.d_2.a_5;
                result = (List<HDHRGuide>) new d.f.e.j_2(d.f.e.e0.o.t, d.f.e.c_2.IDENTITY,
                        new HashMap(), true, false, false,
                        true, false, true,
                        false, x.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories,
                        y.DOUBLE, y.LAZILY_PARSED_NUMBER).e(text, new d.f.e.f0.a<List<HDHRGuide>>() {
                }.b);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty guide list is returned as is; only a failed parse or a missing response
            // gives null.
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Builds M3U text from the lineup cached for url, with no network request. Returns null when
     * parsing fails or yields null, the list is empty, or no entry has a URL.
     */
    public String buildPlaylist(String url) {
        // Reads through getInstance rather than this, so the singleton's cacheDir applies even
        // when called on another instance; init must have run on the singleton.
        HdHomeRunClient hdhr = HdHomeRunClient.getInstance();
        String master = hdhr.readMaster(url);
        List<HdHomeRunLineup> lineup = null;
        try {
            List<c0> factories = new ArrayList<>();
            List<c0> hierarchyFactories = new ArrayList<>();
            List<c0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
            allFactories.addAll(factories);
            Collections.reverse(allFactories);
            List<c0> reversedHierarchy = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchy);
            allFactories.addAll(reversedHierarchy);
            boolean builderFlag = d.f.e.e0.c0.d_2.a_5;
            lineup = (List<HdHomeRunLineup>) new d.f.e.j_2(d.f.e.e0.o.t, d.f.e.c_2.IDENTITY,
                    new HashMap(), true, false, false,
                    true, false, true,
                    false, x.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories,
                    y.DOUBLE, y.LAZILY_PARSED_NUMBER).e(master, new d.f.e.f0.a<List<HdHomeRunLineup>>() {
            }.b);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lineup != null && lineup.size() > 0) {
            // Starts with the #EXTM3U header; each kept entry adds an EXTINF line and its URL
            // line, joined by newlines.
            String playlist = "#EXTM3U";
            for (int i = 0; i < lineup.size(); i++) {

                // Skips entries that are null or have an empty URL, so the playlist never gets an
                // EXTINF line without a stream line after it.
                if (lineup.get(i) != null && !TextUtils.isEmpty(lineup.get(i).URL)) {

                    String guideNum = lineup.get(i).GuideNumber;
                    String guideName = lineup.get(i).GuideName;
                    String EpgId = lineup.get(i).EpgId;
                    String ChannelLogo = lineup.get(i).ChannelLogo;
                    String Group = lineup.get(i).Group;

                    // Takes the attributes straight from the lineup entry, and String.format
                    // renders a null field as the text null. The guide name passes through
                    // m.a.a.b.a.a both for tvg-name and for the title after the comma. For
                    // example, GuideNumber 5.1, EpgId e5, Group News and an empty logo give
                    // tvg-chno="5.1" tvg-id="e5" tvg-logo="" group-title="News".
                    String extinf = String.format("#EXTINF:-1 tvg-chno=\"%s\" tvg-id=\"%s\" tvg-name=\"%s\" tvg-logo=\"%s\" group-title=\"%s\",%s",
                            guideNum,
                            EpgId,
                            m.a.a.b.a.a(guideName),
                            ChannelLogo,
                            Group,
                            m.a.a.b.a.a(guideName));

                    String streamUrl = null;
                    streamUrl = lineup.get(i).URL;

                    // Trims each piece before joining, so the result is the header, then EXTINF
                    // and URL lines in lineup order, separated by single newlines.
                    playlist = playlist.trim() + "\n" + extinf.trim() + "\n" + streamUrl.trim();
                }
            }
            // If no entry qualified, only the header remains, and null is returned instead of a
            // header-only playlist.
            if (playlist.trim().equals("#EXTM3U")) {
                playlist = null;
            }
            return playlist;
        }
        return null;
    }

    /**
     * Returns true only when the account lookup for deviceAuth gives 200 and AccountEmail is
     * non-empty and not the text null, and either deviceId is null or it appears in
     * AccountDeviceIDs. Every failure gives false.
     */
    public boolean isDeviceAuthorized(String deviceAuth, String deviceId) {
        userAgent = AppPrefs.getUserAgent(this.context);

        // Resolves the host the same way as fetchGuide and queries /api/account with deviceAuth
        // appended as given.
        String url = System.getProperty("tuner.hdhomerun.api", "https://api.hdhomerun.com") + "/api/account?DeviceAuth=" + deviceAuth;

        z httpUrl = z.g(url);
        f_2 call = null;
        String requestUrl = httpUrl.f().b().i;
        j0 response = null;
        f0.a requestBuilder = new f0.a();
        requestBuilder.j(requestUrl);
        requestBuilder.a("Connection", "keep-alive");
        requestBuilder.a("Accept", "*/*");
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.a("User-Agent", this.userAgent);
        f0 request = requestBuilder.b();
        try {
            call = createHttpClient().b(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (call != null) {
            try {
                response = ((k.o0.g.e_2) call).d();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }
        if (response == null) {
            return false;
        }
        if (response.s != 200) {
            response.close();
        }
        if (response.s == 200) {
            String text = "";
            try {
                text = response.v.p();
            } catch (Exception e) {
                e.printStackTrace();
            }

            DeviceAuth auth = null;
            try {
                List<c0> factories = new ArrayList<>();
                List<c0> hierarchyFactories = new ArrayList<>();
                List<c0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                List<c0> reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                allFactories.addAll(reversedHierarchy);
                boolean builderFlag = d.f.e.e0.c0.d_2.a_5;
                auth = (DeviceAuth) new d.f.e.j_2(d.f.e.e0.o.t, d.f.e.c_2.IDENTITY,
                        new HashMap(), true, false, false,
                        true, false, true,
                        false, x.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories,
                        y.DOUBLE, y.LAZILY_PARSED_NUMBER).e(text, new d.f.e.f0.a<DeviceAuth>() {
                }.b);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty email or the literal string null is rejected before any ID check.
            if (auth != null && !TextUtils.isEmpty(auth.AccountEmail) && !auth.AccountEmail.equals("null")) {

                // A null deviceId skips the ID check, so an account with an email is enough.
                if (deviceId == null)
                    return true;

                // Compares each non-null ID with exact, case-sensitive equals; a null or empty ID
                // list ends in false.
                if (auth.AccountDeviceIDs != null && auth.AccountDeviceIDs.size() > 0) {
                    for (int i = 0; i < auth.AccountDeviceIDs.size(); i++) {
                        if (auth.AccountDeviceIDs.get(i) != null) {
                            String accountDeviceId = auth.AccountDeviceIDs.get(i);
                            if (auth.AccountDeviceIDs.get(i).equals(deviceId)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Must run before the other methods: it sets context for AppPrefs and the cache folders, then
     * replaces the device lists with those from discoverUrl. Returns early, with both lists empty,
     * if no response is obtained.
     */
    public void init(Context context) {
        this.context = context;

        // Lifts StrictMode restrictions on the calling thread, so the request below does not trip
        // the thread policy even on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        userAgent = AppPrefs.getUserAgent(this.context);

        tempDir = PlaylistCache.getCacheRoot(context) + "/tempdata/hdhr/";
        cacheDir = context.getFilesDir().getAbsolutePath() + "/tempdata/hdhr/";

        // Cleared before the request, so a failed refresh leaves both lists empty rather than
        // holding the previous entries.
        this.devices.clear();
        this.storageDevices.clear();

        z httpUrl = z.g(discoverUrl);
        f_2 call = null;
        String url = httpUrl.f().b().i;
        j0 response = null;
        f0.a requestBuilder = new f0.a();
        requestBuilder.j(url);
        requestBuilder.a("Connection", "keep-alive");
        requestBuilder.a("Accept", "*/*");
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.a("User-Agent", this.userAgent);
        f0 request = requestBuilder.b();
        try {
            call = createHttpClient().b(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (call != null) {
            try {
                response = ((k.o0.g.e_2) call).d();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
        if (response == null) {
            return;
        }
        if (response.s != 200) {
            response.close();
        }

        if (response.s == 200) {

            String text = "";

            try {
                text = response.v.p();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Expects the text to be a JSON array of objects; text that is not an array
                // throws, is caught below, and leaves the lists empty.
                JSONArray deviceArray = new JSONArray(text);

                for (int i = 0; i < deviceArray.length(); i++) {
                    // If an element is not an object, the throw ends the loop, and the devices
                    // added before it are kept.
                    JSONObject deviceJson = deviceArray.getJSONObject(i);
                    HdHomeRunDevice device = new HdHomeRunDevice();

                    // Reads each field in its own try because getString throws for a missing key;
                    // a missing field is printed and does not stop the others from being read.
                    try {
                        device.DeviceID = deviceJson.getString("DeviceID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        device.LocalIP = deviceJson.getString("LocalIP");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        device.DiscoverURL = deviceJson.getString("DiscoverURL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        device.LineupURL = deviceJson.getString("LineupURL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        device.BaseURL = deviceJson.getString("BaseURL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        device.StorageID = deviceJson.getString("StorageID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        device.StorageURL = deviceJson.getString("StorageURL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Places each entry by the IDs that were read: with a StorageID it goes to
                    // storageDevices, with a DeviceID to devices, with both to both lists, and
                    // with neither to none.
                    if (device.StorageID != null) {
                        storageDevices.add(device);
                    }

                    if (device.DeviceID != null) {
                        this.devices.add(device);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the one shared client lazily under synchronization; it does not call init, so
     * callers must. Each call also lifts StrictMode on the calling thread, since thread policies
     * apply per thread.
     */
    public synchronized static HdHomeRunClient getInstance() {
        if (instance == null) {
            instance = new HdHomeRunClient();
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return instance;
    }

    /**
     * Returns the string cached under url plus _MASTER in cacheDir, or the empty string when the
     * read throws; whatever FileCache returns otherwise passes through unchanged.
     */
    public String readMaster(String url) {
        String cache = "";
        try {
            cache = FileCache.readCachedString(this.cacheDir, (url + "_MASTER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * Lists each device's BaseURL in the order of devices, null values included; returns null only
     * if devices itself has been set to null.
     */
    public List<String> getDeviceUrls() {
        List<String> urls = new ArrayList();
        if (this.devices != null) {
            for (int i = 0; i < this.devices.size(); i++) {
                urls.add(devices.get(i).BaseURL);
            }
        } else {
            return null;
        }
        return urls;
    }

    /**
     * Returns the first device whose non-null BaseURL equals url exactly, or null when none
     * matches or devices is null.
     */
    public HdHomeRunDevice findDevice(String url) {
        if (this.devices != null) {
            for (int i = 0; i < this.devices.size(); i++) {
                if (devices.get(i).BaseURL != null && devices.get(i).BaseURL.equals(url)) {
                    return devices.get(i);
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Counts only the entries in devices, so storage-only entries are excluded; returns zero when
     * devices is null.
     */
    public int getDeviceCount() {
        if (this.devices != null) {
            return this.devices.size();
        } else {
            return 0;
        }
    }
}
