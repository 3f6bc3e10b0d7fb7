/*
 * Records one channel stream into a file. Callbacks post messages to a private HandlerThread, and
 * handleMessage runs every tune, start, stop, storage and release step there, one at a time.
 * onTune moves a standby session to tuning. onStartRecording then picks a file, resolves the
 * channel URL with its pipe-separated headers and redirects, starts a UriMediaPeriod writing
 * through a FileSampleCache, and inserts a RecordedPrograms row. While recording, a storage check
 * re-posts itself and aborts when space runs out; a or b stop writing and update the row, and
 * onRelease tears the session down.
 */
package app.tuner.recording;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solrorio.tuner.R;

import app.util.CacheUtil;

import app.melbelia.PortalClient;
import app.media.sample.FileSampleCache;
import app.media.sample.Recording;
import app.media.sample.SampleSink;
import app.net.redirect.UrlResolver;
import app.player.UriMediaPeriod;
import app.player.PlaybackControl;
import app.player.SourceFactories;
import app.recording.RecordingStorageMonitor;
import app.setup.AppPrefs;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.ToastHelper;

import d.f.b.c.l2.j_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own Handler.Callback, so every message sent to handler is processed by handleMessage
 * on the worker thread started in the constructor.
 */
public class TvRecordingSession extends d.f.b.f.a.a.b_2.c_2 implements SampleSink, PlaybackControl.Marker, PlaybackControl.Callback, Handler.Callback {
    private static final String TAG = "CTvRecordingSessionV2";
    /**
     * Counts sessions constructed and not yet stopped; MSG_STOP_SESSION decrements it, and the
     * session that brings it to zero stops and clears the shared storage monitor.
     */
    public static final AtomicInteger sessionCount;
    /**
     * Limit on arg1 in the MSG_TUNE retry branch; onTune always starts the count at 0, and each
     * retry posts arg1 + 1 after tuneRetryDelayMillis.
     */
    private static final int MAX_CHANNEL_TUNE_RETRY_COUNT = 6;
    /**
     * All three delays are in milliseconds: 4000 for a tune retry and between storage checks, and
     * 10000 before MSG_CHECK_STATE.
     */
    public final static long tuneRetryDelayMillis;
    public final static long storageCheckIntervalMillis;
    public static final long STATE_CHECK_DELAY_MILLIS;

    /**
     * This class assigns only STANDBY, TUNING and RECORDING; MSG_TUNE also accepts TUNED as a
     * starting state.
     */
    private static final int STATE_STANDBY = 1;
    private static final int STATE_TUNED = 2;
    private static final int STATE_TUNING = 3;
    private static final int STATE_RECORDING = 4;

    /**
     * Message.what values handled in handleMessage; any other value falls through to return false.
     */
    private static final int MSG_TUNE = 1;
    private static final int MSG_START_RECORDING = 2;
    private static final int MSG_INIT_STREAM = 3;
    private static final int MSG_STOP_RECORDING = 4;
    private static final int MSG_CHECK_STORAGE_SPACE = 5;
    private static final int MSG_STOP_SESSION = 6;
    private static final int MSG_CHECK_STATE = 8;

    public boolean usesLocalProxy = false;
    public Context context;
    public String inputId;
    public final Handler handler;
    /**
     * Volatile because a, b and updateRecordedProgram read it outside handleMessage;
     * MSG_START_RECORDING ends by setting it to the current time.
     */
    public volatile long recordingStartMillis;
    public long recordingEndMillis;
    public final Random random = new Random();
    public RecordingStorageMonitor storage;
    public FileSampleCache recordingDataSource;
    /**
     * Null until MSG_START_RECORDING picks a file; it briefly holds the recording directory before
     * the file name is appended.
     */
    public volatile File recordingFile;
    public PlaybackControl extractor;
    public d.f.b.f.a.a.g.c_2 channel;
    public String seriesId;
    public boolean recordingActive;
    public d.f.b.f.a.a.g.e_2 currentProgram;
    public Uri programUri;
    public Uri tuneUri;
    /**
     * Read and written only in handleMessage and releaseResources; releaseResources puts it back
     * to STANDBY after any failure.
     */
    public int sessionState = STATE_STANDBY;
    /**
     * Null until the RecordedPrograms insert succeeds; updateRecordedProgram then skips its
     * update, and a or b pass the null on to notifyRecordingStopped.
     */
    public volatile Uri recordedProgramUri;
    public ToastHelper notification;
    /**
     * Time of the last PortalClient resolve or refresh while usesLocalProxy is set.
     */
    public long lastChannelCheckMillis;

    static {
        TimeUnit.HOURS.convert(1, TimeUnit.SECONDS);
        sessionCount = new AtomicInteger();
        tuneRetryDelayMillis = TimeUnit.SECONDS.toMillis(4);
        storageCheckIntervalMillis = TimeUnit.SECONDS.toMillis(4);
        STATE_CHECK_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);
    }

    /**
     * Each session gets its own HandlerThread and message queue, while the storage monitor is one
     * instance shared through CacheUtil.storageMonitor.
     */
    public TvRecordingSession(Context context, String inputId) {
        super(context, inputId);

        this.context = context;
        this.inputId = inputId;
        HandlerThread handlerThread = new HandlerThread("CTvRecordingSessionV2");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);

        // Seeded from nanoTime; the next random int becomes the second half of each recording file
        // name.
        this.random.setSeed(System.nanoTime());
        sessionCount.getAndIncrement();

        // init resources
        if (storage == null) {
            // The first session creates the shared monitor; later ones reuse it until the last
            // live session's MSG_STOP_SESSION sets it back to null.
            if (CacheUtil.storageMonitor == null) {
                CacheUtil.storageMonitor = new RecordingStorageMonitor(context);
            }
            storage = CacheUtil.storageMonitor;
        }
    }

    /**
     * Projection for the program lookup in MSG_START_RECORDING when SDK_INT is below 26.
     */
    public final static String[] PROGRAM_COLUMNS = {
        "channel_id",
        "title",
        "season_title",
        "episode_title",
        "season_display_number",
        "episode_display_number",
        "short_description",
        "poster_art_uri",
        "thumbnail_uri",
        "canonical_genre",
        "content_rating",
        "start_time_utc_millis",
        "end_time_utc_millis",
        "video_width",
        "video_height",
        "internal_provider_data"
    };

    public final static String[] EXTENDED_PROGRAM_COLUMNS;

    static {
        // Copies the base columns and appends series_id, giving 17 columns, used when SDK_INT is
        // 26 or higher.
        ArrayList<String> projectsCols = new ArrayList<>(Arrays.asList(PROGRAM_COLUMNS));
        projectsCols.add("series_id");
        EXTENDED_PROGRAM_COLUMNS = projectsCols.toArray(new String[]{});
    }

    /**
     * Sends MSG_STOP_RECORDING and, without waiting for it to run, writes the row's end values
     * with the current time and a fixed 1048576 bytes. It then reports the stop for
     * recordedProgramUri and shows an end notice titled from program.r when that is set.
     */
    @Override
    public void a(d.f.b.f.a.a.g.e_2 program) {
        handler.sendEmptyMessage(MSG_STOP_RECORDING);
        long recordingEndTimeMillis = System.currentTimeMillis();
        long bytes = 1048576; //fixed 1mb
        updateRecordedProgram(recordingEndTimeMillis, bytes);

        String title = "";

        d.f.b.f.a.a.g.f_2.b_2 recordingInfoBuilder = new d.f.b.f.a.a.g.f_2.b_2(program);
        recordingInfoBuilder.a_5.i = inputId;
        recordingInfoBuilder.a_5.o = recordingFile != null ? Uri.fromFile(recordingFile).toString() : null;
        recordingInfoBuilder.a_5.p = recordingEndTimeMillis - recordingStartMillis;
        recordingInfoBuilder.a_5.n = bytes;
        recordingInfoBuilder.a_5.r = 1;
        recordingInfoBuilder.a();

        try {
            // Any exception while reading the title leaves it empty, so the end notice is still
            // shown.
            if (program != null && program.r != null) {
                title = program.r;
            }
        } catch (Exception e) {
            title = "";
        }

        notifyRecordingStopped(recordedProgramUri);
        showNotification(context.getResources().getString(R.string.dvr_notification_endrecording, title));
    }

    /**
     * Does nothing when DVR notices are off in AppPrefs; otherwise it replaces notification with a
     * new ToastHelper for each message.
     */
    public final void showNotification(String message) {
        if (AppPrefs.isDvrNoticesEnabled(context)) {
            notification = new ToastHelper(context);
            notification.showToast(message, context.getResources().getString(R.string.dvr_notification_title), context.getDrawable(R.drawable.ic_media_rec));
        }
    }

    /**
     * Runs on the session's worker thread, so cases never overlap and each sees the state the
     * previous message left; returning true marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_TUNE: {
                // obj is the channel URI from onTune, and arg1 is the number of retries so far.
                Uri channelUri = (Uri) msg.obj;
                int retriedTimes = msg.arg1;

                boolean canTune = false;

                // A session that is tuning or recording refuses to tune: it reports an unknown
                // error and keeps its state.
                if (sessionState == STATE_STANDBY || sessionState == STATE_TUNED) {
                    tuneUri = channelUri;
                    // The channel is looked up again from tuneUri on every tune; a null result or
                    // a full disk leaves the state unchanged.
                    channel = d.f.b.f.a.a.i.b_2.a(context.getContentResolver(), tuneUri);
                    if (channel == null) {
                        showError(TvInputManager.RECORDING_ERROR_UNKNOWN);

                        Log.w(TAG, "Failed to start recording. Couldn't find the channel for " + channel);
                    } else if (!storage.isSpaceAvailable()) {
                        showError(TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE);

                        Log.w(TAG, "Tuning failed due to insufficient storage.");
                    } else {
                        sessionState = STATE_TUNING;
                        canTune = true;
                    }
                } else {
                    showError(TvInputManager.RECORDING_ERROR_UNKNOWN);
                }

                // canTune is true only right after the state was set to TUNING, so a successful
                // tune reports notifyTuned with the requested URI.
                if (canTune) {
                    if (sessionState == STATE_TUNING) {
                        notifyTuned(channelUri);
                    } else {
                        Log.w(TAG, "Tuner stream cannot be created due to resource shortage.");
                        if (retriedTimes < MAX_CHANNEL_TUNE_RETRY_COUNT) {
                            Message retryTuneMsg = handler.obtainMessage(MSG_TUNE, retriedTimes + 1, 0, channelUri);
                            handler.sendMessageDelayed(retryTuneMsg, tuneRetryDelayMillis);
                        } else {
                            showError(TvInputManager.RECORDING_ERROR_RESOURCE_BUSY);
                            releaseResources();
                        }
                    }
                }
            }
            return true;

            // Only a session in TUNING can start; failure paths below release resources, which
            // returns the session to STANDBY.
            case MSG_START_RECORDING: {
                int started = 0;
                Uri recordingUri = (Uri) msg.obj;

                if (sessionState == STATE_TUNING) {
                    // With space available, recordingFile holds the recording directory for a
                    // moment, and the file is then named inside it.
                    recordingFile = storage.isSpaceAvailable() ? storage.getRecordingDirectory() : null;
                    if (recordingFile != null) {
                        long clock = System.currentTimeMillis();
                        int rnd = random.nextInt();
                        // Both values print as 16 zero-padded hex digits. A clock of 255 and an
                        // rnd of -1 give 00000000000000ff_00000000ffffffff, because a negative int
                        // prints as its 32-bit two's complement.
                        String filename = String.format(Locale.ENGLISH, "%016x" + "_" + "%016x", clock, rnd);
                        recordingFile = new File(recordingFile, filename);
                    }

                    if (recordingFile == null) {
                        showError(TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE);

                        Log.w(TAG, "Failed to start recording due to insufficient storage.");
                        releaseResources();
                        return true;
                    }

                    programUri = recordingUri;

                    // With neither a program URI nor a tuned channel URI there is nothing to look
                    // up.
                    if (programUri == null && tuneUri == null) {
                        showError(TvInputManager.RECORDING_ERROR_UNKNOWN);
                        releaseResources();
                        return true;
                    }

                    ContentResolver resolver = context.getContentResolver();

                    // The channel is read again from tuneUri, so a row changed since tuning is
                    // picked up here.
                    channel = d.f.b.f.a.a.i.b_2.a(context.getContentResolver(), tuneUri);

                    // extract stream url for the channel
                    Uri uri = Uri.parse(channel.d().c());
                    usesLocalProxy = false;
                    // Local proxy channel strings are turned into a playable URI by PortalClient
                    // before any header or redirect handling.
                    if (channel.d().c().startsWith("http://localhost/ch/")) {
                        uri = PortalClient.getInstance().resolveChannelUri(context, channel.d().c());
                        usesLocalProxy = true;
                        this.lastChannelCheckMillis = System.currentTimeMillis();
                    }

                    // parse urls using pipe as header options
                    String channelUrl = uri.toString();
                    int pipePos = uri.toString().indexOf("|");
                    HashMap<String, String> headers = new HashMap<>();
                    if (pipePos > 0) {

                        channelUrl = uri.toString();

                        //extract main url
                        if (pipePos > 0)
                            channelUrl = channelUrl.substring(0, pipePos);

                        //extract header options from uri
                        headers = UrlResolver.parseHeaders(uri);

                        //resolve 302 redirections
                        try {
                            // resolveRedirect gets the URL without the header part. An exception
                            // keeps the URL unchanged, while a null result aborts the start.
                            channelUrl = UrlResolver.resolveRedirect(context, channelUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (channelUrl == null) {
                            releaseResources();
                            return true;
                        }
                    } else {
                        //resolve 302 redirections

                        try {
                            channelUrl = UrlResolver.resolveRedirect(context, channelUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (channelUrl == null) {
                            releaseResources();
                            return true;
                        }
                    }

                    // parse urls using pipe as header options
                    uri = Uri.parse(channelUrl);
                    // The resolved URL is checked for a pipe again, so header options in a
                    // redirect target replace any parsed earlier and are cut from the URI given to
                    // the player.
                    pipePos = uri.toString().indexOf("|");
                    if (pipePos > 0) {

                        //extract main url
                        if (pipePos > 0)
                            channelUrl = uri.toString().substring(0, pipePos);
                        else
                            channelUrl = uri.toString();

                        //extract header options from uri and initialize data
                        headers = UrlResolver.parseHeaders(uri);
                        uri = Uri.parse(channelUrl);
                    }

                    // a non-empty User-Agent header replaces the default user agent
                    String userAgent = AppPrefs.getUserAgent(context);
                    // Empty header values stay in the map; a non-empty User-Agent is removed from
                    // headers, so the factory gets it only as userAgent.
                    if (headers != null && headers.size() > 0) {
                        if (headers.get("User-Agent") != null) {
                            if (!TextUtils.isEmpty(headers.get("User-Agent"))) {
                                userAgent = headers.get("User-Agent");
                                headers.remove("User-Agent");
                            }
                        }
                    }

                    // The file cache is wrapped in a Recording and handed to the UriMediaPeriod
                    // together with the resolved URI and the source factory.
                    recordingDataSource = new FileSampleCache(recordingFile, true);
                    j_2.a mediaSourceFactory = SourceFactories.createSourceFactory(context, userAgent, headers);

                    Recording spy = new Recording(recordingDataSource);
                    ProgramAnalyticsListener analyticsListener = new ProgramAnalyticsListener(this);
                    UriMediaPeriod player = new UriMediaPeriod(uri, mediaSourceFactory, spy, this, true, analyticsListener);
                    extractor = player;
                    player.setCallback(this, handler);

                    programUri = recordingUri;
                    // State and recordingActive are set before MSG_INIT_STREAM is queued. That
                    // message runs only after this case returns, on the same thread, and bails out
                    // if a failure has cleared recordingActive by then.
                    sessionState = STATE_RECORDING;

                    recordingActive = true;

                    handler.sendEmptyMessage(MSG_INIT_STREAM);

                    if (programUri == null) {
                        recordingStartMillis = recordingEndMillis = System.currentTimeMillis();
                        // both bounds are the midpoint of the recording window
                        long halfStartTime = recordingStartMillis / 2L;
                        // Halving each bound before adding keeps the sum from overflowing; with
                        // both at 1001 the result is 500 + 500 = 1000, one less than the exact
                        // midpoint for odd values.
                        long midpointTime = recordingEndMillis / 2L + halfStartTime;
                        programUri = TvContract.buildProgramsUriForChannel(channel.a_5, midpointTime, midpointTime);
                    }

                    // Rows come back ordered by start time, then channel, then end time, and only
                    // the first row is used as the current program.
                    try (Cursor cursor = resolver.query(programUri, Build.VERSION.SDK_INT >= 26 ? EXTENDED_PROGRAM_COLUMNS : PROGRAM_COLUMNS, null, null, "start_time_utc_millis, channel_id, end_time_utc_millis")) {
                        currentProgram = null;

                        if (cursor != null) {
                            if (cursor.moveToNext()) {
                                currentProgram = d.f.b.f.a.a.g.e_2.e(cursor);

                                // getColumnIndex returns -1 when the smaller projection was used,
                                // so series_id is read only with the SDK 26 projection.
                                int seriesIdColumn = cursor.getColumnIndex("series_id");
                                if (seriesIdColumn >= 0 && !cursor.isNull(seriesIdColumn))
                                    seriesId = cursor.getString(seriesIdColumn);
                            }
                        }
                    }

                    if (currentProgram != null) {
                        recordingStartMillis = currentProgram.w;
                        recordingEndMillis = currentProgram.x;
                    } else {
                        // Without a matching program, the end bound is set 11100000 ms (3 hours 5
                        // minutes) ahead.
                        recordingEndMillis = System.currentTimeMillis() + 11100000L;
                    }

                    // The start bound is always reset to now, so only the end bound keeps the
                    // program's value.
                    recordingStartMillis = System.currentTimeMillis();

                    String recordedProgramUriStr = null;
                    try {
                        recordedProgramUriStr = Uri.fromFile(recordingFile).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (recordedProgramUriStr == null) {
                        showError(TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE);
                    } else {
                        d.f.b.f.a.a.g.e_2 program = currentProgram;
                        long channelId = channel.a_5;
                        long startTime = recordingStartMillis;
                        long endTime = recordingEndMillis;
                        // The row starts with a fixed size of 1048576 bytes, the same figure a and
                        // b write later.
                        long fileSizeMinimum = 1048576;

                        ContentValues values = new ContentValues();
                        values.put(TvContract.RecordedPrograms.COLUMN_INPUT_ID, inputId);
                        values.put(TvContract.RecordedPrograms.COLUMN_CHANNEL_ID, channelId);
                        values.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI, recordedProgramUriStr);
                        values.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS, endTime - startTime);
                        values.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES, fileSizeMinimum);
                        values.put(TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS, startTime);
                        values.put(TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS, endTime);

                        // series_id is put only from SDK 26; it is null when no program matched or
                        // its row had no value.
                        if (Build.VERSION.SDK_INT >= 26) {
                            try {
                                values.put("series_id", seriesId);
                            } catch (Exception seriesException) {
                                seriesException.printStackTrace();
                            }
                        }

                        if (program != null) {
                            // The program's values are merged last, so any key they share with the
                            // values above takes the program's value.
                            values.putAll(program.h());
                        }

                        recordedProgramUri = context.getContentResolver().insert(TvContract.RecordedPrograms.CONTENT_URI, values);

                        // Only a successful insert counts as started. MSG_CHECK_STATE is queued
                        // after 10 seconds, and the storage check loop begins after 4.
                        if (recordedProgramUri != null) {
                            String episodeTitle = "";
                            try {
                                if (currentProgram != null && currentProgram.r != null) {
                                    episodeTitle = currentProgram.r;
                                } else {
                                    episodeTitle = channel.c();
                                }
                            } catch (Exception e) {
                                episodeTitle = "";
                            }

                            showNotification(context.getResources().getString(R.string.dvr_notification_startrecording, episodeTitle));

                            // check the actual recording state some seconds after it was started
                            handler.sendEmptyMessageDelayed(MSG_CHECK_STATE, STATE_CHECK_DELAY_MILLIS);

                            // Removing a pending check first leaves at most one storage check
                            // queued.
                            handler.removeMessages(MSG_CHECK_STORAGE_SPACE);
                            handler.sendEmptyMessageDelayed(MSG_CHECK_STORAGE_SPACE, storageCheckIntervalMillis);
                            started = 1;
                        } else
                            showError(TvInputManager.RECORDING_ERROR_UNKNOWN);
                    }
                } else
                    showError(TvInputManager.RECORDING_ERROR_UNKNOWN);

                // The wrong-state case and a failed insert reach here with started still 0 and are
                // released.
                if (started == 0) releaseResources();
            }
            return true;

            case MSG_INIT_STREAM: {
                // A start that failed after this message was queued, or a stop that ran first,
                // leaves recordingActive false, and the extractor is then not touched.
                if (!recordingActive)
                    return true;

                try {
                    // An IOException from addListener aborts the recording and returns the session
                    // to STANDBY.
                    extractor.addListener(this);
                } catch (IOException e) {
                    Log.w(TAG, "Failed to start recording. Couldn't prepare an extractor");
                    showError(TvInputManager.RECORDING_ERROR_UNKNOWN);
                    releaseResources();
                }
            }
            return true;

            case MSG_STOP_RECORDING: {
                // A stop outside RECORDING is reported as an error, and resources are released.
                if (sessionState != STATE_RECORDING) {
                    showError(TvInputManager.RECORDING_ERROR_UNKNOWN);
                    releaseResources();
                    return true;
                }

                // pauseRecording keeps sessionState at RECORDING; only the extractor and the
                // storage loop are stopped.
                if (recordingActive)
                    pauseRecording();
            }
            return true;

            case MSG_CHECK_STATE: {
                //ignore for now
            }
            return true;

            case MSG_CHECK_STORAGE_SPACE: {

                // For a local proxy channel, lastChannelCheckMillis moves to now once
                // ImageUtils.toMinuteIndex of the elapsed time exceeds 1; this runs even when the
                // session is no longer recording.
                if (usesLocalProxy) {
                    long mins = ImageUtils.toMinuteIndex(System.currentTimeMillis() - this.lastChannelCheckMillis);
                    if (mins > 1) {
                        this.lastChannelCheckMillis = System.currentTimeMillis();
                    }
                }

                // Returning without re-posting ends the check loop.
                if (sessionState != STATE_RECORDING)
                    return true;

                // Writing is paused first, so the extractor is released before DeleteFilesTask
                // removes the partial file on an AsyncTask thread.
                if (!storage.isSpaceAvailable()) {
                    if (recordingActive) {
                        pauseRecording();
                    }

                    // Cleans up the recording file to make space.
                    new DeleteFilesTask().execute(recordingFile);
                    showError(TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE);
                    releaseResources();
                } else {
                    // With space left, the check re-posts itself every 4000 ms.
                    handler.sendEmptyMessageDelayed(MSG_CHECK_STORAGE_SPACE, storageCheckIntervalMillis);
                }
            }
            return true;

            // Releases the stream, drops all queued messages and quits the worker looper, so no
            // further message is handled.
            case MSG_STOP_SESSION: {
                releaseResources();
                // The shared monitor is stopped only when the last live session is released.
                if (sessionCount.decrementAndGet() == 0) {
                    try {
                        storage.stopMonitoring();
                    } catch (Exception e) {
                    }
                    CacheUtil.storageMonitor = null;
                }
                // storage is cleared for this session in every case, whether or not the shared
                // monitor was stopped.
                storage = null;
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quitSafely();
            }
            return true;

            default:
                break;
        }

        return false;
    }

    @Override
    public void onStartRecording(Uri uri) {
        // Keeps the URI in q and hands the start to the worker thread; MSG_TUNE must have left the
        // session in TUNING for it to succeed.
        this.q = uri;
        handler.obtainMessage(MSG_START_RECORDING, uri).sendToTarget();
    }

    @Override
    public void onTune(Uri uri) {
        this.p = uri;
        // Drops every queued message, including retries and storage checks, before queuing a fresh
        // tune with a retry count of 0.
        handler.removeCallbacksAndMessages(null);
        handler.obtainMessage(MSG_TUNE, 0, 0, uri).sendToTarget();
    }

    /**
     * Same stop sequence as a, but the end notice is titled from channelRecord.c(). A null
     * channelRecord throws inside the try, and the title stays empty.
     */
    @Override
    public void b(d.f.b.f.a.a.g.c_2 channelRecord) {
        handler.sendEmptyMessage(MSG_STOP_RECORDING);
        long recordingEndTimeMillis = System.currentTimeMillis();
        long bytes = 1048576; //fixed 1mb
        updateRecordedProgram(recordingEndTimeMillis, bytes);

        String title = "";

        try {
            if (channelRecord.c() != null) {
                title = channelRecord.c();
            }
        } catch (Exception e) {
        }

        notifyRecordingStopped(recordedProgramUri);
        showNotification(context.getResources().getString(R.string.dvr_notification_endrecording, title));
    }

    /**
     * PlaybackControl callbacks that this session leaves empty.
     */
    @Override
    public void onStateChanged() {

    }

    @Override
    public void seekTo(long positionMs) {

    }

    @Override
    public void checkError() {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    /**
     * Every error shows the generic DVR error notice when notices are on, then passes the code to
     * notifyError.
     */
    public void showError(int error) {
        showNotification(context.getResources().getString(R.string.dvr_notification_error));
        notifyError(error);
    }

    @Override
    public void onRelease() {
        // Clearing the queue first leaves MSG_STOP_SESSION as the only queued message, ahead of
        // any tune, start or storage check still pending.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_STOP_SESSION);
    }

    /**
     * Returns the session to STANDBY with recordingActive false, so any still-pending
     * MSG_INIT_STREAM or storage check returns without work.
     */
    public final void releaseResources() {
        // recordingFile and recordedProgramUri are kept; only the extractor and the file cache are
        // dropped.
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }

        recordingDataSource = null;

        sessionState = STATE_STANDBY;
        recordingActive = false;
    }

    /**
     * Pauses the recording. This is expected to be called on the handler's worker thread.
     */
    public final void pauseRecording() {
        if (extractor != null) {
            extractor.release();
            // The end time marks when writing stopped and is set only if an extractor was still
            // running.
            recordingEndMillis = System.currentTimeMillis();
            extractor = null;
        }

        recordingActive = false;
        handler.removeMessages(MSG_CHECK_STORAGE_SPACE);
    }

    /**
     * Writes the size, the end time and the duration from recordingStartMillis into the stored
     * row; a start of 1000 and an end of 61000 give 60000 ms.
     */
    public final void updateRecordedProgram(long endMillis, long fileSize) {
        ContentValues values = new ContentValues();
        values.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES, fileSize);
        values.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS, endMillis - recordingStartMillis);
        values.put(TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS, endMillis);

        if (Build.VERSION.SDK_INT >= 26) {
            // The state column is written as FINISHED only from SDK 26.
            values.put("state", d.f.b.f.a.a.g.g_2.FINISHED.name());
        }

        // Without an inserted row, the values are built but never written.
        if (recordedProgramUri != null)
            context.getContentResolver().update(recordedProgramUri, values, null, null);
    }

    /**
     * Deletes the given files on an AsyncTask background thread, with one CacheUtil.deleteFile
     * call each.
     */
    public static class DeleteFilesTask extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... files) {
            // Null or empty input does nothing.
            if (files == null || files.length == 0) {
                return null;
            }

            for (File file : files) {
                CacheUtil.deleteFile(file);
            }

            return null;
        }
    }
}
