/*
 * Payment calls as flows: a typed check, then try and end calls that take a request body and emit
 * untyped items.
 */
package app.pay2

import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * Where the payment calls are sent: PayRepositoryImpl answers them from PayService, and
 * PayDelegate hands PayRepository's calls on to it.
 */
interface PayDataSource {
    fun checkPayTry(): Flow<com.zaldebex.global.core.entities.pay.CheckPayTryEntity>
    fun payTry(param: RequestBody): Flow<*>
    fun payEnd(param: RequestBody): Flow<*>
}
