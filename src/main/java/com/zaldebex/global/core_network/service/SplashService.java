/*
 * Asks the server whether this build needs a forced update, sending device, market and version as
 * GET query parameters.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.splash.ForceUpdateResponseData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlinx.coroutines.flow.Flow;

public interface SplashService {
    @GET("api/forceUpdate")
    Flow<ForceUpdateResponseData> getForceUpdate(@Query("device") String device, @Query("market") String market, @Query("version") String version);
}
