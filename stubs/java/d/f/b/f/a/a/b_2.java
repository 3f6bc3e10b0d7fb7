// Stand-in for the Android TV companion library's BaseTvInputService (renamed d.f.b.f.a.a.b_2; no
// registry serves the library). Nested d_2 is a small working replacement for its Session, written
// from the app's session (app.tuner.recording.TvInputSessionImpl).
package d.f.b.f.a.a;

import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import ads.webview.AdsRequest;
import app.player.ad.Advertisement;
import app.player2.PlaybackController;
import app.player2.TvPlayer;

import java.util.HashSet;
import java.util.Set;

public abstract class b_2 extends TvInputService {

    /** The sessions the input service created that are not released yet. */
    public static final Set<d_2> t = java.util.Collections.synchronizedSet(new HashSet<>());

    /**
     * Stand-in for BaseTvInputService.Session. onTune loads the channel and its current program
     * on the session's database thread (handler D) and then, on the main thread, blocks the
     * content if a rating of the program is blocked by the parental controls, or else plays the
     * channel (y) and the program (z); when the program ends, the next one is loaded and played.
     * A recorded program is loaded by c_2 (which the app posts to D) and played by A. The surface
     * and the stream volume are handed to the session's player (v) and kept for the ads.
     *
     * The ads of the program (its internal provider data) are inserted at their start times (at
     * once when one is under way): each is asked of the ad SDK through an app.player2.TvPlayer,
     * which plays a served ad on the session's player (preparePlayer, that is x) and, when the
     * ads end or none is served, hands back to AdPlaybackCallback, which plays the channel again.
     *
     * The session's own messages travel through its Handler.Callback with codes 2000..2004, which
     * the subclass passes on to super.handleMessage.
     */
    public abstract static class d_2 extends TvInputService.Session implements Handler.Callback {
        private static final String TAG = "BaseTvInputSession";

        private static final int MSG_PLAY_CHANNEL = 2000;
        private static final int MSG_PLAY_PROGRAM = 2001;
        private static final int MSG_PLAY_RECORDED_PROGRAM = 2002;
        private static final int MSG_BLOCK_CONTENT = 2003;
        private static final int MSG_PLAY_AD = 2004;

        private final Context context;
        private final HandlerThread dbThread;
        /** The session's database thread: channel, program and recording loads run on it. */
        public final Handler D;
        private final Handler mainHandler;
        private final Set<TvContentRating> unblockedRatings = new HashSet<>();
        private Uri channelUri;
        private volatile Runnable tuneRunnable;
        /** The channel played last, to go back to after an ad. */
        private d.f.b.f.a.a.g.c_2 playedChannel;
        /** The ad controller of the ad under way, or null. */
        private TvPlayer adPlayer;
        /** The surface and the stream volume the TV app set last. */
        public Surface surface;
        public float volume = 1.0f;

        public d_2(Context context) {
            super(context);
            this.context = context;
            this.dbThread = new HandlerThread(TAG);
            this.dbThread.start();
            this.D = new Handler(dbThread.getLooper());
            this.mainHandler = new Handler(Looper.getMainLooper(), this);
        }

        /** getTvPlayer: the session's player, or null while it has none. */
        public abstract e_2 v();

        /** onBlockContent: the content must not be shown while rating is blocked. */
        public void w(TvContentRating rating) {
        }

        /** onPlayAdvertisement: plays the ad's video (its requestUrl) on the session's player. */
        public void x(Advertisement advertisement) {
        }

        /** onPlayAdvertisement, as the ad controller calls it. */
        public void preparePlayer(Advertisement advertisement) {
            x(advertisement);
        }

        /** getTvPlayer, as the ad controller calls it. */
        public PlaybackController getPlayer() {
            return v();
        }

        /** The ad controller's owner: the ad being played, and the way back to the channel. */
        public class AdPlaybackCallback implements TvPlayer.Callback {
            public final d_2 tvInputSession = d_2.this;
            public final Advertisement current;

            public AdPlaybackCallback(Advertisement current) {
                this.current = current;
            }

            /** The ads ended (or none was served): the channel plays again. */
            public void onAdsFinished() {
                adPlayer = null;
                if (playedChannel != null) {
                    y(playedChannel);
                }
            }
        }

        /** Asks the ad SDK for the ad; TvPlayer plays it or hands back to the channel. */
        private void insertAd(Advertisement ad) {
            releaseAd();
            adPlayer = new TvPlayer(context);
            adPlayer.callback = new AdPlaybackCallback(ad);
            adPlayer.player.requestAds(new AdsRequest(ad.requestUrl, ad));
        }

        private void releaseAd() {
            if (adPlayer != null) {
                adPlayer.release();
                adPlayer = null;
            }
        }

        /** onPlayChannel: channel is null when the tuned channel could not be loaded. */
        public void y(d.f.b.f.a.a.g.c_2 channel) {
        }

        /** onPlayProgram: startPositionMs is how far into the program playback starts. */
        public boolean z(d.f.b.f.a.a.g.e_2 program, long startPositionMs) {
            return false;
        }

        /** onPlayRecordedProgram */
        public boolean A(d.f.b.f.a.a.g.f_2 recordedProgram) {
            return false;
        }

        @Override
        public boolean onTune(Uri channelUri) {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING);
            this.channelUri = channelUri;
            cancelLoads();
            tuneRunnable = new TuneRunnable(channelUri);
            D.post(tuneRunnable);
            return true;
        }

        @Override
        public boolean onSetSurface(Surface surface) {
            this.surface = surface;
            e_2 player = v();
            if (player != null) {
                player.G(surface);
            }
            return true;
        }

        @Override
        public void onSetStreamVolume(float volume) {
            this.volume = volume;
            e_2 player = v();
            if (player != null) {
                player.m(volume);
            }
        }

        @Override
        public void onUnblockContent(TvContentRating unblockedRating) {
            if (unblockedRating != null) {
                unblockedRatings.add(unblockedRating);
            }
            notifyContentAllowed();
            Uri uri = channelUri;
            if (uri != null) {
                cancelLoads();
                tuneRunnable = new TuneRunnable(uri);
                D.post(tuneRunnable);
            }
        }

        @Override
        public void onRelease() {
            t.remove(this);
            cancelLoads();
            dbThread.quitSafely();
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_PLAY_CHANNEL:
                    if (message.arg1 == 1) {
                        notifyContentAllowed();
                    }
                    playedChannel = (d.f.b.f.a.a.g.c_2) message.obj;
                    y(playedChannel);
                    return true;
                case MSG_PLAY_AD:
                    insertAd((Advertisement) message.obj);
                    return true;
                case MSG_PLAY_PROGRAM:
                    z((d.f.b.f.a.a.g.e_2) message.obj, message.getData().getLong("position"));
                    return true;
                case MSG_PLAY_RECORDED_PROGRAM: {
                    d.f.b.f.a.a.g.f_2 recordedProgram = (d.f.b.f.a.a.g.f_2) message.obj;
                    if (recordedProgram == null || !A(recordedProgram)) {
                        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
                    }
                    return true;
                }
                case MSG_BLOCK_CONTENT: {
                    TvContentRating rating = (TvContentRating) message.obj;
                    w(rating);
                    notifyContentBlocked(rating);
                    return true;
                }
                default:
                    return false;
            }
        }

        private void cancelLoads() {
            D.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacksAndMessages(null);
            tuneRunnable = null;
            releaseAd();
        }

        /** The first rating of the program that the parental controls block, or null. */
        private TvContentRating findBlockedRating(String flattenedRatings) {
            if (TextUtils.isEmpty(flattenedRatings)) {
                return null;
            }
            TvInputManager manager =
                    (TvInputManager) context.getSystemService(Context.TV_INPUT_SERVICE);
            if (manager == null || !manager.isParentalControlsEnabled()) {
                return null;
            }
            for (String flattened : flattenedRatings.split("\\s*,\\s*")) {
                if (flattened.isEmpty()) {
                    continue;
                }
                try {
                    TvContentRating rating = TvContentRating.unflattenFromString(flattened);
                    if (!unblockedRatings.contains(rating) && manager.isRatingBlocked(rating)) {
                        return rating;
                    }
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "Bad content rating " + flattened, e);
                }
            }
            return null;
        }

        /**
         * Loads the channel and its program at the current time, then blocks the content (when a
         * rating of the program is blocked) or plays the channel and the program; runs again when
         * the program ends. Runs on D.
         */
        private final class TuneRunnable implements Runnable {
            private final Uri uri;
            private d.f.b.f.a.a.g.c_2 loadedChannel;
            private boolean playing;
            private boolean blocked;

            TuneRunnable(Uri uri) {
                this.uri = uri;
            }

            @Override
            public void run() {
                if (tuneRunnable != this) {
                    return;
                }
                if (loadedChannel == null) {
                    try {
                        loadedChannel = d.f.b.f.a.a.i.b_2.a(context.getContentResolver(), uri);
                    } catch (Exception e) {
                        Log.w(TAG, "Loading channel " + uri + " failed", e);
                    }
                    if (loadedChannel == null) {
                        mainHandler.obtainMessage(MSG_PLAY_CHANNEL, null).sendToTarget();
                        return;
                    }
                }
                long now = System.currentTimeMillis();
                d.f.b.f.a.a.g.e_2 program = null;
                long startMs = 0;
                long endMs = 0;
                String ratings = null;
                Uri programsUri = TvContract.buildProgramsUriForChannel(uri, now, now);
                try (Cursor cursor = context.getContentResolver().query(programsUri, null, null,
                        null, TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS)) {
                    if (cursor != null && cursor.moveToNext()) {
                        program = d.f.b.f.a.a.g.e_2.e(cursor);
                        startMs = getLong(cursor, TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS);
                        endMs = getLong(cursor, TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS);
                        int column = cursor.getColumnIndex(TvContract.Programs.COLUMN_CONTENT_RATING);
                        ratings = column >= 0 ? cursor.getString(column) : null;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Loading the program of " + uri + " failed", e);
                }
                TvContentRating blockedRating = findBlockedRating(ratings);
                if (blockedRating != null) {
                    mainHandler.obtainMessage(MSG_BLOCK_CONTENT, blockedRating).sendToTarget();
                    playing = false;
                    blocked = true;
                } else {
                    if (!playing) {
                        // arg1 1: the content was blocked until now.
                        mainHandler.obtainMessage(MSG_PLAY_CHANNEL, blocked ? 1 : 0, 0,
                                loadedChannel).sendToTarget();
                        playing = true;
                        blocked = false;
                    }
                    if (program != null) {
                        Message message = mainHandler.obtainMessage(MSG_PLAY_PROGRAM, program);
                        message.getData().putLong("position", Math.max(0, now - startMs));
                        message.sendToTarget();
                        scheduleAds(program, now);
                    }
                }
                if (endMs > now) {
                    D.postDelayed(this, endMs - now);
                }
            }
        }

        /** Inserts each ad of the program that has not ended, at its start time. */
        private void scheduleAds(d.f.b.f.a.a.g.e_2 program, long now) {
            if (program.f() == null) {
                return;
            }
            for (Advertisement ad : program.f().getAdvertisements()) {
                if (ad.stopTime > now) {
                    mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_PLAY_AD, ad), Math.max(0, ad.startTime - now));
                }
            }
        }

        private static long getLong(Cursor cursor, String column) {
            int index = cursor.getColumnIndex(column);
            return index >= 0 && !cursor.isNull(index) ? cursor.getLong(index) : 0;
        }

        /**
         * Stand-in for the Session's PlayRecordedProgramRunnable: loads the recorded program at
         * the URI and plays it (A). Runs on D.
         */
        public class c_2 implements Runnable {
            private final Uri recordedProgramUri;

            public c_2(Uri recordedProgramUri) {
                this.recordedProgramUri = recordedProgramUri;
            }

            @Override
            public void run() {
                d.f.b.f.a.a.g.f_2 recordedProgram = null;
                try (Cursor cursor = context.getContentResolver().query(recordedProgramUri, null,
                        null, null, null)) {
                    if (cursor != null && cursor.moveToNext()) {
                        recordedProgram = d.f.b.f.a.a.g.f_2.fromCursor(cursor);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Loading recorded program " + recordedProgramUri + " failed", e);
                }
                mainHandler.obtainMessage(MSG_PLAY_RECORDED_PROGRAM, recordedProgram)
                        .sendToTarget();
            }
        }
    }

    /**
     * Stand-in for BaseTvInputService.RecordingSession: onStopRecording loads, on a database
     * thread of its own (a looper thread), the program being recorded (q, the program URI
     * given to onStartRecording) and hands it to a; when the recording was of a channel (no program
     * URI, or no such program), the channel (p, the URI given to onTune) goes to b.
     */
    public abstract static class c_2 extends TvInputService.RecordingSession {
        private final Context context;
        /** The tuned channel's URI. */
        public Uri p;
        /** The recorded program's URI, or null for a channel recording. */
        public Uri q;

        public c_2(Context context, String inputId) {
            super(context);
            this.context = context;
        }

        /** onStopRecording(Program) */
        public void a(d.f.b.f.a.a.g.e_2 program) {
        }

        /** onStopRecordingChannel(Channel) */
        public void b(d.f.b.f.a.a.g.c_2 channel) {
        }

        @Override
        public void onStopRecording() {
            Uri programUri = q;
            Uri channelUri = p;
            HandlerThread thread = new HandlerThread(TAG_RECORDING);
            thread.start();
            new Handler(thread.getLooper()).post(() -> {
                d.f.b.f.a.a.g.e_2 program = null;
                if (programUri != null) {
                    try (Cursor cursor = context.getContentResolver().query(programUri, null, null, null, null)) {
                        if (cursor != null && cursor.moveToNext()) {
                            program = d.f.b.f.a.a.g.e_2.e(cursor);
                        }
                    } catch (Exception e) {
                        Log.w(TAG_RECORDING, "Loading program " + programUri + " failed", e);
                    }
                }
                if (program != null) {
                    a(program);
                } else {
                    b(channelUri == null ? null : d.f.b.f.a.a.i.b_2.a(context.getContentResolver(), channelUri));
                }
                thread.quitSafely();
            });
        }

        private static final String TAG_RECORDING = "BaseRecordingSession";
    }
}
