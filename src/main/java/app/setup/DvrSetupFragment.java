/*
 * Builds and drives a settings screen for recording: c1 fills the entry list from shared
 * preferences, AppPrefs and the storage volumes, while i1 and o1 react to picks by saving the
 * choice and rewriting the matching parent entry's description. Sub-entries use number ranges
 * 301–310 for tuner counts, 400–404 for start offsets and 500–504 for end offsets, and o1 switches
 * on those same ranges. The static noticeDialog is created in c1 and read in i1, so c1 must run
 * before any click reaches i1. dvrAvailable is cleared in c1 when the storage monitor reports too
 * little space and set back in o1 once a location change finds space.
 */
package app.setup;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;

import app.recording.RecordingStorageMonitor;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.RecordingStorage;
import app.cache.playlist.ToastHelper;

import c.n.d.p;
import c.p.p.d0;
import c.p.v.d_2;
import c.p.v.n0;
import c.p.v.o0;
import c.v.a;
import c.z.j0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.sync.DvrSyncService;

import java.util.ArrayList;
import java.util.List;

public class DvrSetupFragment extends d0 {
  /**
   * Starts true and only flips to false inside c1; o1 can set it back to true but never clears it.
   */
  public boolean dvrAvailable = true;
  public o0 tunerCountItem, dvrStartItem,
      dvrEndItem, notificationsItem;
  /**
   * Static, so every instance shares one helper; each c1 call replaces it, and i1 reads whichever
   * was made last.
   */
  public static ToastHelper noticeDialog;
  public int tunerCount;
  /**
   * Minutes read from preferences in c1, default 0; each offset sub-entry is preselected when its
   * parsed value equals one of these.
   */
  public int dvrStartOffset, dvrEndOffset;

  @Override
  public void c1(List<o0> actions, Bundle savedInstanceState) {
    // Created before anything else because i1 uses it for the sync notice.
    noticeDialog = new ToastHelper(s());

    // Falls back to 2 when "tuner_count" has never been stored.
    tunerCount = a.a(s()).getInt("tuner_count", 2);
    String dvrDescription = J().getString(R.string.setup_dvr_enabled_desc);

    // Check DVR Storage
    RecordingStorageMonitor mRecordingStorageMonitor =
        new RecordingStorageMonitor(s());
    // On short storage the description becomes the error text with 8 filled in, and dvrAvailable
    // goes false, which forces the flags at 64, 65 and 233 to false as well.
    if (!mRecordingStorageMonitor.isSpaceAvailable()) {
      dvrAvailable = false;
      dvrDescription = J().getString(R.string.dvr_error_small_sized_storage_description,
          Long.valueOf(8L));
    }

    // The monitor is only needed for the one check above; stopping it at once keeps it from
    // running on, and any failure here is ignored so the list still builds.
    try {
      mRecordingStorageMonitor.stopMonitoring();
    } catch (Exception e) { }

    o0.a builder = new o0.a(s());

    builder.b = 216L;
    builder.c_4 = N(R.string.setup_root_dvr_enabled_title);
    builder.e = dvrDescription;
    builder.k(true);
    builder.a(-1);
    // True only when storage passed and the user has a subscription or a recent install.
    builder.g((dvrAvailable == true) && (AppPrefs.hasAnySubscription(s()) || AppPrefs.isRecentInstall(s())));
    // Checked only if storage passed and the stored DVR preference is on; with no space it shows
    // off whatever was saved.
    builder.b((dvrAvailable == true) && AppPrefs.isDvrEnabled(s()));
    actions.add(builder.n());

    // #### Tuner COUNT

    ArrayList<o0> tunerCountActions = new ArrayList<>();
    int i;

    int selectedTunerCount = 0;
    try {
      selectedTunerCount = Integer.valueOf(tunerCount);
    } catch (Exception e) {
      e.printStackTrace();

    }
    // Ten choices; for i = 3 the title is "3 Tuners", the number is 303, and it starts checked
    // when the stored count is 3.
    for (i = 1; i <= 10; i++) {
      String title = i + " Tuners";
      builder = new o0.a(s());
      builder.b = 300+i;
      builder.c_4 = title + "";
      builder.g(AppPrefs.hasAnySubscription(s()) ||
                a.a(s()).getBoolean("key_dvraccess", false));
      builder.a(1);
      builder.b(i == selectedTunerCount);
      tunerCountActions.add(builder.n());
    }

    builder =
        new o0.a(s());
    builder.b = 101L;
    builder.c_4 = N(R.string.setup_tunercount_title);
    // The description shows the stored count, and o1 rewrites it after each pick.
    builder.e = O(R.string.setup_tunercount_desc, tunerCount);
    builder.k(true);
    builder.o = tunerCountActions;

    tunerCountItem = builder.n();
    actions.add(tunerCountItem);

    // #### DVR Location
    ArrayList<o0> saveLocationActions = new ArrayList<>();
    // Any exception while reading storage is printed and the location entry is still added with
    // whatever volumes were listed before the failure.
    try {
      RecordingStorage.init(s());
      p activity = s();
      // If the state is still null after the first init, init runs once more with the same object.
      if (RecordingStorage.storageState == null) {
        RecordingStorage.init(activity);
      }
      for (RecordingStorage.StorageVolume sv : RecordingStorage.storages) {
        builder = new o0.a(s());

        // Label followed by free space as formatted by Android's Formatter for the current locale.
        String desc = sv.label +
            " (" + Formatter.formatFileSize(s(), sv.getFreeSpace()) + " )";
        builder.b = sv.hashCode();
        builder.c_4 = desc;
        builder.e = sv.getDirectory().toString();
        // 8589934592 is 8 × 1024 × 1024 × 1024, the same 8 passed to the small-storage message;
        // the volume must also be available and the user subscribed or recently installed.
        builder.g(sv.isAvailable() && sv.getTotalSpace() > 8589934592L && (AppPrefs.hasAnySubscription(s()) || AppPrefs.isRecentInstall(s())));
        builder.k(true);
        // Preselected only when the saved location string equals the directory string exactly, so
        // any textual difference leaves no volume checked.
        builder.b(AppPrefs.getRecordingLocation(s()).equals(sv.getDirectory().toString()));
        builder.a(1);
        saveLocationActions.add(builder.n());
      }
      // Called after the loop, so the list above comes from the state set by init.
      RecordingStorage.refresh(s(), false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    s();
    String dvrRecordingPathTitle = N(R.string.dvr_recording_location);
    String dvrRecordingPathDesc = N(R.string.dvr_recording_location_desc);

    // Location entry set up field by field, with one sub-action per storage volume
    o0 locationAction = new o0();
    // 600 lies inside the ±100000 band o1 tests but matches none of its cases, so a pick of this
    // parent makes o1 return true with no change.
    locationAction.a = 600L;
    locationAction.c_4 = dvrRecordingPathTitle;
    locationAction.g = null;
    locationAction.d_4 = dvrRecordingPathDesc;
    locationAction.h = null;
    locationAction.b = null;
    locationAction.i = 0;
    locationAction.j = 524289;
    locationAction.k = 524289;
    locationAction.n = null;
    locationAction.l = 1;
    locationAction.m = 1;
    locationAction.f = 112;
    locationAction.o = 0;
    // One sub-entry per storage volume listed above; the list is empty if reading storage failed
    // before the first volume.
    locationAction.p = saveLocationActions;
    actions.add(locationAction);

    // #### START EARLY
    dvrStartOffset = a.a(s()).getInt("dvr_start_offset_min", 0);

    final String[] availableDvrOffsets = AppPrefs.EPG_OFFSET_VALUES;
    final ArrayList<o0> startOffsets = new ArrayList<>();
    // Reads indices 0 to 4, so EPG_OFFSET_VALUES needs at least five entries that parse as
    // integers; for i = 2 the number is 402 and the title is that entry plus " Mins".
    for (i = 0; i <= 4; i++) {
      final int index = i;
      final String title = availableDvrOffsets[index] + " Mins";
      int offsetValue = Integer.parseInt(availableDvrOffsets[index]);

      builder = new o0.a(s());
      builder.b = 400+i;
      builder.c_4 = title;
      builder.a(1);
      builder.b(offsetValue == dvrStartOffset);
      startOffsets.add(builder.n());
    }

    dvrEndOffset = a.a(s()).getInt("dvr_end_offset_min", 0);

    int minutesSinceInstall = AppPrefs.getMinutesSinceInstall(s());
    // Both offset entries stay locked for the first 16 minutes; at 10 minutes the wait text shows
    // 16 − 10 = 6.
    boolean minutesOkay = minutesSinceInstall > 16;
    String startOffDesc, endOffDesc;
    if (minutesOkay) {
      startOffDesc = O(R.string.setup_dvr_start_early_desc, String.valueOf(dvrStartOffset));
      endOffDesc = O(R.string.setup_dvr_end_late_desc, String.valueOf(dvrEndOffset));
    } else {
      startOffDesc = O(R.string.setup_dvr_start_end_wait_desc,
          String.valueOf(16-minutesSinceInstall));

      endOffDesc = O(R.string.setup_dvr_start_end_wait_desc,
          String.valueOf(16-minutesSinceInstall));
    }

    builder = new o0.a(s());
    builder.b = 103L;
    builder.c_4 = N(R.string.setup_dvr_start_early_title);
    builder.e = startOffDesc;
    builder.k(true);
    // Start-offset choices are tied only to the install-time gate, not to storage or subscription.
    builder.g(minutesOkay);
    builder.o = startOffsets;

    dvrStartItem = builder.n();
    actions.add(dvrStartItem);

    // ### END LATE

    final String[] availableDvrEndOffsets = AppPrefs.DVR_OFFSET_VALUES;
    final ArrayList<o0> endOffsets = new ArrayList<>();
    // End offsets come from DVR_OFFSET_VALUES, a different array from the start offsets, and need
    // the same five parseable entries; o1 reads the same array for 500–504.
    for (i = 0; i <= 4; i++) {
      final int index = i;
      final String title = availableDvrEndOffsets[index] + " Mins";
      int offsetValue = Integer.parseInt(availableDvrEndOffsets[index]);

      builder = new o0.a(s());
      builder.b = 500+i;
      builder.c_4 = title;
      builder.a(1);
      builder.b(offsetValue == dvrEndOffset);
      endOffsets.add(builder.n());
    }

    builder = new o0.a(s());
    builder.b = 104L;
    builder.c_4 = N(R.string.setup_dvr_end_late_title);
    builder.e = endOffDesc;
    builder.k(true);
    // Shares the 16-minute gate with the start entry.
    builder.g(minutesOkay);
    builder.o = endOffsets;
    dvrEndItem = builder.n();
    actions.add(dvrEndItem);

    builder =
        new o0.a(s());
    boolean pref = AppPrefs.isDvrNoticesEnabled(s());
    builder.b = 106L;
    builder.c_4 = N(R.string.dvr_setup_notifications_text);
    builder.e = N(R.string.dvr_setup_notifications_desc);
    builder.k(true);
    builder.a(-1);
    // Same condition as the DVR toggle at 64.
    builder.g(dvrAvailable == true && (AppPrefs.hasAnySubscription(s()) || AppPrefs.isRecentInstall(s())));
    builder.b(pref);
    notificationsItem = builder.n();
    actions.add(notificationsItem);

    builder = new o0.a(s());
    builder.b = 107L;
    builder.c_4 = N(R.string.dvr_sync_recordings);
    builder.e = N(R.string.dvr_sync_recordings_desc);
    builder.k(true);
    // Sync is tied to a subscription alone; a recent install is not enough.
    builder.g(AppPrefs.hasAnySubscription(s()));
    actions.add(builder.n());

    String timestamp = "N/A";
    // A stored value of -1 or lower leaves the text as "N/A".
    if (AppPrefs.getInstallTimestamp(s()) > -1) {
      timestamp = ImageUtils.formatDate(AppPrefs.getInstallTimestamp(s()));
    }
    builder =
        new o0.a(s());
    builder.b = 105L;
    builder.m(R.string.manually_update_epg);
    builder.e = timestamp;
    builder.k(true);
    builder.f(false);
    actions.add(builder.n());
  }

  @Override
  public n0.a g1(Bundle savedInstanceState) {
    String title = N(R.string.setup_root_title);
    String description = N(R.string.setup_root_desc);
    Drawable icon = s().getDrawable(R.drawable.ic_menu_settings);
    // Header with the root title, description, an empty third string and the settings icon.
    return new n0.a(title, description, "", icon);
  }

  @Override
  public int n1() {
    return R.style.Theme_Leanback_GuidedStep;
  }

  @Override
  public void i1(o0 action) {
    // Relies on c1 having set the static helper; otherwise this is null.
    ToastHelper toastHelper = noticeDialog;

    // The long id is cast to int before matching; all handled ids are small positive values.
    switch ((int) action.a) {

      case 216:
        // apply updates the preference in memory at once and writes it to disk in the background.
        boolean pref = action.d();
        SharedPreferences prefs = a.a(s());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dvr_enabled", pref);
        editor.apply();
        break;
      case 105:
        // The notice is shown before j0.s1 is called with the same host.
        toastHelper.showToastWithImage(
            s().getResources().getString(R.string.sync_channels),
            s().getResources().getString(R.string.notice),"");
        j0.s1(s());

        break;
      case 106:
        pref = action.d();
        prefs = a.a(s());
        editor = prefs.edit();
        editor.putBoolean("dvr_notices", pref);
        editor.apply();
        break;
      case 107:
        // Uses the input id from AppPrefs and names DvrSyncService as the component to run.
        DvrSyncService.scheduleSync(s(), AppPrefs.getInputId(), new ComponentName(s(), DvrSyncService.class));
        break;
      // Tuner, offset and location sub-entries are ignored here; o1 handles them.
      default:
        break;
    }
  }

  @Override
  public boolean o1(o0 action) {
    // ACTION IDs 301+ will be TUNER COUNT SELECTIONS
    if ((int) action.a <= 100000 && (int) action.a >= -100000) {
      // Tuning Items
      int saveLocation = V0(101);

      // All three parents are fetched up front for every in-range pick, even though each case uses
      // only one.
      d_2 tunerCountAction = s0.get(saveLocation);
      d_2 startEarlyAction = s0.get(V0(103));
      d_2 endLateAction = s0.get(V0(104));

      String[] availableDvrOffsets = AppPrefs.EPG_OFFSET_VALUES;
      String[] availableDvrEndOffsets = AppPrefs.DVR_OFFSET_VALUES;


      // ##########################
      // TUNER COUNT SELECTION
      // ##########################

      switch ((int) action.a) {

        // For 305 the count 5 is saved and the 101 entry's text redrawn; each case returns, so
        // later switches are not reached.
        case 301:
          AppPrefs.setTunerCount(s(), 1);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 1);
          b1(V0(101));
          return true;
        case 302:
          AppPrefs.setTunerCount(s(), 2);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 2);
          b1(V0(101));
          return true;
        case 303:
          AppPrefs.setTunerCount(s(), 3);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 3);
          b1(V0(101));
          return true;
        case 304:
          AppPrefs.setTunerCount(s(), 4);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 4);
          b1(V0(101));
          return true;
        case 305:
          AppPrefs.setTunerCount(s(), 5);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 5);
          b1(V0(101));
          return true;
        case 306:
          AppPrefs.setTunerCount(s(), 6);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 6);
          b1(V0(101));
          return true;
        case 307:
          AppPrefs.setTunerCount(s(), 7);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 7);
          b1(V0(101));
          return true;
        case 308:
          AppPrefs.setTunerCount(s(), 8);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 8);
          b1(V0(101));
          return true;
        case 309:
          AppPrefs.setTunerCount(s(), 9);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 9);
          b1(V0(101));
          return true;
        case 310:
          AppPrefs.setTunerCount(s(), 10);
          tunerCountAction.d_4 = O(R.string.setup_tunercount_desc, 10);
          b1(V0(101));
          return true;
      }

      // #######################
      // START EARLY SELECTED
      // #######################


      switch ((int) action.a) {

        // Case 40x reads index x of the same array c1 used to build that sub-entry, so the stored
        // value matches the label the user saw.
        case 400:
          int index = 0;
          int offsetVal = Integer.parseInt(availableDvrOffsets[index]);
          AppPrefs.setDvrStartOffsetMin(s(), offsetVal);
          startEarlyAction.d_4 = O(R.string.setup_dvr_start_early_desc, String.valueOf(offsetVal));
          b1(V0(103));
          return true;
        case 401:
          index = 1;
          offsetVal = Integer.parseInt(availableDvrOffsets[index]);
          AppPrefs.setDvrStartOffsetMin(s(), offsetVal);
          startEarlyAction.d_4 = O(R.string.setup_dvr_start_early_desc, String.valueOf(offsetVal));
          b1(V0(103));
          return true;
        case 402:
          index = 2;
          offsetVal = Integer.parseInt(availableDvrOffsets[index]);
          AppPrefs.setDvrStartOffsetMin(s(), offsetVal);
          startEarlyAction.d_4 = O(R.string.setup_dvr_start_early_desc, String.valueOf(offsetVal));
          b1(V0(103));
          return true;
        case 403:
          index = 3;
          offsetVal = Integer.parseInt(availableDvrOffsets[index]);
          AppPrefs.setDvrStartOffsetMin(s(), offsetVal);
          startEarlyAction.d_4 = O(R.string.setup_dvr_start_early_desc, String.valueOf(offsetVal));
          b1(V0(103));
          return true;
        case 404:
          index = 4;
          offsetVal = Integer.parseInt(availableDvrOffsets[index]);
          AppPrefs.setDvrStartOffsetMin(s(), offsetVal);
          startEarlyAction.d_4 = O(R.string.setup_dvr_start_early_desc, String.valueOf(offsetVal));
          b1(V0(103));
          return true;
      }

      // #######################
      // END LATE
      // #######################

      switch ((int) action.a) {

        // Mirrors the start cases using DVR_OFFSET_VALUES and the 104 entry.
        case 500:
          int index = 0;
          int offsetVal = Integer.parseInt(availableDvrEndOffsets[index]);
          AppPrefs.setDvrEndOffsetMin(s(), offsetVal);
          endLateAction.d_4 = O(R.string.setup_dvr_end_late_desc, String.valueOf(offsetVal));
          b1(V0(104));
          return true;
        case 501:
          index = 1;
          offsetVal = Integer.parseInt(availableDvrEndOffsets[index]);
          AppPrefs.setDvrEndOffsetMin(s(), offsetVal);
          endLateAction.d_4 = O(R.string.setup_dvr_end_late_desc, String.valueOf(offsetVal));
          b1(V0(104));
          return true;
        case 502:
          index = 2;
          offsetVal = Integer.parseInt(availableDvrEndOffsets[index]);
          AppPrefs.setDvrEndOffsetMin(s(), offsetVal);
          endLateAction.d_4 = O(R.string.setup_dvr_end_late_desc, String.valueOf(offsetVal));
          b1(V0(104));
          return true;
        case 503:
          index = 3;
          offsetVal = Integer.parseInt(availableDvrEndOffsets[index]);
          AppPrefs.setDvrEndOffsetMin(s(), offsetVal);
          endLateAction.d_4 = O(R.string.setup_dvr_end_late_desc, String.valueOf(offsetVal));
          b1(V0(104));
          return true;
        case 504:
          index = 4;
          offsetVal = Integer.parseInt(availableDvrEndOffsets[index]);
          AppPrefs.setDvrEndOffsetMin(s(), offsetVal);
          endLateAction.d_4 = O(R.string.setup_dvr_end_late_desc, String.valueOf(offsetVal));
          b1(V0(104));
          return true;
      }

    } else {

      action.d_4.toString();

      // Recording Location has changed
      p activity = s();
      // The picked entry's d_4 text is saved as the new recording location.
      String str = action.d_4.toString();
      try {
        // A failed write is only printed; the storage check below still runs.
        SharedPreferences prefs = a.a(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("recordingLocation", str);
        editor.apply();
      } catch (Exception e) {
        e.printStackTrace();
      }

      // The DVR toggle is fetched so its description and flag can be restored.
      final o0 category =
          s0.get(V0(216));

      RecordingStorageMonitor mRecordingStorageMonitor =
          new RecordingStorageMonitor(s());
      // Only restores availability; when the new location is short on space nothing here changes,
      // and the entry keeps its earlier state.
      if (mRecordingStorageMonitor.isSpaceAvailable()) {
        // Re-enable dvr
        dvrAvailable = true;
        category.d_4 = J().getString(R.string.setup_dvr_enabled_desc);
        category.m((dvrAvailable == true) && (AppPrefs.hasAnySubscription(s()) || AppPrefs.isRecentInstall(s())));
        b1(V0(216));
      }
      try {
        // Stopped whether or not space was found, and failures are ignored.
        mRecordingStorageMonitor.stopMonitoring();
      } catch (Exception e) { }
      return true;
    }

    // In-range numbers that match no case, such as the parent entries, end here as handled.
    return true;
  }

  @Override
  public void q0() {
    // Adds nothing beyond the parent behaviour.
    super.q0();
  }

  @Override
  public void e0() {
    // S is set before the storage refresh and the finish call on s().
    S = true;
    RecordingStorage.refresh(s(), false);
    s().finish();
  }

}
