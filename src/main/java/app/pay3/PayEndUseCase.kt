package app.pay3

import app.pay.PayRepository
import okhttp3.RequestBody as c0_2

class PayEndUseCase(
    private val repository: PayRepository
) {
    /**
     * The names differ: endPay forwards param unchanged to payEnd.
     */
    fun endPay(param: c0_2) = repository.payEnd(param)
}
