package app.session;

import kotlin.coroutines.Continuation;

import flow.Flow;

/**
 * updateSession suspends; its Object result is either the value or the suspension marker.
 */
public interface SessionSource {
    Flow getStateFlow();

    Object updateSession(boolean z, Continuation continuation);
}
