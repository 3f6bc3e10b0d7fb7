/*
 * Hands out executors that run tasks on fixed-size thread pools shared across the process. Each
 * PoolExecutor reads its thread count and pool name on every execute call and turns them into a
 * PoolKey. A static map then yields the single pool for that key, creating it on first use, so
 * executors with equal settings feed the same threads.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    static {
        // Created on class load; the instance is not kept.
        new Handler(Looper.getMainLooper());
    }
    
    /**
     * Each call makes a new PoolExecutor with threadCount 3 and poolName "default"; executors left
     * at those values all share one pool.
     */
    public static ManagedExecutor newExecutor() {
        return new PoolExecutor();
    }
    
    public static class PoolKey {
        public final int  threadCount;
        public final String poolName;
    
        public PoolKey(int threadCount, String poolName) {
            this.threadCount = threadCount;
            this.poolName = poolName;
        }
    
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || PoolKey.class != other.getClass()) {
                return false;
            }
        
            PoolKey poolKey = (PoolKey) other;
            return threadCount == poolKey.threadCount && poolName.equals(poolKey.poolName);
        }
    
        @Override
        public int hashCode() {
            // Needs a non-null poolName, as equals does; for the defaults the result is 31 * 3 +
            // "default".hashCode().
            return 31 * threadCount + poolName.hashCode();
        }
    }
    
    /**
     * Generic Thread Pool Wrapper.
     */
    public static class PoolExecutor implements ManagedExecutor {

        /**
         * Shared by every PoolExecutor and only added to in execute; keys compare by value, so a
         * fresh PoolKey with equal fields finds the existing pool.
         */
        public static Map<PoolKey, Executor> pools = new HashMap<>();
        public int threadCount = 3;
        public String poolName = "default";
    
        @Override
        public void execute(Runnable command) {
            // The key is built on every call, so changing threadCount or poolName between calls
            // sends later tasks to a different pool.
            PoolKey key = new PoolKey(threadCount, poolName);
        
            Executor pool;
            // Lookup and creation share one class-wide lock, so concurrent first calls for a key
            // create a single pool; the task is handed over after the lock is released.
            synchronized (PoolExecutor.class) {
                pool = pools.get(key);
                if (pool == null) {
                    // A threadCount below 1 makes newFixedThreadPool throw
                    // IllegalArgumentException before anything is stored.
                    pool = Executors.newFixedThreadPool(threadCount);
                    pools.put(key, pool);
                }
            }
            pool.execute(command);
        }
    }
}
