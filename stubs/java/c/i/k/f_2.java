// Stand-in for androidx.core.util.Pools.SynchronizedPool (renamed c.i.k.f_2): hands on to the
// real pool.
package c.i.k;

import androidx.core.util.Pools;

public class f_2<T> implements d_2<T> {
    public final Pools.SynchronizedPool<T> real;

    public f_2(int maxPoolSize) {
        real = new Pools.SynchronizedPool<>(maxPoolSize);
    }

    @Override
    public T b() {
        return real.acquire();
    }

    @Override
    public boolean a(T instance) {
        return real.release(instance);
    }
}
