/*
 * Contract exposing a raw StateFlow of state, a raw Flow of events and a suspending fetch that
 * takes a two-argument function.
 */
package app.store;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface MessageDataSource {
    StateFlow getState();

    Flow getEvents();

    Object fetch(Function2 composableFunction2, Continuation continuation);
}
