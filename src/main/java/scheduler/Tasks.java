/*
 * The constants are read from TasksKt when this class is initialized; nothing here changes them.
 */
package scheduler;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * The default scheduler's settings (kotlinx.coroutines' own) and the two task contexts: CPU-bound
 * work and work that may block. Neither needs anything done after a task.
 */
public abstract class Tasks {
    public static final int CORE_POOL_SIZE = TasksKt.CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE = TasksKt.MAX_POOL_SIZE;
    public static final long IDLE_WORKER_KEEP_ALIVE_NS = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
    public static final String DEFAULT_SCHEDULER_NAME = TasksKt.DEFAULT_SCHEDULER_NAME;

    /**
     * Both afterTask bodies do nothing, so the two contexts differ only as objects.
     */
    public static final TaskContext NON_BLOCKING_CONTEXT = () -> { };
    public static final TaskContext BLOCKING_CONTEXT = () -> { };
}
