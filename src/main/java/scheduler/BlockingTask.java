/*
 * Scheduler task that wraps a Runnable together with its submission time and TaskContext.
 */
package scheduler;

import kotlinx.coroutines.DebugStringsKt;

public final class BlockingTask extends SchedulerTask {
	public final Runnable block;

	public BlockingTask(Runnable block, long submissionTime, TaskContext taskContext) {
		super(submissionTime, taskContext);
		this.block = block;
	}

	@Override
	public void run() {
		try {
			block.run();
		} finally {
			taskContext.afterTask();
		}
	}

	@Override
	public String toString() {
		// Shows the block's simple class name and hex address, then the submission time and
		// context.
		return "Task[" + DebugStringsKt.getClassSimpleName(block) + "@" + DebugStringsKt.getHexAddress(block) + ", "
				+ submissionTime + ", " + taskContext + "]";
	}
}
