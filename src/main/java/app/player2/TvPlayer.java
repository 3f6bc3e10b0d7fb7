package app.player2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.ad.Advertisement;
import app.player2.tvinput.TimeShiftPlayer;
import app.ads.api.f_2;
import app.ads.api.j_2;
import ads.webview.f1;
import ads.webview.g1;
import ads.webview.i3;
import ads.webview.k1;
import ads.webview.l2;
import ads.webview.n1;
import ads.webview.n2;
import ads.webview.o1;
import ads.webview.t2;
import ads.webview.w1;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the loader created in the constructor, the session it hands over in a(), and the owner
 * in callback. The shown casts require callback to be a TimeShiftPlayer.AdPlaybackCallback.
 */
public class TvPlayer implements
    d.f.a.a.a.a.c_2.a,
    d.f.a.a.a.a.e_2.a,
    d.f.a.a.a.a.d_2.a {
  public j_2 factory;
  public d.f.a.a.a.a.e_2 player;

  /**
   * Must be set to a TimeShiftPlayer.AdPlaybackCallback before b(), c() case 2 or
   * PlaybackSession.p() run. The interface declares nothing, so those casts are what enforce this.
   */
  public Callback callback;
  public View placeholder;
  public ViewGroup container;
  public d.f.a.a.a.a.a adContainer;
  /**
   * Set in a() and cleared in release(), so a non-null value means a session arrived and has not
   * yet been torn down.
   */
  public f_2 session;

  /**
   * Feeds ad playback through the owner's TimeShiftPlayer and passes player events to every
   * registered listener.
   */
  public class PlaybackSession extends
      PlaybackController.Callback implements d.f.a.a.a.a.o.c_2 {

    /**
     * Expects p() to have run first, since in this class player is assigned only there.
     */
    @Override
    public void i() {
      TvPlayer outer = TvPlayer.this;
      outer.adContainer.f(outer.placeholder);
      TvPlayer.this.adContainer.d();
      player.stop();
    }

    @Override
    public void p() {
      // p() plays whatever url o() last stored. If o() never ran, the advertisement gets a null
      // url.
      Callback owner = TvPlayer.this.callback;
      String url = sourceUrl;
      TimeShiftPlayer.AdPlaybackCallback adCallback = (TimeShiftPlayer.AdPlaybackCallback) owner;
      adCallback.this$0.notifyTimeShiftStatusChanged(2);
      TimeShiftPlayer tvSession = adCallback.this$0;
      Advertisement current = adCallback.current;
      // play a copy of the current program with the ad's url
      Advertisement ad = new Advertisement(null);
      if (ad != current) {
        ad.startTimeMillis = current.startTimeMillis;
        ad.details = current.details;
        ad.extras = current.extras;
        ad.url = current.url;
      }
      ad.url = url;
      // The owner's surface and volume are pushed onto whatever getPlayer() returns after
      // preparePlayer. This keeps the ad on the same surface at the same level. Each setter is
      // skipped when there is no player.
      tvSession.preparePlayer(ad);
      TimeShiftPlayer surfaceOwner = adCallback.this$0;
      Surface surface = surfaceOwner.surface;
      if (surfaceOwner.getPlayer() != null) {
        surfaceOwner.getPlayer().setSurface(surface);
      }
      TimeShiftPlayer volumeOwner = adCallback.this$0;
      float volume = volumeOwner.volume;
      if (volumeOwner.getPlayer() != null) {
        volumeOwner.getPlayer().setVolume(volume);
      }
      long currentTimeMillis = System.currentTimeMillis();
      long startTimeMillis = adCallback.current.startTimeMillis;
      // Joins the program part-way through only when its start is set and already past. A zero or
      // future start plays from the beginning. For example, start 1,000,000 and now 1,090,000 give
      // a seek to 90,000 ms.
      if (startTimeMillis > 0L && startTimeMillis < currentTimeMillis) {
        adCallback.this$0.getPlayer().seekTo(currentTimeMillis - startTimeMillis);
      }
      (player = adCallback.this$0.getPlayer()).setCallback(this);
      player.play();
    }

    @Override
    public void onError(Exception e) {
      // The loops in onError, onStart and onEnd iterate the ArrayList directly. A listener that
      // calls m() or g() during dispatch causes a ConcurrentModificationException.
      for (d.f.a.a.a.a.o.c_2.a l : listeners) {
        l.c();
      }
    }

    @Override
    public void d() {

    }

    @Override
    public void k() {

    }


    public PlaybackController player;

    public String sourceUrl;
    /**
     * m() does not check for duplicates, so a listener added twice is notified twice, and each g()
     * call removes one occurrence.
     */
    public List<d.f.a.a.a.a.o.c_2.a> listeners = new ArrayList<>(1);

    @Override
    public void m(d.f.a.a.a.a.o.c_2.a listener) {
      listeners.add(listener);
    }

    @Override
    public void o(String url) {
      sourceUrl = url;
    }
    @Override
    public void g(d.f.a.a.a.a.o.c_2.a listener) {
      listeners.remove(listener);
    }

    @Override
    public void onStart() {
      for (d.f.a.a.a.a.o.c_2.a l : listeners) {
        l.f();
      }
    }

    @Override
    public void onEnd() {
      for (d.f.a.a.a.a.o.c_2.a l : listeners) {
        l.b();
      }
    }

    @Override
    public d.f.a.a.a.a.o.d_2 f() {
      // Before p() has set a player, this returns the shared constant d_2.c rather than reading
      // duration and position.
      if (player == null) {
        return d.f.a.a.a.a.o.d_2.c;
      } else {
        return new d.f.a.a.a.a.o.d_2(player.getDuration(), player.getPosition());
      }
    }
    @Override
    public int e() {
      return player.getState();
    }
  }

  public TvPlayer(Context context) {
    // Creates the shared j_2 instance on first construction, and every later TvPlayer reuses it.
    if (j_2.a == null) {
      j_2.a = new j_2();
    }
    factory = j_2.a;
    n2 options = new n2();
    Uri defaultUri = l2.b;
    Uri uri = options.c ? l2.c : defaultUri;
    k1 loader = new k1(context, uri, options);
    player = loader;
    // The loader holds this object in two lists. release() removes it from both, so keep these
    // registrations and those removals paired.
    loader.d_4.a_5.add(this);
    ((k1) player).e.add(this);

    container = new FrameLayout(context);
    placeholder = new View(context);
  }


  @Override
  public void a(o1 event) {
    // session is stored before the casts and r(null) because c() and release() read the field
    // rather than the event.
    session = event.a;
    ((w1) session).h.a_5.add(this);
    ((w1) session).g.add(this);
    ((w1) session).r(null);
  }

  @Override
  public void b(d.f.a.a.a.a.c_2 event) {
    ((f1) event).a.getMessage();
    // This error path marks video unavailable, then ends the ads, then releases. The owner
    // therefore learns of the failure before the ad break closes.
    TimeShiftPlayer.AdPlaybackCallback adCallback = (TimeShiftPlayer.AdPlaybackCallback) this.callback;
    adCallback.this$0.notifyVideoUnavailable(0);
    adCallback.onAdsFinished();
    release();
  }

  @Override
  public void c(d.f.a.a.a.a.d_2 event) {
    // dispatch on the ordinal of the event's type
    switch (((g1) event).a.ordinal()) {
      // Ordinals follow declaration order, so reordering that enum's constants silently changes
      // which branch runs. Every other ordinal is ignored.
      case 18:
        ((n1) session).n(t2.start);
        break;
      case 2:
        ((TimeShiftPlayer.AdPlaybackCallback) callback).onAdsFinished();
        release();
        break;
    }
  }
  /**
   * A second call skips the session block because session is already null. player is never
   * cleared, so the listener removals run again.
   */
  public void release() {

    if (session != null) {
      w1 manager = (n1) session;
      i3 bridge = manager.e;
      // The bridge call runs only when the manager has one, and it runs before the destroy event
      // is sent.
      if (bridge != null) {
        bridge.c();
      }
      manager.n(t2.destroy);
      manager.f = true;
      session = null;
    }
    if (player != null) {
      ((k1) player).e.remove(this);
      ((k1) player).d_4.a_5.remove(this);
    }


  }
  public interface Callback {
  }

}
