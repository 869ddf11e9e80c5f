/*
 * Declares the map screen calls: the user's profile check, the marker list, info for one map
 * profile, and up/down send and restore. All are suspend functions except getMapMarkerData, which
 * returns a Flow.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.core.entities.common.CheckProfileEntity;
import com.zaldebex.global.core.entities.map.MapMarkerResponse;
import com.zaldebex.global.core.entities.profile.MainProfileInfoEntity;
import com.zaldebex.global.core.entities.profile.RestoreDownEntity;
import com.zaldebex.global.core.entities.profile.UpDownEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

public interface MapService {

    @POST("api/v2/mypage/check/profile")
    Object checkMyProfile(Continuation<? super CheckProfileEntity> continuation);

    @POST("api/v2/map/info")
    Object getMapInfo(@Body RequestBody request, Continuation<? super MainProfileInfoEntity> continuation);

    @POST("api/v2/map/list")
    Flow<MapMarkerResponse> getMapMarkerData(@Body RequestBody reqBody);

    /**
     * Same paths as restoreDown and sendUpDown in HomeService. There, sendUpDown is a Flow; here
     * both calls suspend.
     */
    @POST("api/v2/upDown/restore/downV2")
    Object restoreDown(@Body RequestBody reqBody, Continuation<? super RestoreDownEntity> continuation);

    @POST("api/v2/upDown/insV2")
    Object sendUpDown(@Body RequestBody reqBody, Continuation<? super UpDownEntity> continuation);
}
