/*
 * Plays one series episode and offers the next ones. a0 reads the episode, connection details and
 * playlist from the intent, restores the saved position and, depending on the active service's
 * type, turns the stored video URL into a playable link. initializePlayer builds the ExoPlayer
 * with its track selector, control glue and an episodes row of later playlist items, and
 * prepareMedia chooses a media source from the URI and seeks to the resume position. Static dialog
 * helpers change tracks, speed, stretch, zoom and picture position through the fragment's public
 * fields. When h0.a_5 is above 23 the player lives from s0 to t0, otherwise from q0 to m0, and m0
 * saves the watch position before any release.
 */
package com.solrorio.tuner.vod.series;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.melbelia.PortalClient;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.vod.ui.WatchedPositionStore;
import tuner.vod.cards.MovieDetailsPresenter;
import app.vod.details.PlaybackControlsGlue;
import app.series.playback.AudioTrackDialogListener;
import app.series.playback.PercentSeekListener;
import app.series.playback.PlaybackDismissListener;
import app.series.playback.PlayerEventAdapter;
import app.series.playback.RatioSeekListener;
import app.series.playback.StepSeekListener;
import app.series.playback.SubtitleTrackDialogListener;

import c.n.d.k0;
import c.p.p.x0;
import c.p.p.y0;
import c.p.v.d2;
import c.p.v.f1;
import c.p.v.g1;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.v0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MoviePlaylist;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;

import d.f.b.c.e2.u;
import d.f.b.c.h2.k_2;
import d.f.b.c.h2.n0;
import d.f.b.c.h2.o0;
import d.f.b.c.i1;
import d.f.b.c.j2.i_2;
import d.f.b.c.k1;
import d.f.b.c.l0;
import d.f.b.c.l2.n;
import d.f.b.c.l2.o;
import d.f.b.c.l2.q;
import d.f.b.c.m2.h0;
import d.f.b.c.s1;
import d.f.b.c.u0;
import d.f.e.j_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The static show*Dialog helpers take the fragment as an argument and read and write its public
 * fields directly, so those fields are the state the dialogs and the player share.
 */
public class SeriesPlaybackFragment extends x0 {
    public String host,username,password;
    public int serviceType;
    /**
     * Static, so all instances share one list; a0 replaces it with the list loaded from
     * serviceStore each time a fragment is created.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    public WatchedPositionStore watchHistory;
    public View selectedView;
    public c.p.v.d_2 selectedItem;
    /**
     * True only when the intent extra "play" equals "FROMBEGINNING"; a0 then uses 0 instead of the
     * position stored in watchHistory.
     */
    public boolean startFromBeginning;
    public ControlCallbacks controlCallbacks;
    public MoviePlaylist playlist;
    public static ListStore serviceStore;
    /**
     * Builds the audio picker from TrackList with type 1 and adds one final "off" row mapped to
     * -1. indexes runs parallel to labels and is handed to AudioTrackDialogListener with them;
     * with two tracks the rows are "1 …", "2 …" and off, and indexes is 0, 1, -1. With no mapped
     * tracks yet, only the off row appears.
     */
    public static void showAudioTrackDialog(final SeriesPlaybackFragment frag) {
        frag.f1(false,false);
        TrackList tracks = new TrackList(frag,  1);
        final ArrayList<CharSequence> labels = new ArrayList<>();
        final ArrayList<Integer> indexes = new ArrayList<>();

        for (int i=0; i<tracks.options.size(); i++) {
            labels.add(tracks.options.get(i).label);
            indexes.add(i);
        }
        labels.add(frag.N(R.string.msg_audio_track_off));
        indexes.add(-1);
        c.b.k.d_2.a builder = new c.b.k.d_2.a(frag.v(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.b(R.string.title_select_audio);
        builder.a((CharSequence[]) labels.toArray(new String[0]), new AudioTrackDialogListener(frag, indexes));
        frag.dialog = builder.create();
        frag.dialog.show();
        // A dim amount of 0 stops the window behind from darkening, and the background is black at
        // alpha 100 of 255, so the video stays visible under the list.
        WindowManager.LayoutParams layoutParams = frag.dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        frag.dialog.getWindow().setAttributes(layoutParams);
        frag.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    /**
     * Edits stretchScale through a seek bar whose progress is the scale in percent, from 0 to 200;
     * a scale of 1.18 opens at progress 118 and shows "118%".
     */
    public static void showStretchDialog(final SeriesPlaybackFragment frag) {
        frag.f1(false,true);

        c.b.k.d_2.a builder = new c.b.k.d_2.a(frag.v(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.b(R.string.title_select_stretch);
        builder.c(R.layout.leanback_preference_widget_seekbar);

        frag.dialog = builder.create();
        frag.dialog.show();
        WindowManager.LayoutParams layoutParams = frag.dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        frag.dialog.getWindow().setAttributes(layoutParams);
        frag.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));

        final SeekBar bar = (SeekBar) frag.dialog.findViewById(R.id.seekbar);
        bar.setMax(200);
        bar.setProgress(Math.round(100*frag.stretchScale));
        TextView text = (TextView) frag.dialog.findViewById(android.R.id.summary);
        text.setText(frag.N(R.string.seekbar_instructions));
        final TextView value = (TextView) frag.dialog.findViewById(R.id.seekbar_value);
        value.setText(((int)(100*frag.stretchScale)) + "%");

        frag.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Center and Enter are checked before the key-down filter, so either the down or
                // the up event closes the dialog.
                if ((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)||(keyCode==KeyEvent.KEYCODE_ENTER)) {
                    dialog.dismiss();
                    return true;
                }
                // Only key-down events go further. Back returns false so the dialog's own handling
                // closes it, which then runs the dismiss listener below.
                if (event.getAction()!=KeyEvent.ACTION_DOWN) return false;
                // Progress snaps to a multiple of 5 before stepping: 118 becomes 120, so Left
                // gives 115 and Right gives 125. Left stops once the value is 5, and Right stops
                // at 200, the bar's maximum.
                int roundedProgress = Math.round(bar.getProgress() / 5f)*5;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (roundedProgress>5) roundedProgress-=5;
                        bar.setProgress(roundedProgress);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (roundedProgress<=195) roundedProgress+=5;
                        bar.setProgress(roundedProgress);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        // Up jumps to the first preset above the current stretchScale, or stays on
                        // the last preset when none is larger. With stretchScale 1.0 it picks 1.18
                        // and sets progress 118. It compares with the field, not with the bar's
                        // progress.
                        float next = stretchScales[stretchScales.length - 1];
                        for (float scale : stretchScales) if (scale > frag.stretchScale) { next = scale; break; }
                        bar.setProgress(Math.round(100 * next));
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        // Down keeps the last preset below stretchScale, which in the ascending
                        // array is the largest smaller one. From 1.0 that is 0.88, giving progress
                        // 88; with nothing smaller it falls back to 0.75.
                        float next = stretchScales[0];
                        for (float scale : stretchScales) if (scale < frag.stretchScale) next = scale;
                        bar.setProgress(Math.round(100*next));
                        return true;
                    }
                    // Any other key closes the dialog and is passed to s().onKeyDown, so one press
                    // both leaves the dialog and acts on playback.
                    default:
                        dialog.dismiss();
                        frag.s().onKeyDown(event.getKeyCode(), event);
                        return true;
                }
            }
        });

        bar.setOnSeekBarChangeListener(new RatioSeekListener(frag, value));

        // Clearing frag.dialog drops the reference to the closed dialog, and immersive mode is
        // applied again because showing the dialog can bring the system bars back.
        frag.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frag.dialog = null;
                frag.applyImmersiveMode();
            }
        });
    }

    public static void showSubtitleDialog(final SeriesPlaybackFragment frag) {
        frag.f1(false,false);

        TrackList tracks = new TrackList(frag,  3);
        final ArrayList<CharSequence> labels = new ArrayList<>();
        final ArrayList<Integer> indexes = new ArrayList<>();

        for (int i=0; i<tracks.options.size(); i++) {
            labels.add(tracks.options.get(i).label);
            indexes.add(i);
        }
        labels.add(frag.N(R.string.msg_subtitle_off));
        indexes.add(-1);
        c.b.k.d_2.a builder = new c.b.k.d_2.a(frag.v(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.b(R.string.title_select_caption);
        builder.a((CharSequence[]) labels.toArray(new String[0]), new SubtitleTrackDialogListener(frag, indexes));
        frag.dialog = builder.create();
        frag.dialog.show();
        WindowManager.LayoutParams layoutParams = frag.dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        frag.dialog.getWindow().setAttributes(layoutParams);
        frag.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    /**
     * Works like the stretch dialog but edits zoomScale with the zoomScales presets. The zoom in
     * and zoom out keys step by 5 exactly as Right and Left do.
     */
    public static void showZoomDialog(final SeriesPlaybackFragment frag) {
        frag.f1(false,true);

        c.b.k.d_2.a builder = new c.b.k.d_2.a(frag.v(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.b(R.string.title_select_zoom);
        builder.c(R.layout.leanback_preference_widget_seekbar);

        frag.dialog = builder.create();
        frag.dialog.show();
        WindowManager.LayoutParams layoutParams = frag.dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        frag.dialog.getWindow().setAttributes(layoutParams);
        frag.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));

        final SeekBar bar = (SeekBar) frag.dialog.findViewById(R.id.seekbar);
        bar.setMax(200);
        bar.setProgress(Math.round(100*frag.zoomScale));
        TextView text = (TextView) frag.dialog.findViewById(android.R.id.summary);
        text.setText(frag.N(R.string.seekbar_instructions));
        final TextView value = (TextView) frag.dialog.findViewById(R.id.seekbar_value);
        value.setText(((int)(100*frag.zoomScale)) + "%");

        frag.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)||(keyCode==KeyEvent.KEYCODE_ENTER)) {
                    dialog.dismiss();
                    return true;
                }
                if (event.getAction()!=KeyEvent.ACTION_DOWN) return false;
                // The same snap-to-5 stepping as in the stretch dialog: 117 rounds to 115, so
                // Right gives 120 and Left gives 110. The bounds are again 5 and 200.
                int roundedProgress = Math.round(bar.getProgress() / 5f)*5;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_ZOOM_OUT:
                        if (roundedProgress>5) roundedProgress-=5;
                        bar.setProgress(roundedProgress);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_ZOOM_IN:
                        if (roundedProgress<=195) roundedProgress+=5;
                        bar.setProgress(roundedProgress);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        // Up picks the first zoom preset above zoomScale, for example 1.0 to 1.17,
                        // and saturates at 1.5.
                        float next = zoomScales[zoomScales.length - 1];
                        for (float scale : zoomScales) if (scale > frag.zoomScale) { next = scale; break; }
                        bar.setProgress(Math.round(100 * next));
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        // Down picks the largest preset below zoomScale and bottoms out at 0.88.
                        float next = zoomScales[0];
                        for (float scale : zoomScales) if (scale < frag.zoomScale) next = scale;
                        bar.setProgress(Math.round(100*next));
                        return true;
                    }
                    default:
                        dialog.dismiss();
                        frag.s().onKeyDown(event.getKeyCode(), event);
                        return true;
                }
            }
        });

        bar.setOnSeekBarChangeListener(new PercentSeekListener(frag, value));

        frag.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frag.dialog = null;
                frag.applyImmersiveMode();
            }
        });
    }

    /**
     * Moves the pivot used by applyVideoTransform. The message is the text from
     * buildPositionLabel, and it is rebuilt after every move so the user sees where the picture is
     * pinned.
     */
    public static void showPositionDialog(final SeriesPlaybackFragment frag) {
        frag.f1(false,true);

        int horizontal = Math.round(100*frag.pivotX);
        int vertical = Math.round(100*frag.pivotY);

        c.b.k.d_2.a builder = new c.b.k.d_2.a(frag.v(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.b(R.string.title_select_position);
        builder.a.h = frag.buildPositionLabel();

        frag.dialog = builder.create();
        frag.dialog.show();
        TextView text = (TextView) frag.dialog.findViewById(android.R.id.message);
        // The message view is centered both ways so the short label sits in the middle of the
        // dialog.
        text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams layoutParams = frag.dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        frag.dialog.getWindow().setAttributes(layoutParams);
        frag.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));

        frag.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Pivot moves in steps of 10 within 0..100, and pressing past an edge does
                // nothing. With pivotPercentX = 50, one Left gives 40, so pivotX becomes 0.4. The label is
                // rebuilt after every step.
                int pivotPercentX = Math.round(100*frag.pivotX);
                int pivotPercentY = Math.round(100*frag.pivotY);
                if ((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)||(keyCode==KeyEvent.KEYCODE_ENTER)) {
                    dialog.dismiss();
                    return true;
                }
                if (event.getAction()!= KeyEvent.ACTION_DOWN) return false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (pivotPercentX>0) pivotPercentX-=10; else return true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (pivotPercentX<100) pivotPercentX+=10; else return true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (pivotPercentY>0) pivotPercentY-=10; else return true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (pivotPercentY<100) pivotPercentY+=10; else return true;
                        break;
                    default:
                        dialog.dismiss();
                        frag.s().onKeyDown(event.getKeyCode(), event);
                        return true;
                }
                // The percentages go back to fractions before applyVideoTransform runs. That
                // method snaps an axis back to 0.5 when it is not scaled, so with zoom and stretch
                // both at 1 the arrows change nothing visible, and the label then says the picture
                // cannot move.
                frag.pivotX = 0.01f * pivotPercentX;
                frag.pivotY = 0.01f * pivotPercentY;
                frag.applyVideoTransform();
                frag.dialog.f(frag.buildPositionLabel());
                return true;
            }
        });

        frag.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frag.dialog = null;
                frag.applyImmersiveMode();
            }
        });
    }

    /**
     * The seek bar holds playbackSpeed in percent up to 800, so 1.0 opens at progress 100.
     * StepSeekListener receives the bar's changes together with the value text.
     */
    public static void showSpeedDialog(final SeriesPlaybackFragment frag) {
        frag.f1(false,true);

        c.b.k.d_2.a builder = new c.b.k.d_2.a(frag.v(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.b(R.string.title_select_speed);
        builder.c(R.layout.leanback_preference_widget_seekbar);

        frag.dialog = builder.create();
        frag.dialog.show();
        WindowManager.LayoutParams layoutParams = frag.dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        frag.dialog.getWindow().setAttributes(layoutParams);
        frag.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));

        final SeekBar bar = (SeekBar) frag.dialog.findViewById(R.id.seekbar);
        bar.setMax(800);
        bar.setProgress(Math.round(100*frag.playbackSpeed));
        final TextView value = (TextView) frag.dialog.findViewById(R.id.seekbar_value);
        value.setText(((int)(100*frag.playbackSpeed)) + "%");

        frag.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)||(keyCode==KeyEvent.KEYCODE_ENTER)) {
                    dialog.dismiss();
                    return true;
                }
                if (event.getAction()!=KeyEvent.ACTION_DOWN) return false;
                // Steps are 10 with no snapping. Left and Down subtract only while progress is
                // above 10, so starting from 100 the lowest value is 10. Right and Up add only
                // while progress is 790 or less, so the top is 800.
                int progress = bar.getProgress();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (progress>10) progress-=10; else return true;
                        bar.setProgress(progress);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (progress<=790) progress+=10; else return true;
                        bar.setProgress(progress);
                        return true;
                    default:
                        dialog.dismiss();
                        frag.s().onKeyDown(event.getKeyCode(), event);
                        return true;
                }
            }
        });

        bar.setOnSeekBarChangeListener(new StepSeekListener(frag, value));

        frag.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frag.dialog = null;
                frag.applyImmersiveMode();
            }
        });
    }



    /**
     * Both preset arrays must stay in ascending order: the Up handlers take the first larger entry
     * and the Down handlers the last smaller one.
     */
    public static final float[] zoomScales = new float[]{0.88f, 1.0f, 1.17f, 1.33f, 1.5f};
    public static final float[] stretchScales = new float[]{0.75f, 0.88f, 1.0f, 1.18f, 1.33f, 1.5f};

    /**
     * playbackSpeed is a multiplier where 1 is normal. zoomScale scales both axes, while
     * stretchScale only widens or narrows, because applyVideoTransform multiplies it into the x
     * scale alone.
     */
    public float playbackSpeed = 1f;
    public float zoomScale = 1f;
    public float stretchScale = 1f;
    /**
     * Pivot fractions range from 0 to 1 of the video view's width and height, with 0.5 at the
     * center; the position dialog moves them in steps of 0.1.
     */
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;
    public static class TrackOption {
        public String label;
        public TrackOption(int group, int renderer, int track, u0 format, String label) {
            this.label = label;
        }
    };
    /**
     * Collects every track format of the renderers whose type matches trackType and gives each a
     * numbered label. The walk goes renderer, then group, then format, the same order selectTrack
     * uses for its trackIndices, so option i and trackIndices entry i name the same format.
     */
    public static class TrackList {
        public ArrayList<TrackOption> options = new ArrayList<>();
        public ArrayList<Integer> trackIndexes = new ArrayList<>();
        public TrackList(SeriesPlaybackFragment frag, int trackType) {
            i_2.a mappedTrackInfo = frag.trackSelector.c;
            // When the selector has no mapped track info yet, both lists stay empty and the
            // dialogs show only their "off" row.
            if (mappedTrackInfo==null) return;
            // The counter runs across all matching renderers, so labels number 1, 2, 3 … in walk
            // order. An English track followed by an unlabeled one gives "1 English" and "2".
            int unknown = 0;
            for (int groupIndex = 0; groupIndex < mappedTrackInfo.a; groupIndex++) {
                if (mappedTrackInfo.c[groupIndex]!=trackType) continue;
                trackIndexes.add(groupIndex);
                o0 trackGroups = mappedTrackInfo.d[groupIndex];
                if (trackGroups!=null) {
                    for (int trackIndex = 0; trackIndex < trackGroups.o; trackIndex++) {
                        n0 trackGroup = trackGroups.p[trackIndex];
                        if (trackGroup!=null) {
                            for (int formatIndex = 0; formatIndex < trackGroup.o; formatIndex++) {
                                String label;
                                u0 format = trackGroup.p[formatIndex];
                                // A null format.q has no language to show: a CEA-608 caption
                                // format gets its number plus the caption text, and any other
                                // format gets its number alone.
                                if (format.q==null) {
                                    if ("application/cea-608".equals(format.z)) {
                                        unknown++;
                                        label = unknown + " " + frag.v().getString(R.string.msg_subtitle_cc);
                                    } else {
                                        unknown++;
                                        label = String.valueOf(unknown);
                                    }
                                } else {
                                    // format.q is handed to Locale, and the label shows that
                                    // locale's language name in the device's language.
                                    Locale locale = new Locale(format.q);
                                    unknown++;
                                    label = unknown + " " + locale.getDisplayLanguage();
                                }
                                options.add(new TrackOption(groupIndex, trackIndex, formatIndex, format, label));
                            }
                        }
                    }
                }
            }
        }
    };


    // ++ player: ExoPlayer variable ++
    public s1 exoPlayer;
    // ++ player: PlaybackControlsGlue variable ++
    public PlaybackControlsGlue playbackController;
    public Movie currentMovie;

    /**
     * Kept in one field so each new message cancels the one still showing instead of queueing
     * behind it.
     */
    public Toast toast = null;

    public d.f.b.c.j2.f_2 trackSelector;
    /**
     * Built in initializePlayer around the player and given to the glue; prepareMedia calls its d
     * with resumePosition when there is a position to resume.
     */
    public d.f.b.c.c2.b.a resumeSeeker;
    public c.b.k.d_2 dialog;
    public SubtitleView subtitleView;
    /**
     * Where playback should start on the next prepareMedia. a0 loads it from watchHistory, the
     * error handler updates it before a retry, and m0 recomputes it on leaving.
     */
    public long resumePosition = 0;
    /**
     * Set once playback is within 10000 of the end, or by an added control action. m0 then clears
     * the stored entry instead of saving a position.
     */
    public boolean finished = false;
    public PlayerListener playerListener;
    /**
     * Records which player already has a PlayerEventAdapter, so repeated prepareMedia calls, such
     * as error retries, add one adapter per player instead of one per call.
     */
    private s1 adapterPlayer;


    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        watchHistory=CtvApplication.getSharedInstance(s());
        // Keeps the screen on while this fragment's host window is showing, so a long episode is
        // not interrupted by the screen timeout.
        s().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        currentMovie = (Movie) s().getIntent().getSerializableExtra("Movie");
        host = s().getIntent().getStringExtra("host");
        username = s().getIntent().getStringExtra("username");
        password = s().getIntent().getStringExtra("password");
        playlist= (MoviePlaylist) s().getIntent().getSerializableExtra("MovieList");

        startFromBeginning=(s().getIntent().getStringExtra("play")!=null&&s().getIntent().getStringExtra("play").equals("FROMBEGINNING"))?true:false;
        //Resume portion
        long oldPosition = startFromBeginning ? 0 : watchHistory.getStatus(currentMovie.getId());

        resumePosition = oldPosition;
        // Loads the service list under "Services" and keeps both the store and the list in the
        // static fields. The active VOD index must fall inside that list, or services.get throws.
        services = (serviceStore = new ListStore(s())).loadIptvServices("Services");
        int activeVod = AppPrefs.getActiveVodIndex(s());
        serviceType = services.get(activeVod).getServiceType();
        currentMovie.getVideoUrl();
        finished=false;

        // For type 1002 the stored URL holds only the episode id, and the link is built from host,
        // username, password, id and extension; host "h", user "u", password "p", id "55" and ext
        // "mkv" give "h/series/u/p/55.mkv".
        if (serviceType==1002) {
            String movieId=currentMovie.getVideoUrl();
            String movieExt=currentMovie.getExt();
            String episodeUrl= String.format("%s/series/%s/%s/%s.%s",host,username,password,movieId,movieExt);
            currentMovie.setVideoUrl(episodeUrl);
        } else if (serviceType==1004) {
            PortalClient portalClient = PortalClient.getInstance();
            // The ping runs only when a client exists and getElapsedSincePing() exceeds 1. An
            // error screen replaces the content only if the token is empty and applyServiceIndex
            // also returns false; any exception while showing it is swallowed.
            if (portalClient != null && portalClient.getElapsedSincePing() > 1) {
                String token = portalClient.pingWatchdog();
                if (TextUtils.isEmpty(token)
                        && !PortalClient.applyServiceIndex(s(), portalClient, activeVod))
                    s().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ErrorFragment error = new ErrorFragment();
                                error.message=O(R.string.vod_error,"MACSER19", "Authorization failed");
                                error.updateMessage();
                                error.showError=true;
                                k0 transaction = new c.n.d.a(s().p());
                                transaction.j(android.R.id.content, error, null);
                                transaction.f();
                            }catch (Exception e){

                            }
                        }
                    });
            }
            // The stored URL is split on "/" into series id, season and episode, and missing parts
            // stay empty. An empty URL makes the first nextToken throw NoSuchElementException.
            StringTokenizer tokenizer= new StringTokenizer(currentMovie.getVideoUrl(),"/");
            String series_id="",season_num="",episodeId="";

            series_id=tokenizer.nextToken();
            if (tokenizer.hasMoreTokens()) {
                season_num=tokenizer.nextToken();
            }
            if(tokenizer.hasMoreTokens()){
                episodeId=tokenizer.nextToken();
            }

            TunerApiModels.SeriesCmd cmd= new TunerApiModels.SeriesCmd();
            cmd.type="series";
            cmd.series_id=series_id;
            cmd.season_num=season_num;
            // The serialized command serves only as a value the returned link must not equal.
            String serializedCmd= c.z.j0.Q(new j_2().j(cmd));
            currentMovie.getEpisodeNumber();
            currentMovie.getVideoUrl();
            // Without a client there is no link, which takes the failure branch below.
            String link = portalClient == null ? null : portalClient.createVodLink(currentMovie.getVideoUrl(), String.valueOf(currentMovie.getEpisodeNumber()));
            // A link is used only when it is non-empty and differs from the serialized command.
            // Otherwise a toast explains the failure, B0().p().Y() runs, and s() is finished, so
            // initializePlayer may still run with the unchanged URL.
            if (link != null && !TextUtils.isEmpty(link) && !link.equals(serializedCmd) ) {
                currentMovie.setVideoUrl(link);
            } else {
                android.widget.Toast.makeText(s(), "Failed to retrieve video link, Please try again later", android.widget.Toast.LENGTH_LONG).show();
                B0().p().Y();
                s().finish();
            }
        }

    }
    @Override
    public void s0() {
        super.s0();
        // Counterpart of the check in q0: above 23 the player is built here, otherwise in q0.
        if (h0.a_5 > 23) {
            initializePlayer();
        }
    }

    /**
     * Requires exoPlayer, playbackController and resumeSeeker from initializePlayer. It is called
     * once with the episode and again by the error handler to retry from resumePosition.
     */
    public final void prepareMedia(Movie movie){
        playbackController.z(movie.getTitle());
        playbackController.y(movie.getDescription());
        playbackController.w(true);
        Uri uri = Uri.parse(movie.getVideoUrl());
        uri.toString();
        // h0.Y classifies the URI. Value 2 builds an HlsMediaSource with a custom extractor
        // factory, 0 builds a DashMediaSource, and 3 and every other value use the same b_2
        // factory.
        int contentType = h0.Y(uri);
        String agentName = AppPrefs.getUserAgent(s());
        com.google.android.exoplayer2.source.MediaSource mediaSource;
        switch (contentType) {
            case 2:
                d.f.b.c.h2.t0.g_2 hlsExtractorFactory = new d.f.b.c.h2.t0.g_2(
                        9,
                        true);
                HlsMediaSource.Factory factory= new HlsMediaSource.Factory(new q(s(), agentName));
                factory.setExtractorFactory(hlsExtractorFactory);
                mediaSource =factory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                break;
            case 0:
                mediaSource = new DashMediaSource.Factory(new q(s(), agentName)).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                break;
            case 3:
                mediaSource = new d.f.b.c.h2.g0.b_2(new q(s(), agentName)).a(uri);
                break;
            default:
                mediaSource = new d.f.b.c.h2.g0.b_2(new q(s(), agentName)).a(uri);
        }
        // The second argument is true on every call, including error retries.
        exoPlayer.i(mediaSource,true);
        if (adapterPlayer != exoPlayer) {
            exoPlayer.d_4.H(new PlayerEventAdapter(this));
            adapterPlayer = exoPlayer;
        }
        // A positive resumePosition seeks through resumeSeeker; otherwise the glue's r receives
        // d(100L).
        if (resumePosition>0)
            resumeSeeker.d(resumePosition);
        else playbackController.r.d(100L);
        playbackController.i();
    }
    /**
     * A null movie, for example from the end of the playlist, fails the click handler's instanceof
     * check, so nothing opens.
     */
    public static void playMovie(SeriesPlaybackFragment frag, Movie movie){
        // the next or previous episode opens as the episodes row opens one: a0 makes its link
        frag.new MovieClickHandler().a(null, movie, null, null);
    }
    /**
     * errorChoice is 0 while no error dialog has been shown, 1 after one is shown, 2 after Exit
     * and 3 after the external-player button; new errors are handled only while it is 0.
     * lastErrorTime holds the time of the last error that was retried, and 0 clears it.
     */
    public class PlayerListener implements k1.b_2 {
        public int errorChoice = 0;
        public long lastErrorTime = 0;
        @Override
        public void Q(i1 playbackParameters) {
            // Every change of playback parameters shows the new speed as a percentage, so 1.5
            // shows "150%".
            int percent = Math.round(100 * playbackParameters.a);
            StringBuilder builder = new StringBuilder(getOuter().s().getString(R.string.playback_speed));
            builder.append(" ").append(percent).append("%");
            if (toast!=null) toast.cancel();
            toast = Toast.makeText(getOuter().s(), builder, Toast.LENGTH_LONG);
            toast.show();
            // The speed is reset only when the player reports 1 while playbackSpeed asks for
            // something else and the glue's adjusted position is above 0. A request of 1.5
            // answered with 1.0 first toasts "100%", then resets playbackSpeed to 1 and toasts
            // msg_unable_speed.
            boolean fine = (playbackParameters.a!=1) || (playbackSpeed==1);
            if (fine || (playbackController.getAdjustedPosition() <= 0))
                return;
            playbackSpeed = 1f;
            if (toast!=null) toast.cancel();
            toast = Toast.makeText(getOuter().s(), getOuter().s().getString(R.string.msg_unable_speed), Toast.LENGTH_LONG);
            toast.show();
        }

        @Override
        public void w(d.f.b.c.o0 error) {
            if (error != null) {
                String title = currentMovie.getTitle();
                String videoUrl = currentMovie.getVideoUrl();
            }
            long now = System.currentTimeMillis();
            int errorResourceId = -1;
            Throwable errorDetail = null;
            boolean offerFallback = false;
            if (error != null) {
                // error.o selects the message resource: 2 gives pberror_unexpected, 3
                // pberror_remote, 0 pberror_source, 1 pberror_renderer, and anything else
                // pberror_default. Cases 2, 0 and 1 also keep the matching cause for the detailed
                // text.
                switch (error.o) {
                    case 2: {
                        errorResourceId = R.string.pberror_unexpected;
                        errorDetail = error.e();
                    } break;

                    case 3: {
                        errorResourceId = R.string.pberror_remote;
                    } break;

                    case 0: {
                        errorResourceId = R.string.pberror_source;
                        errorDetail = error.d();
                    } break;

                    case 1: {
                        errorResourceId = R.string.pberror_renderer;
                        errorDetail = error.c();
                        // A renderer error whose cause is a u.a with a MIME type starting "audio",
                        // and with no retried error in the last 10000 ms, sets offerFallback. Its
                        // only effect is that lastErrorTime is not set after the retry.
                        if ((lastErrorTime < now - 10000) && (errorDetail instanceof u.a)) {
                            String mimeType = ((u.a) errorDetail).o;
                            if ((mimeType != null) && mimeType.startsWith("audio")) {
                                offerFallback = true;
                                lastErrorTime = 0;
                            }
                        }
                    } break;

                    default: errorResourceId = R.string.pberror_default; break;
                }
            }

            Context ctx = getOuter().v();
            if (ctx != null) {
                StringBuilder builder = new StringBuilder();
                if (errorResourceId > -1) {
                    builder.append(ctx.getString(errorResourceId));
                }
                if (error != null)
                    builder.append("\n").append(error.getMessage());
                // The short text holds the resource message and the error's own message; the
                // cause's message is appended afterwards, so only the detailed string includes it.
                String shortMessage = builder.toString();
                if (errorDetail != null)
                    builder.append("\n").append(errorDetail.getMessage());
                String detailedMessage = " Player Error " + builder;

                long position = playbackController.lastPosition;
                long duration = playbackController.lastDuration;
                // Progress is indefinite when duration or position is not positive. Playback
                // counts as completed within 10000 of the end: duration 1800000 and position
                // 1795000 are completed.
                boolean indefinite = (duration <= 0) || (position <= 0);
                boolean completed = !indefinite && (Math.abs(duration - position) < 10000);
                if (errorChoice==0) {
                    // A dialog appears when playback is not completed and either progress is
                    // unknown or another error was retried within 10000 ms. An error at 600000
                    // with none before is retried from 600000 and stamps lastErrorTime; a second
                    // error within 10 s then brings up the dialog.
                    if (!completed && (indefinite || (lastErrorTime >= now - 10000))) {
                        DialogInterface.OnClickListener listener = new ErrorDialogListener();
                        c.b.k.d_2.a dialogBuilder = new c.b.k.d_2.a(ctx, R.style.Theme_AppCompat_Dialog_Alert);
                        dialogBuilder.b(R.string.pberror_title);
                        dialogBuilder.a.h = shortMessage;
                        dialogBuilder.setPositiveButton(R.string.pberror_button_externalplayer, listener);
                        dialogBuilder.setNegativeButton(R.string.pberror_button_exit, listener);
                        PlaybackDismissListener dismissListener = new PlaybackDismissListener(this);
                        dialogBuilder.a.o = dismissListener;
                        dialogBuilder.d();
                        // Setting errorChoice to 1 makes the handler ignore later errors while the
                        // dialog decides what happens next.
                        errorChoice = 1;
                        lastErrorTime = 0;

                    } else {

                        if (toast!=null) toast.cancel();
                        toast = Toast.makeText(getOuter().s(), getOuter().s().getString(errorResourceId), Toast.LENGTH_LONG);
                        toast.show();
                        // Near the end the episode is marked finished instead of retried, so m0
                        // clears its stored position.
                        if (completed) {
                            finished = true;
                        } else {
                            resumePosition = position;
                            prepareMedia(currentMovie);
                        }
                        if (!offerFallback)
                            lastErrorTime = now;
                    }
                }
            }
        }

        public SeriesPlaybackFragment getOuter() {
            return SeriesPlaybackFragment.this;
        }

        /**
         * Records the button pressed in errorChoice; neither button starts or stops anything here.
         */
        public class ErrorDialogListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE: {
                        errorChoice = 2;
                    } break;

                    case DialogInterface.BUTTON_POSITIVE: {
                        errorChoice = 3;
                        Toast.makeText(getOuter().s(), getOuter().s().getString(R.string.extplayer_selection_title), Toast.LENGTH_LONG).show();
                    } break;
                }
            }
        }
    }


    @Override
    public void i1() {
        a1(false);
        f1(true,true);
        a1(true);
    }

    /** shows the controls again after a skip (tickle) */
    public void updateControls() {
        i1();
    }


    /**
     * Builds a new player each time it runs: q0 or s0 call it, and m0 or t0 release the previous
     * one, setting the related fields back to null.
     */
    public final void initializePlayer() {
        new o();
        trackSelector = new d.f.b.c.j2.f_2(s());
        d.f.b.c.n0 renderersFactory = new d.f.b.c.n0(s());
        renderersFactory.b = 2;
        renderersFactory.d_4 = true;
        n allocator = new n(true, 65536);
        l0 loadControl = new l0(allocator,
                10000*6, 3600000 * 10, 10000/ 4, 3500,
                64 * 1024 * 200, false, 2000, false);
        d.f.b.c.s1.b_2 playerBuilder= new d.f.b.c.s1.b_2(s(), renderersFactory);
        playerBuilder.f=loadControl;
        // the track dialogs read the selector's tracks, so the player is built once, with it
        playerBuilder.d_4=trackSelector;
        exoPlayer = playerBuilder.a();

        subtitleView=(SubtitleView) s().findViewById(R.id.leanback_subtitles);
        // The subtitle view is looked up in s()'s layout and registered with the player only when
        // it exists.
        if (subtitleView != null) exoPlayer.h.add(subtitleView);
        playerListener =new PlayerListener();
        exoPlayer.d_4.H(playerListener);
        // The player gets playerListener here and a PlayerEventAdapter later in prepareMedia;
        // resumeSeeker wraps this same player.
        resumeSeeker= new d.f.b.c.c2.b.a(s(), exoPlayer, 16);
        ////Create Handle player control actions
        controlCallbacks = newControlCallbacks(playlist);

        ////Glue Player
        playbackController=  new PlaybackControlsGlue(s(),resumeSeeker,controlCallbacks);
        playbackController.j(new y0(this));
        playbackController.i();


        currentMovie.getVideoUrl();
        // A source is prepared only for a URL starting with "http", so a link that a0 could not
        // resolve leaves the player without media.
        if(currentMovie.getVideoUrl()!=null&&!TextUtils.isEmpty(currentMovie.getVideoUrl())&& (currentMovie.getVideoUrl().startsWith("http"))){
            prepareMedia(currentMovie);
        }

        // The presenter selector maps the glue's control row class to its presenter and f1 rows to
        // g1; the control row is added first, above the episodes row.
        c.p.v.n presenterSelector = new c.p.v.n();
        presenterSelector.c(
                playbackController.s.getClass(),
                playbackController.t);
        presenterSelector.c(f1.class, new g1());
        c.p.v.f_2 rowsAdapter = new c.p.v.f_2(presenterSelector);
        rowsAdapter.i(playbackController.s);

        c.p.v.f_2 relatedMoviesAdapter = new c.p.v.f_2(new MovieDetailsPresenter());

        // Finds the current episode by id, records its index in the playlist, and adds only the
        // items after it to the episodes row. The loop ends once relatedMoviesAdapter.g() exceeds
        // 10, so at most 11 following episodes appear.
        if(playlist!=null) {
            int position=-1;
            for (int i = 0; i < playlist.size(); i++) {
                Movie item= playlist.getMovieList().get(i);
                if (currentMovie.getId().equals(item.getId())) {
                    playlist.setCurrentPosition(i);
                    position=i;
                }
                if(position>-1&&i>position){
                    relatedMoviesAdapter.h(relatedMoviesAdapter.d_4.size(),item);
                }
                if(relatedMoviesAdapter.g()>10){
                    break;
                }
            }
        }

        v0 headerItem = new v0(N(R.string.episodes));
        f1 row = new f1(headerItem, relatedMoviesAdapter);
        rowsAdapter.h(rowsAdapter.d_4.size(),row);
        t0 = new MovieClickHandler();
        Y0(rowsAdapter);
    }

    /** The control callbacks the glue hands the actions to; the catch-up player has its own dialogs. */
    public ControlCallbacks newControlCallbacks(MoviePlaylist playlist) {
        return new ControlCallbacks(playlist);
    }

    public void applyImmersiveMode() {
        // Only devices reporting the touchscreen feature get the sticky immersive, fullscreen and
        // hide-navigation flags on U; on other devices the call does nothing.
        if (s().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN))
            U.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
    }

    @Override
    public void q0() {
        super.q0();
        // Creates the player here when h0.a_5 is 23 or below, and also whenever exoPlayer is null,
        // whichever method released the previous one.
        if (h0.a_5 <= 23 || exoPlayer == null) {
            initializePlayer();
        }
        U.setBackgroundColor(0xFF000000);
    }

    @Override
    @TargetApi(24)
    public void m0() {
        super.m0();
        if (playbackController != null) {
            if (playbackController.m()) {
                playbackController.u();
            }
        }

        // A negative position from the glue falls back to lastPosition, and the duration comes
        // from getAdjustedPosition().
        long position = playbackController.k();
        long duration = playbackController.getAdjustedPosition();
        if (position < 0) position = playbackController.lastPosition;
        // A position is kept only when the duration is -1 or the position lies strictly between
        // 10000 and 10000 before the end. With duration 1800000, 5000 is saved as 0, 600000 is
        // saved as 600000, and 1795000 is saved as 0 and marks the episode finished.
        boolean near_start = (duration == -1) || ((position > 10000) && (position < duration - 10000));
        resumePosition = near_start ? position : 0;
        if ((position > 0) && (duration > 0) && (position > duration - 10000))
            finished = true;

        // A finished episode has its entry cleared; otherwise the resume position and the duration
        // are saved under the episode id.
        if (finished) watchHistory.clear(currentMovie.getId()); else
            watchHistory.savePosition(currentMovie.getId(), resumePosition, duration);

        // the player is released only after its position has been read
        if (h0.a_5 <= 23) {
            if (exoPlayer != null) {
                exoPlayer.j();

                exoPlayer=null;
                trackSelector=null;
                playbackController=null;
                resumeSeeker=null;
                controlCallbacks=null;
            }
        }
        try {
            Thread.sleep(100);
        }catch (InterruptedException e){
            e.printStackTrace();
        }

    }

    @Override
    public void t0() {
        super.t0();
        // Counterpart of m0: above 23 the player lives until here; m0 still saves the position
        // earlier.
        if (h0.a_5 > 23) {
            if (exoPlayer != null) {
                exoPlayer.j();

                exoPlayer=null;
                trackSelector=null;
                playbackController=null;
                resumeSeeker=null;
                controlCallbacks=null;
            }
        }
    }
    /**
     * Opens the chosen episode in a new SeriesPlaybackActivity, passing the same host, credentials
     * and playlist, so that instance's a0 builds its own link.
     */
    public final class MovieClickHandler implements o1 {

        @Override
        public void a(d2.a itemViewHolder, Object item,
                                  l2.b_2 rowViewHolder, Object row) {
            // row may be null, as it is when playMovie calls this, and a cast of null succeeds.
            i2 vh = (i2)row;
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                Intent intent = new Intent(s(), SeriesPlaybackActivity.class);
                intent.putExtra("Movie",movie);
                intent.putExtra("host",host);
                intent.putExtra("username",username);
                intent.putExtra("password",password);
                intent.putExtra("MovieList",playlist);
                O0(intent);
            }
        }
    }
    /**
     * Connects the glue's callbacks to this fragment: option buttons open the matching static
     * dialog, and the playlist callbacks open the next or previous episode.
     */
    public class ControlCallbacks implements PlaybackControlsGlue.PlaybackActionCallbacks {

        public final MoviePlaylist playlist;


        @Override
        public void onAction(c.p.v.d_2 action) {
            View root=SeriesPlaybackFragment.this.U;
            TextView text = (TextView) root.findViewById(R.id.button_selected);
            if (text==null) return;
            if (action!=null) {
                selectedItem=action;
                text.setText(action.c_4);
                selectedView=root.findFocus();
            } else {
                View focused = root.findFocus();
                if (focused!=selectedView) {
                    text.setText("");
                    selectedView = focused;
                    selectedItem=null;
                } else if (selectedItem !=null) {
                    text.setText(selectedItem.c_4);
                }
            }
        }

        @Override
        public void onAudioTrack() {
            showAudioTrackDialog(SeriesPlaybackFragment.this);
        }
        @Override
        public void onCaptionToggle() {
            showSubtitleDialog(SeriesPlaybackFragment.this);
        }
        @Override
        public void onSpeedUp() {
            showSpeedDialog(SeriesPlaybackFragment.this);
        }
        @Override
        public void onAspectRatio() {
            showStretchDialog(SeriesPlaybackFragment.this);
        }
        @Override
        public void onZoom() {
            showZoomDialog(SeriesPlaybackFragment.this);
        }
        @Override
        public void onPivot() {
            showPositionDialog(SeriesPlaybackFragment.this);
        }
        @Override
        public void onStop() {
            // onStop moves forward in the playlist and onPlayerReleased moves back; both do
            // nothing without a playlist.
            if (playlist != null) playMovie(SeriesPlaybackFragment.this, playlist.next());
        }
        @Override
        public void onPlayerReleased() {
            if (playlist != null) playMovie(SeriesPlaybackFragment.this, playlist.previous());
        }

        @Override
        public void onActionAdded(PlaybackControlsGlue.ActionButton action) {
            // Any known position and duration mark the episode finished before the action is
            // checked, so m0 clears its stored entry. An action whose f is 1 also opens the next
            // episode.
            long position = playbackController.lastPosition;
            long duration = playbackController.lastDuration;
            boolean indefinite = (duration <= 0) || (position <= 0);
            if (!indefinite) {
                finished = true;
            }
            if (action.f==1) {
                playMovie(SeriesPlaybackFragment.this, playlist.next());
            }
        }


        public ControlCallbacks(MoviePlaylist playlist) {
            this.playlist=playlist;
        }
    }
    /**
     * Returns msg_cannot_move when neither zoom nor stretch is active. Otherwise it names the
     * horizontal and vertical pin: exact 0, 50 and 100 come first, so 0 reads as the edge and 30
     * as left, and 70 reads as right.
     */
    public String buildPositionLabel() {
        if ((zoomScale==1) && (stretchScale==1))
            return N(R.string.msg_cannot_move);

        StringBuilder sb = new StringBuilder();
        int horizontalPercent = Math.round(100*pivotX);
        int verticalPercent = Math.round(100*pivotY);
        sb.append(N(R.string.msg_pic_pos));
        sb.append(" ");
        if (horizontalPercent==50) sb.append(N(R.string.msg_pin_center)).append(" / ");
        else if (horizontalPercent==0) sb.append(N(R.string.msg_pin_left_edge)).append(" / ");
        else if (horizontalPercent<50) sb.append(N(R.string.msg_pin_left)).append(" / ");
        else if (horizontalPercent==100) sb.append(N(R.string.msg_pin_right_edge)).append(" / ");
        else if (horizontalPercent>50) sb.append(N(R.string.msg_pin_right)).append(" / ");
        if (verticalPercent==50) sb.append(N(R.string.msg_pin_center));
        else if (verticalPercent==0) sb.append(N(R.string.msg_pin_top));
        else if (verticalPercent<50) sb.append(N(R.string.msg_pin_up));
        else if (verticalPercent==100) sb.append(N(R.string.msg_pin_bottom));
        else if (verticalPercent>50) sb.append(N(R.string.msg_pin_down));
        return sb.toString();
    }

    /**
     * The view d1 is scaled by stretch times zoom horizontally and by zoom vertically, around a
     * pivot in pixels. On a 1920×1080 view with stretch 1.18, zoom 1 and pivotX 0.4, scaleX is
     * 1.18, scaleY is 1, pivotY is forced to 0.5 (540 px) and the x pivot is 768 px.
     */
    public void applyVideoTransform() {
        SurfaceView videoPlayer = d1;
        int viewHeight = videoPlayer.getHeight();
        int viewWidth = videoPlayer.getWidth();
        float stretch = stretchScale;
        float zoom = zoomScale;
        float scaleX = stretch * zoom;
        // An unscaled axis has its pivot reset to the center, which also changes the stored field
        // the position dialog reads next.
        if (zoom == 1) pivotY = 0.5f;
        if (scaleX == 1) pivotX = 0.5f;
        videoPlayer.setPivotX(pivotX * viewWidth);
        videoPlayer.setPivotY(pivotY * viewHeight);
        videoPlayer.setScaleX(scaleX);
        videoPlayer.setScaleY(zoomScale);
    }

    /**
     * Builds trackIndices as {renderer, group, format} triples with formats in parallel, in the
     * same order as TrackList. It then selects, cycles or turns off a track and returns the index
     * now in effect, so callers can pass it back as the next selectedTrack. Without mapped track
     * info it returns -1 and changes nothing.
     */
    public int selectTrack(int trackType, int selectedTrack, int messageSelected, int messageOff, boolean showMessage, boolean repeat) {
        ArrayList<Integer> rendererIndexes=new ArrayList<>();
        ArrayList<u0> trackFormats=new ArrayList<>();
        i_2.a mappedTrackInfo = trackSelector.c;
        ArrayList<int[]> trackIndices = new ArrayList<>();

        // Read before the selection changes, so the glue's m() as it was beforehand decides the
        // refresh at the end.
        boolean repeatOn = playbackController.m();
        if (mappedTrackInfo!=null)
            for (int i = 0; i < mappedTrackInfo.a; i++) {
                if (mappedTrackInfo.c[i]!=trackType) continue;
                rendererIndexes.add(i);
                o0 groups = mappedTrackInfo.d[i];
                if (groups!=null)
                    for (int g = 0; g < groups.o; g++) {
                        n0 formats = groups.p[g];
                        if (formats!=null)
                            for (int f = 0; f < formats.o; f++) {
                                trackIndices.add(new int[]{i, g, f});
                                trackFormats.add(formats.p[f]);
                            }
                    }
            }
        else return -1;
        StringBuilder builder = new StringBuilder();
        // In cycling mode -2 counts as -1 and the index moves forward by one. Past the last track
        // it wraps to 0 when showMessage is false, or to -1 (off) when it is true: with 3 tracks,
        // index 2 gives -1 or 0. With no tracks it is -1.
        if (repeat) {
            if (selectedTrack==-2) selectedTrack=-1;
            if (trackIndices.size()!=0) {
                selectedTrack++;
                if (selectedTrack>=trackIndices.size()) {
                    if (!showMessage) selectedTrack = 0;
                    else selectedTrack=-1;
                }
            } else selectedTrack=-1;
        }
        // Applies an override for the triple's group and format on its renderer. When showMessage
        // is true, parameters.d is called with false, while the off branch calls it with true.
        if (selectedTrack>=0) {
            int[] updateTracks =  trackIndices.get(selectedTrack);
            d.f.b.c.j2.f_2.f_3 override = new d.f.b.c.j2.f_2.f_3(updateTracks[1], updateTracks[2]);
            o0 selectedTracks = mappedTrackInfo.d[updateTracks[0]];
            d.f.b.c.j2.f_2.e_2 parameters = trackSelector.a();
            parameters.e(updateTracks[0], selectedTracks, override);
            if (showMessage) parameters.d(updateTracks[0], false);
            trackSelector.j(parameters);
            // The toast receives the 1-based track number and, when format.q is present, "
            // (language)": index 0 with format.q "en" gives 1 and " (English)" on an English
            // device.
            String trackSelectedLang=trackFormats.get(selectedTrack).q;
            trackSelectedLang=trackSelectedLang==null?"":" (" + new Locale(trackSelectedLang).getDisplayLanguage() + ")";
            if (messageSelected>0) {
                String message = s().getString(messageSelected, selectedTrack + 1,trackSelectedLang);
                builder.append(message);
            }
        } else if (selectedTrack==-1) {
            if (trackIndices.size() > 0) {
                for (int i = 0; i < rendererIndexes.size(); i++) {
                    d.f.b.c.j2.f_2.e_2 parameters = trackSelector.a();
                    parameters.d(rendererIndexes.get(i), true);
                    trackSelector.j(parameters);
                }
            }
            if (messageOff>0) builder.append(s().getString(messageOff));
        }

        // A toast appears only when a message resource was supplied; 0 or less for either id keeps
        // that case silent.
        if (builder.length() > 0) {
            if (toast!=null) toast.cancel();
            toast = Toast.makeText(s(), builder, Toast.LENGTH_LONG);
            toast.show();
        }
        // For trackType 3, when m() was true before the change, the glue's u and then h run after
        // the selection.
        if ((trackType==3)&&repeatOn) {
            playbackController.u();
            playbackController.h();
        }
        return selectedTrack;
    }
}
