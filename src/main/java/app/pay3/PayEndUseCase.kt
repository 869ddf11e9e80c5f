/*
 * Forwards a caller-built request body to the repository's pay-end call.
 */
package app.pay3

import app.pay.PayRepository
import okhttp3.RequestBody

class PayEndUseCase(
    private val repository: PayRepository
) {
    fun endPay(param: RequestBody) = repository.payEnd(param)
}
