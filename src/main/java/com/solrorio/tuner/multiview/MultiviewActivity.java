/*
 * Plays up to four streams at once in slots 0 to 3, each with its own view, player object,
 * progress bar and border layout held in parallel arrays. onCreate loads the channel records and
 * comma-separated group entries, binds the views and resets slot state. startPlayer creates a
 * slot's player on first use and loads that slot's URL. Every player is released on pause or stop,
 * and slots whose playerStates entry is set are rebuilt on start or resume. A PlaybackListener per
 * slot toggles its progress bar and, on error, marks the slot so a delayed resumeRunnable reloads
 * it without a saved position.
 */
package com.solrorio.tuner.multiview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solrorio.tuner.R;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import app.cache.playlist.ChannelUtils;
import app.setup.AppPrefs;
import ui.ChannelItem;
import ui.MultiviewKeyListener;
import ui.ObjectList;
import d.f.b.c.h2.g0;
import d.f.b.c.h2.k_2;
import d.f.b.c.h2.t0.g_2;
import d.f.b.c.j2.f_2;
import d.f.b.c.k1;
import d.f.b.c.l0;
import d.f.b.c.l2.n;
import d.f.b.c.l2.q;
import d.f.b.c.m2.h0;
import d.f.b.c.n0;
import d.f.b.c.o0;
import d.f.b.c.s1;
import d.f.b.c.u1;
import app.player.ad.ChannelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiviewActivity extends Activity {
    /**
     * Static, so the list outlives a single activity instance. onCreate fills it with one item per
     * non-empty comma-separated entry.
     */
    public static final ArrayList<ChannelItem> channelGroups = new ArrayList<ChannelItem>();
    public static final ArrayList<String> channelNames = new ArrayList<String>();
    public Handler handler = new Handler();
    public List<ChannelRecord> channels = new ArrayList<>();
    public ArrayList<ChannelRecord> pendingChannels = new ArrayList<>();
    public String category;
    public f_2 trackSelector;
    public View.OnKeyListener keyListener;
    public ImageView playerImage1;
    public ImageView playerImage2;
    public ImageView playerImage3;
    public ImageView playerImage4;
    public f_2.d_2 trackSelectorParameters;
    public LinearLayout[] playerLayouts;
    public LinearLayout[] playerParentLayouts;
    public RelativeLayout[] playerRelativeLayouts;
    public PlayerView[] playerViews;
    /**
     * Slot whose border is highlighted; highlightSelected and clearHighlight both act only on this
     * index.
     */
    public int selectedIndex;
    public n0 renderersFactory;
    public boolean playWhenReady;
    /**
     * Together with playbackPosition, this is the start position passed to every new load. A value
     * of -1 means load without seeking, and resumeRunnable sets it before retries.
     */
    public int currentWindow;
    public long playbackPosition;
    /**
     * Becomes 1 once a slot's player has been created. releasePlayers leaves it untouched, so
     * onStart and onResume know which slots to rebuild.
     */
    public int[] playerStates;
    public String[] urls;
    public s1[] players;
    /**
     * Per slot, this holds the value read from the player's x() just before release, which is
     * passed back to p() when the slot is rebuilt. Every slot starts as true.
     */
    public boolean[] resumeFlags;
    /**
     * 1 marks a slot whose player reported an error and awaits resumeRunnable. Listener state 3
     * resets it to 0.
     */
    public int[] readyStates = {0, 0, 0, 0};
    public ProgressBar[] progressBars;
    public Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing both values makes startPlayer skip the seek and pass true as the second
            // argument of i() for each retried slot.
            currentWindow = -1;
            playbackPosition = -1;
            for (int i = 0; i < 4; i++) {
                if (readyStates[i] == 1) {
                    startPlayer(i);
                }
            }
        }
    };

    public MultiviewActivity() {
        new ObjectList();
    }

    /**
     * Builds new selector, load and factory objects on every call, but they are used only when the
     * slot has no player yet, so the shared fields hold those from the latest call. The media
     * source is rebuilt and loaded every time. Requires the arrays set up in onCreate and
     * urls[index] holding the slot's address.
     */
    public void startPlayer(int index) {
        f_2.e_2 parametersBuilder = new f_2.e_2(this);
        parametersBuilder.e = false;
        parametersBuilder.E = true;
        parametersBuilder.x = true;
        parametersBuilder.o = true;
        parametersBuilder.D = true;
        trackSelectorParameters = parametersBuilder.b();
        trackSelector = new f_2(this);
        trackSelector.i(trackSelectorParameters);
        n allocator = new n(true, 65536);
        l0 loadControl = new l0(allocator, 150000, 150000, 2500,
                5000, -1, false, 0, false);
        renderersFactory = new n0(this);
        renderersFactory.b = 1;
        renderersFactory.d_4 = true;
        // Player creation and view binding happen once per slot, until releasePlayers sets the
        // entry back to null.
        if (players[index] == null) {
            if (index == 0) {
                playerViews[index] = findViewById(R.id.ID_HEAD_VIDEO_VIEW1);
            } else if (index == 1) {
                playerViews[index] = findViewById(R.id.ID_HEAD_VIDEO_VIEW2);
            } else if (index == 2) {
                playerViews[index] = findViewById(R.id.ID_HEAD_VIDEO_VIEW3);
            } else if (index == 3) {
                playerViews[index] = findViewById(R.id.ID_HEAD_VIDEO_VIEW4);
            }
            playerViews[index].setVisibility(View.VISIBLE);
            // Marks the slot so lifecycle callbacks restart it after a release.
            playerStates[index] = 1;
            s1.b_2 builder = new s1.b_2(this, renderersFactory);
            builder.f = loadControl;
            builder.d_4 = trackSelector;
            players[index] = builder.a();
            players[index].d_4.H(new PlaybackListener(index));
            playerViews[index].setPlayer(players[index]);
            playerViews[index].setControllerShowTimeoutMs(1000);
            players[index].p(resumeFlags[index]);
        }
        String userAgent = AppPrefs.getUserAgent(this);
        MediaSource mediaSource;
        // h0.Z classifies the URL's last path segment. Code 2 gets an HlsMediaSource with its own
        // extractor factory, while code 3 and every other code get the same g0 source.
        switch (h0.Z(Uri.parse(urls[index]).getLastPathSegment())) {
            case 3:
                mediaSource = new g0.b_2(
                        new q(this, userAgent)).
                        a(Uri.parse(urls[index]));
                break;
            case 2:
                g_2 extractorFactory = new g_2(9, true);
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new q(this, userAgent));
                factory.setExtractorFactory(extractorFactory);
                mediaSource = factory.createMediaSource(Uri.parse(urls[index]));
                break;
            default:
                mediaSource = new g0.b_2(
                        new q(this, userAgent)).
                        a(Uri.parse(urls[index]));
                break;
        }
        // With onCreate's fresh defaults of window 0 and position 0, the first load seeks to 0 and
        // passes false. After a retry both values are -1, so no seek happens and true is passed.
        boolean haveStartPosition = currentWindow != -1;
        if (haveStartPosition) {
            players[index].u(currentWindow, playbackPosition);
        }
        players[index].i(mediaSource, !haveStartPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiview);
        category = getIntent().getStringExtra("Category");
        if (savedInstanceState == null) {
            playWhenReady = true;
            currentWindow = 0;
            playbackPosition = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            currentWindow = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        }
        playerImage1 = findViewById(R.id.img_player1);
        playerImage2 = findViewById(R.id.img_player2);
        playerImage3 = findViewById(R.id.img_player3);
        playerImage4 = findViewById(R.id.img_player4);
        String listChannels = "";
        // Values are joined with nothing between them, so each stored value must end with a comma
        // to stay separate. For example, "1,2," followed by "3" yields items 1, 2 and 3.
        for (Map.Entry<String, ?> entry : getSharedPreferences("channelGroups",
                Context.MODE_PRIVATE).getAll().entrySet()) {
            String channelKey = entry.getKey();
            entry.getValue().toString();
            listChannels = listChannels.concat("").concat(entry.getValue().toString());
        }
        // channelGroups is static and cleared here, so entries from a previous activity are not kept.
        channelGroups.clear();
        if (!listChannels.trim().equals("")) {
            String[] listchans = listChannels.split(",");
            channelGroups.clear();
            for (String listchan : listchans) {
                if (!listchan.trim().equals("")) {
                    ChannelItem item = new ChannelItem();
                    // Number and url both get the raw entry text, and title is left empty.
                    item.number = listchan;
                    item.url = listchan;
                    item.title = "";
                    channelGroups.add(item);
                }
            }

        }
        // Channel records are read through the content resolver before the slot arrays exist.
        channels = ChannelUtils.getChannels(this.getContentResolver());
        playerViews = new PlayerView[4];
        players = new s1[4];
        resumeFlags = new boolean[4];
        playerLayouts = new LinearLayout[4];
        playerParentLayouts = new LinearLayout[2];
        playerRelativeLayouts = new RelativeLayout[4];
        progressBars = new ProgressBar[4];
        playerStates = new int[4];
        urls = new String[4];
        selectedIndex = 0;
        playerLayouts[0] = findViewById(R.id.linear_player1);
        playerLayouts[1] = findViewById(R.id.linear_player2);
        playerLayouts[2] = findViewById(R.id.linear_player3);
        playerLayouts[3] = findViewById(R.id.linear_player4);
        playerRelativeLayouts[0] = findViewById(R.id.linear_rplayer1);
        playerRelativeLayouts[1] = findViewById(R.id.linear_rplayer2);
        playerRelativeLayouts[2] = findViewById(R.id.linear_rplayer3);
        playerRelativeLayouts[3] = findViewById(R.id.linear_rplayer4);
        progressBars[0] = findViewById(R.id.pbProgress1);
        progressBars[1] = findViewById(R.id.pbProgress2);
        progressBars[2] = findViewById(R.id.pbProgress3);
        progressBars[3] = findViewById(R.id.pbProgress4);
        playerParentLayouts[0] = findViewById(R.id.linear_parent1);
        playerParentLayouts[1] = findViewById(R.id.linear_parent2);
        // Every slot starts with playerStates 0, so onStart and onResume start nothing until
        // startPlayer has run for that slot.
        for (int i = 0; i < 4; i++) {
            resumeFlags[i] = true;
            playerStates[i] = 0;
        }
        Object windowUid = u1.c_2.r;
        urls[0] = "";
        urls[1] = "";
        urls[2] = "";
        urls[3] = "";
        keyListener = new MultiviewKeyListener(this);
        findViewById(R.id.activity_multiview).getRootView().clearFocus();
        findViewById(R.id.activity_multiview).setFocusable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Key handling depends on the root layout being focusable and having this listener
        // attached.
        findViewById(R.id.activity_multiview).setOnKeyListener(keyListener);
    }

    /**
     * For each live slot this saves slot 0's position first, records x() into resumeFlags, then
     * releases the player and nulls the entry so startPlayer recreates it. playerStates is kept.
     */
    public final void releasePlayers() {
        for (int i = 0; i < 4; i++) {
            if (players[i] != null) {
                savePlaybackState();
                resumeFlags[i] = players[i].x();
                players[i].j();
                players[i] = null;
            }
        }
    }

    public void highlightSelected() {
        playerLayouts[selectedIndex].setBackgroundResource(R.drawable.linear_border_sel);
        if (players[selectedIndex] != null) {
            players[selectedIndex].b0(1.0f);
        }
    }

    /**
     * Resets only the border of the current selectedIndex, so it must run before selectedIndex
     * changes. It sets b0(0.0f) on all four players.
     */
    public void clearHighlight() {
        playerLayouts[selectedIndex].setBackgroundResource(R.drawable.linear_border);
        for (int i = 0; i < 4; i++) {
            if (players[i] != null) {
                players[i].b0(0.0f);
            }
        }
    }

    /**
     * Reads only slot 0, so the saved window and position follow the first slot whichever slot is
     * being released.
     */
    public final void savePlaybackState() {
        if (players[0] != null) {
            playbackPosition = players[0].n();
            currentWindow = players[0].R();
            playWhenReady = players[0].x();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending retry first stops resumeRunnable from calling startPlayer after
        // pause. onStop repeats both steps, and its release finds every slot already null.
        handler.removeCallbacks(resumeRunnable);
        releasePlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips slots that still have a player, so slots already rebuilt in onStart are neither
        // created nor loaded a second time.
        for (int i = 0; i < 4; i++) {
            if (players[i] == null) {
                if (playerStates[i] > 0) {
                    startPlayer(i);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        savePlaybackState();
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", currentWindow);
        outState.putLong("position", playbackPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Slots are restarted here only when h0.a_5 is above 23; otherwise onResume does it.
        if (h0.a_5 > 23) {
            for (int i = 0; i < 4; i++) {
                if (playerStates[i] > 0) {
                    startPlayer(i);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(resumeRunnable);
        releasePlayers();
    }

    /**
     * One instance per slot, bound to that slot's index when its player is created.
     */
    public class PlaybackListener extends k1.a {
        public int playerIndex = -1;

        public PlaybackListener(int index) {
            playerIndex = index;
        }

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            // State 2 shows the slot's progress bar; state 3 hides it and clears the retry mark.
            if (playbackState == 2) {
                progressBars[playerIndex].setVisibility(View.VISIBLE);
            }
            if (playbackState == 3) {
                progressBars[playerIndex].setVisibility(View.GONE);
                readyStates[playerIndex] = 0;
            }
        }

        @Override
        public void w(o0 error) {
            // Mark this player for a retry by the delayed resume task
            readyStates[playerIndex] = 1;
            // The bar is hidden via runOnUiThread because view changes must run on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MultiviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBars[playerIndex].setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
            // Every error posts its own run after 5000 ms. removeCallbacks in onPause and onStop
            // drops all pending runs at once.
            handler.postDelayed(resumeRunnable, (long) 5 * (long) 1000);
        }

    }

}
