/*
 * Implements ForceUpdateService by forwarding the device, market and version unchanged to
 * SplashService and returning its flow of force-update responses as it is.
 */
package app.forceupdate2

import com.zaldebex.global.core_network.service.SplashService
import com.zaldebex.global.common_model.splash.ForceUpdateResponseData
import kotlinx.coroutines.flow.Flow

class SplashRepositoryImpl (
    private val splashService: SplashService
) : ForceUpdateService {
    override fun getForceUpdate(
        device: String,
        market: String,
        version: String,
    ): Flow<ForceUpdateResponseData> {
        return splashService.getForceUpdate(
            device,
            market,
            version
        )
    }
}
