/*
 * Marker type for the executors returned by ExecutorProvider; it adds no methods.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface ManagedExecutor extends Executor {}
