/*
 * Declares profile data access: map marker data as a Flow from a request body, plus two Kotlin
 * suspend calls that take a Continuation.
 */
package app.profile.repository;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import com.zaldebex.global.core.entities.map.MapMarkerResponse;
import kotlinx.coroutines.flow.Flow;

public interface ProfileRepository {

    Flow<MapMarkerResponse> getMapMarkerData(RequestBody apiRequest);

    Object getMapInfo(RequestBody apiRequest, Continuation continuation);

    Object checkMyProfile(Continuation continuation);
}
