/*
 * Singleton SchedulerTimeSource that reads System.nanoTime, a monotonic clock suited to intervals
 * rather than wall time.
 */
package scheduler;

import kotlinx.coroutines.scheduling.SchedulerTimeSource;

public final class NanoClock extends SchedulerTimeSource {
	public static final NanoClock INSTANCE = new NanoClock();

	private NanoClock() {}


	@Override
	public long nanoTime() {
		return System.nanoTime();
	}
}
