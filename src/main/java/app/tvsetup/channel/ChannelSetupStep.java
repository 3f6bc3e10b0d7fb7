/*
 * Runs a guided channel-setup screen that reports sync progress on four status rows. s0 registers
 * a ChannelStatusReceiver, makes this object the static progress listener of EpgSyncService,
 * EpgParser and ChannelBuilder, and starts an hourly EPG sync; t0 undoes that registration. Each
 * progress callback finds a row by its id, changes its title or description in s0, and posts a
 * ChannelSetupRunnable for that row to runOnUiThread. When the user continues from the M3U row,
 * onScanFinished replaces the rows with a single Finish row and schedules the recurring EPG and
 * DVR syncs.
 */
package app.tvsetup.channel;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import c.n.d.c0;
import c.n.d.k0;
import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import c.p.v.p0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.sync.CosmiTunerEpgService;
import com.solrorio.tuner.sync.DvrSyncService;
import com.solrorio.tuner.sync.SynchronizeDataJobService;

import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.epg.sync.EpgSyncScheduler;
import app.epg.sync.EpgSyncService;
import app.epg.sync.ChannelStatusReceiver;
import app.epg.sync.SyncListener;
import app.cache.playlist.EpgParser;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.PlaylistCache;
import app.player.ad.ChannelRecord;
import app.player.setup.ChannelSetupStylist;
import app.player.setup.ChannelSetupAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class ChannelSetupStep<J extends EpgSyncScheduler> extends d0 implements EpgParser.ProgressListener, ChannelStatusReceiver.ChannelStatusListener, SyncListener, ChannelBuilder.ChannelProgressListener {



    /**
     * Ids of the four rows built in c1 and of the Finish row that onScanFinished swaps in; i1 and
     * the progress callbacks find rows by these ids.
     */
    private static final long ANALYZE_EPG = 194;
    private static final long EPG_DOWNLOAD_ACTION_ID = 192;
    private static final long M3U_DOWNLOAD_ACTION_ID = 193;
    private static final long SPINNER_ACTION_ID = 1910101;
    private static final long FINISH_ACTION_ID = -6;
    /**
     * Static, so the last error screen built by onSyncFinished is shared by every instance of this
     * class.
     */
    public static ErrorFragment errorFragment;

    /**
     * Input id read from AppPrefs in a0; every sync schedule receives it as the session, and s0
     * stores it in preferences.
     */
    public String sessionId;
    public ChannelSetupStylist setupView;
    /**
     * Created in s0 and unregistered in t0, which finds entries by this exact instance, so it must
     * not be replaced between the two calls.
     */
    public ChannelStatusReceiver statusReceiver;

    public ChannelSetupStep() {
    }

    /**
     * Branches on type. "CHANNELLOAD" rewrites the M3U row description; "CHANNELS" marks channel
     * processing as done and retitles the EPG row; any other type updates the spinner row. Any
     * exception, including a missing row, is swallowed, so progress reporting cannot break the
     * sync.
     */
    @Override
    public void onProgress(String type, String progress, int total, int done, int unprocessed) {

        if (type.equals("CHANNELLOAD")) {
            try {
                final int pos = V0(M3U_DOWNLOAD_ACTION_ID);
                // A row is changed only when V0 returns a value above zero; the later branches use
                // the same rule, except the spinner branch.
                if (pos > 0)
                {
                    o0 action = s0.get(pos);
                    action.d_4 = progress;
                    s().runOnUiThread(new ChannelSetupRunnable(this, pos));
                }
            }
            catch (Exception ignored)
            {

            }
            return;
        }
        else if (type.equals("CHANNELS")) {
            try {
                final int pos = V0(M3U_DOWNLOAD_ACTION_ID);
                if (pos > 0)
                {
                    o0 action = s0.get(pos);
                    action.c_4 = "Channels Processed";
                    // The row keeps the progress text and adds a note that the user may continue;
                    // i1 handles a click on this row by detaching the listeners and finishing.
                    action.d_4 = progress + "\nContinue and Sync will complete in background";
                    action.m(true);
                    action.o(true);
                    s().runOnUiThread(new ChannelSetupRunnable(this, pos));
                }
            }
            catch (Exception ignored)
            {

            }

            try {
                // Once channels are done, the EPG row gets its download title so the next phase is
                // visible.
                final int pos = V0(EPG_DOWNLOAD_ACTION_ID);
                if (pos > 0)
                {
                    o0 action = s0.get(pos);
                    action.c_4 = N(R.string.tif_channel_setup_download_epg);
                    s().runOnUiThread(new ChannelSetupRunnable(this, pos));
                }
            }
            catch (Exception ignored)
            {

            }

            return;
        }

        try {
            final int pos = V0(SPINNER_ACTION_ID);
            // Unlike the other branches, a value of zero also passes here.
            if (pos > -1)
            {
                o0 action = s0.get(pos);
                // For example, progress "Parsing" with done 3 and unprocessed 10 gives "Parsing"
                // and "3 of 10" on two lines.
                String details =  progress + "\n" + done + " of " + unprocessed;
                action.d_4 = details;

                s().runOnUiThread(new ChannelSetupRunnable(this, pos));
            }
        }
        catch (Exception ignored)
        {

        }


    }


    /**
     * Retitles the EPG row as processing and fills its description from a format string with done
     * and total, for example 40 and 200, then posts the row.
     */
    public void showEpgProgress(int done, int total)
    {

        try {
            final int pos = V0(EPG_DOWNLOAD_ACTION_ID);
            if (pos > 0)
            {
                o0 action = s0.get(pos);
                action.c_4 = N(R.string.tif_channel_setup_processing_epg);

                String details = O(R.string.tif_channel_setup_analyze_epg, done, total);
                action.d_4 = details;

                s().runOnUiThread(new ChannelSetupRunnable(this, pos));
            }
        }
        catch (Exception ignored)
        {

        }


    }

    /**
     * Sets only the analyze row's title; its description is left unchanged.
     */
    public void showAnalyzingStatus()
    {

        try {
            final int pos = V0(ANALYZE_EPG);
            if (pos > 0)
            {
                o0 action = s0.get(pos);
                action.c_4 = N(R.string.please_wait_analysing);

                s().runOnUiThread(new ChannelSetupRunnable(this, pos));
            }
        }
        catch (Exception ignored)
        {

        }


    }


    /**
     * Builds the rows in this order: spinner, M3U download, EPG download, analyze. Only the
     * spinner has a title at first; the other three start empty and get their text later from s0
     * and the progress callbacks.
     */
    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {

            o0.a builder = new o0.a(s());
            builder.b = SPINNER_ACTION_ID;
            builder.m(R.string.setting_up_channels);
            builder.k(true);
            builder.h(false);
            builder.j(true);

            actions.add(builder.n());

        builder = new o0.a(s());
        builder.b = M3U_DOWNLOAD_ACTION_ID;
        builder.c_4 = "";
        builder.k(true);
        builder.h(false);

        actions.add(builder.n());

        builder = new o0.a(s());
        builder.b = EPG_DOWNLOAD_ACTION_ID;
        builder.c_4 = "";
        builder.j(true);
        builder.h(false);
        actions.add(builder.n());

        builder = new o0.a(s());
        builder.b = ANALYZE_EPG;
        builder.c_4 = "";
        builder.j(true);
        builder.h(false);
        actions.add(builder.n());
    }

    /**
     * Keeps the stylist in setupView, which s0 and onScannedChannel later read without checking
     * setupView for null.
     */
    @Override
    public n0 h1() {
        setupView = new ChannelSetupStylist();
        return setupView;
    }

    /**
     * A non-null guide means EPG data arrived, so nothing changes; only a null guide marks the EPG
     * row with the no-EPG message.
     */
    @Override
    public void onSyncComplete(List<ChannelRecord> channelRecords, EpgParser.ChannelGuide channelGuide) {

        if (channelGuide != null) return;
        try {
            final int pos = V0(EPG_DOWNLOAD_ACTION_ID);
            if (pos > 0)
            {
                o0 action = s0.get(pos);
                action.c_4 = N(R.string.tif_channel_setup_no_epg);
                s().runOnUiThread(new ChannelSetupRunnable(this, pos));
            }
        }
        catch (Exception ignored)
        {

        }

    }

    @Override
    public void onSyncFinished(boolean success) {
        // On failure the cached playlist is cleared, and an ErrorFragment with a fixed message is
        // committed into android.R.id.content through a new transaction on B0().p(); on success
        // nothing happens.
        if (!success) {
            PlaylistCache.clearCache(s().getApplicationContext());
            c0 fm = B0().p();
            fm.B(fm.new o(null, -1, 1), false);

            errorFragment = new ErrorFragment();
            errorFragment.message = "Sync Error: Please Review and try again";
            errorFragment.showMessage();

            c0 fragmentManager = B0().p();
            k0 ft = new c.n.d.a(fragmentManager);
            ft.j(android.R.id.content, errorFragment, null);
            ft.e(null);
            ft.f();
        }
    }

    /**
     * Result code 0 is Android's RESULT_CANCELED; i1 calls this for action id -5.
     */
    private void cancelSetup() {
        s().setResult(0);
        X0();
    }

    /**
     * Replaces all rows with one Finish row and hands the new list to the stylist in o0 when it
     * exists, then swaps the hourly setup sync for the long-term schedules.
     */
    @Override
    public void onScanFinished() {
        final List<o0> actions = new ArrayList<>(1);

        o0.a builder = new o0.a(v());
        builder.b = FINISH_ACTION_ID;
        builder.m(R.string.lb_guidedaction_finish_title);
        builder.d(R.string.tif_channel_setup_process_logo_delay);
        builder.k(true);
        actions.add(builder.n());

        s0 = actions;
        p0 actionStylist = o0;
        if (actionStylist != null) {
            actionStylist.t(actions);
        }

        // Cancels the hourly sync that s0 scheduled before the recurring one is set up.
        EpgSyncScheduler.cancelSync(s().getBaseContext());

        // The data sync job is scheduled only when AppPrefs reports the home-add option as shown.
        if (AppPrefs.isHomeAddShown(s())) {
            SynchronizeDataJobService.scheduleSync(s().getBaseContext());
        }

        // The interval comes from the stored frequency in hours, so 6 hours gives 21,600,000 ms;
        // the last argument is 14 days, or 1,209,600,000 ms.
        EpgSyncScheduler.scheduleRecurringSync(
                s().getApplicationContext(),
                sessionId,
                new ComponentName(s().getApplicationContext(), CosmiTunerEpgService.class),
                TimeUnit.HOURS.toMillis(AppPrefs.getEpgSyncFreqHours(s())),
                TimeUnit.DAYS.toMillis(14));

        // Scheduling Recordings sync
        DvrSyncService.schedule(
                s().getApplicationContext(),
                sessionId,
                new ComponentName(s().getApplicationContext(), DvrSyncService.class));
    }

    /**
     * Dispatches on the clicked row id: Finish opens TifSetupFragment through R0, -5 cancels the
     * setup, and the M3U row lets the user continue before the sync ends.
     */
    @Override
    public void i1(o0 action) {
        long actionId = action.a;
        if (actionId == FINISH_ACTION_ID) {
            TifSetupFragment channelScanFragment = new TifSetupFragment();
            R0(G, channelScanFragment);
        } else if (actionId == -5) {
            cancelSetup();
        } else if (actionId == M3U_DOWNLOAD_ACTION_ID) {
            // The listeners are detached first, so later progress callbacks no longer touch rows
            // that onScanFinished is about to replace.
            EpgSyncService.listener = null;
            EpgParser.progressListener = null;
            ChannelBuilder.progressListener = null;
            onScanFinished();
        } else {
            Log.w("CtvChannelSetupStepF", "Unexpected action " + action);
        }
    }

    /**
     * Maps the reason to a message shown as a long toast: 1 is canceled, 3 no programs, 4 no
     * channels, and 2 or any other value, such as 7, unknown error.
     */
    @Override
    public void onScanError(int reason) {
        int msgId;
        switch (reason) {
            case 1:
                msgId = R.string.tif_channel_scan_canceled;
                break;
            case 2:
            default:
                msgId = R.string.tif_channel_error_unknown;
                break;
            case 3:
                msgId = R.string.tif_channel_error_no_programs;
                break;
            case 4:
                msgId = R.string.tif_channel_error_no_channels;
        }

        Toast.makeText(v(), N(msgId), Toast.LENGTH_LONG).show();
    }

    /**
     * Adds a description and error pair to the adapter's list only when the adapter and both texts
     * are non-null; h1 must have set setupView first.
     */
    @Override
    public void onScannedChannel(CharSequence desc, CharSequence error) {
        ChannelSetupAdapter adapter = setupView.adapter;
        if (adapter != null && desc != null && error != null) {
            Pair<String, String> detail = Pair.create(desc.toString(), error.toString());
            adapter.details.add(detail);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the setup: registers statusReceiver for STATUS_ACTION, sets the three static
     * listeners to this object, titles the M3U row, replaces any scheduled sync with an hourly one
     * and saves sessionId.
     */
    @Override
    public void s0() {
        S = true;
        if (setupView.progressBar != null) {
            setupView.progressBar.setIndeterminate(true);
        }

        statusReceiver = new ChannelStatusReceiver(sessionId, this);

        // Register the status receiver with the local broadcast manager
        c.t.a.a broadcastManager = c.t.a.a.a(s());
        ChannelStatusReceiver receiver = this.statusReceiver;
        IntentFilter filter = new IntentFilter(EpgSyncScheduler.STATUS_ACTION);
        // Holding the lock on b, the new record is added to the receiver's list in b and to the
        // list in c for each action of the filter; this filter has one action, so it makes one
        // entry.
        synchronized (broadcastManager.b) {
            c.t.a.a.c_2 record = new c.t.a.a.c_2(filter, receiver);
            ArrayList<c.t.a.a.c_2> filters = broadcastManager.b.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                broadcastManager.b.put(receiver, filters);
            }
            filters.add(record);
            for (int index = 0; index < filter.countActions(); index++) {
                String actionName = filter.getAction(index);
                ArrayList<c.t.a.a.c_2> entries = broadcastManager.c.get(actionName);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    broadcastManager.c.put(actionName, entries);
                }
                entries.add(record);
            }
        }

        // Each static field holds a single listener, so a second instance would take them over; t0
        // and i1 set them back to null.
        EpgSyncService.listener = this;
        EpgParser.progressListener = this;
        ChannelBuilder.progressListener = this;

        try{
            final int pos = V0(M3U_DOWNLOAD_ACTION_ID);
            if (pos > 0)
            {
                o0 action = s0.get(pos);
                action.c_4 = N(R.string.tif_channel_setup_download_m3u);
                s().runOnUiThread(new ChannelSetupRunnable(this, pos));
            }
        }
        catch (Exception ignored)
        {

        }

        // Cancelling first leaves only the hourly schedule below, 3,600,000 ms between runs, while
        // setup is active.
        EpgSyncScheduler.cancelSync(s().getApplicationContext());

        EpgSyncScheduler.scheduleSyncEvery(
                s().getApplicationContext(),
                sessionId,
                TimeUnit.HOURS.toMillis(1),
                new ComponentName(s().getApplicationContext(), CosmiTunerEpgService.class));

        // Mode 0 is MODE_PRIVATE; apply writes the session id under KEY_SESSION_ID asynchronously.
        SharedPreferences settings = s().getSharedPreferences(EpgSyncScheduler.PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(EpgSyncScheduler.KEY_SESSION_ID, sessionId);
        editor.apply();
    }

    /**
     * Reverses s0: clears the three static listeners and removes every record of statusReceiver
     * from the broadcast manager's maps.
     */
    @Override
    public void t0() {
        S = true;
        EpgSyncService.listener = null;
        EpgParser.progressListener = null;
        ChannelBuilder.progressListener = null;

        // Unregister the status receiver from the local broadcast manager
        c.t.a.a broadcastManager = c.t.a.a.a(s());
        ChannelStatusReceiver receiver = this.statusReceiver;
        synchronized (broadcastManager.b) {
            ArrayList<c.t.a.a.c_2> filters = broadcastManager.b.remove(receiver);
            if (filters != null) {
                // Each record is flagged through d before removal, and lists are walked from the
                // end so that removing an entry does not shift the entries still to be visited.
                for (int index = filters.size() - 1; index >= 0; index--) {
                    c.t.a.a.c_2 record = filters.get(index);
                    record.d = true;
                    for (int actionIndex = 0; actionIndex < record.a.countActions(); actionIndex++) {
                        String actionName = record.a.getAction(actionIndex);
                        ArrayList<c.t.a.a.c_2> entries = broadcastManager.c.get(actionName);
                        if (entries != null) {
                            for (int entryIndex = entries.size() - 1; entryIndex >= 0; entryIndex--) {
                                c.t.a.a.c_2 entry = entries.get(entryIndex);
                                // Entries are matched by identity with the same receiver instance;
                                // an action list left empty is removed from c.
                                if (entry.b == receiver) {
                                    entry.d = true;
                                    entries.remove(entryIndex);
                                }
                            }
                            if (entries.size() <= 0) {
                                broadcastManager.c.remove(actionName);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * sessionId stays null until this runs, and the later callbacks pass it to the schedulers.
     */
    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        sessionId = AppPrefs.getInputId();
    }

    /**
     * Builds the guidance header from the setup title and description strings, with the other two
     * parts null.
     */
    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.tif_channel_setup_title);
        String description = N(R.string.tif_channel_setup_description);
        return new n0.a(title, description, null, null);
    }

    @Override
    public int n1() {
        return R.style.TifSetup;
    }
}
