/*
 * A single-method interface, so a lambda can implement it, as Tasks does.
 */
package scheduler;

/**
 * The context a scheduled task runs in; it is told when the task has finished.
 */
public interface TaskContext {
    void afterTask();
}
