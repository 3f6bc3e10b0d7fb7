/*
 * Talks to a panel's player_api.php endpoint, sending username and password as query parameters,
 * and turns the JSON replies into lists of live channels, live, series and VOD categories, series
 * and VOD streams, plus account info and a login verdict. A shared instance is set up by assigning
 * baseUrl (setBaseUrl normalizes it), username and password, then calling init. init derives the
 * cache folder and user agent, and may rewrite baseUrl from the server's own reported URL and
 * port. Each list getter builds its request, tries a cached copy, asks the network, and stores a
 * good reply; a list counts as good only with more than one entry. Most failures are printed and
 * turned into null or a failure message rather than thrown, and a Gson adapter factory at the end
 * lets episode data tolerate arrays where an object is expected.
 */
package app.melbelia;

import android.content.Context;
import android.os.StrictMode;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.EpisodeInfo;
import com.solrorio.tuner.model.SeriesStreamCategories;
import com.solrorio.tuner.model.SeriesStreams;
import com.solrorio.tuner.model.XtreamPanelAPI;
import com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo;
import com.solrorio.tuner.model.pojo.PanelLivePojo;
import com.solrorio.tuner.model.pojo.PanelMoviePojo;
import com.solrorio.tuner.model.pojo.VodStreamsPojo;

import app.cache.playlist.FileCache;
import app.cache.playlist.FileDownloader;
import app.cache.playlist.PlaylistCache;
import app.setup.AppPrefs;

import d.f.e.Gson;
import d.f.e.GsonBuilder;
import d.f.e.TypeAdapter;
import d.f.e.TypeAdapterFactory;
import d.f.e.f0.TypeToken;
import d.f.e.g0.JsonReader;
import d.f.e.g0.JsonToken;
import d.f.e.g0.JsonWriter;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.HttpUrl;
import k.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class XtreamPanelClient {
    /**
     * Created lazily by getInstance; being public and static, it can also be read or replaced
     * directly by other code.
     */
    public static XtreamPanelClient ourInstance;
    /**
     * Request settings shared by every call. baseUrl must end in a slash because requests append
     * apiPath straight onto it. username and password must be non-null before init, which trims
     * them. apiPath, userAgent, cacheDir and cacheKey stay null until init sets them.
     */
    public String baseUrl, username, password, userAgent, apiPath, cacheDir, cacheKey;
    /**
     * Kept by init, which reads the user agent and the cache root through it.
     */
    public Context appContext;

    /**
     * Creates the instance on first call under the class lock. Every call, even when the instance
     * already exists, also replaces the calling thread's StrictMode policy with one that permits
     * everything, so the blocking network calls below can run on that thread without being
     * flagged; the policy is per thread, so other threads keep theirs.
     */
    public static synchronized XtreamPanelClient getInstance() {
        if (ourInstance == null) {
            ourInstance = new XtreamPanelClient();
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return ourInstance;
    }

    /**
     * Must run after baseUrl, username and password are set, since it trims them and makes a
     * network call with them.
     */
    public void init(Context mContext) {
        this.appContext = mContext;
        // Same permissive thread policy as getInstance, applied to the thread running init.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The key is the hex of the String hashCode of the trimmed URL, user and password joined
        // together. %02x pads to at least two digits, so a hash of 10 gives "0a" and a hash of -1
        // gives "ffffffff".
        String ckey = String.format("%02x", (baseUrl.trim() + username.trim() + password.trim()).hashCode());
        String tmpDir = PlaylistCache.getCacheRoot(mContext) + "/tempdata/xc/";
        this.cacheDir = tmpDir;
        this.cacheKey = ckey;
        this.userAgent = AppPrefs.getUserAgent(this.appContext);
        this.apiPath = "player_api.php";
        // Must follow the apiPath and userAgent assignments, because fetchAccountInfo builds its
        // URL and headers from them. The call goes through getInstance(), so it reads the
        // singleton's fields.
        XtreamPanelAPI pl = getInstance().fetchAccountInfo();//this is to get real server info
        // A null reply or a missing server info object throws inside this try and is caught,
        // leaving baseUrl as it was.
        try {
            String upl = pl.getServerInfo().getUrl();
            String upp = pl.getServerInfo().getPort();
            // baseUrl is rebuilt only when the reported host is not already part of it; when it
            // is, the current scheme, port and path are kept.
            if (upl != null && !baseUrl.contains(upl)) {
                baseUrl = upl;
                if (upp != null) baseUrl = upl + ":" + upp;
                if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://"))
                    baseUrl = "http://" + baseUrl;
                if (!baseUrl.endsWith("/")) baseUrl = baseUrl + "/";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        if (!this.baseUrl.startsWith("http://") && !this.baseUrl.startsWith("https://"))
            this.baseUrl = "http://" + this.baseUrl;
        if (!this.baseUrl.endsWith("/")) this.baseUrl = this.baseUrl + "/";
    }

    /**
     * Builds a fresh client on each call from the builder of the application's shared client,
     * adding retry on connection failure.
     */
    public OkHttpClient createHttpClient() {
        OkHttpClient httpClient = new OkHttpClient(CtvApplication.httpClient.newBuilder());
        OkHttpClient.Builder b = httpClient.newBuilder();
        b.retryOnConnectionFailure(true);
        OkHttpClient httpClientWorkingCopy = new OkHttpClient(b);
        return httpClientWorkingCopy;
    }

    /**
     * Requests the endpoint with only username and password and no action, then parses the reply
     * as account and server info. Returns null when the call throws, when the status is not 200,
     * or when parsing fails. An empty body also gives null, since Gson returns null for empty
     * input.
     */
    public  XtreamPanelAPI fetchAccountInfo() {
        Response response = null;
        try {
            // HttpUrl.get throws on a malformed baseUrl; the outer catch turns that into null.
            HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
            builder.addQueryParameter("username", username);
            builder.addQueryParameter("password", password);
            String url = builder.build().toString();
            Request.Builder builr = new Request.Builder().url(url);
            builr.addHeader("Connection", "keep-alive");
            builr.addHeader("Accept", "*/*");
            // Identity encoding asks the server not to compress the body; the same four headers go
            // out on every request in this class.
            builr.addHeader("Accept-Encoding", "identity");
            builr.addHeader("User-Agent", userAgent);
            Request request = builr.build();
            try {
                Call call = createHttpClient().newCall(request);
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response == null) {
                return null;
            }
            String responseStr = "";
            if (response.code() == 200) {
                try {
                    // Reading the body string consumes and closes the response. A read failure
                    // leaves responseStr empty, which later parses to null.
                    responseStr = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Replies that are not 200 are closed here because their body is never read.
                response.close();
                return null;
            }
            XtreamPanelAPI pl = null;
            try {
                final GsonBuilder gsonBuilder = new GsonBuilder();
                // For reading, only setLenient matters; the null, HTML-escaping and pretty-print
                // options affect output only.
                Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                pl = gson.fromJson(responseStr, XtreamPanelAPI.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pl != null) {
                return pl;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Live channel list with its own file cache. A recent cache file is reused; otherwise the
     * network is asked. Unlike the other list getters, there is no later read of an older file
     * when the network fails.
     */
    public ArrayList<PanelAvailableChannelsPojo> getAvailableChannels() {
        HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
        builder.addQueryParameter("username", username);
        builder.addQueryParameter("action", "get_live_streams");
        builder.addQueryParameter("password", password);
        String url = builder.build().toString();
        Request.Builder builr = new Request.Builder().url(url);
        builr.addHeader("Connection", "keep-alive");
        builr.addHeader("Accept", "*/*");
        builr.addHeader("Accept-Encoding", "identity");
        builr.addHeader("User-Agent", userAgent);
        Request request = builr.build();
        // The cache file sits in cacheDir, which init sets, and is named from the full request URL
        // through c.z.j0.B1.
        File f = new File(cacheDir, "xc-cache-" + c.z.j0.B1(url) + ".json");
        Date date1 = new Date();
        Date date2 = new Date();
        Date date3 = new Date();
        // the cached file is used while it is less than two hours old
        if (f.exists()) {
            // Example: a file modified at 10:00 with the clock at 11:30 gives a cutoff of 9:30, so
            // the file is used. At 12:30 the cutoff is 10:30, so the network is asked.
            date1 = new Date(f.lastModified());
            Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR, -2);
            date3 = c.getTime();
        }
        // date1 and date3 both default to the current time when the file is missing, but the
        // exists check decides first.
        boolean cacheIsValid = f.exists() && date1.after(date3);
        if (cacheIsValid) {
            try (FileReader fileReader = new FileReader(f.toString())) {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<PanelAvailableChannelsPojo> pl = gson.fromJson(fileReader, new TypeToken<ArrayList<PanelAvailableChannelsPojo>>() {
                }.getType());
                // Zero or one entries counts as unusable, so a cached list with a single channel
                // always leads to a network request.
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        {
            Response response = null;
            try {
                try {
                    Call call = createHttpClient().newCall(request);
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A call that threw leaves response null and ends with null; any older cache file
                // is not consulted.
                if (response == null) {
                    return null;
                }
                String responseStr = "";
                if (response.code() == 200) {
                    try {
                        responseStr = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                    return null;
                }
                ArrayList<PanelAvailableChannelsPojo> pl = null;
                try {
                    Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                    pl = gson.fromJson(responseStr, new TypeToken<ArrayList<PanelAvailableChannelsPojo>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a reply with more than one channel is kept. The target file and raw
                // response text are wrapped in a FileDownloader and handed to d_2.d before the
                // list is returned.
                if (pl != null && pl.size() > 1) {
                    d.f.b.f.a.a.i.d_2.d(new FileDownloader(f, responseStr));
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when a 200 reply parsed to null or to one or fewer entries, or when something in
        // the block threw.
        return null;
    }

    /**
     * Live categories, looked up in three stages: FileCache.readJsonArray for the URL, then the
     * network, then a final read through readJsonArrayChecked with the flag true. The network
     * stage runs only when the first read returned null, so a cached array that fails to parse or
     * has one entry goes straight to the final read.
     */
    public ArrayList<PanelLivePojo> getLiveCategories() {
        HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
        builder.addQueryParameter("username", username);
        builder.addQueryParameter("action", "get_live_categories");
        builder.addQueryParameter("password", password);
        String url = builder.build().toString();
        Request.Builder builr = new Request.Builder().url(url);
        builr.addHeader("Connection", "keep-alive");
        builr.addHeader("Accept", "*/*");
        builr.addHeader("Accept-Encoding", "identity");
        builr.addHeader("User-Agent", userAgent);
        Request request = builr.build();
        // Cache entries are keyed by the full request URL under cacheDir.
        JSONArray fje = FileCache.readJsonArray(cacheDir, url);
        if (fje != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<PanelLivePojo> pl = gson.fromJson(fje.toString(), new TypeToken<ArrayList<PanelLivePojo>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response response = null;
            try {
                try {
                    Call call = createHttpClient().newCall(request);
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null response returns null at once, so the final read below is reached only
                // after a response arrived or after the first read returned data.
                if (response == null) {
                    return null;
                }
                // Any other status skips parsing and drops through to the final read.
                if (response.code() == 200) {
                    String responseStr = "";
                    try {
                        responseStr = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<PanelLivePojo> pl = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                        pl = gson.fromJson(responseStr, new TypeToken<ArrayList<PanelLivePojo>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pl != null && pl.size() > 1) {
                        // A good reply is stored under the URL. The last argument is 7 * 24 * 60 =
                        // 10080, the number of minutes in a week.
                        FileCache.downloadAsync(cacheDir, url, responseStr, 7 * 24 * 60);
                        return pl;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ////USE FALLBACK
        JSONArray fje2 = FileCache.readJsonArrayChecked(cacheDir, url, true);
        // Reached after an unusable cached array, a non-200 reply, an unreadable body, or a list
        // with one or fewer entries.
        if (fje2 != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<PanelLivePojo> pl = gson.fromJson(fje2.toString(), new TypeToken<ArrayList<PanelLivePojo>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when no stage produced more than one entry.
        return null;
    }

    /**
     * Series categories via get_series_categories. Uses the same cache, network and final-read
     * order as getLiveCategories, including the rule that a list needs more than one entry.
     */
    public ArrayList<SeriesStreamCategories> getSeriesCategories() {
        HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
        builder.addQueryParameter("username", username);
        builder.addQueryParameter("action", "get_series_categories");
        builder.addQueryParameter("password", password);
        String url = builder.build().toString();
        Request.Builder builr = new Request.Builder().url(url);
        builr.addHeader("Connection", "keep-alive");
        builr.addHeader("Accept", "*/*");
        builr.addHeader("Accept-Encoding", "identity");
        builr.addHeader("User-Agent", userAgent);
        Request request = builr.build();
        JSONArray fje = FileCache.readJsonArray(cacheDir, url);
        if (fje != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<SeriesStreamCategories> pl = gson.fromJson(fje.toString(), new TypeToken<ArrayList<SeriesStreamCategories>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response response = null;
            try {
                try {
                    Call call = createHttpClient().newCall(request);
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in getLiveCategories, a call that threw returns null without reaching the
                // final read.
                if (response == null) {
                    return null;
                }
                if (response.code() == 200) {
                    String responseStr = "";
                    try {
                        responseStr = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<SeriesStreamCategories> pl = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                        pl = gson.fromJson(responseStr, new TypeToken<ArrayList<SeriesStreamCategories>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pl != null && pl.size() > 1) {
                        // Stored with the same 10080 value as the live categories.
                        FileCache.downloadAsync(cacheDir, url, responseStr, 7 * 24 * 60);
                        return pl;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ////USE FALLBACK
        JSONArray fje2 = FileCache.readJsonArrayChecked(cacheDir, url, true);
        // Final read, reached on the same conditions as in getLiveCategories.
        if (fje2 != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<SeriesStreamCategories> pl = gson.fromJson(fje2.toString(), new TypeToken<ArrayList<SeriesStreamCategories>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Full series list via get_series. The stages and the more-than-one-entry rule match
     * getLiveCategories, and each stage parses the whole array into memory at once.
     */
    public ArrayList<SeriesStreams> getSeries() {
        HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
        builder.addQueryParameter("username", username);
        builder.addQueryParameter("action", "get_series");
        builder.addQueryParameter("password", password);
        String url = builder.build().toString();
        Request.Builder builr = new Request.Builder().url(url);
        builr.addHeader("Connection", "keep-alive");
        builr.addHeader("Accept", "*/*");
        builr.addHeader("Accept-Encoding", "identity");
        builr.addHeader("User-Agent", userAgent);
        Request request = builr.build();
        // A non-null cached array skips the network, even if it then parses to a single entry.
        JSONArray fje = FileCache.readJsonArray(cacheDir, url);
        if (fje != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<SeriesStreams> pl = gson.fromJson(fje.toString(), new TypeToken<ArrayList<SeriesStreams>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response response = null;
            try {
                try {
                    Call call = createHttpClient().newCall(request);
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A thrown call ends here with null, bypassing the final read.
                if (response == null) {
                    return null;
                }
                if (response.code() == 200) {
                    String responseStr = "";
                    try {
                        responseStr = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<SeriesStreams> pl = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                        pl = gson.fromJson(responseStr, new TypeToken<ArrayList<SeriesStreams>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pl != null && pl.size() > 1) {
                        // Cached under the request URL with the week-long 10080 value.
                        FileCache.downloadAsync(cacheDir, url, responseStr, 7 * 24 * 60);
                        return pl;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ////USE FALLBACK
        JSONArray fje2 = FileCache.readJsonArrayChecked(cacheDir, url, true);
        // Last chance for series data when the earlier stages gave nothing usable.
        if (fje2 != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<SeriesStreams> pl = gson.fromJson(fje2.toString(), new TypeToken<ArrayList<SeriesStreams>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //VOD CATEGORIES
    public ArrayList<PanelMoviePojo> getVodCategories() {
        // VOD categories via get_vod_categories, parsed into PanelMoviePojo entries, with the same
        // three stages as getLiveCategories.
        HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
        builder.addQueryParameter("username", username);
        builder.addQueryParameter("action", "get_vod_categories");
        builder.addQueryParameter("password", password);
        String url = builder.build().toString();
        Request.Builder builr = new Request.Builder().url(url);
        builr.addHeader("Connection", "keep-alive");
        builr.addHeader("Accept", "*/*");
        builr.addHeader("Accept-Encoding", "identity");
        builr.addHeader("User-Agent", userAgent);
        Request request = builr.build();
        // Only a null result from this read lets the network be tried.
        JSONArray fje = FileCache.readJsonArray(cacheDir, url);
        if (fje != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<PanelMoviePojo> pl = gson.fromJson(fje.toString(), new TypeToken<ArrayList<PanelMoviePojo>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response response = null;
            try {
                try {
                    Call call = createHttpClient().newCall(request);
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No response means null straight away, without the final read.
                if (response == null) {
                    return null;
                }
                if (response.code() == 200) {
                    String responseStr = "";
                    try {
                        responseStr = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<PanelMoviePojo> pl = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                        pl = gson.fromJson(responseStr, new TypeToken<ArrayList<PanelMoviePojo>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pl != null && pl.size() > 1) {
                        // The raw reply text is what gets cached, not the parsed list, so later
                        // reads parse it again.
                        FileCache.downloadAsync(cacheDir, url, responseStr, 7 * 24 * 60);
                        return pl;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ////USE FALLBACK
        JSONArray fje2 = FileCache.readJsonArrayChecked(cacheDir, url, true);
        // Read again through the checked variant with the flag true when the earlier stages
        // failed.
        if (fje2 != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<PanelMoviePojo> pl = gson.fromJson(fje2.toString(), new TypeToken<ArrayList<PanelMoviePojo>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //VOD STREAMS
    public ArrayList<VodStreamsPojo> getVodStreams() {
        // VOD streams via get_vod_streams, with the same cache, network and final-read stages and
        // the same more-than-one-entry rule as the other list getters.
        HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
        builder.addQueryParameter("username", username);
        builder.addQueryParameter("action", "get_vod_streams");
        builder.addQueryParameter("password", password);
        String url = builder.build().toString();
        Request.Builder builr = new Request.Builder().url(url);
        builr.addHeader("Connection", "keep-alive");
        builr.addHeader("Accept", "*/*");
        builr.addHeader("Accept-Encoding", "identity");
        builr.addHeader("User-Agent", userAgent);
        Request request = builr.build();
        // Cached data, when present, is used without asking the server.
        JSONArray fje = FileCache.readJsonArray(cacheDir, url);
        if (fje != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<VodStreamsPojo> pl = gson.fromJson(fje.toString(), new TypeToken<ArrayList<VodStreamsPojo>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response response = null;
            try {
                try {
                    Call call = createHttpClient().newCall(request);
                    response = call.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A call that threw ends with null here, so the cache is not read a second time.
                if (response == null) {
                    return null;
                }
                if (response.code() == 200) {
                    String responseStr = "";
                    try {
                        responseStr = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<VodStreamsPojo> pl = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                        pl = gson.fromJson(responseStr, new TypeToken<ArrayList<VodStreamsPojo>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pl != null && pl.size() > 1) {
                        // Stored under the URL with the 10080 value, like the other lists.
                        FileCache.downloadAsync(cacheDir, url, responseStr, 7 * 24 * 60);
                        return pl;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ////USE FALLBACK
        JSONArray fje2 = FileCache.readJsonArrayChecked(cacheDir, url, true);
        // Fallback reached after a non-200 reply, a bad body, or an unusable cached array.
        if (fje2 != null) {
            try {
                Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                ArrayList<VodStreamsPojo> pl = gson.fromJson(fje2.toString(), new TypeToken<ArrayList<VodStreamsPojo>>() {
                }.getType());
                if (pl != null && pl.size() > 1) {
                    return pl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //CHECK LOGIN
    public String checkLogin() {
        // Returns "Success" only when the reply parses and its user info has auth equal to 1. A
        // non-200 status or an unreadable body gives the message that mentions the URL; other
        // failures give the credentials message. When the call itself throws, the result is null
        // rather than a message, so callers must handle null.
        Response response = null;
        try {
            HttpUrl.Builder builder = HttpUrl.get(baseUrl + apiPath).newBuilder();
            builder.addQueryParameter("username", username);
            builder.addQueryParameter("password", password);
            String url = builder.build().toString();
            Request.Builder builr = new Request.Builder().url(url);
            builr.addHeader("Connection", "keep-alive");
            builr.addHeader("Accept", "*/*");
            builr.addHeader("Accept-Encoding", "identity");
            builr.addHeader("User-Agent", userAgent);
            Request request = builr.build();
            try {
                Call call = createHttpClient().newCall(request);
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response == null) {
                return null;
            }
            String responseStr = "";
            if (response.code() == 200) {
                try {
                    responseStr = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed body read is reported as a URL problem, not a credentials one.
                    return "Login Failed check URL, username and password and try again";
                }
            } else {
                response.close();
                return "Login Failed check URL, username and password and try again";
            }
            XtreamPanelAPI pl = null;
            try {
                final GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                pl = gson.fromJson(responseStr, XtreamPanelAPI.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pl != null) {
                // A missing user info object throws here and is caught below, which yields the
                // credentials message.
                if(pl.getUserInfo().getAuth()==1)
                return "Success";
                else return "Login Failed check username and password and try again";

            }
            // Reached when parsing produced null, as with an empty body.
            return "Login Failed check username and password and try again";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also covers a malformed baseUrl rejected by HttpUrl.get.
        return "Login Failed check username and password and try again";
    }

    /**
     * Gson factory that supplies the episode adapter for EpisodeInfo only. Returning null for
     * every other type lets Gson look for another adapter. As an inner class, it needs an
     * XtreamPanelClient instance to be created.
     */
    public class EpisodeInfoAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != EpisodeInfo.class) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
            // otherwise use, and the wrapper does not end up calling itself.
            TypeAdapter delegate = gson.getDelegateAdapter(this, type);
            return (TypeAdapter<T>) new EpisodeInfoTypeAdapter(delegate);
        }

        public class EpisodeInfoTypeAdapter extends TypeAdapter<EpisodeInfo> {
            /**
             * Adapter that does the normal reading and writing of EpisodeInfo.
             */
            public TypeAdapter<EpisodeInfo> delegate;

            public EpisodeInfoTypeAdapter(TypeAdapter<EpisodeInfo> delegate) {
                this.delegate = delegate;
            }

            @Override
            public void write(JsonWriter out, EpisodeInfo value) throws IOException {
                // Writing passes straight through; only reading is changed.
                delegate.write(out, value);
            }

            @Override
            public EpisodeInfo read(JsonReader in) throws IOException {
                // peek does not consume the token, so the delegate still sees the whole value.
                JsonToken t = in.peek();
                String tn = t.toString();
                EpisodeInfo episodeInfo = null;
                // Any other token, including a JSON null, is passed to the delegate.
                try {
                    // an array in place of an episode object is skipped
                    if (t == JsonToken.BEGIN_ARRAY) {
                        in.skipValue();
                    } else {
                        episodeInfo = delegate.read(in);
                    }
                } catch (Exception ex) {
                    // After a failed read, skipValue skips the next value from wherever the reader
                    // stopped so the surrounding parse can continue. If this skip throws, its
                    // IOException leaves read.
                    in.skipValue();
                }
                // Null stands for a skipped or unreadable episode, so code using the parsed data
                // must expect null entries.
                return episodeInfo;
            }
        }
    }
}
