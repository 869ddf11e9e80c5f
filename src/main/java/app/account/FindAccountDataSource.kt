/*
 * Three suspending calls, each taking a request body that the caller builds and returning its own
 * entity type; the implementation decides how the body reaches the server.
 */
package app.account

import com.zaldebex.global.core.entities.find_account.EmailCertifyProveEntity
import com.zaldebex.global.core.entities.find_account.EmailCertifySendEntity
import com.zaldebex.global.core.entities.find_account.EmailVerityEntity
import okhttp3.RequestBody

/**
 * The find-account calls: whether an e-mail belongs to a member, and the code mailed to it.
 */
interface FindAccountDataSource {
    suspend fun emailCertifySend(request: RequestBody): EmailCertifySendEntity
    suspend fun emailCertifyProve(request: RequestBody): EmailCertifyProveEntity
    suspend fun emailVerity(request: RequestBody): EmailVerityEntity
}
