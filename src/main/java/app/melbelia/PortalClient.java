package app.melbelia;

import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels.Category;
import com.solrorio.tuner.model.TunerApiModels.Channels;
import com.solrorio.tuner.model.TunerApiModels.Epg;
import com.solrorio.tuner.model.TunerApiModels.Genre;
import com.solrorio.tuner.model.TunerApiModels.Profile;
import com.solrorio.tuner.model.TunerApiModels.Stream;
import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.solrorio.tuner.model.TunerApiModels.Token;
import com.solrorio.tuner.model.TunerApiModels.VodList;

import app.cache.playlist.CryptoUtil;
import app.cache.playlist.FileCache;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.IptvServiceRepository;
import app.cache.playlist.PlaylistCache;
import app.store.ListStore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for a portal JSON API reached at baseHost + endpoint. login fills baseHost, endpoint,
 * cookies and token, and every fetch method reads them, so login must succeed before any other
 * call. Many methods call getInstance() instead of using this, so they act on the shared instance
 * even when invoked on another object. The static fields hold values from the most recent profile
 * reply and outlive a switch to another service.
 */
public class PortalClient {
    public static String currentSeriesId;
    public static String currentSeasonId;
    public static String serverMessage;
    public static String blockMessage;
    public static PortalClient instance;
    public static boolean endpointRetry;
    /**
     * Replaced with a new set on every login. Each CookieInterceptor keeps the set it was given,
     * so clients built before a login keep sending the old cookies while later clients get the new
     * ones.
     */
    public static LinkedHashSet<String> cookies;
    public static String ipAddress;
    public static String locale;
    public String portalUrl;
    public String baseHost;
    public String referer;
    public String endpoint;
    public String macAddress;
    public String serialNumber;
    public String deviceId;
    public String timezone;
    public String token;
    public String randomToken;
    public String login;
    public String password;
    public String sessionHash;
    public String cacheDir;
    public Context appContext;
    /**
     * -1 means no watchdog reply has arrived yet, and getElapsedSincePing reports -1 in that case.
     */
    public long lastPingTime = -1L;

    /**
     * CookieInterceptor and checkUrlAvailable send this and xUserAgent on every request, so any
     * change applies to all portal traffic, endpoint probes included.
     */
    public String userAgent = "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Mobile Safari/533.3";
    public String xUserAgent = "Model: MAG250; Link: WiFi";

    public String[] letters = {"J", "K", "L", "M", "N"};
    public String[] releaseMonths = {
            "102014", "112014", "122014", "012015", "022015",
            "032015", "042015", "052015", "062015", "072015",
            "082015", "092015", "102015", "112015", "122015"};

    public final String imageDescriptionNew;
    public final String imageDescriptionOld;
    public final Interceptor cacheInterceptor;
    public final Interceptor networkInterceptor;

    public PortalClient() {
        imageDescriptionNew = "ImageDescription: 0.2.18-r14-pub-250; ImageDate: Fri Jan 15 15:20:44 EET 2016; PORTAL version: 5.6.1; API Version: JS API version: 328; STB API version: 134; Player Engine version: 0x566";
        imageDescriptionOld = "ImageDescription: 0.2.16-250; ImageDate: 18 Mar 2013 19:56:53 GMT+0200; PORTAL version: 4.9.9; API Version: JS API version: 328; STB API version: 134; Player Engine version: 0x566";
        cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                String cacheControl = response.header("Cache-Control");
                if (cacheControl != null && !cacheControl.contains("no-store") && !cacheControl.contains("no-cache")
                        && !cacheControl.contains("must-revalidate") && !cacheControl.contains("max-age=0")) {
                    return response;
                }
                Response.Builder builder = response.newBuilder();
                builder.removeHeader("Pragma");
                builder.header("Cache-Control", "no-cache");
                builder.header("Pragma", "no-cache");
                return builder.build();
            }
        };
        // Passes each request through unchanged.
        networkInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };
    }

    /**
     * Looks the service up by position in the stored "Services" list. An index outside that list
     * makes the list lookup throw.
     */
    public static boolean applyServiceIndex(Context applicationContext, PortalClient portalClient, int index) {
        return applyService(applicationContext, portalClient, index, null);
    }

    /**
     * Returns false without touching the client only when there is no service and the index is
     * exactly -1. An index below -1 with no service reaches the last branch and logs in with empty
     * URL and MAC. Otherwise the result is true exactly when login's reply does not start with
     * "APIERROR".
     */
    public static boolean applyService(Context applicationContext, PortalClient portalClient, int index, IptvService service) {
        new ArrayList<>();
        if (service == null && index == -1) {
            return false;
        }
        String servicePortalUrl = "";
        String serviceSerialNo;
        String serviceMac;
        String user;
        String pass;
        String serviceDeviceId;
        if (service == null && index > -1) {
            ArrayList<IptvService> services = new ListStore(applicationContext).loadIptvServices("Services");
            servicePortalUrl = services.get(index).getMacPortalUrl();
            serviceMac = services.get(index).getMacAddress();
            user = services.get(index).getMacUsername();
            pass = services.get(index).getMacPassword();
            serviceDeviceId = services.get(index).getMacDeviceID();
            serviceSerialNo = services.get(index).getMacSerialNo();
        } else if (service != null) {
            servicePortalUrl = service.getMacPortalUrl();
            serviceMac = service.getMacAddress();
            user = service.getMacUsername();
            pass = service.getMacPassword();
            serviceDeviceId = service.getMacDeviceID();
            serviceSerialNo = service.getMacSerialNo();
        } else {
            serviceMac = "";
            serviceSerialNo = "";
            user = "";
            pass = "";
            serviceDeviceId = "";
        }
        portalClient.isSameServer(portalClient.portalUrl, servicePortalUrl);
        String currentMac = portalClient.macAddress;
        if (currentMac != null) {
            currentMac.equals(serviceMac);
        }
        // Credentials are copied only when both are non-empty. If not, login and password keep
        // whatever an earlier service set, and login will still send them to do_auth.
        if (user != null && pass != null && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
            portalClient.setServer(servicePortalUrl, serviceMac);
            portalClient.timezone = TimeZone.getDefault().getID();
            portalClient.login = user;
            portalClient.password = pass;
        } else {
            portalClient.setServer(servicePortalUrl, serviceMac);
            portalClient.timezone = TimeZone.getDefault().getID();
        }
        // An empty device ID or serial leaves the previous value in place instead of clearing it.
        if (!TextUtils.isEmpty(serviceDeviceId)) {
            portalClient.deviceId = serviceDeviceId;
        }
        if (!TextUtils.isEmpty(serviceSerialNo)) {
            portalClient.serialNumber = serviceSerialNo;
        }
        return !portalClient.login(applicationContext).startsWith("APIERROR");
    }

    /**
     * Lazily creates the single shared client under the class lock. Every call also relaxes the
     * StrictMode thread policy on the calling thread, so the blocking network calls in this class
     * do not throw when made from the main thread.
     */
    public static synchronized PortalClient getInstance() {
        if (instance == null) {
            instance = new PortalClient();
        }
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        return instance;
    }

    /**
     * Inner class: agents, referer and token are read from the enclosing client at request time,
     * not when the interceptor is created.
     */
    public class CookieInterceptor implements Interceptor {
        public LinkedHashSet<String> cookies;

        public CookieInterceptor(LinkedHashSet<String> panelCookies) {
            this.cookies = panelCookies;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request req = chain.request();
            Request.Builder builder = req.newBuilder();
            String cookieStr = "";
            LinkedHashSet<String> cookieSet = this.cookies;
            if (cookieSet != null) {
                Iterator<String> it = cookieSet.iterator();
                // Each new entry is put in front of the string built so far, so cookies go out in
                // reverse insertion order. For example, the set [timezone=T, stb_lang=en, mac=M]
                // produces "mac=M; stb_lang=en; timezone=T".
                while (it.hasNext()) {
                    if (cookieStr.isEmpty()) {
                        cookieStr = it.next();
                    } else {
                        cookieStr = it.next() + "; " + cookieStr;
                    }
                }
            }
            builder.header("Connection", "keep-alive");
            builder.header("Accept", "*/*");
            builder.header("X-User-Agent", PortalClient.this.xUserAgent);
            builder.header("Accept-Encoding", "identity");
            builder.header("User-Agent", PortalClient.this.userAgent);
            // referer is set only by login. OkHttp rejects a null header value, so requests
            // through this interceptor need login to have run first.
            builder.header("Referer", PortalClient.this.referer);

            // The bearer header is added whenever token is non-null. This includes the empty
            // string that handshake stores after a non-200 reply, which gives "Bearer ".
            if (PortalClient.this.token != null) {
                builder.header("Authorization", "Bearer " + PortalClient.this.token);
            }
            // Always sent, as an empty value when there are no cookies.
            builder.header("Cookie", cookieStr);
            Request request = builder.build();
            Response response = chain.proceed(request);
            // Entries are compared as whole name=value strings, so a cookie whose value changes is
            // stored as a second entry and both values are sent.
            if (!response.headers("Set-Cookie").isEmpty()) {
                for (String header : response.headers("Set-Cookie")) {
                    // keep only the name=value part of the cookie
                    int end = header.indexOf(";");
                    String cookie = end >= 0 ? header.substring(0, end) : header;
                    this.cookies.add(cookie);
                }
            }
            return response;
        }
    }

    /**
     * Wraps the adapter Gson would otherwise pick for every type in a NullableTypeAdapter.
     */
    public class NullableTypeFactory implements TypeAdapterFactory {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            type.toString();
            return new NullableFallbackAdapter(this, delegate);
        }
    }

    /** The same type-adapter factory, as the renamed Gson (d.f.e.j_2) takes it. */
    public class ResponseAdapterFactory extends NullableTypeFactory implements d.f.e.c0 {
    }

    /** createHttpClient, as the renamed client (k.d0). */
    public k.d0 getHttpClient() {
        return new k.d0(new k.d0.a(createHttpClient().newBuilder()));
    }

    /**
     * Builds a new client on every call. newBuilder shares the application client's connection
     * pool and dispatcher. The cookie interceptor is bound to the static cookies set as it stands
     * at this moment.
     */
    public OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = CtvApplication.httpClient.newBuilder();
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new CookieInterceptor(cookies));
        return builder.build();
    }

    public Uri resolveChannelUri(Context applicationContext, String urlStr) {
        String errorUrl;
        if (!urlStr.startsWith("http://localhost/ch/")) {
            errorUrl = "http://localhost/ERROR1";
        } else {
            if (urlStr.contains("|")) {
                if (urlStr.contains("XCMDX")) {
                    StringTokenizer urlTokenizer = new StringTokenizer(urlStr, "|");
                    urlTokenizer.nextToken();
                    String encryptedCmd = urlTokenizer.nextToken();
                    try {
                        urlStr = CryptoUtil.decrypt(encryptedCmd);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        urlStr = null;
                    }
                    if (urlStr == null || !urlStr.contains("|")) {
                        errorUrl = "http://localhost/ERROR3";
                        return Uri.parse(errorUrl);
                    }
                }

                StringTokenizer st = new StringTokenizer(urlStr, "|");
                String channelCmd = st.nextToken();
                String portalId = st.nextToken() + "|" + st.nextToken();
                IptvService existing = new IptvServiceRepository(applicationContext).findService(portalId);
                if (existing == null) {
                    return null;
                }
                String servicePortalUrl = existing.getMacPortalUrl();
                String serviceMac = existing.getMacAddress();
                String user = existing.getMacUsername();
                String pass = existing.getMacPassword();
                String serviceDeviceId = existing.getMacDeviceID();
                String serialNo = existing.getMacSerialNo();
                // The current session is reused only when a token exists and both the referer and
                // the MAC match the service, ignoring case. referer holds the URL as normalised by
                // setServer, so a stored URL matches only if it is already in that form, for
                // example ending in "/c/".
                if (token != null) {
                    String currentReferer = referer;
                    if (currentReferer != null && macAddress != null
                            && currentReferer.toLowerCase().equals(servicePortalUrl.toLowerCase())
                            && macAddress.toLowerCase().equals(serviceMac.toLowerCase())) {
                        String link;
                        if (channelCmd.toLowerCase().startsWith("http")) {
                            link = getInstance().createChannelLink("ffmpeg " + channelCmd);
                        } else {
                            link = getInstance().createChannelLink(channelCmd);
                        }
                        // createChannelLink returns null on any failure. The client then logs in
                        // again with this service's settings and creates the link once more.
                        if (link == null) {
                            if (user != null && pass != null && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                                getInstance().setServer(servicePortalUrl, serviceMac);
                                getInstance().timezone = TimeZone.getDefault().getID();
                                PortalClient client = getInstance();
                                client.login = user;
                                client.password = pass;
                            } else {
                                getInstance().setServer(servicePortalUrl, serviceMac);
                                getInstance().timezone = TimeZone.getDefault().getID();
                            }
                            if (!TextUtils.isEmpty(serviceDeviceId)) {
                                getInstance().deviceId = serviceDeviceId;
                            }
                            if (!TextUtils.isEmpty(serialNo)) {
                                getInstance().serialNumber = serialNo;
                            }
                            if (getInstance().login(applicationContext).startsWith("APIERROR")) {
                                return Uri.parse("http://localhost/APIERROR");
                            }
                            PortalClient client;
                            if (channelCmd.toLowerCase().startsWith("http")) {
                                client = getInstance();
                                channelCmd = "ffmpeg " + channelCmd;
                            } else {
                                client = getInstance();
                            }
                            link = client.createChannelLink(channelCmd);
                        }
                        return Uri.parse(link);
                    }
                }

                // No usable session for this service: configure the shared client for it, log in,
                // then create the link.
                getInstance();
                if (user != null && pass != null && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                    getInstance().setServer(servicePortalUrl, serviceMac);
                    getInstance().timezone = TimeZone.getDefault().getID();
                    PortalClient client = getInstance();
                    client.login = user;
                    client.password = pass;
                } else {
                    getInstance().setServer(servicePortalUrl, serviceMac);
                    getInstance().timezone = TimeZone.getDefault().getID();
                }
                if (!TextUtils.isEmpty(serviceDeviceId)) {
                    getInstance().deviceId = serviceDeviceId;
                }
                if (!TextUtils.isEmpty(serialNo)) {
                    getInstance().serialNumber = serialNo;
                }
                if (getInstance().login(applicationContext).startsWith("APIERROR")) {
                    return Uri.parse("http://localhost/APIERROR");
                }
                PortalClient client;
                if (channelCmd.toLowerCase().startsWith("http")) {
                    client = getInstance();
                    channelCmd = "ffmpeg " + channelCmd;
                } else {
                    client = getInstance();
                }
                return Uri.parse(client.createChannelLink(channelCmd));
            }
            errorUrl = "http://localhost/ERROR2";
        }
        return Uri.parse(errorUrl);
    }

    /**
     * Returns "" when the body cannot be written, including a null body as on a GET request.
     */
    public static String bodyToString(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lookup order: a fresh cache entry, otherwise the network, then the checked cache read as a
     * fallback. A parse failure of the fresh entry goes straight to the fallback without trying
     * the network. Cached lists must hold at least two entries while network lists need only one,
     * so a single-category list is saved but never returned from cache.
     */
    public ArrayList<Category> fetchCategories() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "series");
        builder.addQueryParameter("action", "get_categories");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        JSONObject catJson = FileCache.readJsonObject(cacheDir, url);
        if (catJson != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<ArrayList<Category>> response = gson.fromJson(catJson.toString(), new TypeToken<SvrResponse<ArrayList<Category>>>() {
                }.getType());
                if (response != null && response.js.size() > 1) {
                    return response.js;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                OkHttpClient client = createHttpClient();
                Call call = client.newCall(request);
                Response httpResponse = call.execute();
                if (httpResponse.code() == 200) {
                    String body = null;
                    try {
                        body = httpResponse.body().string();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Some replies lack the final brace. For example, '{"js":[...]' becomes
                    // '{"js":[...]}'. Any body that does not end in '}', trailing whitespace aside,
                    // gets one appended.
                    if (body != null && body.length() > 0 && !body.trim().endsWith("}")) {
                        body = body + "}";
                    }
                    Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                    SvrResponse<ArrayList<Category>> response = null;
                    try {
                        response = gson.fromJson(body, new TypeToken<SvrResponse<ArrayList<Category>>>() {
                        }.getType());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // The body is written to the cache only after it parses to a non-empty list.
                    if (response != null && response.js != null && response.js.size() > 0) {
                        FileCache.downloadAsync(cacheDir, url, body, 10080);
                        return response.js;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONObject json = FileCache.readJsonObjectChecked(cacheDir, url, true);
        if (json != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<ArrayList<Category>> response = gson.fromJson(json.toString(), new TypeToken<SvrResponse<ArrayList<Category>>>() {
                }.getType());
                if (response != null && response.js.size() > 1) {
                    return response.js;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Query names differ from the parameter names: seriesId goes out as movie_id, categoryId as
     * season_id, seasonId as episode_id, screen as row and genre as category. The page number is
     * always 0. A cached entry is accepted with any content, but a network reply must hold at
     * least one item.
     */
    public SvrResponse<VodList> fetchVodList(String genre, String seriesId, String categoryId, String seasonId, String screen) {
        genre.equals("*");
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "series");
        builder.addQueryParameter("action", "get_ordered_list");
        builder.addQueryParameter("movie_id", seriesId);
        builder.addQueryParameter("season_id", categoryId);
        builder.addQueryParameter("episode_id", seasonId);
        builder.addQueryParameter("row", screen);
        builder.addQueryParameter("category", genre);
        builder.addQueryParameter("p", String.valueOf(0));
        builder.addQueryParameter("sortby", "*");
        builder.addQueryParameter("fav", "0");
        builder.addQueryParameter("hd", "0");
        builder.addQueryParameter("not_ended", "0");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        JSONObject vodJson = FileCache.readJsonObject(cacheDir, url);
        if (vodJson != null) {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
            try {
                SvrResponse<VodList> response = gson.fromJson(vodJson.toString(), new VodResponseToken(PortalClient.this).getType());
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String.format("Sending request %s \n %s", request.url(), bodyToString(request.body()));
                OkHttpClient client = createHttpClient();
                Call call = client.newCall(request);
                Response httpResponse = call.execute();
                if (httpResponse.code() == 200) {
                    String body = null;
                    try {
                        body = httpResponse.body().string();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (body != null && body.length() > 0 && !body.trim().endsWith("}")) {
                        body = body + "}";
                    }
                    Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                    SvrResponse<VodList> response = null;
                    try {
                        response = gson.fromJson(body, new VodResponseTokenTwo(PortalClient.this).getType());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (response != null && response.js != null && response.js.data.length > 0) {
                        int totalItems = response.js.total_items;
                        int itemsPerPage = response.js.data.length;
                        FileCache.downloadAsync(cacheDir, url, body, 10080);
                        return response;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONObject json = FileCache.readJsonObjectChecked(cacheDir, url, true);
        if (json != null) {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
            try {
                SvrResponse<VodList> response = gson.fromJson(json.toString(), new VodResponseTokenThree(PortalClient.this).getType());
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same order as fetchCategories, except that a failure to parse the fresh cache entry returns
     * null at once instead of trying the fallback read.
     */
    public ArrayList<Category> fetchVodCategories() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "vod");
        builder.addQueryParameter("action", "get_categories");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        JSONObject catJson = FileCache.readJsonObject(cacheDir, url);
        if (catJson != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<ArrayList<Category>> response = gson.fromJson(catJson.toString(), new TypeToken<SvrResponse<ArrayList<Category>>>() {
                }.getType());
                if (response != null && response.js.size() > 1) {
                    return response.js;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                OkHttpClient client = createHttpClient();
                Call call = client.newCall(request);
                Response httpResponse = call.execute();
                if (httpResponse.code() == 200) {
                    String body = null;
                    try {
                        body = httpResponse.body().string();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (body != null && body.length() > 0 && !body.trim().endsWith("}")) {
                        body = body + "}";
                    }
                    Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                    SvrResponse<ArrayList<Category>> response = gson.fromJson(body, new TypeToken<SvrResponse<ArrayList<Category>>>() {
                    }.getType());
                    if (response != null && response.js != null && response.js.size() > 0) {
                        FileCache.downloadAsync(cacheDir, url, body, 10080);
                        return response.js;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONObject json = FileCache.readJsonObjectChecked(cacheDir, url, true);
        if (json == null) {
            return null;
        }
        Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
        try {
            SvrResponse<ArrayList<Category>> response = gson.fromJson(json.toString(), new TypeToken<SvrResponse<ArrayList<Category>>>() {
            }.getType());
            if (response != null && response.js.size() > 1) {
                return response.js;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw JSON text rather than a parsed object. A result counts only when it is
     * longer than 30 characters.
     */
    public String fetchAllChannels() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_all_channels");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        JSONObject cachedJson = FileCache.readJsonObject(this.cacheDir, url);
        String result = null;
        if (cachedJson != null) {
            try {
                result = cachedJson.toString();
                if (result.length() > 30) {
                    return result;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        } else {
            Response response = null;
            try {
                response = createHttpClient().newCall(request).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response == null) {
                return null;
            }
            if (response.code() != 200) {
                // Any 5xx status repeats the whole call, cache check included, as often as the
                // portal keeps answering 5xx.
                if (response.code() > 0 && String.valueOf(response.code()).startsWith("5")) {
                    return fetchAllChannels();
                }
            } else {
                try {
                    result = response.body().string();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                try {
                    if (result.length() > 30) {
                        FileCache.downloadAsync(this.cacheDir, url, result, 10080);
                        return result;
                    }
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
        }
        JSONObject checkedJson = FileCache.readJsonObjectChecked(this.cacheDir, url, true);
        if (checkedJson != null) {
            try {
                result = checkedJson.toString();
                if (result.length() > 30) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached when no source gave more than 30 characters. The return value is then whatever
        // result last held: a short body, a short cached text, or null.
        return result;
    }

    public ArrayList<Genre> fetchGenres() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_genres");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        JSONObject cachedJson = FileCache.readJsonObject(this.cacheDir, url);
        if (cachedJson != null) {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
            try {
                SvrResponse<ArrayList<Genre>> response = gson.fromJson(cachedJson.toString(), new TypeToken<SvrResponse<ArrayList<Genre>>>() {
                }.getType());
                if (response != null && response.js.size() > 1) {
                    return response.js;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            try {
                Response httpResponse = createHttpClient().newCall(request).execute();
                if (httpResponse.code() == 200) {
                    String body = null;
                    try {
                        body = httpResponse.body().string();
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                    if (body != null && body.length() > 0 && !body.trim().endsWith("}")) {
                        body = body + "}";
                    }
                    SvrResponse<ArrayList<Genre>> response = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                        response = gson.fromJson(body, new TypeToken<SvrResponse<ArrayList<Genre>>>() {
                        }.getType());
                    } catch (Exception e23) {
                        e23.printStackTrace();
                    }
                    if (response != null && response.js != null && response.js.size() > 0) {
                        FileCache.downloadAsync(this.cacheDir, url, body, 10080);
                        return response.js;
                    }
                }
            } catch (Exception e222) {
                e222.printStackTrace();
            }
        }
        JSONObject checkedJson = FileCache.readJsonObjectChecked(this.cacheDir, url, true);
        if (checkedJson != null) {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
            try {
                SvrResponse<ArrayList<Genre>> response = gson.fromJson(checkedJson.toString(), new TypeToken<SvrResponse<ArrayList<Genre>>>() {
                }.getType());
                if (response != null && response.js.size() > 1) {
                    return response.js;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads cached text instead of a JSON object. When the call itself fails, httpResponse stays null
     * and the status check throws into the outer catch, which leads to the fallback read.
     */
    public SvrResponse<Channels> fetchChannels() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_all_channels");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        String json = FileCache.readCachedString(cacheDir, url);
        if (json != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<Channels> response = gson.fromJson(json, new TypeToken<SvrResponse<Channels>>() {
                }.getType());
                if (response != null && response.js != null) {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response httpResponse = null;
            try {
                OkHttpClient client = createHttpClient();
                Call call = client.newCall(request);
                httpResponse = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (httpResponse.code() == 200) {
                    String body = null;
                    try {
                        body = httpResponse.body().string();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                    SvrResponse<Channels> response = null;
                    try {
                        response = gson.fromJson(body, new TypeToken<SvrResponse<Channels>>() {
                        }.getType());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (response != null && response.js != null && response.js.data.length > 0) {
                        FileCache.downloadAsync(cacheDir, url, body, 10080);
                        return response;
                    }
                } else if (httpResponse.code() > 0 && String.valueOf(httpResponse.code()).startsWith("5")) {
                    return getInstance().fetchChannels();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        json = FileCache.readCachedStringChecked(cacheDir, url, true);
        if (json != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<Channels> response = gson.fromJson(json, new TypeToken<SvrResponse<Channels>>() {
                }.getType());
                if (response != null && response.js != null) {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * On a non-200 status or a body under 100 characters the period steps down from 96 to 72 to
     * 24. Any other period returns null in those cases. The whole body is read into a string
     * before a stream is built from it.
     */
    public InputStream fetchEpgStream(String period) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_epg_info");
        builder.addQueryParameter("period", period);
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Response response;
        try {
            response = call.execute();
            if (response.code() != 200) {
                if (period.equals("96")) {
                    return getInstance().fetchEpgStream("72");
                }
                if (period.equals("72")) {
                    return getInstance().fetchEpgStream("24");
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String body = null;
        try {
            body = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (body.length() < 100) {
                if (period.equals("96")) {
                    return getInstance().fetchEpgStream("72");
                }
                if (period.equals("72")) {
                    return getInstance().fetchEpgStream("24");
                }
                return null;
            }
            return PlaylistCache.stringToStream(body);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same 96 → 72 → 24 step-down as fetchEpgStream. For other periods, a non-200 reply
     * or a short body falls through to the checked cache read. A successful reply is cached with
     * 1440 where the other lists use 10080.
     */
    public SvrResponse<Epg> fetchEpg(String period) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_epg_info");
        builder.addQueryParameter("period", period);
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        String url = builder.build().toString();
        Request request = new Request.Builder().url(url).build();
        String json = FileCache.readCachedString(cacheDir, url);
        if (json != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<Epg> response = gson.fromJson(json, new TypeToken<SvrResponse<Epg>>() {
                }.getType());
                if (response != null && response.js != null) {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response httpResponse = null;
            try {
                OkHttpClient client = createHttpClient();
                Call call = client.newCall(request);
                httpResponse = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpResponse == null) {
                return null;
            }
            try {
                if (httpResponse.code() != 200) {
                    if (period.equals("96")) {
                        return getInstance().fetchEpg("72");
                    }
                    if (period.equals("72")) {
                        return getInstance().fetchEpg("24");
                    }
                } else {
                    String body = null;
                    try {
                        body = httpResponse.body().string();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (body.length() < 100) {
                        if (period.equals("96")) {
                            return getInstance().fetchEpg("72");
                        }
                        if (period.equals("72")) {
                            return getInstance().fetchEpg("24");
                        }
                    } else {
                        Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                        SvrResponse<Epg> response = null;
                        try {
                            response = gson.fromJson(body, new TypeToken<SvrResponse<Epg>>() {
                            }.getType());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        if (response != null && response.js != null && response.js.data.size() > 0) {
                            FileCache.downloadAsync(cacheDir, url, body, 1440);
                            return response;
                        }
                    }
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        }
        json = FileCache.readCachedStringChecked(cacheDir, url, true);
        if (json != null) {
            Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
            try {
                SvrResponse<Epg> response = gson.fromJson(json, new TypeToken<SvrResponse<Epg>>() {
                }.getType());
                if (response != null && response.js != null) {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts only strings containing "|MACPORTAL.EPG". The first field is the portal URL and the
     * second the MAC. Further fields are skipped. The service is matched against the stored list
     * by trimmed, case-insensitive URL and MAC.
     */
    public InputStream openEpgStream(Context applicationContext, String macPortalUrl) {
        if (!macPortalUrl.contains("|MACPORTAL.EPG")) {
            return null;
        }

        StringTokenizer strTok = new StringTokenizer(macPortalUrl, "|");
        String epgPortalUrl = strTok.nextToken();
        String epgMac = strTok.hasMoreTokens() ? strTok.nextToken() : "";
        if (strTok.hasMoreTokens()) {
            strTok.nextToken();
        }
        if (strTok.hasMoreTokens()) {
            strTok.nextToken();
        }
        IptvService existing = null;
        if (!TextUtils.isEmpty(epgPortalUrl)) {
            new IptvServiceRepository(applicationContext);
            if (IptvServiceRepository.services.size() > 0) {
                for (int i = 0; i < IptvServiceRepository.services.size(); i++) {
                    if (IptvServiceRepository.services.get(i).getMacPortalUrl().toLowerCase().trim().equals(epgPortalUrl.toLowerCase().trim())
                            && IptvServiceRepository.services.get(i).getMacAddress().toLowerCase().trim().equals(epgMac.toLowerCase().trim())) {
                        existing = IptvServiceRepository.services.get(i);
                        break;
                    }
                }
            }
        }
        if (existing == null) {
            return null;
        }
        String servicePortalUrl = existing.getMacPortalUrl();
        String serviceMac = existing.getMacAddress();
        String user = existing.getMacUsername();
        String pass = existing.getMacPassword();
        String serviceDeviceId = existing.getMacDeviceID();
        String serialNo = existing.getMacSerialNo();
        // Logs in again unless a token exists and the referer and MAC already match this service.
        if (token == null || referer == null || macAddress == null
                || !referer.toLowerCase().equals(servicePortalUrl.toLowerCase())
                || !macAddress.toLowerCase().equals(serviceMac.toLowerCase())) {
            if (user != null && pass != null && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                getInstance().setServer(servicePortalUrl, serviceMac);
                getInstance().timezone = TimeZone.getDefault().getID();
                PortalClient client = getInstance();
                client.login = user;
                client.password = pass;
            } else {
                getInstance().setServer(servicePortalUrl, serviceMac);
                getInstance().timezone = TimeZone.getDefault().getID();
            }
            if (!TextUtils.isEmpty(serviceDeviceId)) {
                getInstance().deviceId = serviceDeviceId;
            }
            if (!TextUtils.isEmpty(serialNo)) {
                getInstance().serialNumber = serialNo;
            }
            if (getInstance().login(applicationContext).startsWith("APIERROR")) {
                return null;
            }
        }

        fetchAllChannels();
        // The period is fixed at 72 with no step-down. The response is returned whatever its
        // status, and the caller owns the stream and must close it.
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_epg_info");
        builder.addQueryParameter("period", "72");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        try {
            Response response = call.execute();
            try {
                return response.body().byteStream();
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    public void updateCurrentIds() {
        try {
            String cmdSecond = getInstance().getVodCommandSecond();
            String link;
            if (cmdSecond == null) {
                String cmdSixth = getInstance().getItvCommandSixth();
                if (cmdSixth == null) {
                    return;
                }
                link = getInstance().createChannelLink(cmdSixth);
            } else {
                link = getInstance().createVodLinkOrDefault(cmdSecond);
            }
            if (link == null) {
                return;
            }
            String[] parts = link.split("/");
            if (parts.length <= 4) {
                currentSeriesId = null;
                currentSeasonId = null;
                return;
            }
            currentSeasonId = parts[parts.length - 2];
            currentSeriesId = parts[parts.length - 3];
        } catch (Exception e) {
            e.printStackTrace();
            currentSeriesId = null;
            currentSeasonId = null;
        }
    }

    /**
     * Returns the cmd of the entry at index 5 on page 1. Fewer than six entries, a non-200 status
     * or unparseable JSON give null.
     */
    public String getItvCommandSixth() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "get_ordered_list");
        builder.addQueryParameter("p", "1");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
                try {
                    JSONArray chList = new JSONObject(body).getJSONObject("js").getJSONArray("data");
                    if (chList.length() > 5) {
                        return chList.getJSONObject(5).get("cmd").toString();
                    }
                    return null;
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the body text. Returns "" when the request cannot be built or sent, and null when
     * the body cannot be read. lastPingTime is updated for any response, whatever its status.
     */
    public String pingWatchdog() {
        Call call;
        try {
            HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
            builder.addQueryParameter("type", "watchdog");
            builder.addQueryParameter("action", "get_events");
            builder.addQueryParameter("init", "0");
            builder.addQueryParameter("cur_play_type", "1");
            builder.addQueryParameter("event_active_id", "0");
            builder.addQueryParameter("JsHttpRequest", "1-xml");
            String url = builder.build().toString();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            call = createHttpClient().newCall(request);
        } catch (Exception e3) {
            e3.printStackTrace();
            return "";
        }
        try {
            Response response = call.execute();
            lastPingTime = SystemClock.elapsedRealtime();
            String body = null;
            try {
                body = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return body;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the cmd of the entry at index 1 on page 1. It needs at least two entries, otherwise
     * null.
     */
    public String getVodCommandSecond() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "vod");
        builder.addQueryParameter("action", "get_ordered_list");
        builder.addQueryParameter("p", "1");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
                try {
                    JSONArray chList = new JSONObject(body).getJSONObject("js").getJSONArray("data");
                    if (chList.length() > 1) {
                        return chList.getJSONObject(1).get("cmd").toString();
                    }
                    return null;
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String createChannelLink(String cmd) {
        String unescapedCmd = cmd.replace("\\", "");
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "create_link");
        builder.addQueryParameter("cmd", unescapedCmd);
        builder.addQueryParameter("forced_storage", "undefined");
        builder.addQueryParameter("disable_ad", "0");
        builder.addQueryParameter("download", "0");
        builder.addQueryParameter("force_ch_link_check", "0");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
        try {
            Response httpResponse = call.execute();
            String body = null;
            try {
                body = httpResponse.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpResponse.code() == 200) {
                Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                SvrResponse<Stream> response = gson.fromJson(body, new TypeToken<SvrResponse<Stream>>() {
                }.getType());
                if (response != null) {
                    // A returned channel ID is reported through setLastChannelId, which makes
                    // another blocking request before the link is returned.
                    if (response.js.id != null) {
                        getInstance().setLastChannelId(response.js.id);
                    }
                    // An error text that is empty or contains "null" in any case counts as no
                    // error.
                    if (response.js.error != null && !response.js.error.toLowerCase().contains("null") && !TextUtils.isEmpty(response.js.error)) {
                        return null;
                    }
                    String[] cmdParts = response.js.cmd.split(" ");
                    return cmdParts[cmdParts.length - 1];
                }
                return null;
            }
            httpResponse.body().close();
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Uses a separate client rather than createHttpClient, so probes send no cookies and no
     * Authorization header. Its disk cache lives under appContext's cache directory in "okcache",
     * capped at 104857600 bytes (100 × 1024 × 1024). Each timeout is 10 s, connection failures are
     * not retried, and redirects are followed, so the final status decides. Only 200 counts as
     * available. appContext must be set first, which login does before it probes.
     */
    public boolean checkUrlAvailable(String url) {
        OkHttpClient.Builder builder = CtvApplication.httpClient.newBuilder();
        builder.cache(new Cache(new File(appContext.getCacheDir(), "okcache"), 104857600L));
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(networkInterceptor);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.retryOnConnectionFailure(false);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.callTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        String originalUrl = HttpUrl.get(url).newBuilder().build().toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("Connection", "keep-alive");
        requestBuilder.header("Accept", "*/*");
        requestBuilder.header("X-User-Agent", xUserAgent);
        requestBuilder.header("Accept-Encoding", "identity");
        requestBuilder.header("User-Agent", userAgent);
        requestBuilder.header("Referer", portalUrl);
        requestBuilder.get();
        requestBuilder.url(originalUrl);
        Request request = requestBuilder.build();
        Call call;
        try {
            call = client.newCall(request);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            Response response = call.execute();
            int responseCode = response.code();
            return response.code() == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The reply is read only to consume it. Its content and status do not affect the caller.
     */
    public void setLastChannelId(String id) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "itv");
        builder.addQueryParameter("action", "set_last_id");
        builder.addQueryParameter("id", id);
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                try {
                    response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same link handling as createChannelLink, for VOD with an explicit series value. It does not
     * report a last channel ID.
     */
    public String createVodLink(String cmd, String series) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "vod");
        builder.addQueryParameter("action", "create_link");
        builder.addQueryParameter("cmd", cmd);
        builder.addQueryParameter("series", series);
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            String.format("Sending request %s \n %s", request.url(), request.headers());
            call = createHttpClient().newCall(request);
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                SvrResponse<Stream> streamResponse = gson.fromJson(body, new TypeToken<SvrResponse<Stream>>() {
                }.getType());
                if (streamResponse != null) {
                    if (streamResponse.js.error != null && !streamResponse.js.error.toLowerCase().contains("null") && !TextUtils.isEmpty(streamResponse.js.error)) {
                        return null;
                    }
                    String[] cmdParts = streamResponse.js.cmd.split(" ");
                    return cmdParts[cmdParts.length - 1];
                }
                return null;
            }
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Same as createVodLink with series left empty. When a 200 body parses to null, for example an
     * empty body, the command is returned unchanged instead of null.
     */
    public String createVodLinkOrDefault(String cmd) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "vod");
        builder.addQueryParameter("action", "create_link");
        builder.addQueryParameter("cmd", cmd);
        builder.addQueryParameter("series", "");
        builder.addQueryParameter("forced_storage", "");
        builder.addQueryParameter("force_ch_link_check", "0");
        builder.addQueryParameter("disable_ad", "0");
        builder.addQueryParameter("download", "0");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                SvrResponse<Stream> streamResponse = gson.fromJson(body, new TypeToken<SvrResponse<Stream>>() {
                }.getType());
                if (streamResponse != null) {
                    if (streamResponse.js.error != null && !streamResponse.js.error.toLowerCase().contains("null") && !TextUtils.isEmpty(streamResponse.js.error)) {
                        return null;
                    }
                    String[] cmdParts = streamResponse.js.cmd.split(" ");
                    return cmdParts[cmdParts.length - 1];
                }
                return cmd;
            }
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Same link handling for archive commands.
     */
    public String createArchiveLink(String cmd) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "tv_archive");
        builder.addQueryParameter("action", "create_link");
        builder.addQueryParameter("cmd", cmd);
        builder.addQueryParameter("forced_storage", "undefined");
        builder.addQueryParameter("disable_ad", "0");
        builder.addQueryParameter("download", "0");
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            String.format("Sending request %s \n %s", request.url(), request.headers());
            call = createHttpClient().newCall(request);
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
        try {
            Response response = call.execute();
            String.format("Received response for %s \n %s", response.request().url(), Integer.valueOf(response.code()));
            if (response.code() == 200) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                SvrResponse<Stream> streamResponse = gson.fromJson(body, new TypeToken<SvrResponse<Stream>>() {
                }.getType());
                if (streamResponse != null) {
                    if (streamResponse.js.error != null && !streamResponse.js.error.toLowerCase().contains("null") && !TextUtils.isEmpty(streamResponse.js.error)) {
                        return null;
                    }
                    String[] cmdParts = streamResponse.js.cmd.split(" ");
                    return cmdParts[cmdParts.length - 1];
                }
                return null;
            }
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the elapsed milliseconds since the last watchdog reply to ImageUtils.toMinuteIndex.
     * elapsedRealtime keeps counting through device sleep. Returns -1 before the first reply.
     */
    public long getElapsedSincePing() {
        if (lastPingTime != -1L) {
            return ImageUtils.toMinuteIndex(SystemClock.elapsedRealtime() - lastPingTime);
        }
        return -1L;
    }

    public boolean isSameServer(String url, String otherUrl) {
        if (url == null || otherUrl == null) {
            return false;
        }
        String normalizedUrl = url.replaceAll("index.html", "");
        if (!normalizedUrl.endsWith("/c/")) {
            normalizedUrl = normalizedUrl + "/c/";
        }
        String normalizedOtherUrl = otherUrl.replaceAll("index.html", "");
        if (!normalizedOtherUrl.endsWith("/c/")) {
            normalizedOtherUrl = normalizedOtherUrl + "/c/";
        }
        return normalizedUrl.equals(normalizedOtherUrl);
    }

    public void setServer(String url, String mac) {
        portalUrl = url.replaceAll("index.html", "");
        if (!portalUrl.startsWith("http://") && !portalUrl.startsWith("https://")) {
            portalUrl = "http://" + portalUrl;
        }
        if (!portalUrl.endsWith("/")) {
            portalUrl = portalUrl + "/";
        }
        if (!portalUrl.endsWith("/c/")) {
            portalUrl = portalUrl + "/c/";
        }
        macAddress = mac.toUpperCase();
    }

    public String login(Context applicationContext) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.appContext = applicationContext;
        // Returned when endpointRetry is set. It starts with "APIERROR", so callers treat it as a
        // failure.
        String message = "APIERRORx01:API";
        if (this.portalUrl == null) {
            return "APIERROR:Invalid Server Address (E0001)";
        }
        if (this.macAddress == null) {
            return "APIERROR:Invalid MAC Address (E0002)";
        }
        // hash of the MAC address; the result is computed but not used further
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e11) {
            e11.printStackTrace();
        }
        byte[] byteData = null;
        try {
            byteData = md.digest(this.macAddress.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e11) {
            e11.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : byteData) {
            sb.append(String.format("%02X", Byte.valueOf(b)));
        }
        String hashedMac = sb.toString();
        try {
            MessageDigest md2 = MessageDigest.getInstance("SHA1");
            byte[] sha1hash = md2.digest(hashedMac.getBytes());
            StringBuffer hexString = new StringBuffer(sha1hash.length * 2);
            for (int i = 0; i < sha1hash.length; i++) {
                hexString.append("0123456789ABCDEF".charAt((sha1hash[i] >> 4) & 15));
                hexString.append("0123456789ABCDEF".charAt(sha1hash[i] & 15));
            }
            if (hexString.length() < 64) {
                for (int i2 = sha1hash.length; i2 < 64; i2++) {
                    hexString.append("0123456789ABCDEF".charAt(i2 % 16));
                }
            }
            hashedMac = hexString.toString();
        } catch (NoSuchAlgorithmException e112) {
            e112.printStackTrace();
        }
        hashedMac.substring(0, 64);
        // The cache directory, the series and season IDs and the referer are reset before any
        // request, so they belong to the new session even if login fails later.
        cacheDir = PlaylistCache.getCacheRoot(applicationContext) + "/tempdata/mac/";
        currentSeriesId = null;
        currentSeasonId = null;
        this.referer = this.portalUrl;
        try {
            URL url = new URL(this.referer);
            url.getProtocol();
            String protocol = "http://";
            if (url.getProtocol() != null && url.getProtocol().equals("https")) {
                protocol = "https://";
            }
            StringBuilder hostBuilder = new StringBuilder();
            hostBuilder.append(protocol);
            hostBuilder.append(url.getHost());
            hostBuilder.append(url.getPort() != -1 ? ":" + String.valueOf(url.getPort()) : "");
            hostBuilder.append("/");
            this.baseHost = hostBuilder.toString();
        } catch (MalformedURLException me) {
            me.printStackTrace();
        }
        // probe the known portal endpoints until one answers with 200
        this.endpoint = "server/load.php";
        // The substring check ignores case. Probe order with stalker_portal in the URL:
        // stalker_portal/server/load.php, stalker_portal/portal.php, server/load.php, portal.php,
        // c/portal.php. Error 101 means none answered. A set endpointRetry is cleared and ends the
        // login at the first failed probe.
        if (this.portalUrl.toLowerCase().contains("stalker_portal")) {
            this.endpoint = "stalker_portal/server/load.php";
            if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                if (endpointRetry) {
                    endpointRetry = false;
                    return message;
                }
                this.endpoint = "stalker_portal/portal.php";
                if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                    if (endpointRetry) {
                        endpointRetry = false;
                        return message;
                    }
                    this.endpoint = "server/load.php";
                    if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                        if (endpointRetry) {
                            endpointRetry = false;
                            return message;
                        }
                        this.endpoint = "portal.php";
                        if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                            if (endpointRetry) {
                                endpointRetry = false;
                                return message;
                            }
                            this.endpoint = "c/portal.php";
                            if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                                return "APIERROR101:API Endpoint not found. Enter a valid Portal URL and try again.";
                            }
                        }
                    }
                }
            }
        } else {
            // In this order endpointRetry is checked even before the first probe. Probe order:
            // server/load.php, portal.php, the two stalker_portal paths, then c/portal.php. Error
            // 102 means none answered.
            if (endpointRetry) {
                endpointRetry = false;
                return message;
            }
            if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                if (endpointRetry) {
                    endpointRetry = false;
                    return message;
                }
                this.endpoint = "portal.php";
                if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                    if (endpointRetry) {
                        endpointRetry = false;
                        return message;
                    }
                    this.endpoint = "stalker_portal/server/load.php";
                    if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                        if (endpointRetry) {
                            endpointRetry = false;
                            return message;
                        }
                        this.endpoint = "stalker_portal/portal.php";
                        if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                            if (endpointRetry) {
                                endpointRetry = false;
                                return message;
                            }
                            this.endpoint = "c/portal.php";
                            if (!getInstance().checkUrlAvailable(baseHost + endpoint)) {
                                return "APIERROR102:API Endpoint not found. Enter a valid Portal URL and try again.";
                            }
                        }
                    }
                }
            }
        }
        String.format(" Server: %s \n Portal: %s \n BaseUrl %s \n mEndpoint %s", this.portalUrl, this.referer, this.baseHost, this.endpoint);
        // The cookie string is captured now. A default_timezone from the profile later updates the
        // timezone field but not this cookie. Clients created from here on use this new set.
        cookies = new LinkedHashSet<>();
        cookies.add("timezone=" + this.timezone);
        cookies.add("stb_lang=en");
        try {
            cookies.add("mac=" + this.macAddress);
        } catch (Exception e113) {
        }
        String handshakeToken = getInstance().handshake();
        // handshake returns "" after a non-200 reply, and that also fails here.
        if (handshakeToken == null || TextUtils.isEmpty(handshakeToken)) {
            return "APIERROR:Authorization Failed";
        }
        // The do_auth result is not checked, so login goes on to the profile request even if
        // authentication is refused.
        if (this.login != null && this.password != null && !TextUtils.isEmpty(this.login) && !TextUtils.isEmpty(this.password)) {
            getInstance().authenticate(this.login, this.password);
        }

        PortalClient instance = getInstance();
        String serial = instance.serialNumber;
        if (serial == null) {
            serial = "";
        }
        // Values are inserted without escaping, so a serial or MAC containing a double quote
        // produces invalid JSON.
        String metrics = "{\"mac\":\"" + instance.macAddress + "\",\"sn\":\"" + serial + "\"}";
        HttpUrl.Builder profileUrl = HttpUrl.get(instance.baseHost + instance.endpoint).newBuilder();
        profileUrl.addQueryParameter("type", "stb");
        profileUrl.addQueryParameter("action", "get_profile");
        profileUrl.addQueryParameter("sn", serial);
        if (instance.deviceId != null) {
            profileUrl.addQueryParameter("device_id", instance.deviceId);
        }
        profileUrl.addQueryParameter("metrics", metrics);
        profileUrl.addQueryParameter("auth_second_step", "1");
        profileUrl.addQueryParameter("hw_version_2", "d6b3eba9bdc7fb3858d07cdcaa7a27ed8b10ecc6");
        profileUrl.addQueryParameter("JsHttpRequest", "1-xml");
        Request profileRequest = new Request.Builder().url(profileUrl.build().toString()).build();
        int status;
        try {
            Response profileResponse = instance.createHttpClient().newCall(profileRequest).execute();
            String profileBody = null;
            try {
                profileBody = profileResponse.body().string();
            } catch (Exception e114) {
                e114.printStackTrace();
            }
            // status is -1 for a non-200 reply, an unparseable body or an exception. It is forced
            // to 20 when the profile ID is empty or "0". Negative values fail, 20 triggers the
            // second step, and any other value is accepted.
            if (profileResponse.code() != 200) {
                status = -1;
            } else {
                Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                SvrResponse<Profile> profileReply = gson.fromJson(profileBody, new ProfileTypeTokenB(instance).getType());
                if (profileReply == null || profileReply.js == null) {
                    status = -1;
                } else {
                    String profilePassword = profileReply.js.password;
                    status = profileReply.js.status;
                    try {
                        if (!TextUtils.isEmpty(profileReply.js.default_timezone)) {
                            try {
                                getInstance().timezone = profileReply.js.default_timezone;
                            } catch (Exception e22) {
                                e22.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(profileReply.js.ip)) {
                            ipAddress = profileReply.js.ip.trim();
                        }
                        if (!TextUtils.isEmpty(profileReply.js.msg)) {
                            serverMessage = profileReply.js.msg.trim();
                        }
                        if (!TextUtils.isEmpty(profileReply.js.block_msg)) {
                            blockMessage = profileReply.js.block_msg.trim();
                        }
                        if (TextUtils.isEmpty(profileReply.js.id) || profileReply.js.id.equals("0")) {
                            status = 20;
                        }
                    } catch (Exception e23) {
                        e23.printStackTrace();
                    }
                }
            }
        } catch (Exception e29) {
            status = -1;
            e29.printStackTrace();
        }
        if (status < 0) {
            return "APIERROR:Login Failed (" + status + ")";
        }
        if (status == 20) {
            // second authorization step with the full device description
            PortalClient instance2 = getInstance();
            String serial2 = instance2.serialNumber;
            if (serial2 == null) {
                serial2 = "";
            }
            String random = instance2.randomToken == null ? "" : instance2.randomToken;
            String fullMetrics = "{\"mac\":\"" + instance2.macAddress + "\",\"sn\":\"" + serial2
                    + "\",\"model\":\"MAG250\",\"type\":\"STB\",\"uid\":\"\",\"random\":\"" + random + "\"}";
            HttpUrl.Builder secondStepUrl = HttpUrl.get(instance2.baseHost + instance2.endpoint).newBuilder();
            secondStepUrl.addQueryParameter("type", "stb");
            secondStepUrl.addQueryParameter("action", "get_profile");
            if (instance2.randomToken != null) {
                secondStepUrl.addQueryParameter("random", instance2.randomToken);
            }
            secondStepUrl.addQueryParameter("hd", "1");
            // Same text as imageDescriptionOld.
            secondStepUrl.addQueryParameter("ver", "ImageDescription: 0.2.16-250; ImageDate: 18 Mar 2013 19:56:53 GMT+0200; PORTAL version: 4.9.9; API Version: JS API version: 328; STB API version: 134; Player Engine version: 0x566");
            secondStepUrl.addQueryParameter("num_banks", "2");
            secondStepUrl.addQueryParameter("sn", serial2);
            secondStepUrl.addQueryParameter("stb_type", "MAG250");
            secondStepUrl.addQueryParameter("client_type", "STB");
            secondStepUrl.addQueryParameter("image_version", "0.2.18-r14-pub-250");
            secondStepUrl.addQueryParameter("video_out", "hdmi");
            if (instance2.deviceId != null) {
                secondStepUrl.addQueryParameter("device_id", instance2.deviceId);
            }
            secondStepUrl.addQueryParameter("metrics", fullMetrics);
            secondStepUrl.addQueryParameter("auth_second_step", "0");
            secondStepUrl.addQueryParameter("hw_version", "1.7-BD-00");
            secondStepUrl.addQueryParameter("not_valid_token", "0");
            secondStepUrl.addQueryParameter("JsHttpRequest", "1-xml");
            Request secondStepRequest = new Request.Builder().url(secondStepUrl.build().toString()).build();
            int status2;
            try {
                Response secondStepResponse = instance2.createHttpClient().newCall(secondStepRequest).execute();
                String secondStepBody = null;
                try {
                    secondStepBody = secondStepResponse.body().string();
                } catch (Exception e24) {
                    e24.printStackTrace();
                }
                if (secondStepResponse.code() != 200) {
                    status2 = -1;
                } else {
                    Gson gson2 = new GsonBuilder().serializeNulls().setLenient().create();
                    SvrResponse<Profile> secondStepReply = gson2.fromJson(secondStepBody, new ProfileTypeTokenA(instance2).getType());
                    if (secondStepReply == null || secondStepReply.js == null) {
                        status2 = -1;
                    } else {
                        String profilePassword = secondStepReply.js.password;
                        status2 = secondStepReply.js.status;
                        try {
                            if (!TextUtils.isEmpty(secondStepReply.js.default_timezone)) {
                                try {
                                    getInstance().timezone = secondStepReply.js.default_timezone;
                                } catch (Exception e25) {
                                    e25.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(secondStepReply.js.locale)) {
                                locale = secondStepReply.js.locale;
                            }
                            if (!TextUtils.isEmpty(secondStepReply.js.ip)) {
                                ipAddress = secondStepReply.js.ip.trim();
                            }
                            if (!TextUtils.isEmpty(secondStepReply.js.msg)) {
                                serverMessage = secondStepReply.js.msg.trim();
                            }
                            if (!TextUtils.isEmpty(secondStepReply.js.block_msg)) {
                                blockMessage = secondStepReply.js.block_msg.trim();
                            }
                        } catch (Exception e26) {
                            e26.printStackTrace();
                        }
                    }
                }
            } catch (Exception e27) {
                status2 = -1;
                e27.printStackTrace();
            }
            // Only status 0 is accepted. serverMessage and blockMessage are static and may come
            // from an earlier login. When they were never set they print as "null", as in
            // "APIERROR:Login Failed (1) null : null".
            if (status2 != 0) {
                return "APIERROR:Login Failed (" + status2 + ") " + serverMessage + " : " + blockMessage;
            }
        }
        getInstance().pingWatchdog();
        // "%02x" pads only to two digits and prints a negative hashCode in two's complement. For
        // example, 10 gives "0a" and -1 gives "ffffffff".
        this.sessionHash = String.format("%02x", Integer.valueOf((this.baseHost + this.endpoint + "|" + this.macAddress).hashCode()));
        StringBuilder serverKey = new StringBuilder();
        serverKey.append(this.baseHost);
        serverKey.append(this.endpoint);
        serverKey.append("|");
        serverKey.append(this.macAddress);
        return serverKey.toString();
    }

    /**
     * Login and password travel as query parameters of a GET URL. Returns true for any 200 reply,
     * whatever its body says.
     */
    public boolean authenticate(String user, String pass) {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "stb");
        builder.addQueryParameter("action", "do_auth");
        if (deviceId != null) {
            builder.addQueryParameter("device_id", deviceId);
        }
        builder.addQueryParameter("login", user);
        builder.addQueryParameter("password", pass);
        builder.addQueryParameter("JsHttpRequest", "1-xml");
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e3) {
            e3.printStackTrace();
            return false;
        }
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                try {
                    response.body().string();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return true;
            }
            return false;
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        return false;
    }

    /**
     * Stores token and randomToken for later requests. A reply containing '{"js":[]' repeats the
     * handshake with no retry limit. A non-200 reply clears the token to "". An exception,
     * including an unreadable or unparseable body, returns the token from before the call, so
     * login fails here only if that was null or empty.
     */
    public String handshake() {
        HttpUrl.Builder builder = HttpUrl.get(baseHost + endpoint).newBuilder();
        builder.addQueryParameter("type", "stb");
        builder.addQueryParameter("action", "handshake");
        HttpUrl handshakeUrl = builder.build();
        Request request = new Request.Builder().url(handshakeUrl.toString()).build();
        Call call;
        try {
            call = createHttpClient().newCall(request);
        } catch (Exception e3) {
            e3.printStackTrace();
            return this.token;
        }
        try {
            Response httpResponse = call.execute();
            if (httpResponse.code() == 200) {
                String body = null;
                try {
                    body = httpResponse.body().string();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (body.contains("{\"js\":[]")) {
                    return handshake();
                }
                Gson gson = new GsonBuilder().serializeNulls().setLenient().create();
                SvrResponse<Token> response;
                try {
                    response = gson.fromJson(body, new TypeToken<SvrResponse<Token>>() {
                    }.getType());
                } catch (JsonParseException jsone) {
                    // some portals cut off the closing brace
                    response = gson.fromJson(body + "}", new TypeToken<SvrResponse<Token>>() {
                    }.getType());
                }
                String newToken = this.token = response.js.token;
                this.randomToken = response.js.random;
                return newToken;
            }
            request.header("Authorization");
            this.token = "";
            return "";
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        return this.token;
    }
}
