package app.forceupdate2

import com.zaldebex.global.core_network.service.SplashService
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
    ): f_2<*> {
        return splashService.getForceUpdate(
            device = device,
            market = market,
            version = version
        )
    }
}
