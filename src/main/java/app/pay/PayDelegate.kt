/*
 * Implements PayRepository by forwarding each of its three calls unchanged to the PayDataSource.
 */
package app.pay

import okhttp3.RequestBody
import app.pay2.PayDataSource

class PayDelegate (private val dataSource: PayDataSource) : PayRepository{

    override fun checkPayTry() = dataSource.checkPayTry()

    override fun payEnd(param: RequestBody) = dataSource.payEnd(param)

    override fun payTry(param: RequestBody) = dataSource.payTry(param)
}
