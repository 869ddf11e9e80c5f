/*
 * Base Runnable for scheduler work, holding a public, mutable submission time and TaskContext.
 */
package scheduler;

public abstract class SchedulerTask implements Runnable {
	public long submissionTime;
	public TaskContext taskContext;

	public SchedulerTask(long submissionTime, TaskContext taskContext) {
		this.submissionTime = submissionTime;
		this.taskContext = taskContext;
	}

	/**
	 * The no-argument form uses time 0 and Tasks.NON_BLOCKING_CONTEXT.
	 */
	public SchedulerTask() {
		this(0, Tasks.NON_BLOCKING_CONTEXT);
	}

}
