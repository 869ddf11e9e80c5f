/*
 * Boolean session state exposed as a Flow, plus a suspending method that takes a new value.
 */
package app.session;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionSource {
    Flow<Boolean> getStateFlow();

    Object updateSession(boolean value, Continuation<? super kotlin.Unit> continuation);
}
