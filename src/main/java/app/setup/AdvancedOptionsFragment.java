/*
 * Builds a guided-step settings screen of advanced playback options and writes each change
 * straight to the default SharedPreferences. onCreateActions adds a tunneled-playback checkbox and
 * five parent actions whose sub-action lists come from the create...SubActions helpers, each
 * seeding its checked state from AppPrefs or the default preferences. Clicks come back by id: the
 * top-level toggle through onGuidedActionClicked, every sub-action through
 * onSubGuidedActionClicked, which turns the id into a boolean or integer preference. The id
 * constants are the only link between building and handling, so a new sub-action needs both a
 * unique id and a branch there.
 */
package app.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.GuidedAction;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.R;

import java.util.ArrayList;
import java.util.List;

public class AdvancedOptionsFragment extends c.p.p.d0 {
    /**
     * Buffer radio ids are consecutive so that id minus BUFFER_LOW is the stored VideoBuffer
     * index: 320, 321 and 322 become 0, 1 and 2.
     */
    private static final long BUFFER_LOW = 320;
    private static final long BUFFER_MED = BUFFER_LOW+1;
    private static final long BUFFER_HIGH = BUFFER_LOW+2;

    /**
     * Checkbox sub-action ids; each one is matched by its own exact-id branch in
     * onSubGuidedActionClicked.
     */
    private static final long BUFFER_PRIORITIZE_SPEED = 350;
    private static final long HLS_DISABLE_TRACKSELECT = 251;
    private static final long HLS_BYPASS_BLACKLIST = 252;

    /**
     * Ids of the top-level entries; only the tunneled-playback one is acted on when clicked, the
     * others just hold sub-action lists.
     */
    private static final long ADVANCED_OPTIONS_HLS = 250;
    private static final long ADVANCED_OPTIONS_TUNNELED_PLAYBACK = 10;
    private static final long ADVANCED_OPTIONS_DECODERS = 100;
    private static final long ADVANCED_OPTIONS_AVC = 200;
    private static final long ADVANCED_OPTIONS_TS = 220;
    private static final long ADVANCED_OPTIONS_BUFFER = 319;
    private static final long ADVANCED_OPTIONS_TS_ENABLE_HDMV_DTS = 221;
    private static final long ADVANCED_OPTIONS_TS_IGNORE_SPLICE_INFO = 222;
    /**
     * Decoder radio ids 100 to 102; subtracting ADVANCED_OPTIONS_DECODERS, which is also 100,
     * yields the stored pref_audio_decoder value 0, 1 or 2.
     */
    private static final long ADVANCED_OPTIONS_DECODERS_BEST = 100;
    private static final long ADVANCED_OPTIONS_DECODERS_AUTO = ADVANCED_OPTIONS_DECODERS_BEST+1;
    private static final long ADVANCED_OPTIONS_DECODERS_SOFTWARE = ADVANCED_OPTIONS_DECODERS_BEST+2;
    private static final long ADVANCED_OPTIONS_AVC_ALLOW_NON_IDR_KEYFRAMES = 201;
    private static final long ADVANCED_OPTIONS_AVC_DETECT_ACCESS_UNITS = 202;

    /**
     * Adds three choices in DEFAULT_CHECK_SET_ID, so they act as one radio group; each is checked
     * when the stored audio decoder equals its index 0, 1 or 2, so a stored value outside that
     * range leaves none checked. All three are disabled unless AppPrefs.hasAnySubscription returns
     * true.
     */
    private void createDecoderSubActions(List<GuidedAction> actions) {
        GuidedAction.Builder builder;

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_DECODERS_BEST)
                .title(R.string.adv_decoders_hw_title)
                .description(R.string.adv_decoders_hw_desc)
                .enabled(AppPrefs.hasAnySubscription(getActivity()))
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(AppPrefs.getAudioDecoder(getActivity())==0);
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_DECODERS_AUTO)
                .title(R.string.adv_decoders_auto_title)
                .description(R.string.adv_decoders_auto_desc)
                .enabled(AppPrefs.hasAnySubscription(getActivity()))
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(1==AppPrefs.getAudioDecoder(getActivity()));
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_DECODERS_SOFTWARE)
                .title(R.string.adv_decoders_softw_title)
                .description(R.string.adv_decoders_softw_desc)
                .enabled(AppPrefs.hasAnySubscription(getActivity()))
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(2==AppPrefs.getAudioDecoder(getActivity()));
        actions.add(builder.build());
    }

    /**
     * Adds two independent checkboxes whose starting state comes from AppPrefs getters, while
     * clicks write the literal keys ts.allowNonIdrAvcKeyframes and ts.ignoreDetectAccessUnits, so
     * the getters and these keys must agree for a change to show when the screen reopens.
     */
    private void createAVCSubActions(List<GuidedAction> actions) {
        GuidedAction.Builder builder;

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_AVC_ALLOW_NON_IDR_KEYFRAMES)
                .title(R.string.adv_h264_avc_allow_non_idr_title)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.isAllowNonIdrAvcKeyframes(getActivity()));
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_AVC_DETECT_ACCESS_UNITS)
                .title(R.string.adv_h264_avc_detect_access_units_title)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.isIgnoreAccessUnits(getActivity()));
        actions.add(builder.build());
    }

    /**
     * Same pattern as the AVC group: AppPrefs supplies the initial state and
     * onSubGuidedActionClicked writes ts.enableHdmvDtsAudioStreams and ts.ignoreSpliceInfoStream.
     */
    private void createTSSubActions(List<GuidedAction> actions) {
        GuidedAction.Builder builder;

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_TS_ENABLE_HDMV_DTS)
                .title(R.string.adv_ts_enable_hdmv_dts_audio_title)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.isHdmvDtsAudioEnabled(getActivity()));
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(ADVANCED_OPTIONS_TS_IGNORE_SPLICE_INFO)
                .title(R.string.adv_ts_ignore_splice_info_stream_title)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.isIgnoreSpliceInfo(getActivity()));
        actions.add(builder.build());
    }

    /**
     * Both HLS checkboxes are read and written through the local helpers with the same literal
     * keys, so a key that was never written shows as unchecked.
     */
    private void createHLSSubActions(List<GuidedAction> actions) {
        GuidedAction.Builder builder;

        builder = new GuidedAction.Builder(getActivity());
        builder.id(HLS_DISABLE_TRACKSELECT)
                .title(R.string.adv_hls_disable_trackselect_title)
                .description(R.string.adv_hls_disable_trackselect_desc)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(getBooleanPreference(getActivity(), "DisableHlsTrackselection"));
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(HLS_BYPASS_BLACKLIST)
                .title(R.string.adv_hls_bypass_blacklist_title)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(getBooleanPreference(getActivity(), "HlsBypassBlacklist"));
        actions.add(builder.build());
    }

    /**
     * Adds the three buffer sizes as one radio group plus a separate checkbox for prioritizing
     * time over size.
     */
    private void createBufferSubActions(List<GuidedAction> actions) {
        GuidedAction.Builder builder;

        builder = new GuidedAction.Builder(getActivity());
        builder.id(BUFFER_LOW)
                .title(R.string.adv_buffer_low_title)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.getVideoBufferSize(getActivity())+BUFFER_LOW==BUFFER_LOW);
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(BUFFER_MED)
                .title(R.string.adv_buffer_med_title)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.getVideoBufferSize(getActivity())+BUFFER_LOW==BUFFER_MED);
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        builder.id(BUFFER_HIGH)
                .title(R.string.adv_buffer_high_title)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .enabled(true)
                .checked(AppPrefs.getVideoBufferSize(getActivity())+BUFFER_LOW==BUFFER_HIGH);
        actions.add(builder.build());

        builder = new GuidedAction.Builder(getActivity());
        // This entry is in the checkbox set rather than the radio set, so toggling it does not
        // clear the chosen buffer size.
        builder.id(BUFFER_PRIORITIZE_SPEED)
                .title(R.string.adv_buffer_priority_title)
                .description(R.string.adv_buffer_priority_desc)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .enabled(true)
                .checked(getBooleanPreference(getActivity(), "PrioritizeTimeOverSizeThresholds"));
        actions.add(builder.build());
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        GuidedAction.Builder decodersOptionsSubAction = new GuidedAction.Builder(getActivity());
        decodersOptionsSubAction.id(ADVANCED_OPTIONS_TUNNELED_PLAYBACK)
                .title(R.string.setup_tunneled_playback)
                .checkSetId(-1)
                .checked(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("videotunneledplayback", false));
        actions.add(decodersOptionsSubAction.build());

        ArrayList<GuidedAction> subActions = new ArrayList<>();
        createDecoderSubActions(subActions);

        decodersOptionsSubAction = new GuidedAction.Builder(getActivity());
        decodersOptionsSubAction.id(ADVANCED_OPTIONS_DECODERS)
                .title(R.string.adv_decoders)
                .enabled(true)
                .subActions(subActions);
        actions.add(decodersOptionsSubAction.build());

        subActions = new ArrayList<>();
        createAVCSubActions(subActions);

        decodersOptionsSubAction = new GuidedAction.Builder(getActivity());
        decodersOptionsSubAction.id(ADVANCED_OPTIONS_AVC)
                .title(R.string.adv_h264_avc)
                .enabled(true)
                .subActions(subActions);
        actions.add(decodersOptionsSubAction.build());

        subActions = new ArrayList<>();
        createTSSubActions(subActions);

        decodersOptionsSubAction = new GuidedAction.Builder(getActivity());
        decodersOptionsSubAction.id(ADVANCED_OPTIONS_TS)
                .title(R.string.adv_ts_ext)
                .enabled(true)
                .subActions(subActions);
        actions.add(decodersOptionsSubAction.build());

        subActions = new ArrayList<>();
        createHLSSubActions(subActions);

        decodersOptionsSubAction = new GuidedAction.Builder(getActivity());
        decodersOptionsSubAction.id(ADVANCED_OPTIONS_HLS)
                .title(R.string.adv_hls_ext)
                .enabled(true)
                .subActions(subActions);
        actions.add(decodersOptionsSubAction.build());

        subActions = new ArrayList<>();
        createBufferSubActions(subActions);

        decodersOptionsSubAction = new GuidedAction.Builder(getActivity());
        decodersOptionsSubAction.id(ADVANCED_OPTIONS_BUFFER)
                .title(R.string.adv_buffer_set)
                .enabled(true)
                .subActions(subActions);
        actions.add(decodersOptionsSubAction.build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Only the tunneled-playback toggle is handled here; clicks on the group parents match no
        // id and change nothing.
        if ( action.getId()== ADVANCED_OPTIONS_TUNNELED_PLAYBACK ) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            // Stores whatever checked state the action reports at click time under the same key
            // onCreateActions reads.
            editor.putBoolean("videotunneledplayback", action.isChecked());
            editor.apply();
        }
    }

    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        // Exact ids are tested before the two range branches, so each checkbox writes its own
        // boolean key while radio choices become an integer offset from their group's base id.
        if ( action.getId()== ADVANCED_OPTIONS_AVC_ALLOW_NON_IDR_KEYFRAMES ) {
            putBooleanPreference(getActivity(), "ts.allowNonIdrAvcKeyframes", action.isChecked());
        } else if ( action.getId()== ADVANCED_OPTIONS_AVC_DETECT_ACCESS_UNITS ) {
            putBooleanPreference(getActivity(), "ts.ignoreDetectAccessUnits", action.isChecked());
        } else if ( action.getId()==ADVANCED_OPTIONS_TS_ENABLE_HDMV_DTS ) {
            putBooleanPreference(getActivity(), "ts.enableHdmvDtsAudioStreams", action.isChecked());
        } else if ( action.getId()==ADVANCED_OPTIONS_TS_IGNORE_SPLICE_INFO ) {
            putBooleanPreference(getActivity(), "ts.ignoreSpliceInfoStream", action.isChecked());
        } else if ( action.getId()== BUFFER_PRIORITIZE_SPEED ) {
            putBooleanPreference(getActivity(), "PrioritizeTimeOverSizeThresholds", action.isChecked());
        } else if ( action.getId()==HLS_DISABLE_TRACKSELECT ) {
            putBooleanPreference(getActivity(), "DisableHlsTrackselection", action.isChecked());
        } else if ( action.getId()==HLS_BYPASS_BLACKLIST ) {
            putBooleanPreference(getActivity(), "HlsBypassBlacklist", action.isChecked());
        } else if ( action.getId()<=BUFFER_HIGH && action.getId()>=BUFFER_LOW ) {
            putIntPreference(getActivity(), "VideoBuffer", (int)(action.getId()-BUFFER_LOW));
        } else if ( action.getId()<=ADVANCED_OPTIONS_DECODERS_SOFTWARE ) {
            putIntPreference(getActivity(), "pref_audio_decoder", (int) (action.getId() - ADVANCED_OPTIONS_DECODERS));
        }
        AppPrefs.getAudioDecoder(getActivity());
        // Every sub-action click returns false, whichever branch ran.
        return false;
    }

    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        // The heading text comes from string resources, with an empty breadcrumb and no icon.
        String title = getString(R.string.setup_guidedstep_advanced_options_title);
        String description = getString(R.string.setup_guidedstep_advanced_options_description);
        String breadcrumb = "";
        Drawable icon = null;

        return new Guidance(title, description, breadcrumb, icon);
    }

    @Override
    public int onProvideTheme() {
        // Supplies the guided-step theme from the app's own resources.
        return com.solrorio.tuner.R.style.Theme_Leanback_GuidedStep;
    }

    @Override
    public void q0() {
        // Only delegates to the superclass, adding no behavior of its own.
        super.q0();
    }

    // Read failures are logged and reported as false.
    private static boolean getBooleanPreference(Context context, String key) {
        try {
            // A key that has never been written also yields the default false.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Write failures are logged and ignored.
    private static void putBooleanPreference(Context context, String key, boolean value) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(key, value);
            // apply queues the disk write without blocking the UI thread, and later reads through
            // the same SharedPreferences see the new value right away.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Write failures are logged and ignored.
    private static void putIntPreference(Context context, String key, int value) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The int is written the same way as the booleans; onCreateActions reads these values
            // back through AppPrefs when the actions are next built.
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
