// Stand-in for androidx.core.util.Pools.Pool (renamed c.i.k.d_2): an object pool.
package c.i.k;

public interface d_2<T> {
    /** acquire: a pooled instance, or null when the pool is empty */
    T b();

    /** release: puts an instance back; false when the pool is full */
    boolean a(T instance);
}
