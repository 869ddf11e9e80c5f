/*
 * Passes device, market and version to the repository's getForceUpdate call and converts what it
 * returns with flowRestApiResult, keeping no state of its own.
 */
package app.forceupdate

import com.zaldebex.global.common_util.extension.flowRestApiResult
import update.ForceUpdateRepository

class ForceUpdateChecker(private val repository: ForceUpdateRepository) {
    fun checkForceUpdate(
        device: String,
        market: String,
        version: String
    ) = repository.getForceUpdate(
        device,
        market,
        version
    ).flowRestApiResult()
}
