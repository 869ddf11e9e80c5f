/*
 * Passes a caller-built request body straight to the repository's pay-try call.
 */
package app.pay3

import app.pay.PayRepository
import okhttp3.RequestBody

class PayTryUseCase(
    private val repository: PayRepository
) {
    fun tryPay(param: RequestBody) = repository.payTry(param)
}
