/*
 * Singleton dispatcher whose scheduler is sized from the Tasks constants; it refuses to close.
 */
package scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

/**
 * The default {@link CoroutineDispatcher}, backed by the scheduler of {@link SchedulerDispatcher}.
 */
public final class DefaultDispatcher extends SchedulerDispatcher {
	public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

	private DefaultDispatcher() {
		super(Tasks.CORE_POOL_SIZE, Tasks.MAX_POOL_SIZE, Tasks.IDLE_WORKER_KEEP_ALIVE_NS, Tasks.DEFAULT_SCHEDULER_NAME);
	}


	@Override
	public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
		LimitedDispatcherKt.checkParallelism(parallelism);
		// With CORE_POOL_SIZE 4, a request for 8 returns this dispatcher itself, while a request
		// for 2 returns the superclass's limited view.
		return parallelism >= Tasks.CORE_POOL_SIZE ? this : super.limitedParallelism(parallelism, name);
	}

	@Override
	public void close() {

		// This throws on every call, so the shared INSTANCE stays usable for its whole lifetime.
		throw new UnsupportedOperationException( "Dispatchers.Default cannot be closed" );

	}

	@Override
	public String toString() {
		return "Dispatchers.Default";
	}
}
