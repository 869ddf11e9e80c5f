/*
 * Passes force-update queries for a device, market and version straight to the service and returns
 * its Flow unchanged.
 */
package update

import app.forceupdate2.ForceUpdateService
import kotlinx.coroutines.flow.Flow
import com.zaldebex.global.common_model.splash.ForceUpdateResponseData

class UpdateRepository(
    private val dataSource: ForceUpdateService
) : ForceUpdateRepository {

    override fun getForceUpdate(
        device: String,
        market: String,
        version: String
    ): Flow<ForceUpdateResponseData> {
        return dataSource.getForceUpdate(device, market, version)
    }
}
