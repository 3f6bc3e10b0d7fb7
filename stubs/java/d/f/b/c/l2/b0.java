// Stand-in for ExoPlayer 2's TransferListener (renamed d.f.b.c.l2.b0): a real TransferListener
// whose callbacks hand on to the renamed ones.
package d.f.b.c.l2;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public interface b0 extends TransferListener {

    /** onTransferInitializing */
    void h(j_2 source, m_2 dataSpec, boolean isNetwork);

    /** onTransferStart */
    void f(j_2 source, m_2 dataSpec, boolean isNetwork);

    /** onBytesTransferred */
    void e(j_2 source, m_2 dataSpec, boolean isNetwork, int bytesTransferred);

    /** onTransferEnd */
    void d(j_2 source, m_2 dataSpec, boolean isNetwork);

    @Override
    default void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        h(j_2.of(source), new m_2(dataSpec), isNetwork);
    }

    @Override
    default void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        f(j_2.of(source), new m_2(dataSpec), isNetwork);
    }

    @Override
    default void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork,
                                    int bytesTransferred) {
        e(j_2.of(source), new m_2(dataSpec), isNetwork, bytesTransferred);
    }

    @Override
    default void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        d(j_2.of(source), new m_2(dataSpec), isNetwork);
    }

    /** The renamed view of a real listener (null stays null). */
    static b0 of(TransferListener listener) {
        if (listener == null || listener instanceof b0) {
            return (b0) listener;
        }
        return new b0() {
            @Override
            public void h(j_2 source, m_2 dataSpec, boolean isNetwork) {
                listener.onTransferInitializing(source, dataSpec.real, isNetwork);
            }

            @Override
            public void f(j_2 source, m_2 dataSpec, boolean isNetwork) {
                listener.onTransferStart(source, dataSpec.real, isNetwork);
            }

            @Override
            public void e(j_2 source, m_2 dataSpec, boolean isNetwork, int bytesTransferred) {
                listener.onBytesTransferred(source, dataSpec.real, isNetwork, bytesTransferred);
            }

            @Override
            public void d(j_2 source, m_2 dataSpec, boolean isNetwork) {
                listener.onTransferEnd(source, dataSpec.real, isNetwork);
            }
        };
    }
}
