/*
 * Implements `PayDataSource` by forwarding each call unchanged to `PayService`, with no mapping or
 * caching.
 */
package app.pay2

import com.zaldebex.global.core_network.service.PayService
import okhttp3.RequestBody

class PayRepositoryImpl(
    private val service: PayService
) : PayDataSource {
    override fun checkPayTry() = service.checkPayTry()
    override fun payTry(param: RequestBody) = service.payTry(param)
    override fun payEnd(param: RequestBody) = service.payEnd(param)
}
