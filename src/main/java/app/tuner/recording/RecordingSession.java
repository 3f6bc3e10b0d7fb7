/*
 * Records a tuned channel's stream into a file and registers the result as a row in the TV
 * provider's recorded programs table. The public callbacks onTune, onStartRecording, onRelease, a
 * and b post messages to a private HandlerThread. handleMessage does the work there in queue
 * order: 1 tunes, 2 starts recording, 3 polls loader preparation, 4 stops, 5 checks free storage
 * every few seconds, and 6 releases and quits the thread. state moves from 1 (idle) to 3 after a
 * tune and to 4 while recording, and releaseResources returns it to 1. Sessions share one
 * RecordingStorageMonitor held in CacheUtil.monitor and counted through sessionCounter.
 */
package app.tuner.recording;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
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

import app.cache.playlist.ImageUtils;
import app.cache.playlist.ToastHelper;
import app.media.ChunkInfo;
import d.d.a.h.cache.Sink;
import d.d.a.h.control.TrackControl;
import app.media.loader.ExtractorLoader;
import app.media.loader.Loader;
import media.storage.file.FileSampleStore;
import app.media.storage.FileSink;
import d.d.a.h.uri.UriParams;
import app.net.redirect.UrlResolver;
import app.melbelia.PortalClient;
import app.recording.RecordingStorageMonitor;
import app.setup.AppPrefs;
import d.f.b.c.l2.q;
import d.f.b.c.l2.s;
import d.f.b.c.l2.v;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RecordingSession extends d.f.b.f.a.a.b_2.c_2 implements TrackControl, Loader.Callback, Handler.Callback {

    public static final long TUNE_RETRY_DELAY_MILLIS;
    /**
     * Set to 4000 ms in the static block. While the session is recording and space remains,
     * message 5 reposts itself at this interval.
     */
    public static final long STORAGE_CHECK_INTERVAL_MILLIS;
    /**
     * Delay of the single message 8 that is posted after a successful start; handleMessage
     * consumes that message without doing anything.
     */
    public static final long STATUS_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Columns read for the current program on API levels below 26. PROGRAM_PROJECTION_WITH_SERIES
     * is the same list plus series_id, built in the static block.
     */
    public static final String PROGRAM_PROJECTION[];
    public static final String PROGRAM_PROJECTION_WITH_SERIES[];
    /**
     * Incremented by the constructor and decremented by message 6. The zero check there decides
     * when CacheUtil.monitor is cleared, and the next session then builds a new monitor.
     */
    public static final AtomicInteger sessionCounter = new AtomicInteger();
    public final Random random = new Random();
    public Context context;
    public String inputId;
    /**
     * Bound to this session's own HandlerThread, so message work runs one message at a time in
     * posting order.
     */
    public final Handler handler;
    public Loader loader;
    public FileSampleStore cacheSink;
    public Sink pendingFailure;
    public RecordingStorageMonitor storageManager;
    /**
     * 1 is idle, 3 is tuned and 4 is recording. onTune accepts 1 or 2, startRecording needs 3, and
     * messages 4 and 5 act only on 4.
     */
    public int state;
    public d.f.b.f.a.a.g.e_2 program;
    public boolean recording;
    public Uri programUri;
    public Uri channelUri;
    /**
     * Volatile because a and b read it directly on the calling thread, while startRecording sets
     * it on the handler thread.
     */
    public volatile Uri recordedProgramUri;
    public long startTimeMillis;
    public long endTimeMillis;
    public File recordingFile;
    public String seriesId;
    public boolean isLocalhostStream = false;
    public ToastHelper notification;

    public ChunkInfo httpFactory;

    public d.f.b.f.a.a.g.c_2 channel;
    public long lastTuneTimeMillis;

    /**
     * Starts a dedicated HandlerThread for each session and seeds random from the nanosecond
     * clock; random is used for recording file names.
     */
    public RecordingSession(Context context, String inputId) {
        super(context, inputId);
        this.state = 1;
        this.context = context;
        this.inputId = inputId;

        HandlerThread handlerThread = new HandlerThread("CTvRecordingSession");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);

        this.random.setSeed(System.nanoTime());

        sessionCounter.getAndIncrement();

        if (this.storageManager == null) {
            // The first session creates the monitor, and later sessions reuse the same instance
            // until message 6 from the last one clears it.
            if (CacheUtil.monitor == null) CacheUtil.monitor = new RecordingStorageMonitor(context);
            this.storageManager = CacheUtil.monitor;
        }

    }

    /**
     * Ends the recording for the given program. It posts stop message 4, then at once writes the
     * end time (now) and 1048576 bytes to the recorded row, reports the stop for
     * recordedProgramUri, and shows an end toast. The row update runs on the caller's thread, so
     * it can complete before the handler has cancelled the loader.
     */
    @Override
    public void a(d.f.b.f.a.a.g.e_2 program) {
        this.handler.sendEmptyMessage(4);

        this.updateRecordedProgram(System.currentTimeMillis(), 1048576);

        String programName = "";

        // A null program throws here and the exception is swallowed, which leaves the toast name
        // empty.
        try {

            if (program.r != null) {
                programName = program.r;
            }

        } catch (Exception e) {

        }

        this.notifyRecordingStopped(this.recordedProgramUri);

        showNotification(this.context.getResources().getString(R.string.dvr_notification_endrecording, new Object[]{programName}));

    }

    /**
     * Shows nothing when DVR notices are turned off in AppPrefs; otherwise builds a fresh
     * ToastHelper on each call and keeps it in notification.
     */
    public final void showNotification(String msg) {

        if (AppPrefs.isDvrNoticesEnabled(context)) {

            notification = new ToastHelper(context);

            notification.showToast(msg, context.getResources().getString(R.string.dvr_notification_title), notification.context.getDrawable(2131230981));

        }

    }

    /**
     * Runs on the handler thread. Returns true for every code it handles and false for 7 or any
     * unknown code; only code 2 falls through to the release check below.
     */
    @Override
    public boolean handleMessage(Message message) {
        boolean started = false;
        switch (message.what) {
            case 1:
                this.onTune((Uri) message.obj, message.arg1);
                return true;
            case 2:
                started = this.startRecording((Uri) message.obj);
                break;
            case 3:
                // Polls every 50 ms until the loader reports prepared, and stops polling once
                // recording is cleared. A prepare failure reports error 0 and returns the session
                // to idle.
                if (!recording) {
                    return true;
                } else {
                    try {
                        if (!this.loader.isPrepared()) {
                            this.handler.sendEmptyMessageDelayed(3, 50L);
                        }
                    } catch (IOException e) {
                        Log.w("CTvRecordingSession", "Failed to start recording. Couldn't prepare an extractor");
                        this.reportError(0);
                        this.releaseResources();
                    }

                    return true;
                }
            case 4:
                // A stop outside state 4 is treated as an error and resets the session. In state 4
                // it only cancels the loader, and state stays 4 until releaseResources runs.
                if (this.state != 4) {
                    this.reportError(0);
                    this.releaseResources();
                    return true;
                } else {
                    if (this.recording) {
                        this.stopLoader();
                    }

                    return true;
                }
            case 5:

                // For a resolved local stream, lastTuneTimeMillis is refreshed once
                // ImageUtils.toMinuteIndex of the time since the last refresh exceeds 1.
                if (isLocalhostStream) {
                    long elapsedTimeMillis = System.currentTimeMillis() - lastTuneTimeMillis;
                    if (ImageUtils.toMinuteIndex(elapsedTimeMillis) > 1) {
                        this.lastTuneTimeMillis = System.currentTimeMillis();
                    }
                }

                if (this.state != 4) {
                    return true;
                } else {
                    // If space runs out while recording, the loader is stopped, the partial file
                    // is deleted on a background task, error 1 is reported and the session goes
                    // idle. Otherwise the check runs again after STORAGE_CHECK_INTERVAL_MILLIS.
                    // The chain ends by itself once state leaves 4.
                    if (!this.storageManager.isSpaceAvailable()) {
                        if (this.recording) {
                            this.stopLoader();
                        }

                        new DeleteFilesTask().execute(new File[]{this.recordingFile});
                        this.reportError(1);
                        this.releaseResources();
                    } else {
                        this.handler.sendEmptyMessageDelayed(5, STORAGE_CHECK_INTERVAL_MILLIS);
                    }

                    return true;
                }
            case 6:
                // The queue is cleared and the looper quit after the counter check, so any later
                // post to this handler is dropped.
                this.releaseResources();
                // The shared monitor is stopped only when the last live session is released.
                if (sessionCounter.decrementAndGet() == 0) {
                    try {
                        // Exceptions from stopMonitoring are ignored so that the static field is
                        // still cleared.
                        this.storageManager.stopMonitoring();
                    } catch (Exception e) {

                    }
                    CacheUtil.monitor = null;
                }
                this.storageManager = null;
                this.handler.removeCallbacksAndMessages((Object) null);
                this.handler.getLooper().quitSafely();
                return true;
            case 7:
            default:
                return false;
            case 8:
                return true;
        }

        // A failed start, where code 2 returns false, undoes any partial setup by returning the
        // session to idle.
        if (!started) {
            this.releaseResources();
        }

        return true;
    }

    @Override
    public void onStartRecording(Uri programUri) {
        // q is an inherited field; the recording itself starts later, on the handler thread.
        this.q = programUri;
        this.handler.obtainMessage(2, programUri).sendToTarget();
    }

    @Override
    public void onTune(Uri channelUri) {
        this.p = channelUri;
        // Drops every queued message, including storage checks, so the new tune runs next with a
        // retry count of 0 in arg1.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.handler.obtainMessage(1, 0, 0, channelUri).sendToTarget();
    }

    /**
     * Same stop sequence as a, but the toast name comes from c() of the argument; a null argument
     * or a thrown exception leaves the name empty.
     */
    @Override
    public void b(d.f.b.f.a.a.g.c_2 program) {

        this.handler.sendEmptyMessage(4);

        this.updateRecordedProgram(System.currentTimeMillis(), 1048576);

        String channelName = "";

        try {

            if (program.c() != null) {
                channelName = program.c();
            }

        } catch (Exception e) {

        }

        this.notifyRecordingStopped(this.recordedProgramUri);

        showNotification(this.context.getResources().getString(R.string.dvr_notification_endrecording, new Object[]{channelName}));


    }

    @Override
    public void reset() {

    }

    /**
     * Tunes only from state 1 or 2. The channel row is looked up through the content resolver. A
     * missing row reports error 0 and a lack of space reports error 1; both leave state unchanged.
     * On success, state becomes 3 and the tune is reported for channelUri.
     */
    private void onTune(Uri channelUri, int retryCount) {
        if (this.state != 1 && this.state != 2) {
            this.reportError(0);
        } else {
            this.channelUri = channelUri;

            this.channel = d.f.b.f.a.a.i.b_2.a(this.context.getContentResolver(), channelUri);

            if (this.channel == null) {
                this.reportError(0);

                Log.w("CTvRecordingSession", "Failed to start recording. Couldn't find the channel for " + channelUri);
            } else if (!this.storageManager.isSpaceAvailable()) {

                this.reportError(1);
                Log.w("CTvRecordingSession", "Tuning failed due to insufficient storage.");

            } else {
                this.state = 3;

                if (this.state == 3) {
                    this.notifyTuned(channelUri);
                } else {
                    Log.w("CTvRecordingSession", "Tuner stream cannot be created due to resource shortage.");
                    if (retryCount < 6) {
                        Message retryMessage = this.handler.obtainMessage(1, retryCount + 1, 0, channelUri);
                        this.handler.sendMessageDelayed(retryMessage, TUNE_RETRY_DELAY_MILLIS);
                    } else {
                        this.reportError(2);
                        this.releaseResources();
                    }
                }
            }
        }
    }

    /**
     * Runs on the handler thread for message 2 and needs state 3. It picks a new file, resolves
     * the channel into a URI and request headers, starts an ExtractorLoader that writes into the
     * file, finds the current program, and inserts a recorded-program row. Returning false makes
     * handleMessage call releaseResources; returning true leaves state 4 with loader polling and
     * storage checks scheduled.
     */
    private boolean startRecording(Uri programUri) {
        if (this.state != 3) {
            this.reportError(0);
            return false;
        } else {
            // Recording file name: start time and a random number, both in hex
            File file;
            if (this.storageManager.isSpaceAvailable()) {
                File recordingDirectory = this.storageManager.getRecordingDirectory();
                // Both parts are zero-padded to 16 digits, and a negative int prints as its 32-bit
                // unsigned value: 1000 ms and -1 give 00000000000003e8_00000000ffffffff.
                String fileName = String.format(Locale.ENGLISH, "%016x_%016x", System.currentTimeMillis(), this.random.nextInt());
                file = new File(recordingDirectory, fileName);
            } else {
                file = null;
            }
            this.recordingFile = file;

            if (this.recordingFile == null) {
                this.reportError(1);
                Log.w("CTvRecordingSession", "Failed to start recording due to insufficient storage.");
                return false;

            }

            this.programUri = programUri;

            if (programUri == null && this.channelUri == null) {
                return false;
            }

            // The channel is read again from channelUri, and channel.d().c() is parsed as the
            // address to record.
            Uri uri = Uri.parse((this.channel = d.f.b.f.a.a.i.b_2.a(this.context.getContentResolver(), this.channelUri)).d().c());
            this.isLocalhostStream = false;

            if (this.channel.d().c().startsWith("http://localhost/ch/")) {

                uri = PortalClient.getInstance().resolveChannelUri(this.context, this.channel.d().c());
                this.isLocalhostStream = true;
                this.lastTuneTimeMillis = System.currentTimeMillis();

            }

            final String originalLink = uri.toString();
            String text = originalLink.toString();

            String resultUrl = originalLink;

            final int paramStartIndex = text.indexOf("|");
            HashMap<String, String> httpHeaders = new HashMap();

            if (paramStartIndex > 0) {// Parse parameters, if present...

                resultUrl = originalLink.toString();

                if (paramStartIndex > 0) {
                    resultUrl = resultUrl.substring(0, paramStartIndex);
                }

                httpHeaders = UriParams.parseUriParams(uri);

                try {
                    // If resolveRedirect throws, resultUrl keeps its pre-redirect value; only a
                    // null return aborts the start.
                    resultUrl = UrlResolver.resolveRedirect(context, resultUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultUrl == null) {
                    return false;
                }

                uri = Uri.parse(resultUrl);


            } else {//Parse redirect url

                try {
                    resultUrl = UrlResolver.resolveRedirect(context, originalLink.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultUrl == null) {
                    return false;
                }

                uri = Uri.parse(resultUrl);

            }

            //Parse parameters after redirect
            text = uri.toString();

            // The resolved address may carry its own | suffix; if it does, its headers replace the
            // ones parsed above.
            final int newParamStartIndex = text.indexOf("|");

            // Parse parameters, if present...
            if (newParamStartIndex > 0) {

                resultUrl = text;

                if (newParamStartIndex > 0) {
                    resultUrl = resultUrl.substring(0, newParamStartIndex);
                }

                httpHeaders = UriParams.parseUriParams(uri);
                uri = Uri.parse(resultUrl);

            }

            String userAgent = AppPrefs.getUserAgent(this.context);

            // A non-empty User-Agent header overrides the AppPrefs agent and is taken out of the
            // map, so it is passed only as the agent argument.
            if (httpHeaders != null && httpHeaders.size() > 0 && httpHeaders.get("User-Agent") != null) {

                String ua = "";

                ua = httpHeaders.get("User-Agent");

                if (!TextUtils.isEmpty(ua)) {
                    userAgent = ua;
                    httpHeaders.remove("User-Agent");
                }
            }
            this.httpFactory = new ChunkInfo(this.context, userAgent, httpHeaders);
            this.cacheSink = new FileSampleStore(this.recordingFile, true);

            // HTTP data source with 8 s connect and read timeouts and the stream's extra headers
            v.a dataSourceFactory = new s(this.httpFactory.userAgent, null, 8000, 8000, true);
            HashMap<String, String> requestHeaders = this.httpFactory.headers;
            if (requestHeaders != null) {
                // Every extra header is copied into dataSourceFactory.a.a while a lock on
                // dataSourceFactory.a is held.
                v.g_2 requestProperties = dataSourceFactory.a;
                synchronized (requestProperties) {
                    requestProperties.b = null;
                    requestProperties.a.putAll(requestHeaders);
                }
            }

            // The loader reads uri through the configured HTTP source and writes into
            // recordingFile via cacheSink. prepare gets this session as the callback, along with
            // the handler, and message 3 polls until the loader is prepared.
            this.loader = new ExtractorLoader(this.context, uri, new q(ChunkInfo.appContext, dataSourceFactory), new FileSink(this.cacheSink), this, true, new RecordingAnalyticsListener(this));

            this.loader.prepare(this, this.handler);

            this.programUri = programUri;
            // Setting state 4 and recording here makes messages 3, 4 and 5 act on this recording.
            this.state = 4;
            this.recording = true;
            this.handler.sendEmptyMessage(3);
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri1 = this.programUri;

            // With no program URI, the program at the midpoint of start and end, both now, is
            // queried. Halving first avoids long overflow: 1000 and 3000 give 500 + 1500 = 2000.
            if (uri1 == null) {
                this.startTimeMillis = this.endTimeMillis = System.currentTimeMillis();
                long between1 = this.startTimeMillis / 2L;
                long between2 = between1 + this.endTimeMillis / 2L;
                uri1 = TvContract.buildProgramsUriForChannel(this.channel.a_5, between2, between2);
            }

            // Rows come back sorted by start time, then channel, then end time, and only the first
            // row is used. series_id is in the projection only from API 26, so on older levels
            // getColumnIndex returns -1 and seriesId keeps its old value.
            Cursor cursor = resolver.query(uri1, Build.VERSION.SDK_INT >= 26 ? PROGRAM_PROJECTION_WITH_SERIES : PROGRAM_PROJECTION, null, null, "start_time_utc_millis, channel_id, end_time_utc_millis");

            d.f.b.f.a.a.g.e_2 newProgram = null;

            try {

                if (cursor != null && cursor.moveToNext()) {

                    newProgram = d.f.b.f.a.a.g.e_2.e(cursor);

                    int col = cursor.getColumnIndex("series_id");

                    if (col >= 0 && !cursor.isNull(col)) {
                        this.seriesId = cursor.getString(col);
                    }
                } else if (cursor == null) {
                    String msg = "Unknown query error for " + this;
                }
            } catch (Throwable e) {
                // On any failure the cursor is closed before the exception is rethrown, and a
                // close error is attached as suppressed.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }

            if (cursor != null) {
                cursor.close();
            }

            this.program = newProgram;
            if (this.program != null) {
                this.startTimeMillis = this.program.w;
                this.endTimeMillis = this.program.x;
            } else {
                // When no program is found, the end is set 11100000 ms ahead, which is 3 h 5 min.
                this.endTimeMillis = System.currentTimeMillis() + 11100000L;
            }

            // Start is always reset to now, even when a program was found, so the duration counts
            // from the actual start: a program end 2400000 ms ahead gives a duration of 2400000.
            this.startTimeMillis = System.currentTimeMillis();

            d.f.b.f.a.a.g.e_2 entry = this.program;
            long chId = this.channel.a_5;
            String uri2 = Uri.fromFile(this.recordingFile).toString();
            long start = this.startTimeMillis;
            long end = this.endTimeMillis;
            ContentValues cv = new ContentValues();
            cv.put("input_id", this.inputId);
            cv.put("channel_id", chId);
            cv.put("recording_data_uri", uri2);
            cv.put("recording_duration_millis", Long.valueOf(end - start));
            // The size is a fixed 1048576 bytes (1 MiB); a and b write the same figure through
            // updateRecordedProgram.
            cv.put("recording_data_bytes", 1048576L);
            cv.put("start_time_utc_millis", start);
            cv.put("end_time_utc_millis", end);
            if (Build.VERSION.SDK_INT >= 26) {

                try {
                    cv.put("series_id", this.seriesId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (entry != null) {
                // putAll runs last, so any key that entry.h() also supplies replaces the value set
                // above.
                cv.putAll(entry.h());
            }


            // A null row URI reports error 0 and fails the start, which releases the loader that
            // is already running.
            this.recordedProgramUri = this.context.getContentResolver().insert(TvContract.RecordedPrograms.CONTENT_URI, cv);

            if (this.recordedProgramUri != null) {

                String programName = "";

                try {

                    if (program != null && program.r != null) {
                        programName = program.r;
                    } else {
                        programName = channel.c();
                    }

                } catch (Exception e) {

                }

                showNotification(this.context.getResources().getString(R.string.dvr_notification_startrecording, new Object[]{programName}));

                // Message 5 is removed before it is rescheduled, so only one storage-check chain
                // runs.
                this.handler.sendEmptyMessageDelayed(8, STATUS_DELAY_MILLIS);
                this.handler.removeMessages(5);
                this.handler.sendEmptyMessageDelayed(5, STORAGE_CHECK_INTERVAL_MILLIS);
                return true;

            } else {
                this.reportError(0);
                return false;
            }

        }
    }

    /**
     * Toasts the generic error text, then passes the code on through notifyError; code 1 marks a
     * lack of storage.
     */
    public void reportError(int errorCode) {

        showNotification(this.context.getResources().getString(R.string.dvr_notification_error));
        this.notifyError(errorCode);

    }

    /**
     * Cancels and drops the loader, stamps endTimeMillis with the cancel time, and stops the
     * storage checks. State is left as it is, and a call with no loader only clears the flags.
     */
    public final void stopLoader() {
        if (this.loader != null) {
            this.loader.cancel();
            this.endTimeMillis = System.currentTimeMillis();
            this.loader = null;
        }

        this.recording = false;
        this.handler.removeMessages(5);
    }

    /**
     * Returns state to idle. Repeat calls don't throw.
     */
    public final void releaseResources() {
        if (this.loader != null) {
            this.loader.cancel();
            this.loader = null;
        }

        if (this.pendingFailure != null) {
            throw new NullPointerException();
        } else {
            this.cacheSink = null;
            this.state = 1;
            this.recording = false;
        }
    }

    /**
     * Does nothing until a row has been inserted. Duration is measured from startTimeMillis, so a
     * start of 1000 and an end of 61000 write 60000. The state column is written only on API 26
     * and later.
     */
    public final void updateRecordedProgram(long endTimeMillis, long recordingDataBytes) {
        Uri rowUri = this.recordedProgramUri;
        if (rowUri == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("recording_data_bytes", recordingDataBytes);
        cv.put("recording_duration_millis", endTimeMillis - this.startTimeMillis);
        cv.put("end_time_utc_millis", endTimeMillis);

        if (Build.VERSION.SDK_INT >= 26) {
            cv.put("state", d.f.b.f.a.a.g.g_2.FINISHED.name());
        }

        this.context.getContentResolver().update(rowUri, cv, null, null);
    }

    @Override
    public void onRelease() {
        // Pending messages are dropped so that message 6 runs next and shuts the thread down.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.handler.sendEmptyMessage(6);
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void seekToUs(long positionUs) {
    }

    static {
        TimeUnit.HOURS.convert(1L, TimeUnit.SECONDS);
        TUNE_RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(4L);
        STORAGE_CHECK_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(4L);
        PROGRAM_PROJECTION = new String[]{"channel_id", "title", "season_title", "episode_title", "season_display_number", "episode_display_number", "short_description", "poster_art_uri", "thumbnail_uri", "canonical_genre", "content_rating", "start_time_utc_millis", "end_time_utc_millis", "video_width", "video_height", "internal_provider_data"};
        // Copies the 16 base columns and appends series_id, which gives 17 columns with series_id
        // last.
        List<String> columns = new ArrayList<>(Arrays.asList(PROGRAM_PROJECTION));
        columns.add("series_id");
        PROGRAM_PROJECTION_WITH_SERIES = columns.toArray(new String[0]);
    }

    /**
     * Deletes files on an AsyncTask thread so the handler thread is not blocked. A null or empty
     * array does nothing; otherwise each file goes to CacheUtil.deleteFile.
     */
    public static class DeleteFilesTask extends AsyncTask<File, Void, Void> {

        @Override
        protected Void doInBackground(File files[]) {
            if (files != null && files.length != 0) {
                File file[];
                int len = (file = files).length;

                for (int i = 0; i < len; ++i) {
                    File f = file[i];

                    CacheUtil.deleteFile(f);
                }

                return null;
            } else {
                return null;
            }
        }

    }
}
