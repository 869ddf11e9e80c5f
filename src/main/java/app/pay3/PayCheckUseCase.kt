/*
 * Exposes the repository's pay-try check as one injectable call.
 */
package app.pay3

import app.pay.PayRepository

class PayCheckUseCase(
    private val repository: PayRepository
) {
    fun checkPayTry() = repository.checkPayTry()
}
