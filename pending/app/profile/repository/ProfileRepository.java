package app.profile.repository;

import api.ApiRequest;

import kotlin.coroutines.Continuation;

import stream.DataStream;

/**
 * Methods that take a Continuation and return Object are suspend-style calls.
 */
public interface ProfileRepository {

    DataStream getMapMarkerData(ApiRequest apiRequest);

    /**
     * Suspend-style: returns the result, or a suspension marker while the caller's Continuation
     * waits.
     */
    Object getMapInfo(ApiRequest apiRequest, Continuation continuation);

    Object checkMyProfile(Continuation continuation);
}
