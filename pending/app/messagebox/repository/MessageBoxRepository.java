package app.messagebox.repository;

import api.ApiRequest;

import kotlin.coroutines.Continuation;

import stream.DataStream;

/**
 * Methods taking a Continuation are Kotlin suspend functions; the Object returned is either the
 * result or the suspension marker.
 */
public interface MessageBoxRepository {

    Object setMatchingEnabled(boolean enabled, Continuation continuation);

    Object unMatch(
            ApiRequest listener, Continuation continuation
    );

    Object getMessages(
            ApiRequest listener,
            Continuation continuation
    );

    DataStream messageFlow();
}
