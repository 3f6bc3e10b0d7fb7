package start;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import app.vod.VodFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as `am start` + `input keyevent` + `screencap` would.
 * Not a test (its name does not end in Test); README says how to call it. System properties:
 * start.activity (class name; default: the LEANBACK_LAUNCHER activity), start.action, start.data,
 * start.extras (k=v,k=v; k=int:123 or k=int:0x7f0e00ca puts an int), start.keys (space-separated:
 * UP DOWN LEFT RIGHT CENTER BACK ENTER DEL or another KEYCODE_ name, KEY*n for n presses, text:WORD
 * typed into the focused field (%20 types a space), WAIT: a second passes, JOBS: the due jobs
 * run, periodic ones once), start.step and start.args (a guided step pushed after the start, as the app pushes one, with its arguments k=v, k=int:1 or k=long:-1),
 * start.usb (a folder mounted as a USB drive), start.mac (the device's Wi-Fi MAC address),
 * start.tv (false: not a TV device), start.livechannels (false: the Live Channels app is not installed),
 * start.png (output, default target/start.png), start.servers (true: the stand-in servers run on
 * localhost meanwhile, on start.port or any free port), start.channel (a display number, with
 * start.servers: the servers' playlist is synced, the TV app tunes that channel and opens its app
 * link, the channel options panel), start.prefs (k=v,k=v: settings stored first, but
 * none of the purchase, trial and access keys), start.tune (a
 * channel id: instead of an activity, the TV app's part for that channel, see tune), start.services
 * (true, with the servers: their Xtream account and MAC portal are the stored services),
 * start.record (a channel id: first the TV app records it, see record), start.player (true: an
 * external video player, VLC, is installed). The TV provider stand-in is registered and the
 * device's storage mounted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = TvApp.WebEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** The keys that hold the app's purchases, its trial and its DVR access: start.prefs stores none of them. */
    private static final List<String> PAID_KEYS = java.util.Arrays.asList("ctuner.premium", "sub.ctune.month", "ctuner.vat", "orig_install_time", "key_dvraccess");
    private Activity current;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private android.widget.Toast shownToast;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(host.tv.TvProviderStandIn.class, "android.media.tv");
        host.server.StandInServers servers = null;
        if ("true".equals(System.getProperty("start.servers"))) {
            servers = host.server.StandInServers.start(Integer.getInteger("start.port", 0));
            servers.pointHostsHere();
            System.out.println("stand-in servers at " + servers.baseUrl());
            if ("true".equals(System.getProperty("start.services"))) {
                VodFixture.storeServices(app, servers, "demo123", -1, false);
            }
        }
        if (!"false".equals(System.getProperty("start.tv"))) {
            RuntimeEnvironment.setQualifiers("+television");
            shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_TV, true);
            TvApp.installTvInputManager();
            // no touch screen: the focus is shown from the start, as after a key press
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        }
        if (!"false".equals(System.getProperty("start.livechannels"))) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = "com.google.android.tv";
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }

        if ("true".equals(System.getProperty("start.player"))) {
            // an external video player (VLC's player activity) is installed
            android.content.pm.ActivityInfo vlc = new android.content.pm.ActivityInfo();
            vlc.packageName = "org.videolan.vlc";
            vlc.name = "org.videolan.vlc.gui.video.VideoPlayerActivity";
            shadowOf(app.getPackageManager()).addOrUpdateActivity(vlc);
        }

        if (!System.getProperty("start.usb", "").isEmpty()) {
            File usb = new File(System.getProperty("start.usb")).getAbsoluteFile();
            shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
                    new org.robolectric.shadows.StorageVolumeBuilder("usb", usb, "USB", android.os.UserHandle.CURRENT, "mounted")
                            .setIsRemovable(true).build());
        }
        if (!System.getProperty("start.mac", "").isEmpty()) {
            android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
            shadowOf(wifi).setMacAddress(System.getProperty("start.mac"));
            shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifi);
        }
        // a device creates the app's declared providers (Picasso's) when its process starts
        for (android.content.pm.ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        // the device's storage as a device has it mounted: 16 GiB, half of it free
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 22, 1 << 21, 1 << 21);
        for (String kv : System.getProperty("start.prefs", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && PAID_KEYS.contains(kv.substring(0, eq))) {
                // the purchase, trial and access state is the app's own: no start option sets it
                System.out.println("start.prefs: " + kv.substring(0, eq) + " refused (the app's purchase, trial or access state)");
            } else if (eq > 0) {
                String v = kv.substring(eq + 1);
                if (v.equals("true") || v.equals("false")) c.v.a.a(app).edit().putBoolean(kv.substring(0, eq), Boolean.parseBoolean(v)).commit();
                else c.v.a.a(app).edit().putString(kv.substring(0, eq), v).commit();
            }
        }
        if (!System.getProperty("start.tune", "").isEmpty()) {
            tune(Long.parseLong(System.getProperty("start.tune")), servers);
            if (servers != null) servers.stop();
            return;
        }

        if (!System.getProperty("start.record", "").isEmpty()) {
            record(Long.parseLong(System.getProperty("start.record")), servers);
        }

        Intent intent = new Intent();
        String activity = System.getProperty("start.activity", "");
        intent.setComponent(activity.isEmpty() ? launcher(app) : new ComponentName(app, activity));
        if (!System.getProperty("start.action", "").isEmpty()) intent.setAction(System.getProperty("start.action"));
        if (!System.getProperty("start.data", "").isEmpty()) intent.setData(Uri.parse(System.getProperty("start.data")));
        intent.putExtras(bundle(System.getProperty("start.extras", "")));
        String channel = System.getProperty("start.channel", "");
        if (!channel.isEmpty()) {
            // the stand-in playlist synced, the channel tuned by the TV app, its app link opened
            TvApp.sync(TvApp.playlistService(servers.baseUrl()));
            intent = TvApp.tune(channel);
        }
        open(intent);
        follow();
        if (!System.getProperty("start.step", "").isEmpty()) {
            Fragment step = (Fragment) Class.forName(System.getProperty("start.step")).getDeclaredConstructor().newInstance();
            step.setArguments(bundle(System.getProperty("start.args", "")));
            GuidedStepSupportFragment.add(((FragmentActivity) current).getSupportFragmentManager(), (GuidedStepSupportFragment) step);
            idle();
            focusStep();
        }
        print("start " + intent);

        keys:
        for (String key : System.getProperty("start.keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) continue;
            int times = key.matches("[A-Z_0-9]+\\*\\d+") ? Integer.parseInt(key.substring(key.indexOf('*') + 1)) : 1;
            for (int i = 0; i < times; i++) {
                try {
                    press(times > 1 ? key.substring(0, key.indexOf('*')) : key);
                } catch (RuntimeException e) {
                    System.out.println("=== " + key + ": the app stopped: " + e);
                    break keys;
                }
            }
            print(key);
        }
        screenshot(new File(System.getProperty("start.png", "target/start.png")));
        if (servers != null) servers.stop();
    }

    /**
     * The TV app's part for one channel: with the stand-in servers, their playlist is first stored
     * as the service and the app's channel sync writes its channels; then the TV input service
     * makes a session, which gets a surface and tunes the channel; its notifications are printed
     * for start.seconds (default 3).
     */
    private static void tune(long channelId, host.server.StandInServers servers) throws Exception {
        TvApp.installDecoders();
        // the time-shift buffer's storage: 16 GiB, half of it free
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 22, 1 << 21, 1 << 21);
        sync(servers);
        android.media.tv.TvInputService.Session session = Robolectric.buildService(
                com.solrorio.tuner.tv.service.CTvInputService.class).create().get().onCreateSession(app.setup.AppPrefs.getInputId());
        Uri channel = android.media.tv.TvContract.buildChannelUri(channelId);
        System.out.println("=== tune " + channel + " (" + session.getClass().getSimpleName() + ")");
        TvApp tv = new TvApp(session, true);
        tv.tune(channel);
        tv.await("\0", Long.getLong("start.seconds", 3) * 1000);
        if (TvApp.toast() != null) System.out.println("toast: " + TvApp.toast());
        session.onRelease();
    }

    private static void sync(host.server.StandInServers servers) throws Exception {
        TvApp.installTvInputManager();
        if (servers != null) {
            TvApp.sync(TvApp.playlistService(servers.baseUrl()));
            System.out.println("channels: " + TvApp.channels());
        }
    }

    /**
     * The TV app records the programme now on a channel: with the stand-in servers, their playlist
     * and guide are synced first; the TV input service makes a recording session (setting exo1
     * chooses which), which is tuned to the channel, records for start.seconds (default 3) and is
     * stopped. Its notifications and the recording's files are printed; then the start opens its
     * activity, as without start.record.
     */
    private static void record(long channelId, host.server.StandInServers servers) throws Exception {
        sync(servers);
        Context context = RuntimeEnvironment.getApplication();
        android.media.tv.TvInputService.RecordingSession session = Robolectric.buildService(
                com.solrorio.tuner.tv.service.CTvInputService.class).create().get().onCreateRecordingSession(app.setup.AppPrefs.getInputId());
        Uri channel = android.media.tv.TvContract.buildChannelUri(channelId);
        Uri programme = null;
        long now = System.currentTimeMillis();
        try (android.database.Cursor c = context.getContentResolver().query(
                android.media.tv.TvContract.buildProgramsUriForChannel(channelId, now, now), null, null, null, null)) {
            if (c.moveToNext()) programme = android.media.tv.TvContract.buildProgramUri(c.getLong(c.getColumnIndexOrThrow("_id")));
        }
        System.out.println("=== record " + channel + ", programme " + programme + " (" + session.getClass().getSimpleName() + ")");
        TvApp tv = new TvApp(session, true);
        tv.tune(channel);
        tv.await("onTuned", 5000);
        tv.startRecording(programme);
        tv.await("\0", Long.getLong("start.seconds", 3) * 1000);
        // and on until the stream's tracks are known, when the recording's files are written
        File recordings = new File(context.getExternalFilesDir(null), "recording");
        for (int i = 0; i < 200 && recordings.list() != null && recordings.listFiles()[0].list().length == 0; i++) {
            tv.await("\0", 100);
        }
        tv.stopRecording();
        tv.await("onRecordingStopped", 5000);
        for (File recording : recordings.listFiles()) {
            System.out.println("recording " + recording.getName() + ":");
            for (File file : recording.listFiles()) System.out.println("  " + file.getName() + " " + file.length() + " bytes");
        }
        if (TvApp.toast() != null) System.out.println("toast: " + TvApp.toast());
        session.onRelease();
    }

    private static ComponentName launcher(Context app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no LEANBACK_LAUNCHER activity");
        return new ComponentName(app, found.get(0).activityInfo.name);
    }

    /** Extras or arguments from k=v,k=v (k=int:123 and k=long:-1 put numbers). */
    private static android.os.Bundle bundle(String kvs) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (String kv : kvs.split(",")) {
            int eq = kv.indexOf('=');
            if (eq < 1) continue;
            String value = kv.substring(eq + 1);
            if (value.startsWith("int:")) {
                bundle.putInt(kv.substring(0, eq), Integer.decode(value.substring(4)));
            } else if (value.startsWith("long:")) {
                bundle.putLong(kv.substring(0, eq), Long.decode(value.substring(5)));
            } else {
                bundle.putString(kv.substring(0, eq), value);
            }
        }
        return bundle;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        current = controller.get();
        idle();
        // the window gets its first focus as on a device
        if (current.getWindow().getDecorView().findFocus() == null) {
            current.getWindow().getDecorView().requestFocus();
            idle();
        }
    }

    /** A step takes as long as on a device: the screen is drawn and short animations end. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** Follows what the step started: our own activities open (as the system would), others are printed. */
    private void follow() throws ClassNotFoundException {
        Intent next;
        while (current != null && (next = shadowOf(current).getNextStartedActivity()) != null) {
            System.out.println("  -> intent " + next + extras(next));
            ComponentName target = next.getComponent();
            if (target == null) {
                ResolveInfo info = current.getPackageManager().resolveActivity(next, 0);
                if (info != null && info.activityInfo.packageName.equals(current.getPackageName())) {
                    target = new ComponentName(current, info.activityInfo.name);
                }
            }
            if (target != null && target.getPackageName().equals(current.getPackageName())) {
                // the screen beneath pauses, the next one gets its own copy of the intent, then the one beneath stops
                ActivityController<? extends Activity> beneath = controllers.get(controllers.size() - 1).pause();
                open(parcelled(new Intent(next).setComponent(target)));
                beneath.stop();
            }
        }
        boolean resumed = true;
        while (current != null && current.isFinishing() && controllers.size() > 1) {
            System.out.println("  (" + current.getClass().getSimpleName() + " finished)");
            Activity done = current;
            ActivityController<? extends Activity> top = controllers.remove(controllers.size() - 1);
            (resumed ? top.pause().stop() : top).destroy();
            ActivityController<? extends Activity> beneath = controllers.get(controllers.size() - 1);
            current = beneath.get();
            // the screen beneath comes back (one that is finishing too goes as well)
            resumed = !current.isFinishing();
            if (!resumed) continue;
            beneath.restart();
            try {
                // the result goes back to the activity that asked for one
                shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notAskedFor) {
            }
            beneath.resume();
            idle();
        }
    }

    /** The intent as the system hands it to the activity it starts: a copy written to a Parcel and read back. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String extras(Intent intent) {
        return intent.getExtras() == null ? "" : " extras " + intent.getExtras();
    }

    private void press(String key) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (key.startsWith("text:")) {
            // what the keyboard (IME) does: the text goes in at the focused field's cursor
            if (focusedField(dialog) != null) {
                android.text.Editable text = focusedField(dialog).getText();
                int a = Math.max(0, android.text.Selection.getSelectionStart(text));
                int b = Math.max(0, android.text.Selection.getSelectionEnd(text));
                text.replace(Math.min(a, b), Math.max(a, b), Uri.decode(key.substring(5)));
            } else {
                System.out.println("  (no text field has focus)");
            }
        } else if (key.equals("ENTER") && focusedField(dialog) != null) {
            // the keyboard's action key (Next or Done) on the field it types into
            EditText field = focusedField(dialog);
            int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
            field.onEditorAction(action > android.view.inputmethod.EditorInfo.IME_ACTION_NONE ? action : android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        } else if (key.equals("WAIT")) {
            // a second passes, on the clock (timers) and for work on other threads
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
        } else if (key.equals("JOBS")) {
            // the scheduler runs the jobs that are due (a periodic one once, its first period)
            TvApp.runJobs();
            System.out.println("  channels: " + TvApp.channels());
            System.out.println("  programmes: " + TvApp.programmeTitles());
            System.out.println("  preview channels: " + TvApp.previewChannels());
        } else {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + (key.equals("CENTER") ? "DPAD_CENTER"
                    : key.matches("UP|DOWN|LEFT|RIGHT") ? "DPAD_" + key : key));
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
            boolean inDialog = dialog != null && dialog.isShowing();
            View root = inDialog ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
            // as the view root does, the focused view sees each key before the keyboard (IME) does
            boolean handled = root.dispatchKeyEventPreIme(down) || (inDialog ? dialog.dispatchKeyEvent(down) : current.dispatchKeyEvent(down));
            handled |= root.dispatchKeyEventPreIme(up) || (inDialog ? dialog.dispatchKeyEvent(up) : current.dispatchKeyEvent(up));
            int direction = key.equals("UP") ? View.FOCUS_UP : key.equals("DOWN") ? View.FOCUS_DOWN
                    : key.equals("LEFT") ? View.FOCUS_LEFT : key.equals("RIGHT") ? View.FOCUS_RIGHT : 0;
            if (!handled && direction != 0) {
                // what the view root does with an unhandled arrow key: move the focus
                View focused = root.findFocus();
                View next = focused == null ? null : focused.focusSearch(direction);
                if (focused == null) {
                    root.requestFocus(direction);
                } else if (next != null) {
                    next.requestFocus(direction);
                }
            }
        }
        idle();
        follow();
        focusStep();
    }

    /** The text field that has the focus, or null. */
    private EditText focusedField(Dialog dialog) {
        View focus = (dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView()).findFocus();
        return focus instanceof EditText ? (EditText) focus : null;
    }

    /**
     * As on a device, a step that replaced the focused one gets the focus in its actions, another
     * screen its first focus.
     */
    private void focusStep() {
        if (current == null || current.getWindow().getDecorView().findFocus() != null) return;
        for (Fragment f : current instanceof FragmentActivity
                ? ((FragmentActivity) current).getSupportFragmentManager().getFragments() : new ArrayList<Fragment>()) {
            if (f instanceof GuidedStepSupportFragment && f.isAdded() && f.getView() != null) {
                ViewGroup grid = ((GuidedStepSupportFragment) f).getGuidedActionsStylist().getActionsGridView();
                for (int i = 0; i < grid.getChildCount() && !grid.requestFocus(); i++) {
                    grid.getChildAt(i).requestFocus();
                }
                idle();
            }
        }
        if (current.getWindow().getDecorView().findFocus() == null) {
            current.getWindow().getDecorView().requestFocus();
            idle();
        }
    }

    private void print(String step) {
        System.out.println("=== " + step);
        if (current == null) return;
        System.out.println("activity " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        View focus = current.getWindow().getDecorView().findFocus();
        System.out.println("focus: " + (focus == null ? "none" : focus.getClass().getSimpleName() + (focus instanceof TextView ? " " + ((TextView) focus).getText() : "")));
        if (current.getTitle() != null) System.out.println("title: " + current.getTitle());
        boolean guided = false;
        if (current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f instanceof GuidedStepSupportFragment && f.isAdded() && f.getView() != null) {
                    guided = true;
                    printStep((GuidedStepSupportFragment) f);
                } else if (guided && f.isAdded() && f.getView() != null) {
                    // a screen over the step (an error, a notice)
                    System.out.println("over it " + f.getClass().getName());
                    printTexts(f.getView(), "  ");
                }
            }
        }
        if (!guided) {
            printTexts(current.getWindow().getDecorView(), "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast && toast.getView() != null) {
            System.out.println("toast:");
            printTexts(toast.getView(), "  ");
        } else if (toast != null && toast != shownToast) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        shownToast = toast;
    }

    private static void printStep(GuidedStepSupportFragment step) {
        System.out.println("step " + step.getClass().getName());
        TextView title = step.getGuidanceStylist().getTitleView();
        TextView description = step.getGuidanceStylist().getDescriptionView();
        TextView breadcrumb = step.getGuidanceStylist().getBreadcrumbView();
        if (breadcrumb != null && breadcrumb.getText().length() > 0) System.out.println("  breadcrumb: " + breadcrumb.getText());
        if (title != null) System.out.println("  guidance: " + title.getText());
        if (description != null && description.getText().length() > 0) System.out.println("  description: " + description.getText());
        boolean onButtons = step.getGuidedButtonActionsStylist().getActionsGridView() != null
                && step.getGuidedButtonActionsStylist().getActionsGridView().hasFocus();
        int selected = onButtons ? -1 : step.getSelectedActionPosition();
        List<GuidedAction> actions = step.getActions();
        for (int i = 0; i < actions.size(); i++) {
            printAction(actions.get(i), i == selected ? "> " : "  ", "  ");
        }
        int button = onButtons ? step.getSelectedButtonActionPosition() : -1;
        for (int i = 0; i < step.getButtonActions().size(); i++) {
            printAction(step.getButtonActions().get(i), i == button ? "> " : "  ", "  [button] ");
        }
    }

    private static void printAction(GuidedAction action, String mark, String indent) {
        StringBuilder sb = new StringBuilder(mark).append(indent).append('[').append(action.getId()).append("] ")
                .append(action.getTitle());
        if (action.getDescription() != null && action.getDescription().length() > 0) sb.append(" -- ").append(action.getDescription());
        if (action.getCheckSetId() != GuidedAction.NO_CHECK_SET) sb.append(action.isChecked() ? " (checked)" : " (unchecked)");
        if (!action.isEnabled()) sb.append(" (disabled)");
        if (action.hasSubActions()) sb.append(" (+").append(action.getSubActions().size()).append(')');
        System.out.println(sb);
        if (action.hasSubActions() && action.getSubActions().size() <= 12) {
            for (GuidedAction sub : action.getSubActions()) printAction(sub, "  ", indent + "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        printTexts(view, indent, false);
    }

    /** Texts in a focused row are marked "> ", check boxes and radio buttons show their state. */
    private static void printTexts(View view, String indent, boolean inFocus) {
        if (view.getVisibility() != View.VISIBLE) return;
        inFocus |= view.isFocused();
        if (view instanceof android.widget.CompoundButton) {
            System.out.println(indent + (inFocus ? "> " : "") + (((android.widget.CompoundButton) view).isChecked() ? "[x]" : "[ ]"));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + (inFocus ? "> " : "") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent, inFocus);
        }
    }

    private void screenshot(File out) throws Exception {
        if (current == null) return;
        View root = current.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
