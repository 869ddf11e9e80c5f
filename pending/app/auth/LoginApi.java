package app.auth;

import network.ApiRequest;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation and returns Object, the Kotlin suspend-function shape: a result
 * or a suspension marker.
 */
public interface LoginApi {
    public abstract Object authCheck(ApiRequest model, Continuation request);
    public abstract Object socialLink(ApiRequest model, Continuation request);
}
