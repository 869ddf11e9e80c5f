/*
 * Runs a block through a scheduler's dispatch, using the clause that a TimeoutSelect builds for
 * the given timeout.
 */
package app.registry;

import kotlin.jvm.functions.Function1;

public abstract class TimerScheduler {
    public static final void scheduleAfter(Scheduler scheduler, long timeout, Function1 block) {
        scheduler.dispatch(new TimeoutSelect(timeout).asClause(), block);
    }
}
