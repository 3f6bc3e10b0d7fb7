/*
 * Plays a single on-demand video. On creation it reads the link, title and group from its argument
 * bundle. It then builds a player and a stream source for the link using the user agent from
 * AppPrefs, starts playback, and wraps the player in a playback glue. PlayerStateListener later
 * gives that glue a SeekIndex. Error code 0 replaces the fragment's container with a not-playable
 * message. m0 calls u() on the glue unless the activity is in picture-in-picture mode, and t0
 * calls j() on the player once it exists.
 */
package app.vod.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.solrorio.tuner.R;

import c.n.d.c0;
import c.n.d.k0;
import c.n.d.p;
import c.p.p.b0;
import c.p.p.x0;
import c.p.p.y0;
import c.p.r.j_2;

import app.setup.AppPrefs;
import d.f.b.c.h2.r;
import d.f.b.c.l0;
import d.f.b.c.l2.o;
import d.f.b.c.l2.q;
import d.f.b.c.l2.t;
import d.f.b.c.m2.h0;
import d.f.b.c.n0;
import d.f.b.c.s1;
import d.f.b.c.x1.d1;
import d.f.b.c.z0;

public class VodPlaybackFragment extends x0 {

    public s1 player;
    public j_2<d.f.b.c.c2.b.a> playbackGlue;
    public Context context;

    @Override
    public void U0(int errorCode, CharSequence errorMessage) {
        // Only error code 0 is handled. The activity_vod_playback_fragment container is replaced
        // by a message fragment showing the not-playable text, formatted with the app name, and
        // the recommend drawable. Other codes are ignored.
        if(errorCode == 0) {

            c0 fm = B0().p();
            k0 transaction = new c.n.d.a(fm);
            b0 messageFragment = new b0();
            messageFragment.Y0(true);
            messageFragment.x0 = O(R.string.video_not_playable, N(R.string.app_name));
            messageFragment.d1();
            messageFragment.w0 = s().getDrawable(R.drawable.recommend);
            messageFragment.c1();
            transaction.j(R.id.activity_vod_playback_fragment, messageFragment, null);
            transaction.f();
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        Bundle bundle = u_2;

        // The stream link comes from the "av_content_link" entry of the argument bundle.
        String videoUrl = bundle.getString("av_content_link");
        String userAgent = AppPrefs.getUserAgent(context);

        p activity = s();

        // This factory carries the user agent and feeds the stream source built below. The second
        // q, given only the context, feeds the builder's media source factory.
        q dataSourceFactory = new q(activity, userAgent);
        n0 renderersFactory = new n0(context);
        renderersFactory.b = 1;

        d.f.b.c.j2.f_2 trackSelector = new d.f.b.c.j2.f_2();

        l0 loadControl = new l0();
        Looper looper = h0.L();
        d.f.b.c.m2.f_2 clock = d.f.b.c.m2.f_2.a;
        d1 analyticsCollector = new d1(clock);
        o bandwidthMeter = o.l(context);

        q defaultDataSourceFactory = new q(context);
        d.f.b.c.d2.e_2 extractorsFactory = new d.f.b.c.d2.e_2();
        r mediaSourceFactory = new r(defaultDataSourceFactory, extractorsFactory);

        clock = d.f.b.c.m2.f_2.a;
        s1.b_2 builder = new s1.b_2(context, renderersFactory);
        builder.d_4 = trackSelector;
        builder.e = mediaSourceFactory;
        builder.f = loadControl;
        builder.g = bandwidthMeter;
        builder.h = analyticsCollector;
        builder.m = true;
        builder.c = clock;
        builder.i = looper;
        player = new s1(builder);

        d.f.b.c.d2.e_2 sourceFactory = new d.f.b.c.d2.e_2();
        t policy = new t();
        Uri uri = Uri.parse(videoUrl);
        s1 player = this.player;
        z0.c_2 itemBuilder = new z0.c_2();
        itemBuilder.b = uri;
        z0.g_2 playbackProperties = itemBuilder.a().b;

        // The stream uses the uri from the item's playback properties, their h value and the
        // user-agent data source factory.
        d.f.b.c.h2.t vodStream = new d.f.b.c.h2.t(
                playbackProperties.a
                , dataSourceFactory
                , sourceFactory
                , policy
                , null
                , 1048576
                , playbackProperties.h
                , null
        );
        player.i(vodStream, true);

        // PlayerStateListener reads playbackGlue, which is assigned just below. The glue must
        // therefore exist before the listener's state-3 callback runs.
        player.d_4.H(new PlayerStateListener(this));

        d.f.b.c.c2.b.a adapter = new d.f.b.c.c2.b.a(s(), player, 16);
        playbackGlue = new j_2<>(s(), adapter);
        j_2<d.f.b.c.c2.b.a> videoPlayerGlue = playbackGlue;


        videoPlayerGlue.j(new y0(this));
        // The bundle's title and group strings are passed to z() and y().
        videoPlayerGlue.z(bundle.getString("av_content_title"));
        videoPlayerGlue.y(bundle.getString("av_content_group"));
        Z0(2);
        videoPlayerGlue.i();

    }


    @Override
    public void m0() {
        // Skipped in picture-in-picture mode, and when a0 has not built the glue.
        if(playbackGlue != null && !s().isInPictureInPictureMode()) {
            playbackGlue.u();
        }
        super.m0();
    }

    @Override
    public void t0() {
        super.t0();

        // Skipped when a0 never built the player.
        if(player != null) {
            player.j();
        }
    }

}
