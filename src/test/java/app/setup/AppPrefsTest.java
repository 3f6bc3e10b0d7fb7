package app.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        assertEquals("cosmidvr", AppPrefs.getUserAgent(context));
        assertFalse(AppPrefs.hasAnySubscription(context));
        assertTrue(AppPrefs.isDvrEnabled(context));
        assertEquals(-1, AppPrefs.getActiveServiceIndex(context));
        // "12" hours is index 5 of EPG_SYNC_FREQ_VALUES
        assertEquals(5, AppPrefs.getEpgSyncFreqIndex(context));
        assertEquals(12, AppPrefs.getEpgSyncFreqHours(context));
        assertEquals("com.solrorio.tuner/.tv.service.CTvInputService", AppPrefs.getInputId());
    }

    @Test
    public void storedValuesAreReadBack() {
        prefs.edit().putString("user_agent", "tester").putString("epg_sync_freq", "24")
                .putString("timeshift_size", "512MB ~ 25Mins").apply();
        AppPrefs.setTunerCount(context, 3);
        assertEquals("tester", AppPrefs.getUserAgent(context));
        assertEquals(7, AppPrefs.getEpgSyncFreqIndex(context));
        assertEquals(24, AppPrefs.getEpgSyncFreqHours(context));
        assertEquals(2, AppPrefs.getTimeshiftSizeIndex(context));
        assertEquals(3, prefs.getInt("tuner_count", 0));
        // an unknown frequency maps to the last index
        prefs.edit().putString("epg_sync_freq", "5").apply();
        assertEquals(AppPrefs.EPG_SYNC_FREQ_VALUES.length - 1, AppPrefs.getEpgSyncFreqIndex(context));
    }

    @Test
    public void eitherPurchaseFlagCountsAsSubscription() {
        prefs.edit().putBoolean("sub.ctune.month", true).apply();
        assertTrue(AppPrefs.hasAnySubscription(context));
        assertTrue(AppPrefs.isMonthlySubscription(context));
        assertFalse(AppPrefs.isPremium(context));
        prefs.edit().putBoolean("sub.ctune.month", false).putBoolean("ctuner.premium", true).apply();
        assertTrue(AppPrefs.hasAnySubscription(context));
    }

    @Test
    public void trialLastsFiveDaysFromTheInstallTime() {
        long day = 86400000L;
        assertFalse("no install time stored", AppPrefs.isRecentInstall(context));
        prefs.edit().putLong("orig_install_time", System.currentTimeMillis() - 5 * day - day / 2).apply();
        assertTrue(AppPrefs.isRecentInstall(context));
        prefs.edit().putLong("orig_install_time", System.currentTimeMillis() - 6 * day - 1000).apply();
        assertFalse(AppPrefs.isRecentInstall(context));
    }

    @Test
    public void storedPurchaseFlagsWithoutAVerifiedPurchaseAreCleared() throws Exception {
        prefs.edit().putBoolean("ctuner.premium", true).putBoolean("sub.ctune.month", true).apply();
        // the store reports both products as bought, but their signatures cannot be verified
        d.a.a.a.d_2.owned.put("inapp", List.of(new d.a.a.a.j_2("{\"productId\":\"ctuner.premium\",\"purchaseToken\":\"t1\"}", "c2ln")));
        d.a.a.a.d_2.owned.put("subs", List.of(new d.a.a.a.j_2("{\"productId\":\"sub.ctune.month\",\"purchaseToken\":\"t2\"}", "c2ln")));
        try {
            // each returns the stored flag, then checks it against the store
            assertTrue(AppPrefs.isPremiumUnlocked(context));
            assertTrue(AppPrefs.isMonthlySubscriptionActive(context));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(AppPrefs.hasAnySubscription(context));
        } finally {
            d.a.a.a.d_2.owned.clear();
        }
    }
}
