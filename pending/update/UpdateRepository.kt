package update

import datasource.UpdateDataSource
import kotlinx.coroutines.flow.Flow as f_2

/**
 * Calls go straight to the data source; nothing is cached or transformed here.
 */
class UpdateRepository(
    private val dataSource: UpdateDataSource
) : ForceUpdateRepository {

    override fun getForceUpdate(
        device: String,
        market: String,
        version: String
    ): f_2<*> {
        return dataSource.getForceUpdate(device, market, version)
    }
}
