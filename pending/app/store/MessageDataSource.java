package app.store;

import app.function.ComposableFunction2;

import kotlin.coroutines.Continuation;

import flow.Flow;
import flow.StateFlow;

/**
 * fetch suspends; its Object result may be the suspension marker.
 */
public interface MessageDataSource {
    StateFlow getState();

    Flow getEvents();

    Object fetch(ComposableFunction2 composableFunction2, Continuation continuation);
}
