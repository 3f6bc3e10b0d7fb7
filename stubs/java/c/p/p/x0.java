// Stand-in for androidx.leanback.app.VideoSupportFragment (renamed c.p.p.x0), with the renamed
// Fragment and PlaybackSupportFragment members the players use: U is the view, u_2 the arguments
// (as onCreate finds them), d1 the video surface, t0 the item click listener (handed on
// with the adapter, Y0), U0 the error callback, i1 tickle.
package c.p.p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ObjectAdapter;

import c.n.d.Renamed;

public class x0 extends VideoSupportFragment implements c.n.d.FragmentNames {
    public View U;
    public Bundle u_2;
    public SurfaceView d1;
    public BaseOnItemViewClickedListener t0;

    private final Renamed calls = new Renamed();

    /** setAdapter */
    public void Y0(ObjectAdapter adapter) {
        setOnItemViewClickedListener(t0);
        setAdapter(adapter);
    }

    /** setBackgroundType */
    public void Z0(int type) {
        setBackgroundType(type);
    }

    /** setControlsOverlayAutoHideEnabled */
    public void a1(boolean enabled) {
        setControlsOverlayAutoHideEnabled(enabled);
    }

    /** showControlsOverlay(show, animate) */
    public void f1(boolean show, boolean animate) {
        if (show) {
            showControlsOverlay(animate);
        } else {
            hideControlsOverlay(animate);
        }
    }

    /** tickle */
    public void i1() {
        super.tickle();
    }

    /** onError */
    public void U0(int errorCode, CharSequence errorMessage) {
        super.onError(errorCode, errorMessage);
    }

    /** onCreate */
    public void a0(Bundle savedInstanceState) {
        calls.reach(() -> super.onCreate(savedInstanceState));
    }

    /** onStart */
    public void s0() {
        calls.reach(super::onStart);
    }

    /** onResume */
    public void q0() {
        calls.reach(super::onResume);
    }

    /** onPause */
    public void m0() {
        calls.reach(super::onPause);
    }

    /** onStop */
    public void t0() {
        calls.reach(super::onStop);
    }

    @Override
    public void tickle() {
        i1();
    }

    @Override
    protected void onError(int errorCode, CharSequence errorMessage) {
        U0(errorCode, errorMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        u_2 = getArguments();
        calls.run(() -> a0(savedInstanceState), () -> super.onCreate(savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        U = super.onCreateView(inflater, container, savedInstanceState);
        d1 = getSurfaceView();
        return U;
    }

    @Override
    public void onStart() {
        calls.run(this::s0, super::onStart);
    }

    @Override
    public void onResume() {
        calls.run(this::q0, super::onResume);
    }

    @Override
    public void onPause() {
        calls.run(this::m0, super::onPause);
    }

    @Override
    public void onStop() {
        calls.run(this::t0, super::onStop);
    }
}
