/*
 * Base ExecutorCoroutineDispatcher that builds one TaskScheduler in its constructor from the four
 * pool settings and runs all its work on it. dispatch and dispatchYield go through
 * TaskScheduler.dispatchDefault with no task context. enqueue lets callers pass their own
 * TaskContext. getExecutor exposes the same scheduler, so work submitted either way shares one
 * pool.
 */
package scheduler;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Base dispatcher that runs its work on its own {@link TaskScheduler}.
 */
public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
	private TaskScheduler coroutineScheduler;
	private final int corePoolSize;
	private final int maxPoolSize;
	private final long idleWorkerKeepAliveNs;
	private final String schedulerName;



	public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
		this.schedulerName = schedulerName;
		// createScheduler reads the four fields, so it must run after they are assigned.
		this.coroutineScheduler = createScheduler();
	}

	private TaskScheduler createScheduler() {
		return new TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
	}

	@Override
	public void dispatch(CoroutineContext context, Runnable block) {
		// This passes false for the tail flag, whereas dispatchYield passes true.
		TaskScheduler.dispatchDefault(coroutineScheduler, block, null, false, 6, null);
	}

	@Override
	public void dispatchYield(CoroutineContext context, Runnable block) {
		TaskScheduler.dispatchDefault(coroutineScheduler, block, null, true, 2, null);
	};

	public final void enqueue(Runnable block, TaskContext taskContext, boolean tailDispatch) {
		// The caller's TaskContext goes straight to the scheduler, which is how LimitedDispatcher
		// marks its work as blocking.
		coroutineScheduler.dispatch(block, taskContext, tailDispatch);
	}

	@Override
	public Executor getExecutor() {
		return coroutineScheduler;
	}

}
