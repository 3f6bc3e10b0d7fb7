package app.pool;

import android.util.Log;

import c.i.k.f_2;

/**
 * Creates pools that build new objects with a {@link Factory} when they are empty and that mark
 * {@link Poolable} objects as released or in use.
 */
public final class FactoryPools {

    /**
     * Shared resetter that leaves objects unchanged. Because reset ignores its argument, create
     * can reuse this one instance for any element type.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * An interface to allow implementing classes to reset state before they are added back to the pool.
     *
     * <p>This can be useful to ensure that objects are not in a dirty state when they are acquired or
     * released.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /** An interface for objects whose pooled state is tracked while they are in the pool. */
    public interface Poolable {
        /** Returns the state holder that records whether this object is released to the pool. */
        d.c.a.t.k.d_2 getPoolableState();
    }

    /** An interface for a factory class that knows how to construct specific reusable items. */
    public interface Factory<T> {
        /** Creates and returns a new instance of the reusable type this class manages. */
        T create();
    }

    /**
     * Returns a {@link c.i.k.d_2} instance with the given size and {@link Factory} to use for object
     * creation.
     *
     * @param size  The size passed to the underlying pool.
     * @param factory The factory to use to create new objects when there are not enough objects in the pool
     *                to satisfy an acquire call.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> c.i.k.d_2<T> create(int size, Factory<T> factory) {
        // The size goes unchanged to the wrapped pool. When that pool yields null on acquire, the
        // factory builds a fresh object instead.
        f_2<T> pool = new f_2<T>(size);
        // A direct cast from Resetter<Object> to Resetter<T> does not compile. Going through the
        // wildcard makes it an unchecked cast, which the annotation suppresses.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return new ResettingPool<T>(pool, factory, resetter);
    }

    public static final class ResettingPool<T> implements c.i.k.d_2<T> {
        public final c.i.k.d_2<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(
                c.i.k.d_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Takes a pooled instance, or creates one when pool.b() returns null. A Poolable result
         * has its state flag set to false before it is handed out, whether it is new or reused.
         */
        @Override
        public T b() {
            T result = pool.b();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    // The message is built but not logged.
                    new StringBuilder("Created new ").append(result.getClass()).toString();
                }
            }
            if (result instanceof FactoryPools.Poolable) {
                ((d.c.a.t.k.d_2.b_2) ((FactoryPools.Poolable) result).getPoolableState()).a = false;
            }
            return result;
        }

        /**
         * Sets a Poolable's flag to true, resets the instance, then passes it to the wrapped pool
         * and returns that pool's answer unchanged.
         */
        @Override
        public boolean a(T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((d.c.a.t.k.d_2.b_2) ((Poolable) instance).getPoolableState()).a = true;
            }
            // Both steps come before pool.a, so an instance never sits in the pool unmarked or
            // unreset.
            resetter.reset(instance);
            return pool.a(instance);
        }
    }

}
