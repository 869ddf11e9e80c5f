/*
 * Holds one process-wide state flow, starting at the pair (FALSE, ""), and hands it out read-only
 * through the singleton's getScope.
 */
package app.core.context;

import kotlin.Pair;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AppScope {

    public static final AppScope INSTANCE = new AppScope();

    /**
     * Private and mutable; the Pair holds a Boolean and a String.
     */
    private static final MutableStateFlow state =
            StateFlowKt.MutableStateFlow(new Pair(Boolean.FALSE, ""));

    /**
     * Read-only view, so callers can collect and read value but cannot set it.
     */
    private static final StateFlow scope =
            FlowKt.asStateFlow(state);

    private AppScope() { }

    public final StateFlow getScope() {
        return scope;
    }
}
