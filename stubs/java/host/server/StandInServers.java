// Stand-in for the network hosts the app talks to, all on one localhost HTTP server: plain file
// hosting of M3U playlists and XMLTV guides, an Xtream-style panel (player_api.php, xmltv.php and
// its stream URLs), a MAC/Stalker-style portal (portal.php, server/load.php ...), and an HDHomeRun
// tuner with its cloud (discover, discover.json, lineup.json, api/guide.php, api/account), and the
// vendor's web panel that hands a device its services by MAC (panel, panel/get.php). Every
// answer is computed from the data in stubs/data and the request; guide times are moved to "now".
package host.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public final class StandInServers {
    /** guide.xml is written relative to this instant (2000-01-01 00:00 UTC); it is served moved to the current hour. */
    static final long ANCHOR = 946684800000L;
    static final long HOUR = 3600_000L;
    static final List<String> PORTAL_PATHS = Arrays.asList("/portal.php", "/server/load.php", "/c/portal.php",
            "/stalker_portal/portal.php", "/stalker_portal/server/load.php");
    static final Pattern XMLTV_TIME = Pattern.compile("(start|stop)=\"(\\d{14})(?: ([+-]\\d{4}))?\"");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path data;
    private final JsonObject accounts;
    private final JsonObject catalog;
    private final List<Programme> guide = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final java.util.Set<String> panelSessions = ConcurrentHashMap.newKeySet();
    private final long startedAt = System.currentTimeMillis();
    /** Every request served, as "METHOD path User-Agent: agent". */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    static final class Programme {
        long id, start, stop;
        String channel, title, desc, category;
    }

    static final class Session {
        String mac;
        JsonObject account;
        boolean authed;
        String lastItvId = "0";
    }

    static final class Req {
        String method, path, host, userAgent;
        Map<String, String> params = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();
        String bearer;
        /** the Range header ("bytes=from-"), or null */
        String range;
        String p(String k) {
            return params.get(k);
        }
        boolean has(String k) {
            return params.get(k) != null && !params.get(k).isEmpty();
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        /** the Set-Cookie header, or null */
        String setCookie;
        /** the Content-Range header of a partial reply, or null */
        String contentRange;
        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StandInServers(int port, Path data) throws IOException {
        this.data = data;
        this.accounts = readJson(data.resolve("accounts.json"));
        this.catalog = readJson(data.resolve("catalog.json"));
        readGuide(data.resolve("files/guide.xml"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the servers on port (0 = any free port), serving the data in stubs/data. */
    public static StandInServers start(int port) throws IOException {
        return start(port, findData());
    }

    public static StandInServers start(int port, Path dataDir) throws IOException {
        return new StandInServers(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the hosts the app names (HDHomeRun's discover service and cloud, the web panel) at this server. */
    public void pointHostsHere() {
        System.setProperty("tuner.hdhomerun.discover", baseUrl() + "/discover");
        System.setProperty("tuner.hdhomerun.api", baseUrl());
        System.setProperty("tuner.hdhomerun.my", baseUrl());
        System.setProperty("tuner.panel", baseUrl());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServers s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String b = s.baseUrl();
        JsonObject x = s.accounts.getAsJsonArray("xtream").get(0).getAsJsonObject();
        String up = "username=" + x.get("username").getAsString() + "&password=" + x.get("password").getAsString();
        System.out.println("Stand-in servers on " + b + " (data: " + s.data + ")");
        System.out.println("  files:     " + b + "/playlist.m3u  " + b + "/guide.xml");
        System.out.println("  xtream:    " + b + "/player_api.php?" + up + "[&action=get_live_streams...]  " + b + "/xmltv.php?" + up);
        System.out.println("  streams:   " + b + "/live/<user>/<pass>/<id>.ts|.m3u8  /movie/...  /series/...");
        System.out.println("  portal:    " + b + "/c/ (endpoints /portal.php, /server/load.php; MAC cookie "
                + s.accounts.getAsJsonArray("portal").get(0).getAsJsonObject().get("mac").getAsString() + ")");
        System.out.println("  hdhomerun: -Dtuner.hdhomerun.discover=" + b + "/discover -Dtuner.hdhomerun.api=" + b
                + " -Dtuner.hdhomerun.my=" + b);
        System.out.println("  panel:     -Dtuner.panel=" + b + " (" + b + "/panel, POST /panel/get.php)");
    }

    // ------------------------------------------------------------------ plumbing

    static Path findData() {
        String prop = System.getProperty("standin.data");
        if (prop != null) {
            return Paths.get(prop);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve("stubs/data/catalog.json"))) {
                return dir.resolve("stubs/data");
            }
        }
        throw new IllegalStateException("stubs/data not found; set -Dstandin.data=<dir>");
    }

    static JsonObject readJson(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void readGuide(Path file) throws IOException {
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile())
                    .getElementsByTagName("programme");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                Programme p = new Programme();
                p.id = i + 1;
                p.channel = e.getAttribute("channel");
                p.start = parseXmltv(e.getAttribute("start"));
                p.stop = parseXmltv(e.getAttribute("stop"));
                p.title = text(e, "title");
                p.desc = text(e, "desc");
                p.category = text(e, "category");
                guide.add(p);
            }
        } catch (Exception e) {
            throw new IOException("Cannot read " + file, e);
        }
        guide.sort((a, b) -> Long.compare(a.start, b.start));
    }

    static String text(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent();
    }

    static long parseXmltv(String v) throws ParseException {
        return new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(v.length() == 14 ? v + " +0000" : v).getTime();
    }

    /** How far the guide is moved: its anchor lands on the start of the current hour. */
    static long shift() {
        long now = System.currentTimeMillis();
        return now - now % HOUR - ANCHOR;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(parse(ex));
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (Boolean.getBoolean("standin.log")) {
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", reply.setCookie);
        }
        if (reply.contentRange != null) {
            ex.getResponseHeaders().set("Content-Range", reply.contentRange);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.range = ex.getRequestHeaders().getFirst("Range");
        r.userAgent = ex.getRequestHeaders().getFirst("User-Agent");
        requests.add(r.method + " " + r.path + " User-Agent: " + r.userAgent);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "127.0.0.1:" + port() : host;
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(r.method) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.params);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    r.cookies.put(c.substring(0, eq).trim(), URLDecoder.decode(c.substring(eq + 1).trim(), StandardCharsets.UTF_8));
                }
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.bearer = auth.substring(7).trim();
        }
        return r;
    }

    static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) {
            if (s(o, field).equalsIgnoreCase(value == null ? "" : value.trim())) {
                return o;
            }
        }
        return null;
    }

    private String categoryName(String key, String id) {
        JsonObject c = find(key, "id", id);
        return c == null ? "" : s(c, "name");
    }

    private Reply route(Req r) throws IOException, java.security.NoSuchAlgorithmException {
        String p = r.path;
        if (p.equals("/player_api.php")) return xtream(r);
        if (p.equals("/streaming/timeshift.php")) return timeshift(r);
        if (p.equals("/xmltv.php")) return xtreamAccount(r) == null ? text(401, "text/plain", "Unauthorized") : guideXml();
        if (PORTAL_PATHS.contains(p)) return portal(r);
        if (p.equals("/panel")) return panelPage();
        if (p.equals("/panel/get.php")) return panelGet(r);
        if (p.equals("/discover")) return hdhrCloudDiscover(r);
        if (p.startsWith("/hdhr/")) return hdhrDevice(r);
        if (p.startsWith("/api/")) return hdhrApi(r);
        Reply stream = stream(r);
        return stream != null ? stream : file(r);
    }

    // ------------------------------------------------------------------ files and guide times

    private Reply file(Req r) throws IOException {
        Path root = data.resolve("files").normalize();
        Path f = root.resolve(URLDecoder.decode(r.path.substring(1), StandardCharsets.UTF_8)).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) {
            return text(404, "text/plain", "Not found: " + r.path);
        }
        String name = f.getFileName().toString();
        String body = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        if (name.endsWith(".xml")) {
            return new Reply(200, "application/xml; charset=utf-8", shiftXmltv(body).getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith(".m3u") || name.endsWith(".m3u8")) {
            return text(200, "audio/x-mpegurl", body.replace("{{BASE}}", "http://" + r.host));
        }
        return new Reply(200, "application/octet-stream", Files.readAllBytes(f));
    }

    private Reply guideXml() throws IOException {
        return text(200, "application/xml; charset=utf-8",
                shiftXmltv(new String(Files.readAllBytes(data.resolve("files/guide.xml")), StandardCharsets.UTF_8)));
    }

    /** Moves every start/stop time of an XMLTV text by shift(). */
    static String shiftXmltv(String xml) {
        SimpleDateFormat out = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        long shift = shift();
        Matcher m = XMLTV_TIME.matcher(xml);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String zone = m.group(3) == null ? "+0000" : m.group(3);
            try {
                long t = parseXmltv(m.group(2) + " " + zone) + shift;
                m.appendReplacement(sb, m.group(1) + "=\"" + out.format(new Date(t)) + "\"");
            } catch (ParseException e) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The programmes of an XMLTV channel id, at their current (shifted) times. */
    private List<Programme> programmes(String channel) {
        long shift = shift();
        List<Programme> out = new ArrayList<>();
        for (Programme g : guide) {
            if (g.channel.equals(channel)) {
                Programme p = new Programme();
                p.id = g.id;
                p.channel = g.channel;
                p.title = g.title;
                p.desc = g.desc;
                p.category = g.category;
                p.start = g.start + shift;
                p.stop = g.stop + shift;
                out.add(p);
            }
        }
        return out;
    }

    static String localTime(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    // ------------------------------------------------------------------ Xtream-style panel

    private JsonObject xtreamAccount(Req r) {
        return xtreamAccount(r.p("username"), r.p("password"));
    }

    private JsonObject xtreamAccount(String user, String pass) {
        for (JsonElement e : accounts.getAsJsonArray("xtream")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "username").equals(user) && s(a, "password").equals(pass)) {
                return a;
            }
        }
        return null;
    }

    private Reply xtream(Req r) {
        JsonObject acc = xtreamAccount(r);
        String action = r.has("action") ? r.p("action") : "";
        if (acc == null) {
            return json(action.isEmpty() ? 200 : 401, o("user_info", o("auth", 0)));
        }
        String cat = r.p("category_id");
        switch (action) {
            case "":
                return json(200, accountInfo(r, acc));
            case "get_live_categories":
                return json(200, categories("live_categories"));
            case "get_vod_categories":
                return json(200, categories("vod_categories"));
            case "get_series_categories":
                return json(200, categories("series_categories"));
            case "get_live_streams": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("channels")) {
                    if (cat == null || cat.isEmpty() || cat.equals(s(c, "category"))) {
                        out.add(liveStream(c, out.size() + 1));
                    }
                }
                return json(200, out);
            }
            case "get_vod_streams": {
                JsonArray out = new JsonArray();
                for (JsonObject m : list("movies")) {
                    if (cat == null || cat.isEmpty() || cat.equals(s(m, "category"))) {
                        out.add(o("num", out.size() + 1, "name", s(m, "name"), "stream_type", "movie",
                                "stream_id", m.get("id").getAsInt(), "stream_icon", "", "rating", s(m, "rating"),
                                "rating_5based", m.get("rating").getAsDouble() / 2, "added", added(m),
                                "category_id", s(m, "category"), "container_extension", s(m, "ext"),
                                "custom_sid", "", "direct_source", ""));
                    }
                }
                return json(200, out);
            }
            case "get_series": {
                JsonArray out = new JsonArray();
                for (JsonObject se : list("series")) {
                    if (cat == null || cat.isEmpty() || cat.equals(s(se, "category"))) {
                        JsonObject info = seriesInfo(se);
                        info.addProperty("num", out.size() + 1);
                        out.add(info);
                    }
                }
                return json(200, out);
            }
            case "get_vod_info": {
                JsonObject m = find("movies", "id", r.p("vod_id"));
                if (m == null) {
                    return json(404, o("info", new JsonArray(), "movie_data", new JsonArray()));
                }
                int secs = m.get("duration_secs").getAsInt();
                return json(200, o("info", o("name", s(m, "name"), "plot", s(m, "plot"), "description", s(m, "plot"),
                                "releasedate", s(m, "year") + "-01-01", "duration_secs", secs, "duration", hms(secs),
                                "rating", s(m, "rating"), "genre", categoryName("vod_categories", s(m, "category")),
                                "movie_image", "", "cover_big", "", "cast", "", "director", "", "youtube_trailer", s(m, "youtube")),
                        "movie_data", o("stream_id", m.get("id").getAsInt(), "name", s(m, "name"), "added", added(m),
                                "category_id", s(m, "category"), "container_extension", s(m, "ext"),
                                "custom_sid", "", "direct_source", "")));
            }
            case "get_series_info": {
                JsonObject se = find("series", "id", r.p("series_id"));
                if (se == null) {
                    return json(404, o("seasons", new JsonArray(), "info", new JsonArray(), "episodes", new JsonArray()));
                }
                JsonArray seasons = new JsonArray();
                JsonObject episodes = new JsonObject();
                for (JsonElement e : se.getAsJsonArray("seasons")) {
                    JsonObject season = e.getAsJsonObject();
                    int n = season.get("season").getAsInt();
                    JsonArray eps = new JsonArray();
                    for (JsonElement x : season.getAsJsonArray("episodes")) {
                        JsonObject ep = x.getAsJsonObject();
                        int secs = ep.get("duration_secs").getAsInt();
                        eps.add(o("id", s(ep, "id"), "episode_num", eps.size() + 1, "title", s(ep, "title"),
                                "container_extension", s(ep, "ext"), "season", n, "added", added(), "custom_sid", "",
                                "direct_source", "", "info", o("movie_image", "", "plot", "", "releasedate",
                                        s(se, "year") + "-01-01", "duration_secs", secs, "duration", hms(secs))));
                    }
                    episodes.add(String.valueOf(n), eps);
                    seasons.add(o("air_date", s(se, "year") + "-01-01", "episode_count", eps.size(), "id", n,
                            "name", "Season " + n, "overview", "", "season_number", n, "cover", "", "cover_big", ""));
                }
                return json(200, o("seasons", seasons, "info", seriesInfo(se), "episodes", episodes));
            }
            case "get_short_epg":
            case "get_simple_data_table": {
                JsonObject c = find("channels", "id", r.p("stream_id"));
                if (c == null) {
                    return json(200, o("epg_listings", new JsonArray()));
                }
                boolean shortEpg = action.equals("get_short_epg");
                int limit = shortEpg ? (r.has("limit") ? Integer.parseInt(r.p("limit")) : 4) : Integer.MAX_VALUE;
                long now = System.currentTimeMillis();
                JsonArray out = new JsonArray();
                for (Programme p : programmes(s(c, "epg_id"))) {
                    if ((shortEpg && p.stop <= now) || out.size() >= limit) {
                        continue;
                    }
                    JsonObject l = o("id", String.valueOf(p.id), "epg_id", String.valueOf(p.id),
                            "title", b64(p.title), "lang", "en", "start", localTime(p.start, "yyyy-MM-dd HH:mm:ss"),
                            "end", localTime(p.stop, "yyyy-MM-dd HH:mm:ss"), "description", b64(p.desc),
                            "channel_id", s(c, "epg_id"), "start_timestamp", String.valueOf(p.start / 1000),
                            "stop_timestamp", String.valueOf(p.stop / 1000));
                    if (!shortEpg) {
                        l.addProperty("now_playing", p.start <= now && now < p.stop ? 1 : 0);
                        l.addProperty("has_archive", archived(c, p, now) ? 1 : 0);
                    }
                    out.add(l);
                }
                return json(200, o("epg_listings", out));
            }
            default:
                return json(400, o("error", "unknown action " + action));
        }
    }

    private JsonObject accountInfo(Req r, JsonObject acc) {
        long now = System.currentTimeMillis() / 1000;
        int colon = r.host.lastIndexOf(':');
        String host = colon > 0 ? r.host.substring(0, colon) : r.host;
        String port = colon > 0 ? r.host.substring(colon + 1) : String.valueOf(port());
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        return o("user_info", o("username", s(acc, "username"), "password", s(acc, "password"), "message", "",
                        "auth", 1, "status", "Active", "exp_date", String.valueOf(now + 86400L * acc.get("valid_days").getAsInt()),
                        "is_trial", "0", "active_cons", "0", "created_at", String.valueOf(startedAt / 1000 - 86400),
                        "max_connections", s(acc, "max_connections"), "allowed_output_formats", formats),
                "server_info", o("url", host, "port", port, "https_port", "", "server_protocol", "http",
                        "rtmp_port", "", "timezone", TimeZone.getDefault().getID(), "timestamp_now", now,
                        "time_now", localTime(now * 1000, "yyyy-MM-dd HH:mm:ss")));
    }

    private JsonArray categories(String key) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list(key)) {
            out.add(o("category_id", s(c, "id"), "category_name", s(c, "name"), "parent_id", 0));
        }
        return out;
    }

    private JsonObject liveStream(JsonObject c, int num) {
        int days = c.get("archive_days").getAsInt();
        return o("num", num, "name", s(c, "name"), "stream_type", "live", "stream_id", c.get("id").getAsInt(),
                "stream_icon", "", "epg_channel_id", s(c, "epg_id"), "added", added(), "category_id", s(c, "category"),
                "custom_sid", "", "tv_archive", days > 0 ? 1 : 0, "direct_source", "", "tv_archive_duration", days);
    }

    private JsonObject seriesInfo(JsonObject se) {
        return o("name", s(se, "name"), "series_id", se.get("id").getAsInt(), "cover", "", "plot", s(se, "plot"),
                "cast", "", "director", "", "genre", categoryName("series_categories", s(se, "category")),
                "releaseDate", s(se, "year") + "-01-01", "last_modified", added(), "rating", s(se, "rating"),
                "rating_5based", se.get("rating").getAsDouble() / 2, "backdrop_path", new JsonArray(),
                "youtube_trailer", s(se, "youtube"), "episode_run_time", "", "category_id", s(se, "category"));
    }

    private String added() {
        return String.valueOf(startedAt / 1000 - 7 * 86400);
    }

    /** When an item was added: its added_days_ago (default 7) before the servers started. */
    private String added(JsonObject item) {
        int days = item.has("added_days_ago") ? item.get("added_days_ago").getAsInt() : 7;
        return String.valueOf(startedAt / 1000 - days * 86400L);
    }

    static String hms(int secs) {
        return String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether a programme of channel c can be replayed now: it has ended within the channel's archive days. */
    static boolean archived(JsonObject c, Programme p, long now) {
        return p.stop <= now && p.start >= now - c.get("archive_days").getAsLong() * 86400_000L;
    }

    // ------------------------------------------------------------------ streams

    /** A past programme of an Xtream channel (start yyyy-MM-dd:HH:mm), while the channel keeps it in its archive. */
    private Reply timeshift(Req r) throws IOException {
        JsonObject c = find("channels", "id", r.p("stream"));
        if (xtreamAccount(r) == null || c == null) {
            return text(403, "text/plain", "Forbidden");
        }
        long start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd:HH:mm", Locale.US).parse(r.p("start")).getTime();
        } catch (ParseException | NullPointerException e) {
            return text(400, "text/plain", "Bad start");
        }
        long now = System.currentTimeMillis();
        if (start > now || start < now - c.get("archive_days").getAsLong() * 86400_000L) {
            return text(404, "text/plain", "Not in the archive");
        }
        return media("ts", r.p("stream"));
    }

    /** A movie or an episode file (any other extension): the short movie of stubs/data, from the asked-for byte on. */
    Reply media(Req r, String ext, String id) throws IOException {
        if ("ts".equals(ext) || "m3u8".equals(ext) || ext.isEmpty()) {
            return media(ext, id);
        }
        byte[] movie = Files.readAllBytes(data.resolve("movie.mp4"));
        Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(r.range == null ? "" : r.range);
        if (!m.find()) {
            return new Reply(200, "video/mp4", movie);
        }
        int from = Math.min(Integer.parseInt(m.group(1)), movie.length);
        Reply reply = new Reply(206, "video/mp4", Arrays.copyOfRange(movie, from, movie.length));
        reply.contentRange = "bytes " + from + "-" + (movie.length - 1) + "/" + movie.length;
        return reply;
    }

    /**
     * A stream's body: the MPEG-TS clip stubs/data/stream.ts (2 s of H.264 video and two AAC audio
     * tracks, "eng" and "fra"); an HLS playlist names it as its one segment.
     */
    private Reply media(String ext, String id) throws IOException {
        if ("m3u8".equals(ext)) {
            long seq = System.currentTimeMillis() / 10_000;
            return text(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:" + seq + "\n#EXTINF:2.0,\n" + id + ".ts\n");
        }
        return new Reply(200, "ts".equals(ext) || ext.isEmpty() ? "video/mp2t" : "application/octet-stream",
                Files.readAllBytes(data.resolve("stream.ts")));
    }

    /** /live|movie|series/u/p/id.ext, /u/p/id and /play/token/id.ext; null when the path is none of these. */
    private Reply stream(Req r) throws IOException {
        String[] seg = r.path.substring(1).split("/");
        String kind;
        String user;
        String pass;
        String last;
        if (seg.length == 4 && Arrays.asList("live", "movie", "series").contains(seg[0])) {
            kind = seg[0];
            user = seg[1];
            pass = seg[2];
            last = seg[3];
        } else if (seg.length == 3 && seg[0].equals("play")) {
            Session session = sessions.get(seg[1]);
            if (session == null || session.account == null) {
                return text(403, "text/plain", "Invalid play token");
            }
            String[] idExt = splitExt(seg[2]);
            boolean known = find("channels", "id", idExt[0]) != null || find("movies", "id", idExt[0]) != null
                    || episode(idExt[0]) != null;
            return known ? media(r, idExt[1], idExt[0]) : text(404, "text/plain", "No such stream");
        } else if (seg.length == 3 && xtreamAccount(seg[0], seg[1]) != null) {
            kind = "live";
            user = seg[0];
            pass = seg[1];
            last = seg[2];
        } else {
            return null;
        }
        if (xtreamAccount(user, pass) == null) {
            return text(403, "text/plain", "Forbidden");
        }
        String[] idExt = splitExt(last);
        boolean known = kind.equals("live") ? find("channels", "id", idExt[0]) != null
                : kind.equals("movie") ? find("movies", "id", idExt[0]) != null : episode(idExt[0]) != null;
        return known ? media(r, idExt[1], idExt[0]) : text(404, "text/plain", "No such stream");
    }

    static String[] splitExt(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? new String[]{name, ""} : new String[]{name.substring(0, dot), name.substring(dot + 1)};
    }

    private JsonObject episode(String id) {
        for (JsonObject se : list("series")) {
            for (JsonElement season : se.getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (s(ep.getAsJsonObject(), "id").equals(id)) {
                        return ep.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ MAC/Stalker-style portal

    private JsonObject portalAccount(String mac) {
        for (JsonElement e : accounts.getAsJsonArray("portal")) {
            if (s(e.getAsJsonObject(), "mac").equalsIgnoreCase(mac == null ? "" : mac)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private Reply portal(Req r) {
        String type = r.has("type") ? r.p("type") : "";
        String action = r.has("action") ? r.p("action") : "";
        if (type.isEmpty()) {
            return json(200, o("js", new JsonObject()));   // the endpoint exists (the client probes it)
        }
        if (type.equals("stb") && action.equals("handshake")) {
            Session s = new Session();
            s.mac = r.cookies.get("mac");
            String token = hex(16);
            sessions.put(token, s);
            return json(200, o("js", o("token", token, "random", hex(20).toLowerCase(Locale.US), "not_valid", 0)));
        }
        Session s = r.bearer == null ? null : sessions.get(r.bearer);
        if (s == null) {
            // the watchdog of a session the portal does not know gets no events at all
            return text(401, "text/plain", type.equals("watchdog") ? "" : "Authorization failed.");
        }
        JsonObject acc = portalAccount(s.mac);
        if (type.equals("stb") && action.equals("do_auth")) {
            s.authed = acc != null && s(acc, "login").equals(r.p("login")) && s(acc, "password").equals(r.p("password"));
            return json(200, o("js", s.authed));
        }
        if (type.equals("stb") && action.equals("get_profile")) {
            boolean needsLogin = acc != null && !s(acc, "login").isEmpty();
            if (acc == null || (needsLogin && !s.authed)) {
                return json(200, o("js", o("id", null, "status", 1, "msg", "", "block_msg",
                        acc == null ? "MAC address not registered" : "Login required")));
            }
            s.account = acc;
            return json(200, o("js", o("id", s(acc, "profile_id"), "status", 0, "password", "", "ip", "127.0.0.1",
                    "msg", "", "block_msg", "", "watchdog_timeout", 120, "last_itv_id", Integer.parseInt(s.lastItvId),
                    "default_timezone", TimeZone.getDefault().getID(), "locale", "en_GB.utf8", "parent_password", "0000")));
        }
        if (s.account == null) {
            return text(401, "text/plain", "Authorization failed.");
        }
        long now = System.currentTimeMillis();
        String key = type + "/" + action;
        switch (key) {
            case "account_info/get_main_info":
                return json(200, o("js", o("mac", s(s.account, "mac"), "phone", localTime(now
                        + 86400_000L * s.account.get("valid_days").getAsInt(), "yyyy-MM-dd HH:mm:ss"))));
            case "watchdog/get_events":
                return json(200, o("js", o("data", o("msgs", 0, "additional_services_on", "1"))));
            case "itv/get_genres":
            case "vod/get_categories":
            case "series/get_categories": {
                JsonArray out = new JsonArray();
                out.add(o("id", "*", "title", "All", "alias", "All", "censored", 0));
                String list = type.equals("itv") ? "live_categories" : type.equals("vod") ? "vod_categories" : "series_categories";
                for (JsonObject c : list(list)) {
                    out.add(o("id", s(c, "id"), "title", s(c, "name"), "alias", s(c, "name").toLowerCase(Locale.US), "censored", 0));
                }
                return json(200, o("js", out));
            }
            case "itv/get_all_channels":
            case "itv/get_ordered_list": {
                List<JsonObject> chs = new ArrayList<>();
                String genre = r.p("genre");
                for (JsonObject c : list("channels")) {
                    if (genre == null || genre.isEmpty() || genre.equals("*") || genre.equals(s(c, "category"))) {
                        chs.add(portalChannel(c, now));
                    }
                }
                if ("name".equals(r.p("sortby"))) {
                    chs.sort((a, b) -> s(a, "name").compareToIgnoreCase(s(b, "name")));
                }
                return json(200, o("js", page(chs, action.equals("get_all_channels") ? 0 : pageNo(r))));
            }
            case "vod/get_ordered_list":
            case "series/get_ordered_list":
                return json(200, o("js", page(portalVod(type, r), pageNo(r))));
            case "itv/create_link": {
                Matcher m = Pattern.compile("/ch/(\\d+)").matcher(r.p("cmd") == null ? "" : r.p("cmd"));
                JsonObject c = m.find() ? find("channels", "id", m.group(1)) : null;
                if (c == null) {
                    return json(200, o("js", o("id", null, "cmd", "", "error", "nothing_to_play")));
                }
                return json(200, o("js", o("id", s(c, "id"), "cmd", "ffmpeg http://" + r.host + "/play/" + r.bearer
                        + "/" + s(c, "id") + ".ts", "streamer_id", 0, "load", 0, "error", "")));
            }
            case "tv_archive/create_link": {
                // cmd: "auto /media/<programme>.mpg" or "http://archive/ch/<programme>_<stream>"
                Matcher m = Pattern.compile("(?:media|ch)/(\\d+)").matcher(r.p("cmd") == null ? "" : r.p("cmd"));
                String id = m.find() ? m.group(1) : "";
                for (JsonObject c : list("channels")) {
                    for (Programme p : programmes(s(c, "epg_id"))) {
                        if (String.valueOf(p.id).equals(id) && archived(c, p, now)) {
                            return json(200, o("js", o("id", s(c, "id"), "cmd", "ffmpeg http://" + r.host + "/play/"
                                    + r.bearer + "/" + s(c, "id") + ".ts", "error", "")));
                        }
                    }
                }
                return json(200, o("js", o("id", null, "cmd", "", "error", "nothing_to_play")));
            }
            case "vod/create_link": {
                JsonObject cmd;
                try {
                    cmd = JsonParser.parseString(new String(Base64.getDecoder().decode(r.p("cmd")), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    cmd = new JsonObject();
                }
                String id = null;
                String ext = "mp4";
                if ("movie".equals(s(cmd, "type")) && find("movies", "id", s(cmd, "stream_id")) != null) {
                    id = s(cmd, "stream_id");
                    ext = s(find("movies", "id", id), "ext");
                } else if ("series".equals(s(cmd, "type"))) {
                    JsonObject ep = seasonEpisode(s(cmd, "series_id"), s(cmd, "season_num"), r.p("series"));
                    id = ep == null ? null : s(ep, "id");
                    ext = ep == null ? ext : s(ep, "ext");
                }
                if (id == null) {
                    return json(200, o("js", o("id", null, "cmd", "", "error", "nothing_to_play")));
                }
                return json(200, o("js", o("id", id, "cmd", "ffmpeg http://" + r.host + "/play/" + r.bearer + "/" + id + "." + ext,
                        "error", "")));
            }
            case "itv/set_last_id":
                s.lastItvId = r.has("id") ? r.p("id") : "0";
                return json(200, o("js", true));
            case "itv/get_epg_info": {
                long until = now + HOUR * (r.has("period") ? Long.parseLong(r.p("period")) : 24);
                JsonObject byChannel = new JsonObject();
                for (JsonObject c : list("channels")) {
                    JsonArray items = new JsonArray();
                    for (Programme p : programmes(s(c, "epg_id"))) {
                        if (p.stop > now && p.start < until) {
                            items.add(epgItem(c, p, now));
                        }
                    }
                    byChannel.add(s(c, "id"), items);
                }
                return json(200, o("js", o("data", byChannel)));
            }
            case "epg/get_simple_data_table": {
                JsonObject c = find("channels", "id", r.p("ch_id"));
                String day = r.has("date") ? r.p("date") : localTime(now, "yyyy-MM-dd");
                List<JsonObject> items = new ArrayList<>();
                if (c != null) {
                    for (Programme p : programmes(s(c, "epg_id"))) {
                        if (localTime(p.start, "yyyy-MM-dd").equals(day)) {
                            items.add(epgItem(c, p, now));
                        }
                    }
                }
                return json(200, o("js", page(items, pageNo(r))));
            }
            default:
                return json(400, o("js", null, "error", "unsupported " + key));
        }
    }

    static int pageNo(Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.p("p")));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** One page (1-based; 0 = everything) of a list, in the portal's paged form. */
    private JsonObject page(List<JsonObject> all, int p) {
        int size = p == 0 ? Math.max(all.size(), 1) : catalog.getAsJsonObject("portal").get("page_size").getAsInt();
        int from = p == 0 ? 0 : Math.min(all.size(), (p - 1) * size);
        JsonArray data = new JsonArray();
        for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) {
            data.add(o);
        }
        return o("total_items", all.size(), "max_page_items", size, "cur_page", p, "selected_item", 0, "data", data);
    }

    private JsonObject portalChannel(JsonObject c, long now) {
        String cmd = "ffmpeg http://localhost/ch/" + s(c, "id") + "_";
        JsonArray cmds = new JsonArray();
        cmds.add(o("id", s(c, "id"), "url", cmd, "flussonic_tmp_link", "0", "use_http_tmp_link", "0"));
        String playing = "";
        for (Programme p : programmes(s(c, "epg_id"))) {
            if (p.start <= now && now < p.stop) {
                playing = p.title;
            }
        }
        int days = c.get("archive_days").getAsInt();
        return o("id", c.get("id").getAsInt(), "name", s(c, "name"), "number", s(c, "number"), "cmd", cmd, "cmds", cmds,
                "logo", "", "xmltv_id", s(c, "epg_id"), "tv_genre_id", s(c, "category"), "censored", "0", "status", 1,
                "fav", 0, "archive", days > 0 ? "1" : "0", "tv_archive_duration", days * 24, "lock", "0",
                "use_http_tmp_link", "0", "cur_playing", playing);
    }

    private JsonObject epgItem(JsonObject c, Programme p, long now) {
        return o("id", String.valueOf(p.id), "ch_id", s(c, "id"), "time", localTime(p.start, "yyyy-MM-dd HH:mm:ss"),
                "time_to", localTime(p.stop, "yyyy-MM-dd HH:mm:ss"), "duration", String.valueOf((p.stop - p.start) / 1000),
                "name", p.title, "descr", p.desc, "category", p.category, "director", "", "actor", "",
                "start_timestamp", String.valueOf(p.start / 1000), "stop_timestamp", String.valueOf(p.stop / 1000),
                "t_time", localTime(p.start, "HH:mm"), "t_time_to", localTime(p.stop, "HH:mm"),
                "mark_archive", archived(c, p, now) ? "1" : "0");
    }

    /** vod: the movies of a category; series: the series of a category, or with movie_id the seasons of one series. */
    private List<JsonObject> portalVod(String type, Req r) {
        String cat = r.p("category");
        boolean any = cat == null || cat.isEmpty() || cat.equals("*");
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("vod")) {
            for (JsonObject m : list("movies")) {
                if (any || cat.equals(s(m, "category"))) {
                    out.add(vodEntry(s(m, "id"), s(m, "name"), s(m, "plot"), s(m, "year"), s(m, "rating"), s(m, "category"),
                            b64(GSON.toJson(o("type", "movie", "stream_id", s(m, "id"), "target_container", "[\"" + s(m, "ext") + "\"]"))),
                            "0", m.get("duration_secs").getAsInt() / 60, new JsonArray()));
                }
            }
            return out;
        }
        JsonObject series = r.has("movie_id") ? find("series", "id", r.p("movie_id").split(":")[0]) : null;
        if (series != null) {
            for (JsonElement e : series.getAsJsonArray("seasons")) {
                JsonObject season = e.getAsJsonObject();
                JsonArray numbers = new JsonArray();
                for (int i = 1; i <= season.getAsJsonArray("episodes").size(); i++) {
                    numbers.add(i);
                }
                String n = s(season, "season");
                out.add(vodEntry(s(series, "id") + ":" + n, "Season " + n, s(series, "plot"), s(series, "year"),
                        s(series, "rating"), s(series, "category"),
                        b64(GSON.toJson(o("series_id", s(series, "id"), "season_num", n, "type", "series"))), "1", 0, numbers));
            }
            return out;
        }
        for (JsonObject se : list("series")) {
            if (any || cat.equals(s(se, "category"))) {
                out.add(vodEntry(s(se, "id"), s(se, "name"), s(se, "plot"), s(se, "year"), s(se, "rating"),
                        s(se, "category"), "", "1", 0, new JsonArray()));
            }
        }
        return out;
    }

    private JsonObject vodEntry(String id, String name, String plot, String year, String rating, String category,
                                String cmd, String isSeries, int minutes, JsonArray series) {
        return o("id", id, "name", name, "cmd", cmd, "description", plot, "genres_str",
                categoryName(isSeries.equals("1") ? "series_categories" : "vod_categories", category), "year", year,
                "rate", rating, "is_movie", isSeries.equals("1") ? "0" : "1", "fav", "0", "added", localTime(startedAt, "yyyy-MM-dd HH:mm:ss"),
                "category_id", category, "genre_id", category, "is_series", isSeries, "director", "", "actors", "",
                "screenshot_uri", "", "time", String.valueOf(minutes), "series", series, "week_and_more", "");
    }

    private JsonObject seasonEpisode(String seriesId, String seasonNum, String episodeNum) {
        JsonObject se = find("series", "id", seriesId);
        if (se == null) {
            return null;
        }
        for (JsonElement e : se.getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            if (s(season, "season").equals(seasonNum)) {
                JsonArray eps = season.getAsJsonArray("episodes");
                int n = episodeNum == null || episodeNum.isEmpty() ? 1 : Integer.parseInt(episodeNum);
                return n >= 1 && n <= eps.size() ? eps.get(n - 1).getAsJsonObject() : null;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the vendor's web panel

    /** The panel's page: it opens a session (a cookie) that get.php asks for. */
    private Reply panelPage() {
        String token = hex(16);
        panelSessions.add(token);
        Reply page = text(200, "text/html; charset=utf-8", "<html><body>Device panel</body></html>");
        page.setCookie = "PHPSESSID=" + token + "; Path=/";
        return page;
    }

    /**
     * POST get.php with m = the MD5 (hex) of the device's lower-case MAC, in a panel session: the
     * service set up for that MAC, or type "error".
     */
    private Reply panelGet(Req r) throws java.security.NoSuchAlgorithmException {
        if (!"POST".equals(r.method) || !panelSessions.contains(String.valueOf(r.cookies.get("PHPSESSID")))) {
            return text(403, "text/plain", "Forbidden");
        }
        for (JsonElement e : accounts.getAsJsonArray("panel")) {
            String mac = s(e.getAsJsonObject(), "mac");
            StringBuilder md5 = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(mac.toLowerCase(Locale.US).getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b));
            }
            if (md5.toString().equals(r.p("m"))) {
                JsonObject reply = JsonParser.parseString(GSON.toJson(e).replace("{{BASE}}", baseUrl())).getAsJsonObject();
                reply.remove("mac");
                reply.addProperty("macaddress", mac);
                return json(200, reply);
            }
        }
        return json(200, o("type", "error", "macaddress", ""));
    }

    // ------------------------------------------------------------------ HDHomeRun device and cloud

    private JsonObject hdhrByField(String field, String value) {
        for (JsonElement e : accounts.getAsJsonArray("hdhomerun")) {
            if (s(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply hdhrCloudDiscover(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : accounts.getAsJsonArray("hdhomerun")) {
            String id = s(e.getAsJsonObject(), "DeviceID");
            String base = "http://" + r.host + "/hdhr/" + id;
            out.add(o("DeviceID", id, "LocalIP", r.host, "BaseURL", base, "DiscoverURL", base + "/discover.json",
                    "LineupURL", base + "/lineup.json"));
        }
        return json(200, out);
    }

    /** /hdhr/<DeviceID>/discover.json, /lineup.json, /auto/v<GuideNumber>. */
    private Reply hdhrDevice(Req r) throws IOException {
        String[] seg = r.path.substring("/hdhr/".length()).split("/", 2);
        JsonObject dev = hdhrByField("DeviceID", seg[0]);
        if (dev == null || seg.length < 2) {
            return text(404, "text/plain", "No such device");
        }
        String base = "http://" + r.host + "/hdhr/" + seg[0];
        if (seg[1].equals("discover.json")) {
            return json(200, o("FriendlyName", s(dev, "FriendlyName"), "ModelNumber", s(dev, "ModelNumber"),
                    "FirmwareName", s(dev, "FirmwareName"), "FirmwareVersion", s(dev, "FirmwareVersion"),
                    "DeviceID", s(dev, "DeviceID"), "DeviceAuth", s(dev, "DeviceAuth"), "TunerCount",
                    dev.get("TunerCount").getAsInt(), "BaseURL", base, "LineupURL", base + "/lineup.json"));
        }
        if (seg[1].equals("lineup.json")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : list("channels")) {
                out.add(o("GuideNumber", s(c, "number"), "GuideName", s(c, "name"), "VideoCodec", "MPEG2",
                        "AudioCodec", "AC3", "HD", 1, "URL", base + "/auto/v" + s(c, "number"), "EpgId", s(c, "epg_id"),
                        "Group", categoryName("live_categories", s(c, "category")), "ChannelLogo", ""));
            }
            return json(200, out);
        }
        if (seg[1].startsWith("auto/v")) {
            return find("channels", "number", seg[1].substring("auto/v".length())) == null
                    ? text(404, "text/plain", "No such channel") : media("ts", "");
        }
        return text(404, "text/plain", "Not found");
    }

    /** The cloud API: /api/guide.php, /api/account, /api/xmltv.php, each for a known DeviceAuth. */
    private Reply hdhrApi(Req r) throws IOException {
        JsonObject dev = hdhrByField("DeviceAuth", r.p("DeviceAuth"));
        if (dev == null) {
            return json(401, o("error", "invalid DeviceAuth"));
        }
        switch (r.path) {
            case "/api/account": {
                JsonArray ids = new JsonArray();
                for (JsonElement e : accounts.getAsJsonArray("hdhomerun")) {
                    if (s(e.getAsJsonObject(), "AccountEmail").equals(s(dev, "AccountEmail"))) {
                        ids.add(s(e.getAsJsonObject(), "DeviceID"));
                    }
                }
                return json(200, o("AccountEmail", s(dev, "AccountEmail"), "AccountDeviceIDs", ids));
            }
            case "/api/guide.php": {
                long from = r.has("Start") ? Long.parseLong(r.p("Start")) * 1000 : System.currentTimeMillis();
                JsonArray out = new JsonArray();
                for (JsonObject c : list("channels")) {
                    JsonArray items = new JsonArray();
                    for (Programme p : programmes(s(c, "epg_id"))) {
                        if (p.stop > from && p.start < from + 24 * HOUR) {
                            items.add(o("StartTime", p.start / 1000, "EndTime", p.stop / 1000, "Title", p.title,
                                    "EpisodeTitle", "", "Synopsis", p.desc, "SeriesID", "S" + Integer.toHexString(p.title.hashCode()),
                                    "ImageURL", "", "OriginalAirdate", "", "EpisodeNumber", ""));
                        }
                    }
                    out.add(o("GuideNumber", s(c, "number"), "GuideName", s(c, "name"), "Affiliate", s(c, "name"),
                            "ImageURL", "", "Guide", items));
                }
                return json(200, out);
            }
            case "/api/xmltv.php":
                return guideXml();
            default:
                return text(404, "text/plain", "Not found");
        }
    }
}
