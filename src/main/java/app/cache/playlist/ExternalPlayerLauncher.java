package app.cache.playlist;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class ExternalPlayerLauncher {

    /**
     * Package and activity pairs are tried in this order, which also sets the order of rows in the
     * chooser dialog.
     */
    public static final ComponentName[] players = {
            new ComponentName("org.videolan.vlc",
                            "org.videolan.vlc.gui.video.VideoPlayerActivity"),
            new ComponentName("com.mxtech.videoplayer.ad",
                            "com.mxtech.videoplayer.ad.ActivityScreen"),
            new ComponentName("com.mxtech.videoplayer.pro",
                            "com.mxtech.videoplayer.pro.ActivityScreen")
    };

    public static void playMovie(final Context context, final Movie movie) {


        List<ComponentName> players = new ArrayList<ComponentName>();

        PackageManager manager = context.getPackageManager();
        // getActivityInfo throws NameNotFoundException for an uninstalled activity, so that player
        // is only logged and left out of the local list, which shadows this static field.
        for (ComponentName player : ExternalPlayerLauncher.players) {
            try {
                manager.getActivityInfo(player, 0);
                players.add(player);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // One intent serves every branch, and its component is set only once the target player is
        // known.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setDataAndType(Uri.parse(movie.getVideoUrl()), "video/*");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (players.isEmpty()) {
            builder
                    .setTitle(context.getString(R.string.extplayer_install_ext_player_title))
                    .setMessage(context.getString(R.string.extplayer_install_ext_player_desc))
                    .show();
        } else if (players.size() == 1) {
            intent.putExtra("title", movie.getTitle());
            intent.setComponent(players.get(0));
            context.startActivity(intent);
        } else {
            CharSequence[] titles = new CharSequence[players.size()];
            for (int i = 0; i < players.size(); i++) {
                ComponentName name = players.get(i);
                // A failed label lookup falls back to the package name, so titles[i] always stays
                // aligned with players.get(i).
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(name.getPackageName(), 0);
                    CharSequence applicationName = pm.getApplicationLabel(ai);
                    titles[i] = applicationName.toString();
                } catch (PackageManager.NameNotFoundException e) {
                    titles[i] = name.getPackageName();
                }
            }

            builder.setTitle(context.getString(R.string.extplayer_selection_title))
                    .setItems(titles, (dialog, which) -> {
                        intent.putExtra("title", movie.getTitle());
                        intent.setComponent(players.get(which));
                        context.startActivity(intent);
                    }).show();
        }
    }
}
