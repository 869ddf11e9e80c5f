package app.forceupdate2

import com.zaldebex.global.core_network.service.SplashService
import com.zaldebex.global.common_model.splash.ForceUpdateResponseData
import kotlinx.coroutines.flow.Flow as f_2

class SplashRepositoryImpl (
    private val splashService: SplashService
) : ForceUpdateService {
    /**
     * Arguments and the result pass through unchanged to and from the splash service.
     */
    override fun getForceUpdate(
        device: String,
        market: String,
        version: String,
    ): f_2<ForceUpdateResponseData> {
        return splashService.getForceUpdate(
            device,
            market,
            version
        )
    }
}
