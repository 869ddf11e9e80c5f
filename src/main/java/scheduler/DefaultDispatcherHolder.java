/*
 * LockFreeTaskQueue built with the constructor flag false; it adds no behavior of its own.
 */
package scheduler;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class DefaultDispatcherHolder extends LockFreeTaskQueue {
	public DefaultDispatcherHolder() {
		super(false);
	}
}
