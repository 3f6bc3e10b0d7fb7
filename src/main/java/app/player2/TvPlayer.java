package app.player2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.ad.Advertisement;
import app.ads.api.AdContainer;
import app.ads.api.SharedRegistry;
import app.ads.api.f_2;
import app.ads.api.model.VideoProgressUpdate;
import ads.webview.f1;
import ads.webview.g1;
import ads.webview.i3;
import ads.webview.k1;
import ads.webview.l2;
import ads.webview.n1;
import ads.webview.n2;
import ads.webview.o1;
import ads.webview.PlayerCommand;
import ads.webview.w1;
import d.f.b.f.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the loader created in the constructor, the session it hands over in a(), and the owner
 * in callback. The shown casts require callback to be a b_2.d_2.AdPlaybackCallback.
 */
public class TvPlayer implements
    d.f.a.a.a.a.c_2.a,
    d.f.a.a.a.a.e_2.a,
    d.f.a.a.a.a.d_2.a {
  public SharedRegistry factory;
  public d.f.a.a.a.a.e_2 player;

  /**
   * Must be set to a b_2.d_2.AdPlaybackCallback before b(), c() case 2 or
   * PlaybackSession.p() run. The interface declares nothing, so those casts are what enforce this.
   */
  public Callback callback;
  public View placeholder;
  public ViewGroup container;
  public AdContainer adContainer;
  /**
   * Set in a() and cleared in release(), so a non-null value means a session arrived and has not
   * yet been torn down.
   */
  public f_2 session;

  /**
   * Feeds ad playback through the owning session (b_2.d_2) and passes player events to every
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
      outer.adContainer.attachView(outer.placeholder);
      TvPlayer.this.adContainer.detach();
      player.stop();
    }

    @Override
    public void p() {
      // p() plays whatever url o() last stored. If o() never ran, the advertisement gets a null
      // url.
      Callback owner = TvPlayer.this.callback;
      String url = sourceUrl;
      b_2.d_2.AdPlaybackCallback adCallback = (b_2.d_2.AdPlaybackCallback) owner;
      adCallback.tvInputSession.notifyTimeShiftStatusChanged(2);
      b_2.d_2 tvSession = adCallback.tvInputSession;
      Advertisement current = adCallback.current;
      // play a copy of the current program with the ad's url
      Advertisement ad = new Advertisement(null);
      if (ad != current) {
        ad.startTime = current.startTime;
        ad.stopTime = current.stopTime;
        ad.type = current.type;
        ad.requestUrl = current.requestUrl;
      }
      ad.requestUrl = url;
      // The owner's surface and volume are pushed onto whatever getPlayer() returns after
      // preparePlayer. This keeps the ad on the same surface at the same level. Each setter is
      // skipped when there is no player.
      tvSession.preparePlayer(ad);
      b_2.d_2 surfaceOwner = adCallback.tvInputSession;
      Surface surface = surfaceOwner.surface;
      if (surfaceOwner.getPlayer() != null) {
        surfaceOwner.getPlayer().setSurface(surface);
      }
      b_2.d_2 volumeOwner = adCallback.tvInputSession;
      float volume = volumeOwner.volume;
      if (volumeOwner.getPlayer() != null) {
        volumeOwner.getPlayer().setVolume(volume);
      }
      long currentTimeMillis = System.currentTimeMillis();
      long startTimeMillis = adCallback.current.startTime;
      // Joins the program part-way through only when its start is set and already past. A zero or
      // future start plays from the beginning. For example, start 1,000,000 and now 1,090,000 give
      // a seek to 90,000 ms.
      if (startTimeMillis > 0L && startTimeMillis < currentTimeMillis) {
        adCallback.tvInputSession.getPlayer().seekTo(currentTimeMillis - startTimeMillis);
      }
      (player = adCallback.tvInputSession.getPlayer()).setCallback(this);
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
    public VideoProgressUpdate f() {
      // Before p() has set a player, this returns the shared constant UNSET rather than reading
      // duration and position.
      if (player == null) {
        return VideoProgressUpdate.UNSET;
      } else {
        return new VideoProgressUpdate(player.getDuration(), player.getPosition());
      }
    }
    @Override
    public int e() {
      return player.getState();
    }
  }

  public TvPlayer(Context context) {
    // Creates the shared registry on first construction, and every later TvPlayer reuses it.
    if (SharedRegistry.instance == null) {
      SharedRegistry.instance = new SharedRegistry();
    }
    factory = SharedRegistry.instance;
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
    b_2.d_2.AdPlaybackCallback adCallback = (b_2.d_2.AdPlaybackCallback) this.callback;
    adCallback.tvInputSession.notifyVideoUnavailable(0);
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
        ((n1) session).n(PlayerCommand.start);
        break;
      case 2:
        ((b_2.d_2.AdPlaybackCallback) callback).onAdsFinished();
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
      manager.n(PlayerCommand.destroy);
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
