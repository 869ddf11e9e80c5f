package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.splash.ForceUpdateResponseData;

import pi.f_2;
import pi.t_2;

/**
 * Startup version check.
 */
public interface SplashService {
    /**
     * All three values go as named query parameters, not a body; passing null for any of them
     * changes what the server receives.
     */
    @f_2("api/forceUpdate")
    xg.f_2<ForceUpdateResponseData> getForceUpdate(@t_2("device") String device, @t_2("market") String market, @t_2("version") String version);
}
