/*
 * Singleton CoroutineDispatcher with no scheduler of its own. dispatch and dispatchYield differ
 * only in the tailDispatch flag they pass to enqueue, which is true for yields.
 */
package scheduler;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

// Hands every task to the default dispatcher's scheduler with the blocking task context.
final class LimitedDispatcher extends CoroutineDispatcher {

	public static final LimitedDispatcher INSTANCE = new LimitedDispatcher();

	private LimitedDispatcher() {}

	@Override
	public void dispatch(CoroutineContext context, Runnable block) {
		DefaultDispatcher.INSTANCE.enqueue(block, Tasks.BLOCKING_CONTEXT, false);
	}

	@Override
	public void dispatchYield(CoroutineContext context, Runnable block) {
		DefaultDispatcher.INSTANCE.enqueue(block, Tasks.BLOCKING_CONTEXT, true);
	}


	@Override
	public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
		LimitedDispatcherKt.checkParallelism(parallelism);
		// The threshold is MAX_POOL_SIZE here but CORE_POOL_SIZE in DefaultDispatcher, so limits
		// between the two wrap here but not there.
		return parallelism >= Tasks.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism, name);
	}
}
