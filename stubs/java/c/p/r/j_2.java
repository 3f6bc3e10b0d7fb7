// Stand-in for androidx.leanback.media.PlaybackTransportControlGlue (renamed c.p.r.j_2). Its
// renamed fields follow the real glue: o the context, r the player adapter, s the controls row,
// t the row presenter, u the play/pause action the project makes; H is the seek provider the code sets (handed to
// the real glue with the next progress update). The project overrides the renamed callbacks:
// o/p (onCreatePrimary/SecondaryActions, given renamed adapters), a (onActionClicked), k
// (getCurrentPosition), n/v (next/previous), q (onPlayCompleted), r (onPlayStateChanged) and s
// (onUpdateDuration).
package c.p.r;

import android.content.Context;
import android.view.KeyEvent;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;

import c.p.v.f_2;
import c.p.v.v1;
import c.p.v.z1;

public class j_2<T extends PlayerAdapter> extends PlaybackTransportControlGlue<T> {
    /** mContext */
    public final Context o;
    /** mPlayerAdapter */
    public final T r;
    /** mControlsRow */
    public v1 s;
    /** mControlsRowPresenter */
    public PlaybackRowPresenter t;
    /** mPlayPauseAction */
    public PlaybackControlsRow.PlayPauseAction u;
    /** mSeekProvider */
    public z1 H;

    public j_2(Context context, T playerAdapter) {
        super(context, playerAdapter);
        o = context;
        r = playerAdapter;
    }

    /** setHost */
    public void j(PlaybackGlueHost host) {
        setHost(host);
    }

    /** setTitle */
    public void z(CharSequence title) {
        setTitle(title);
    }

    /** setSubtitle */
    public void y(CharSequence subtitle) {
        setSubtitle(subtitle);
    }

    /** setSeekEnabled */
    public void w(boolean enabled) {
        setSeekEnabled(enabled);
    }

    /** playWhenPrepared */
    public void i() {
        playWhenPrepared();
    }

    /** play */
    public void h() {
        play();
    }

    /** pause */
    public void u() {
        pause();
    }

    /** isPlaying */
    public boolean m() {
        return isPlaying();
    }

    /** getDuration */
    public long l() {
        return getDuration();
    }

    /** getCurrentPosition */
    public long k() {
        return super.getCurrentPosition();
    }

    /** dispatchAction */
    public boolean A(Action action, KeyEvent keyEvent) {
        super.onActionClicked(action);
        return true;
    }

    /** onActionClicked */
    public void a(c.p.v.d_2 action) {
        A(action, null);
    }

    /** onCreatePrimaryActions */
    public void o(f_2 primaryActionsAdapter) {
        super.onCreatePrimaryActions(primaryActionsAdapter);
    }

    /** onCreateSecondaryActions */
    public void p(f_2 secondaryActionsAdapter) {
        super.onCreateSecondaryActions(secondaryActionsAdapter);
    }

    /** next */
    public void n() {
        super.next();
    }

    /** previous */
    public void v() {
        super.previous();
    }

    /** onPlayCompleted */
    public void q() {
        super.onPlayCompleted();
    }

    /** onPlayStateChanged */
    public void r() {
        super.onPlayStateChanged();
    }

    /** onUpdateDuration */
    public void s() {
        super.onUpdateDuration();
    }

    @Override
    protected void onAttachedToHost(PlaybackGlueHost host) {
        if (getControlsRow() == null) {
            // the row and its renamed action adapters, filled by the renamed callbacks
            v1 row = new v1(this);
            f_2 primary = new f_2(new ControlButtonPresenterSelector());
            o(primary);
            row.setPrimaryActionsAdapter(primary);
            row.e = primary;
            f_2 secondary = new f_2(new ControlButtonPresenterSelector());
            p(secondary);
            row.setSecondaryActionsAdapter(secondary);
            setControlsRow(row);
        }
        super.onAttachedToHost(host);
        s = (v1) getControlsRow();
        t = getPlaybackRowPresenter();
    }

    @Override
    public void onActionClicked(Action action) {
        if (action instanceof c.p.v.d_2) {
            a((c.p.v.d_2) action);
        } else {
            A(action, null);
        }
    }

    @Override
    public long getCurrentPosition() {
        return k();
    }

    @Override
    public void next() {
        n();
    }

    @Override
    public void previous() {
        v();
    }

    @Override
    protected void onPlayCompleted() {
        q();
    }

    @Override
    protected void onPlayStateChanged() {
        r();
    }

    @Override
    protected void onUpdateDuration() {
        s();
    }

    @Override
    protected void onUpdateProgress() {
        if (getSeekProvider() != H) {
            setSeekProvider(H);
        }
        super.onUpdateProgress();
    }
}
