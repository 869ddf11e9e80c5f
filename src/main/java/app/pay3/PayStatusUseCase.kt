/*
 * Wraps a pay repository that is supplied through the constructor.
 */
package app.pay3

import app.pay.PayRepository

class PayStatusUseCase(
    private val repository: PayRepository
) {

}
