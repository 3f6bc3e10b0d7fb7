/*
 * Runs a TV input service that, when created, records the install time, checks subscription state
 * and purges expired temp cache folders. It then either disables the input or starts threads that
 * schedule an EPG sync and re-register the input's recording capability. The worker threads
 * started from onCreate write the flags hasDvrAccess, isDeviceAuthorized and the static isPremium,
 * and refreshInputInfo reads isPremium. refreshInputInfo and disableInput both push a rebuilt
 * TvInputInfo to TvInputManager: one enables recording with the stored tuner count, the other
 * registers zero tuners. Both session factories choose their class from the same Exo1 preference,
 * and onDestroy stops any storage monitor refreshInputInfo created.
 */
package com.solrorio.tuner.tv.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.os.Looper;
import android.os.StrictMode;

import com.solrorio.tuner.R;
import com.solrorio.tuner.sync.CosmiTunerEpgService;

import app.tuner.common.AppServices;
import app.tuner.common.data.LocalStore;
import app.tuner.common.data.ServiceHandle;
import app.tuner.common.data.cache.Releasable;
import app.setup.AppPrefs;
import app.recording.RecordingStorageMonitor;
import app.epg.sync.EpgSyncScheduler;
import app.tuner.core.tv.session.Exo1TvInputSession;
import app.tuner.recording.RecordingSession;
import app.tuner.recording.TvInputSessionImpl;
import app.tuner.recording.TvRecordingSession;
import app.cache.playlist.FileCache;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.ToastHelper;
import d.f.b.f.a.a.b_2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CTvInputService extends b_2 {
    /**
     * Static, so it is shared across instances; onCreate sets it synchronously before the trial
     * checks read it, and the subscription thread sets it again later.
     */
    public static boolean isPremium = false;
    /**
     * Application context kept in a static field in onCreate, so it outlives this service object.
     */
    public static Context appContext = null;
    public ToastHelper noticeDialog = null;
    public boolean isDeviceAuthorized = false;
    /**
     * Created by refreshInputInfo only when recording is allowed; onDestroy stops it if present.
     */
    public RecordingStorageMonitor dvrManager = null;
    public boolean hasDvrAccess=false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Replaces the main thread's policy with one that permits all disk and network access, so
        // the work done directly in onCreate raises no StrictMode violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The result of c.z.j0.u0 is written under pref_live_channels_system each time the service
        // is created.
        boolean live_ch= c.z.j0.u0(this);
        SharedPreferences.Editor editor = c.v.a.a(this).edit();
        editor.putBoolean("pref_live_channels_system", live_ch);
        editor.apply();

        isPremium = AppPrefs.hasAnySubscription(this);

        new Thread() {
            public void run() {
                // Gives this worker thread a Looper, so code that creates a Handler on it does not
                // throw.
                Looper.prepare();
                try {
                    //
                    // check the premium subscription status
                    //
                    hasDvrAccess = AppPrefs.isPremiumUnlocked(CTvInputService.this);
                    isDeviceAuthorized = AppPrefs.isMonthlySubscriptionActive(CTvInputService.this);
                    isPremium = AppPrefs.hasAnySubscription(CTvInputService.this);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }.start();

        //
        // perform trial period checking
        //
        int trialDaysLeft = 0;
        // One day in milliseconds: 24 × 60 × 60 × 1000.
        long DAY_IN_MS = 86400000;
        // A negative stored time marks a first run: the current time is stored and trialDaysLeft
        // stays 0, so no trial notice can appear on this run.
        if(AppPrefs.getOrigInstallTime(this) < 0){
            SharedPreferences.Editor epreferences = c.v.a.a(this).edit();
            epreferences.putLong("orig_install_time", System.currentTimeMillis());
            epreferences.apply();
        }else{
            long installTime = AppPrefs.getOrigInstallTime(this);
            // Whole days since the stored install time, truncated by the int cast; for example 3.7
            // elapsed days gives 3.
            int daysInstalled = (int)((System.currentTimeMillis() - installTime)/(float)DAY_IN_MS);
            trialDaysLeft = daysInstalled;
        }

        //
        // temp cache purge cycle
        //
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {

                    // Each directory is purged inside its own try, so a failure on the first still
                    // lets the second run.
                    File tempCache = new File(PlaylistCache.getCacheRoot(CTvInputService.this) + "/tempdata/mac/");
                    FileCache.removeExpiredFiles(tempCache);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    File tempCache = new File(PlaylistCache.getCacheRoot(CTvInputService.this) + "/tempdata/xc/");
                    FileCache.removeExpiredFiles(tempCache);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();

        //
        // issue trial expiring message
        //
        if(!isPremium && trialDaysLeft >= 2 && trialDaysLeft <= 5){
            noticeDialog = new ToastHelper(CTvInputService.this);
            String MSG = getResources().getString(R.string.billing_before_trial_finish, (5 - trialDaysLeft));
            String ttl = "Notice";
            String posBtn = "";
            noticeDialog.showToastWithImage(MSG, ttl, posBtn);
        }

        // Non-premium users outside the recent-install window get the trial-finished notice and
        // the input is re-registered with zero tuners; otherwise the sync and input-refresh
        // threads start.
        if(!isPremium && !AppPrefs.isRecentInstall(this)){
            noticeDialog = new ToastHelper(CTvInputService.this);
            String MSG = getResources().getString(R.string.billing_trial_finished);
            String ttl = "Notice";
            String posBtn = "";
            noticeDialog.showToastWithImage(MSG, ttl, posBtn);
            disableInput();
        }else {
            //
            // execute the following actions if premium or still within the trial period
            //

            //
            // check for a force epg sync request by user
            //
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    try {
                        int mid = AppPrefs.getMinutesSinceInstall(CTvInputService.this);
                        int rfh = AppPrefs.getEpgSyncFreqHours(CTvInputService.this);
                        // The flag defaults to true when absent. A sync is scheduled only after
                        // the first hour and once whole hours since install exceed the sync
                        // frequency plus one: with a 12-hour frequency, 900 minutes gives 15 > 13
                        // and schedules, while 780 minutes gives 13 and does not.
                        if (c.v.a.a(CTvInputService.this).getBoolean("force_epg_sync", true)) {
                            if (mid > 60 && (mid / 60) > (rfh+1)) {
                                EpgSyncScheduler.init(CTvInputService.this);
                                String inputId = AppPrefs.getInputId();
                                // 48 hours
                                EpgSyncScheduler.schedule(getBaseContext(),inputId,
                                    new ComponentName(CTvInputService.this, CosmiTunerEpgService.class),
                                    TimeUnit.HOURS.toMillis(AppPrefs.getEpgSyncFreqHours(CTvInputService.this)), 1000 * 60 * 60 * 48);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    try {
                        refreshInputInfo();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();

        }

        //
        // clean-up the services
        //
        Objects.requireNonNull(AppServices.getInstance(getApplication()));
        LocalStore repository = AppServices.localStore;
        Objects.requireNonNull(AppServices.getInstance(getApplication()));
        ServiceHandle serviceHandle = AppServices.serviceHandle;
        Objects.requireNonNull(AppServices.getInstance(getApplication()));
        Releasable releasable = AppServices.releasable;
        // Releases the shared Releasable on each service creation whenever AppServices holds one.
        if(releasable != null){
            releasable.release();
        }
    }

    /**
     * Re-registers the input with recording on and the stored tuner count when DVR is enabled and
     * the user is recent or premium, after a storage check. When DVR is disabled it calls
     * disableInput; when DVR is enabled but the user is neither recent nor premium, the
     * registration is left unchanged.
     */
    public void refreshInputInfo(){
        boolean dvrAllowed = AppPrefs.isDvrEnabled(this);
        boolean disabled = c.v.a.a(this).getBoolean("key_dvraccess", false);
        boolean isNewUser = AppPrefs.isRecentInstall(this);

        // recording is enabled only if DVR is allowed
        // and the user is new or premium
        if(dvrAllowed && (isNewUser || isPremium)){

            // check the space available
            try{
                // If the constructor throws, dvrManager keeps its previous value (null unless an
                // earlier call set it); when it is null the space check below is skipped.
                dvrManager = new RecordingStorageMonitor(this);
            }catch(Exception ex){
                // just discard it
            }

            if(dvrManager != null){
                // No free space means the input is registered with zero tuners and no recording,
                // and the remaining steps are skipped.
                if(!dvrManager.isSpaceAvailable()){
                    // disable the dvr inputid
                    disableInput();
                    return;
                }
            }

            try{
                // Inside a try because dvrManager can still be null here when construction failed.
                dvrManager.stopMonitoring();
            }catch(Exception ex){
                // just discard it
            }


            // refresh the channel inputs according
            // the updated preferences
            int numsTuner = c.v.a.a(this).getInt("tuner_count", 2);
            String inputId = AppPrefs.getInputId();
            TvInputManager manager = (TvInputManager)getSystemService(Context.TV_INPUT_SERVICE);
            TvInputInfo oldInfo = manager.getTvInputInfo(inputId);
            if (oldInfo!=null) {
                String id = oldInfo.getId();
                boolean cr = oldInfo.canRecord();
                String ids = oldInfo.toString();
                String pid = oldInfo.getParentId();
                int tc = oldInfo.getTunerCount();
                String tp = oldInfo.getServiceInfo().permission;
            }
            // The input id is parsed as a flattened ComponentName, so the new TvInputInfo
            // describes that component with recording on.
            ComponentName cName = ComponentName.unflattenFromString(inputId);
            TvInputInfo info = new TvInputInfo.Builder(this, cName).setCanRecord(true).setTunerCount(numsTuner).build();
            try {
                // The update is sent before oldInfo is read, so when no previous info existed the
                // NullPointerException from oldInfo is caught after the new registration has
                // already gone out.
                manager.updateTvInputInfo(info);
                String id = oldInfo.getId();
                boolean cr = oldInfo.canRecord();
                String ids = oldInfo.toString();
                String pid = oldInfo.getParentId();
                int tc = oldInfo.getTunerCount();
                String tp = oldInfo.getServiceInfo().permission;
            }catch (NullPointerException ex){
                // no previous input info
            }
        }else if(!dvrAllowed){
            // disable the dvr inputid
            disableInput();
        }
    }

    @Override
    public TvInputService.Session onCreateSession(String inputId) {
        // The Exo1 preference selects the session implementation; onCreateRecordingSession reads
        // the same flag.
        b_2.d_2 session = null;
        if(AppPrefs.isExo1Enabled(this)){
            session = new Exo1TvInputSession(this, inputId);
        }else{
            session = new TvInputSessionImpl(this, inputId);
        }
        b_2.t.add(session);
        return session;
    }

    /**
     * Re-registers this class's own component with recording off and zero tuners. refreshInputInfo
     * instead builds from AppPrefs.getInputId().
     */
    public final void disableInput(){
        try{
            // A null TvInputManager makes the update throw a NullPointerException, which is
            // swallowed; any other failure is printed.
            TvInputManager manager = (TvInputManager)getSystemService(Context.TV_INPUT_SERVICE);
            ComponentName cName = new ComponentName(this, CTvInputService.class);
            TvInputInfo input = new TvInputInfo.Builder(this, cName).setCanRecord(false).setTunerCount(0).build();
            manager.updateTvInputInfo(input);
        }catch (NullPointerException ex){
            // no tv input manager available
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same Exo1 preference as onCreateSession, so one setting pairs RecordingSession with
     * Exo1TvInputSession and TvRecordingSession with TvInputSessionImpl.
     */
    @Override
    public TvInputService.RecordingSession onCreateRecordingSession(String inputId){
        TvInputService.RecordingSession session = null;
        if(AppPrefs.isExo1Enabled(this)){
            session = new app.tuner.recording.RecordingSession(this, inputId);
        }else{
            session = new TvRecordingSession(this, inputId);
        }
        return session;
    }

    @Override
    public void onDestroy() {
        // The monitor is stopped before super.onDestroy, and a failure there is printed rather
        // than blocking the superclass teardown.
        try{
            if(dvrManager != null){
                dvrManager.stopMonitoring();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        super.onDestroy();
    }
}
