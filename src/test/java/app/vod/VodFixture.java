package app.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.model.Movie;

import app.store.ListStore;
import host.server.StandInServers;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The VOD tests' services (an Xtream account at index 0, a MAC portal at 1, on the stand-in servers) and screen helpers. */
public final class VodFixture {
    private VodFixture() {
    }

    /** Stores the two services, makes activeVodIndex the VOD provider, and starts the trial now. */
    public static void storeServices(Context context, StandInServers servers, String xtreamPassword, int activeVodIndex) {
        storeServices(context, servers, xtreamPassword, activeVodIndex, true);
    }

    /** The same; without trial the trial's start is left to the app (its first start stores it). */
    public static void storeServices(Context context, StandInServers servers, String xtreamPassword, int activeVodIndex, boolean trial) {
        IptvService panel = new IptvService(1002, "XC:Panel");
        panel.mXcServerUrl = servers.baseUrl();
        panel.mXcUsername = "demo";
        panel.mXcPassword = xtreamPassword;
        panel.mActiveGroups = new ArrayList<>();
        IptvService portal = new IptvService(1004, "MAC:Portal");
        portal.mMacPortal = servers.baseUrl() + "/c/";
        portal.mMacAddress = "00:1A:79:00:00:01";
        portal.mActiveGroups = new ArrayList<>();
        new ListStore(context).saveIptvServices("Services", new ArrayList<>(Arrays.asList(panel, portal)));
        CtvApplication.cacheInstance = null;   // the watch store of this app, not of an earlier test's
        android.content.SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("activevodidx", activeVodIndex);
        if (trial) prefs.putLong("orig_install_time", System.currentTimeMillis());
        prefs.apply();
    }

    /** Has the stand-in servers started next serve their data with one catalogue list empty (clear standin.data after). */
    public static void emptyCatalogue(String list) throws IOException {
        Path data = Files.createTempDirectory("standin");
        Path stubs = Paths.get("stubs/data");
        Files.copy(stubs.resolve("accounts.json"), data.resolve("accounts.json"));
        Files.createDirectories(data.resolve("files"));
        Files.copy(stubs.resolve("files/guide.xml"), data.resolve("files/guide.xml"));
        JsonObject catalog = JsonParser.parseString(new String(Files.readAllBytes(stubs.resolve("catalog.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        catalog.add(list, new JsonArray());
        Files.write(data.resolve("catalog.json"), catalog.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", data.toString());
    }

    /** Runs the main looper, letting worker threads and the servers answer, until done holds (at most 30 s of clock). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The catalogue loader as the provider choice starts it (mode 3: movies), once it shows a screen. */
    public static VodControllerActivity load(Context context, int mode) throws InterruptedException {
        VodControllerActivity loader = open(VodControllerActivity.class,
                new Intent(context, VodControllerActivity.class).putExtra("vodservice", mode));
        idleUntil(() -> content(loader) != null);
        return loader;
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity the screen started last (as the system would start it). */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Each list row of a screen's rows (others left out): its header, a colon and its items' titles. */
    public static List<String> rows(ObjectAdapter rowsAdapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rowsAdapter.size(); i++) {
            if (!(rowsAdapter.get(i) instanceof ListRow)) {
                continue;
            }
            ListRow row = (ListRow) rowsAdapter.get(i);
            StringBuilder titles = new StringBuilder(row.getHeaderItem().getName()).append(':');
            for (int j = 0; j < row.getAdapter().size(); j++) {
                titles.append(' ').append(((Movie) row.getAdapter().get(j)).getTitle());
            }
            rows.add(titles.toString());
        }
        return rows;
    }

    /** Every text on the screen, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
