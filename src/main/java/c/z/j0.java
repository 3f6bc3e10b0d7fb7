package c.z;

/**
 * The app's own static helpers (a grab-bag that the build renamed to c.z.j0).
 * Each method is written from its callers.
 */
public class j0 {

    // -- data layer --

    /** The package of the system Live Channels app. */
    public static final String LIVE_CHANNELS_PACKAGE = "com.google.android.tv";

    /** Whether the system Live Channels app is installed and enabled. */
    public static boolean u0(android.content.Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(LIVE_CHANNELS_PACKAGE, 0).enabled;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // -- net --

    /**
     * A stable, file-name-safe key for a text (the hex MD5, as {@link app.util.CacheUtil#hashKey}):
     * cache file names of request URLs, and ids of titles.
     */
    public static String B1(String text) {
        return app.util.CacheUtil.hashKey(text);
    }

    /** The text's UTF-8 bytes in Base64 (no line breaks): the portal's series commands. */
    public static String Q(String text) {
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** dp to px on this screen. */
    public static int O(android.content.Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // -- epg --

    /** Lets the VM reclaim the memory of the large lists a sync step has just let go. */
    public static void V() {
        System.gc();
    }

    /**
     * Opens a playlist or guide: http(s) URLs are downloaded (redirects followed, also between
     * http and https), file paths read, content and android.resource URIs opened through the
     * content resolver. Returns null when nothing can be opened.
     */
    public static java.io.InputStream Z(android.content.Context context, android.net.Uri uri) throws java.io.IOException {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        try {
            if (scheme == null || "file".equals(scheme)) {
                java.io.File file = new java.io.File(scheme == null ? uri.toString() : uri.getPath());
                return file.isFile() ? new java.io.FileInputStream(file) : null;
            }
            if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                return context.getContentResolver().openInputStream(uri);
            }
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                return null;
            }
            java.net.URL url = new java.net.URL(uri.toString());
            for (int redirects = 0; redirects < 8; redirects++) {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(120000);
                connection.setInstanceFollowRedirects(false);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) TunerApp");
                int code = connection.getResponseCode();
                if (code >= 300 && code < 400 && connection.getHeaderField("Location") != null) {
                    url = new java.net.URL(url, connection.getHeaderField("Location"));
                    connection.disconnect();
                    continue;
                }
                if (code < 200 || code >= 300) {
                    connection.disconnect();
                    return null;
                }
                return connection.getInputStream();
            }
        } catch (java.io.IOException | RuntimeException e) {
            android.util.Log.w("j0", "Cannot open " + uri, e);
        }
        return null;
    }

    /** Reads the panel data stored at filePath (panel_api.php JSON), or null. */
    public static com.solrorio.tuner.model.XtreamPanelAPI p0(String filePath) {
        try (java.io.Reader reader = new java.io.InputStreamReader(
                new java.io.FileInputStream(filePath), java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.Gson().fromJson(reader, com.solrorio.tuner.model.XtreamPanelAPI.class);
        } catch (Exception e) {
            android.util.Log.w("j0", "Cannot read panel data " + filePath, e);
            return null;
        }
    }

    /**
     * An M3U playlist of the panel's live channels. The server and the account come from url (the
     * panel URL with username and password parameters), else from the panel's own server and user
     * info; a stream's address is <server>/<user>/<password>/<stream id>, its guide the panel's
     * xmltv.php. Returns null when the panel names no server or account.
     */
    public static java.io.InputStream H(android.content.Context context, com.solrorio.tuner.model.XtreamPanelAPI api, String url) {
        if (api == null) {
            return null;
        }
        android.net.Uri uri = android.net.Uri.parse(url == null ? "" : url);
        String user = uri.isHierarchical() ? uri.getQueryParameter("username") : null;
        String pass = uri.isHierarchical() ? uri.getQueryParameter("password") : null;
        String server = uri.getScheme() != null && uri.getAuthority() != null ? uri.getScheme() + "://" + uri.getAuthority() : null;
        if ((user == null || pass == null) && api.getUserInfo() != null) {
            user = api.getUserInfo().getUsername();
            pass = api.getUserInfo().getPassword();
        }
        if (server == null && api.getServerInfo() != null && api.getServerInfo().getUrl() != null) {
            String port = api.getServerInfo().getPort();
            server = "http://" + api.getServerInfo().getUrl() + (android.text.TextUtils.isEmpty(port) ? "" : ":" + port);
        }
        if (server == null || user == null || pass == null) {
            return null;
        }
        java.util.Map<String, String> categories = new java.util.HashMap<>();
        if (api.getCategories() != null && api.getCategories().getLive() != null) {
            for (com.solrorio.tuner.model.pojo.PanelLivePojo category : api.getCategories().getLive()) {
                categories.put(category.getCategoryId(), category.getCategoryName());
            }
        }
        StringBuilder m3u = new StringBuilder("#EXTM3U url-tvg=\"").append(server).append("/xmltv.php?username=")
                .append(user).append("&password=").append(pass).append("\"\n");
        if (api.getAvailableChannels() != null) {
            for (com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo channel : api.getAvailableChannels().values()) {
                if (channel == null || channel.streamId == null || channel.name == null
                        || (channel.streamType != null && !"live".equalsIgnoreCase(channel.streamType))) {
                    continue;
                }
                String group = channel.categoryName != null ? channel.categoryName : categories.get(channel.categoryId);
                m3u.append("#EXTINF:-1 tvg-id=\"").append(m3uValue(channel.epgChannelId))
                        .append("\" tvg-name=\"").append(m3uValue(channel.name))
                        .append("\" tvg-logo=\"").append(m3uValue(channel.streamIcon))
                        .append("\" group-title=\"").append(m3uValue(group))
                        .append("\",").append(channel.name.replace('\n', ' ')).append('\n')
                        .append(server).append('/').append(user).append('/').append(pass).append('/')
                        .append(channel.streamId.trim()).append('\n');
            }
        }
        return new java.io.ByteArrayInputStream(m3u.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String m3uValue(String value) {
        return value == null ? "" : value.replace('"', '\'').replace('\n', ' ');
    }

    /** The text at a MAC-portal playlist URL (see Z), or null. */
    public static String a(android.content.Context context, String url) {
        try (java.io.InputStream in = Z(context, android.net.Uri.parse(url))) {
            if (in == null) {
                return null;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (java.io.IOException | RuntimeException e) {
            android.util.Log.w("j0", "Cannot read " + url, e);
            return null;
        }
    }

    /**
     * An M3U playlist from the MAC-portal data stored at filePath: M3U text is handed on as it is;
     * a portal channel list ({"js":{"data":[...]}}) becomes one entry per channel, its address the
     * encrypted "cmd|url" form the player resolves (http://localhost/ch/XCMDX|...). Null when the
     * file holds neither.
     */
    public static java.io.InputStream E(android.content.Context context, String url, String filePath) {
        String text;
        try {
            text = new String(java.nio.file.Files.readAllBytes(new java.io.File(filePath).toPath()),
                    java.nio.charset.StandardCharsets.UTF_8).trim();
        } catch (java.io.IOException e) {
            return null;
        }
        if (text.startsWith("#EXTM3U")) {
            return new java.io.ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try {
            org.json.JSONObject root = new org.json.JSONObject(text);
            org.json.JSONObject js = root.optJSONObject("js");
            org.json.JSONArray data = js == null ? null : js.optJSONArray("data");
            if (data == null) {
                return null;
            }
            StringBuilder m3u = new StringBuilder("#EXTM3U\n");
            for (int i = 0; i < data.length(); i++) {
                org.json.JSONObject channel = data.optJSONObject(i);
                org.json.JSONArray cmds = channel == null ? null : channel.optJSONArray("cmds");
                org.json.JSONObject cmd = cmds == null || cmds.length() == 0 ? null : cmds.optJSONObject(0);
                String name = channel == null ? null : channel.optString("name", null);
                String command = cmd == null ? (channel == null ? null : channel.optString("cmd", null)) : cmd.optString("url", null);
                if (name == null || android.text.TextUtils.isEmpty(command)) {
                    continue;
                }
                String xmltvId = channel.optString("xmltv_id", "");
                m3u.append("#EXTINF:-1 tvg-id=\"").append(m3uValue("null".equalsIgnoreCase(xmltvId) ? "" : xmltvId))
                        .append("\" tvg-name=\"").append(m3uValue(name))
                        .append("\" tvg-chno=\"").append(m3uValue(channel.optString("number", "")))
                        .append("\" tvg-logo=\"").append(m3uValue(channel.optString("logo", "")))
                        .append("\",").append(name.replace('\n', ' ')).append('\n')
                        .append("http://localhost/ch/XCMDX|")
                        .append(app.cache.playlist.CryptoUtil.encrypt(command + "|" + url)).append('\n');
            }
            return new java.io.ByteArrayInputStream(m3u.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /**
     * Asks the TV app to show a published home-screen channel (the user confirms). Does nothing
     * where the platform has no TV input manager.
     */
    public static void r1(android.content.Context context, long channelId) {
        try {
            if (context.getSystemService(android.content.Context.TV_INPUT_SERVICE) != null) {
                android.media.tv.TvContract.requestChannelBrowsable(context, channelId);
            }
        } catch (RuntimeException e) {
            android.util.Log.w("j0", "Cannot request channel " + channelId + " browsable", e);
        }
    }

    /** Stores bitmap (as PNG) as the logo of the channel row channelId; a null bitmap is skipped. */
    public static void D1(android.content.Context context, long channelId, android.graphics.Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        android.net.Uri logoUri = android.media.tv.TvContract.buildChannelLogoUri(channelId);
        try (java.io.OutputStream out = context.getContentResolver().openOutputStream(logoUri)) {
            if (out != null) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (java.io.IOException | RuntimeException e) {
            android.util.Log.w("j0", "Cannot store the logo of channel " + channelId, e);
        }
    }

    // -- billing --

    // g1()..k1(): the five parts of the app's own purchase-verification key (its identity). The
    // build does not hold them, so each is empty; BillingManager, PremiumBilling and
    // PremiumPurchaseManager join them with '+' into deviceInfo / deviceTag, and with empty parts
    // G1 finds no key and accepts no purchase.
    public static String g1() {
        return "";
    }

    public static String h1() {
        return "";
    }

    public static String i1() {
        return "";
    }

    public static String j1() {
        return "";
    }

    public static String k1() {
        return "";
    }

    /**
     * Verifies a purchase: signature (Base64) must be a SHA1withRSA signature of signedData (the
     * purchase's original JSON) under the RSA public key whose Base64 X.509 text is keyParts, the
     * five key parts as joined with '+' by the callers ('+' being a Base64 character, the joined
     * text is taken as the key itself). A missing or invalid key, data or signature gives false.
     */
    public static boolean G1(String keyParts, String signedData, String signature) {
        if (keyParts == null || signedData == null || signature == null
                || keyParts.replace("+", "").isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            return false;
        }
        try {
            byte[] keyBytes = android.util.Base64.decode(keyParts, android.util.Base64.DEFAULT);
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA")
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(keyBytes));
            byte[] signatureBytes = android.util.Base64.decode(signature, android.util.Base64.DEFAULT);
            java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            return false;
        }
    }

    // -- ui --

    /**
     * Whether this device is an Android TV device: it has the leanback feature or runs in the
     * television UI mode.
     */
    public static boolean y0(android.content.Context context) {
        if (context.getPackageManager().hasSystemFeature(
                android.content.pm.PackageManager.FEATURE_LEANBACK)) {
            return true;
        }
        android.app.UiModeManager uiModeManager =
                (android.app.UiModeManager) context.getSystemService(android.content.Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType()
                == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Whether the Live Channels app (LIVE_CHANNELS_PACKAGE) is installed and enabled, so that TV
     * intents can be sent to its main activity (com.android.tv.MainActivity) by name.
     */
    public static boolean t0(android.content.Context context) {
        return u0(context);
    }

    /** The path segment of uri at index, or null when the path is shorter. */
    public static String S(android.net.Uri uri, int index) {
        java.util.List<String> segments = uri.getPathSegments();
        return index >= 0 && index < segments.size() ? segments.get(index) : null;
    }

    /** Opens url in the browser (an ACTION_VIEW intent); a device without one gets a toast. */
    public static void b(android.content.Context context, String url) {
        android.content.Intent intent = new android.content.Intent(
                android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, url, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logs an error under tag: message, the extra detail when there is one, and the throwable's
     * stack.
     */
    public static void J1(String tag, Object detail, Throwable throwable, String message) {
        android.util.Log.e(tag, detail == null ? message : message + " (" + detail + ")", throwable);
    }

    /** Job id of the one-shot "sync now" run of the EPG sync job. */
    public static final int SYNC_NOW_JOB_ID = 1002;

    /**
     * Starts a channel and programme sync now: a one-shot run, as soon as a network is there, of
     * the EPG sync job (CosmiTunerEpgService) for every service group. A pending "sync now" run is
     * replaced.
     */
    public static void s1(android.content.Context context) {
        android.app.job.JobScheduler scheduler =
                context.getSystemService(android.app.job.JobScheduler.class);
        android.app.job.JobInfo job = new android.app.job.JobInfo.Builder(SYNC_NOW_JOB_ID,
                new android.content.ComponentName(context,
                        com.solrorio.tuner.sync.CosmiTunerEpgService.class))
                .setRequiredNetworkType(android.app.job.JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(1)
                .build();
        scheduler.schedule(job);
    }

    // -- service setup --

    /**
     * The device's MAC addresses ("AA:BB:CC:DD:EE:FF"): its Wi-Fi connection's (with a context, on
     * a device with Wi-Fi, unless the system hides it), then those of its network interfaces.
     */
    public static String[] b0(android.content.Context context) {
        java.util.List<String> macs = new java.util.ArrayList<>();
        android.net.wifi.WifiManager wifiManager = context == null ? null
                : context.getApplicationContext().getSystemService(android.net.wifi.WifiManager.class);
        android.net.wifi.WifiInfo wifi = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifi != null && z0(wifi.getMacAddress()) && !"02:00:00:00:00:00".equals(wifi.getMacAddress())) {
            macs.add(wifi.getMacAddress().toUpperCase(java.util.Locale.US));
        }
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                byte[] address = nif.getHardwareAddress();
                if (address == null || address.length != 6) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                macs.add(mac.toString());
            }
        } catch (java.net.SocketException e) {
            android.util.Log.w("j0", "No network interfaces", e);
        }
        return macs.toArray(new String[0]);
    }

    /** The device's first MAC address (as b0 gives them); throws when it has none. */
    public static String g0() {
        String[] macs = b0(null);
        if (macs.length == 0) {
            throw new IllegalStateException("no MAC address");
        }
        return macs[0];
    }

    /** Whether mac is a MAC address: six hex pairs split by colons. */
    public static boolean z0(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    /** An expiry time in seconds since 1970 as a date (yyyy-MM-dd). */
    public static String G(long epochSeconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date(epochSeconds * 1000L));
    }

    /** Stores an XMLTV channel list under key (S0 reads it back). */
    public static void v1(android.content.Context context, String key,
                          java.util.ArrayList<com.solrorio.tuner.model.XMLChannel> channels) throws java.io.IOException {
        app.util.CacheUtil.saveXmlChannels(context, key, channels);
    }

    /** The len characters of s from start (fewer at the end of s). */
    public static String E1(String s, int start, int len) {
        return s.substring(start, Math.min(s.length(), start + len));
    }

    /** A Base64 text (the panel's answer) as the UTF-8 text it holds. */
    public static String L(String base64) {
        return new String(android.util.Base64.decode(base64, android.util.Base64.DEFAULT),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A guide stream ready to parse: buffered, and unpacked when it is gzip data. */
    public static java.io.InputStream T0(java.io.InputStream in) {
        java.io.BufferedInputStream buffered = new java.io.BufferedInputStream(in);
        try {
            buffered.mark(2);
            int b1 = buffered.read();
            int b2 = buffered.read();
            buffered.reset();
            if (b1 == 0x1f && b2 == 0x8b) {
                return new java.util.zip.GZIPInputStream(buffered);
            }
        } catch (java.io.IOException e) {
            android.util.Log.w("j0", "Cannot read the guide", e);
        }
        return buffered;
    }

    // -- player --

    /**
     * A soft state check: logs a failed expectation, with the caller's stack, and carries on
     * (callers handle the failure themselves).
     */
    public static void v(boolean expression) {
        if (!expression) {
            android.util.Log.w("SoftPreconditions", "State check failed",
                    new IllegalStateException());
        }
    }

    // -- channel options --

    /** The cached XMLTV channel list of a guide source ("multi": all services), as CacheUtil keeps it. */
    public static java.util.ArrayList<com.solrorio.tuner.model.XMLChannel> S0(android.content.Context context, String name) {
        return app.util.CacheUtil.loadChannels(context, name);
    }

    /**
     * A soft null check: logs when reference is null (message and detail say what was expected)
     * and carries on; the caller handles the null itself.
     */
    public static void s(Object reference, Object message, Object detail) {
        if (reference == null) {
            android.util.Log.w("SoftPreconditions", "Null reference" + (message == null ? "" : ": " + message)
                    + (detail == null ? "" : " " + detail), new NullPointerException());
        }
    }

    /** Whether a track's MIME type is an audio type ("audio/..."). */
    public static boolean s0(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    /** A state check: throws IllegalStateException when the expected state does not hold. */
    public static void x(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
