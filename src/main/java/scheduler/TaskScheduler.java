/*
 * execute and dispatchDefault both end in dispatch, which hands the pool a SchedulerTask as it is
 * and wraps any other Runnable in BlockingTask with its submit time and context.
 */
package scheduler;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs dispatched tasks on up to corePoolSize daemon workers named after the scheduler; further
 * tasks wait in order, and a worker idle for idleWorkerKeepAliveNs ends. Each task's context is
 * told when it has run.
 */
public final class TaskScheduler implements Executor, Closeable {
    private final ThreadPoolExecutor workers;

    public TaskScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        AtomicInteger count = new AtomicInteger();
        // An unbounded queue never rejects, so ThreadPoolExecutor adds no workers beyond
        // corePoolSize (or one, when that is zero); Math.max keeps the constructor valid, e.g.
        // core 4 and max 2 become max 4.
        workers = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), idleWorkerKeepAliveNs,
                TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), runnable -> {
                    // Numbers keep counting over the scheduler's life: schedulerName io gives
                    // io-worker-1, then io-worker-2, even after earlier workers ended.
                    Thread thread = new Thread(runnable, schedulerName + "-worker-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        // Lets idle core workers end too; ThreadPoolExecutor requires a keep-alive above zero for
        // this.
        workers.allowCoreThreadTimeOut(true);
    }

    public void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        workers.execute(block instanceof SchedulerTask ? block : new BlockingTask(block, NanoClock.INSTANCE.nanoTime(), taskContext));
    }

    /**
     * Mask bit 2 leaves the task context out (non-blocking), bit 4 the tail-dispatch flag (false).
     */
    public static void dispatchDefault(TaskScheduler scheduler, Runnable block, TaskContext taskContext, boolean tailDispatch, int mask, Object marker) {
        // Mask 6 sends NON_BLOCKING_CONTEXT and false; mask 0 passes both arguments through.
        scheduler.dispatch(block, (mask & 2) != 0 ? Tasks.NON_BLOCKING_CONTEXT : taskContext, (mask & 4) == 0 && tailDispatch);
    }

    @Override
    public void execute(Runnable command) {
        dispatch(command, Tasks.NON_BLOCKING_CONTEXT, false);
    }

    @Override
    public void close() {
        // shutdown refuses new tasks but lets queued ones run; it neither waits nor interrupts.
        workers.shutdown();
    }
}
