package app.pay3

import app.pay.PayRepository
import okhttp3.RequestBody as c0_2

class PayTryUseCase(
    private val repository: PayRepository
) {
    /**
     * tryPay forwards param unchanged to payTry; nothing is checked here.
     */
    fun tryPay(param: c0_2) = repository.payTry(param)
}
