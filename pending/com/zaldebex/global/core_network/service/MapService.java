package com.zaldebex.global.core_network.service;

import com.zaldebex.global.core.entities.common.CheckProfileEntity;
import com.zaldebex.global.core.entities.map.MapMarkerResponse;
import com.zaldebex.global.core.entities.profile.MainProfileInfoEntity;
import com.zaldebex.global.core.entities.profile.RestoreDownEntity;
import com.zaldebex.global.core.entities.profile.UpDownEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

/**
 * Suspending versions of profile checks and up/down calls also declared elsewhere.
 */
public interface MapService {

    @o_2("api/v2/mypage/check/profile")
    Object checkMyProfile(Continuation<? super CheckProfileEntity> continuation);

    @o_2("api/v2/map/info")
    Object getMapInfo(@a_2 c0_2 request, Continuation<? super MainProfileInfoEntity> continuation);

    /**
     * The only non-suspending call here; it returns a call object the caller must run.
     */
    @o_2("api/v2/map/list")
    f_2<MapMarkerResponse> getMapMarkerData(@a_2 c0_2 reqBody);

    /**
     * Same routes as HomeService and ProfileService; change them together.
     */
    @o_2("api/v2/upDown/restore/downV2")
    Object restoreDown(@a_2 c0_2 reqBody, Continuation<? super RestoreDownEntity> continuation);

    @o_2("api/v2/upDown/insV2")
    Object sendUpDown(@a_2 c0_2 reqBody, Continuation<? super UpDownEntity> continuation);
}
