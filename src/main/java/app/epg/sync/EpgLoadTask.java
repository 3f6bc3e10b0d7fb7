/*
 * Background sync that picks which stored IPTV services are due, loads each one's channel list,
 * and syncs the combined channels into the group. It then loads each service's program guide and
 * merges them into one ChannelGuide. State flows through fields: results gathers channels across
 * services and mergedData holds the merged guide. The static services list is read in the
 * constructor, changed in place through activeServices, and written back at the end. Progress and
 * the outcome go to the SyncListener: onPostExecute reports success or failure, while onCancelled
 * clears the shared state and reports a cancel. Cancellation is checked between most steps, so a
 * cancel ends the work early.
 */
package app.epg.sync;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.preference.PreferenceManager;

import app.util.CacheUtil;

import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.XMLChannel;
import com.solrorio.tuner.model.pojo.PanelLivePojo;

import app.melbelia.HdHomeRunClient;
import app.melbelia.XtreamPanelClient;
import app.store.ListStore;
import app.settings.IptvServiceConfig;
import app.tuner.api.TunerListener;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.EpgParser;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.PlaylistCache;
import app.player.ad.ChannelRecord;
import app.player.ad.ProgramEntry;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class EpgLoadTask extends AsyncTask<Void, String, Boolean> {
    public final String TAG = EpgLoadTask.class.getSimpleName();
    /**
     * Sync group read from the job extras and passed to ChannelUtils.syncChannels.
     */
    public final String groupId;
    /**
     * Held weakly so the task does not keep the Context alive; doInBackground returns false if the
     * reference has been cleared.
     */
    public final WeakReference<Context> contextRef;


    public final SyncListener listener;

    /**
     * Guide for the service currently handled in the program phase; set to null before each load.
     */
    public EpgParser.ChannelGuide loadedData;

    /**
     * Channels from every processed service, in service order; handed to syncChannels, to each
     * loadChannelGuide call and finally to onSyncComplete.
     */
    public List<ChannelRecord> results;


    /**
     * Starts as the constructor's playlist URL. For each service it is overwritten with that
     * service's playlist URL, then with the resolved path or built playlist.
     */
    public String currentUrl;

    /**
     * Static and shared: EpgSyncService reads it, and onCancelled sets it to null.
     */
    public static ListStore dataStore;

    /**
     * Merged guide of all services, built after the program loop and delivered through
     * onSyncComplete.
     */
    public EpgParser.ChannelGuide mergedData;

    /**
     * Replaced for each service with an IptvServiceConfig built for that service, because
     * loadChannels takes that type.
     */
    public TunerListener epgSettings;

    /**
     * Static list of all stored services. activeServices holds references to the same objects, so
     * update times and categories set on active services are saved when this list is written back.
     */
    public static ArrayList<IptvService> services = new ArrayList<IptvService>();

    public ArrayList<IptvService> activeServices;


    /**
     * jobParams must carry extras, because the group ID is read from them; the services list is
     * loaded from the store under the key Services.
     */
    public EpgLoadTask(Context context, JobParameters jobParams, String playlistUrl, TunerListener epgSettings, SyncListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.currentUrl = playlistUrl;

        this.groupId = jobParams.getExtras().getString(EpgSyncScheduler.EXTRA_GROUP_ID);
        this.epgSettings = epgSettings;

        this.listener = listener;
        EpgLoadTask.services = new ArrayList<IptvService>();
        activeServices = new ArrayList<IptvService>();
        loadedData = null;
        mergedData = null;

        dataStore = new ListStore(context);

        services = dataStore.loadIptvServices("Services");

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ArrayList<XMLChannel> xmlChannels;

        Context context = contextRef.get();
        results = new ArrayList<>();
        List<ChannelRecord> channelList = new ArrayList<ChannelRecord>();
        List<ProgramEntry> programList = new ArrayList<>();
        HashMap<Long, List<ProgramEntry>> programHash = null;
        programHash = new HashMap<Long, List<ProgramEntry>>();
        // The context is checked only after the local lists are created; with a cleared reference
        // no work is done.
        if (context == null) return false;


        ///////////////////////////////////////////////////////////
        ///////////////// IptvService  ////////////////////////////
        ///////////////////////////////////////////////////////////
        activeServices = new ArrayList<IptvService>();

        if (services.size() > 0) {
            for (int k = 0; k < services.size() && !isCancelled(); k++) {
                // A type-0 service named Deleted has its cached playlist and four EPG files
                // removed and is never selected for loading. Each delete has its own try, so one
                // failure does not stop the others.
                if (services.get(k).getServiceType() == 0 && services.get(k).getServiceName().equals("Deleted")) {
                    try {
                        if (services.get(k).getPlaylistUrl() != null)
                            PlaylistCache.deleteCachedFiles(context, services.get(k).getPlaylistUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (services.get(k).getEPG1() != null)
                            PlaylistCache.deleteCachedFiles(context, services.get(k).getEPG1());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (services.get(k).getEPG2() != null)
                            PlaylistCache.deleteCachedFiles(context, services.get(k).getEPG2());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (services.get(k).getEPG3() != null)
                            PlaylistCache.deleteCachedFiles(context, services.get(k).getEPG3());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (services.get(k).getEPG4() != null)
                            PlaylistCache.deleteCachedFiles(context, services.get(k).getEPG4());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    continue;
                }

                // An active service is selected when its stored update value is 2 or -1, or when
                // that value is positive and ImageUtils.toMinuteIndex of the time since then
                // exceeds 16. Inactive services, and other values such as 0, are skipped.
                final long lastUpdate = services.get(k).getServiceEpgLastUpdate();
                services.get(k).getServiceOrderNo();

                if (lastUpdate == 2 && services.get(k).isActive()) {

                    activeServices.add(services.get(k));

                } else if (lastUpdate == -1 && services.get(k).isActive()) {

                    activeServices.add(services.get(k));

                } else if (lastUpdate > 0 && services.get(k).isActive() && ImageUtils.toMinuteIndex(System.currentTimeMillis() - lastUpdate) > 16) {

                    activeServices.add(services.get(k));

                }
            }
        }

        // With nothing selected the task ends with false, and onPostExecute then sends no callback
        // because activeServices is empty.
        if (isCancelled() || activeServices.size() <= 0 || isCancelled()) return false;

        if (activeServices.size() > 0 && !isCancelled()) {


            ///////////////////////////////////////////////////////////
            ///////////////// Channels  ///////////////////////////////
            ///////////////////////////////////////////////////////////


            if (activeServices.size() > 0) {

                // Channel phase: one pass per active service, each adding its channels to results.
                for (int k = 0; k < activeServices.size() && !isCancelled(); k++) {


                    List<ChannelRecord> resultLst = new ArrayList<>();

                    IptvService tmpService = activeServices.get(k);

                    currentUrl = tmpService.getPlaylistUrl();

                    try {
                        // Progress counts are 1-based, so the second of three services reports 2
                        // of 3. A listener exception is caught so it cannot stop the sync.
                        listener.onProgress(tmpService.getServiceName(), "Channel Setup...", 0, k + 1, activeServices.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (isCancelled()) return false;

                    InputStream in = null;


                    // For this type no stream is opened, so in is still null when loadChannels
                    // runs. The panel client singleton is set up with the service's server and
                    // credentials.
                    if (tmpService.getServiceType() == 1002) {


                        XtreamPanelClient panelService = XtreamPanelClient.getInstance();
                        panelService.setBaseUrl(tmpService.getXcServerUrl());
                        String username = tmpService.getXcUsername();
                        String password = tmpService.getXcPassword();
                        panelService.username = username;
                        panelService.password = password;
                        panelService.init(context);

                        if (isCancelled()) break;

                        // Live categories are fetched only when the service has none stored.
                        if (tmpService.getXcLiveCats() == null || (tmpService.getXcLiveCats() != null && tmpService.getXcLiveCats().size() <= 0)) {

                            ArrayList<PanelLivePojo> xcLiveCats = null;

                            try {
                                xcLiveCats = panelService.getLiveCategories();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (xcLiveCats != null && xcLiveCats.size() > 0) {
                                // Only a non-empty result is stored; a failed or empty fetch
                                // leaves the service's categories unchanged.
                                tmpService.setXcLiveCats(xcLiveCats);
                            }

                        }

                    } else if (tmpService.getServiceType() == 1004) {

                        // no playlist stream is read for this service type

                    } else if (tmpService.getServiceType() == 1006) {

                        if (isCancelled()) break;

                        try {
                            // The device is looked up from the service's playlist URL, and the
                            // string built from its LineupURL becomes currentUrl. Any failure
                            // reports Data Error and moves to the next service without stamping
                            // its update time.
                            HdHomeRunClient frontend = HdHomeRunClient.getInstance();
                            frontend.init(context);
                            currentUrl = frontend.buildPlaylist(frontend.findDevice(currentUrl).LineupURL);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onProgress("All Services", "Data Error!!", 0, activeServices.size(), activeServices.size());
                            continue;
                        }

                        if (isCancelled()) break;

                        if (currentUrl == null) {
                            listener.onProgress("All Services", "Playlist Error!!", 0, activeServices.size(), activeServices.size());
                            continue;
                        }

                        if (isCancelled()) break;

                        // Here the built string goes to PlaylistCache.stringToStream, unlike the
                        // default branch, where the value is opened as a Uri.
                        try {
                            in = PlaylistCache.stringToStream(currentUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onProgress("All Services", "Data Error!!", 0, activeServices.size(), activeServices.size());
                            continue;
                        }


                    } else {


                        if (isCancelled()) break;

                        // Other types read the m3u copy that PlaylistCache.getCachedPlaylistUrl
                        // returns for the playlist URL, opened through CacheUtil. A null path or
                        // stream reports an error and skips the service, leaving its update time
                        // unchanged.
                        try {
                            String path =
                                    PlaylistCache.getCachedPlaylistUrl(context, "m3u", currentUrl);
                            currentUrl = path;
                            if (path != null)
                                in = CacheUtil.openInputStream(context, Uri.parse(path));
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onProgress("All Services", "Data Error!!", 0, activeServices.size(), activeServices.size());
                            continue;
                        }

                        if (currentUrl == null) {
                            listener.onProgress("All Services", "Playlist Error!!", 0, activeServices.size(), activeServices.size());
                            continue;
                        }

                        if (in == null) {
                            listener.onProgress("All Services", "Data Error!!", 0, activeServices.size(), activeServices.size());
                            continue;
                        }


                    }

                    // The stream is closed before leaving, because the finally below is not
                    // reached on this path.
                    if (isCancelled()) {
                        closeQuietly(in);
                        break;
                    }

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

                    // A fresh config for this service replaces the one passed to the constructor
                    // before each load.
                    epgSettings = new IptvServiceConfig(context, prefs, tmpService);

                    try {
                        // If the load throws, resultLst keeps the empty list set at the top of the
                        // pass; the finally closes the stream in both cases.
                        resultLst = ChannelBuilder.loadChannels(in, context, (IptvServiceConfig) epgSettings, tmpService);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(in);
                    }

                    if (isCancelled()) break;

                    if (resultLst != null) {
                        results.addAll(resultLst);
                        resultLst = new ArrayList<>();
                    }

                    // Stamped after every pass that gets this far, even one whose load threw. The
                    // change is made on the shared object and is persisted by saveIptvServices.
                    tmpService.setServiceEpgLastUpdate(System.currentTimeMillis());

                }

            }


            ////////////////////////////////////////////////////////
            if (results.size() > 0) {

                // Runs only when at least one channel was loaded; the callback turns the insert,
                // update and delete counts into a progress message.
                ChannelUtils.syncChannels(context, groupId, results, new ChannelLoadCallback(this, context));

            }


            ///////////////////////////////////////////////////////////
            ///////////////// Programs & Combine  /////////////////////
            ///////////////////////////////////////////////////////////

            CacheUtil.prepareProgramCache();

            try {
                if (!isCancelled()) {
                    if (activeServices.size() > 0) {
                        // Program phase: each service's guide is loaded against all channels in
                        // results, not only that service's own.
                        for (int k = 0; k < activeServices.size(); k++) {

                            listener.onProgress(activeServices.get(k).getServiceName(), "Program Guide Setup...", 0, k + 1, activeServices.size());

                            final IptvService service = activeServices.get(k);

                            if (isCancelled()) break;

                            // Reset so a failed load is skipped rather than adding the previous
                            // service's guide again.
                            loadedData = null;
                            try {
                                loadedData = CacheUtil.loadChannelGuide(context, results, service);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (isCancelled()) break;

                            if (loadedData != null) {

                                channelList.addAll(loadedData.channels);

                                programList.addAll(loadedData.programs);

                                // EpgParser.cachedPrograms is a static map keyed by EPG ID. With
                                // putAll, a later service's list replaces an earlier one under the
                                // same key: if two services both hold ID 101, only the second list
                                // is kept.
                                programHash.putAll(EpgParser.cachedPrograms);

                            }


                        }

                        if (isCancelled()) return false;

                        // The number shown is the count of keys in programHash, that is EPG IDs
                        // with programs, not the number of programs.
                        listener.onProgress("All Services", "Program: " + programHash.size(), 0, activeServices.size(), activeServices.size());


                        // Built even when no guide loaded, in which case mergedData is non-null
                        // with empty lists.
                        mergedData = new EpgParser.ChannelGuide(channelList, programList, programHash);
                    }


                    if (!isCancelled()) {

                        if (mergedData != null) {

                            xmlChannels = new ArrayList<>();

                            List<ChannelRecord> lst = mergedData.channels;

                            // Each merged channel becomes an XMLChannel from its epg_id attribute,
                            // display name and logo. A channel whose attributes are null makes
                            // requireNonNull throw, and the catch skips that channel.
                            for (int k = 0; k < lst.size() && !isCancelled(); k++) {

                                try {
                                    xmlChannels.add(new XMLChannel(Objects.requireNonNull(lst.get(k).getAttributes()).get("epg_id").toString(),
                                            lst.get(k).getDisplayName(), lst.get(k).logoUrl));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Yields between channels so other threads get a turn during a
                                // long list.
                                Thread.yield();
                            }

                            // Sorted by XMLChannel ID before being saved under the name multi; an
                            // empty list writes nothing.
                            xmlChannels.sort(Comparator.comparing(XMLChannel::getId));

                            if (xmlChannels.size() > 0) {

                                try {
                                    CacheUtil.saveXmlChannels(context, "multi", xmlChannels);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        if (isCancelled()) return false;

                        ///////////////////////////////////////////////////////////
                        ///////////////// Save Sources  ///////////////////////////
                        ///////////////////////////////////////////////////////////


                        try {
                            // Writes the whole static list, including the update times and
                            // categories set on active services above.
                            dataStore.saveIptvServices("Services", services);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Final counts: keys in programHash and channels gathered across all
                        // services.
                        listener.onProgress("All Services", "Total - Programs: " + programHash.size() + " / Channels: " + results.size(), 0, activeServices.size(), activeServices.size());

                        if (results != null) {
                            return true;
                        } else {
                            return false;
                        }


                    }

                }
                return false;
            } catch (Exception e) {
                System.out.println("AsyncEpgProcess Exception");
                e.printStackTrace();
            }

        }

        return false;
    }


    /**
     * Closes a possibly null stream and prints a close failure instead of throwing it, so the
     * caller can go on.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean isComplete) {
        // A cancelled task gets onCancelled instead, so nothing is reported here in that case.
        // True delivers the channels and merged guide; false reports an unfinished sync only when
        // some service had been selected.
        if (!isCancelled()) {
            if (isComplete) {
                listener.onSyncComplete(results, mergedData);  //Return Synced
            } else {
                if (isComplete || activeServices.size() > 0) {
                    listener.onSyncFinished(false);
                }
            }
        }

    }

    @Override
    public void onCancelled(Boolean isComplete) {

        // Clears the static store and service list shared with EpgSyncService until the next
        // EpgLoadTask constructor sets them again, then reports the cancel with
        // onSyncFinished(true).
        dataStore = null;
        services = new ArrayList<IptvService>();
        activeServices = new ArrayList<IptvService>();
        loadedData = null;
        mergedData = null;

        listener.onSyncFinished(true);


    }


}
