/*
 * Adapts the injected FindAccountService to the FindAccountDataSource interface.
 */
package app.account

import com.zaldebex.global.core_network.service.FindAccountService
import okhttp3.RequestBody

/**
 * Hands each find-account call to FindAccountService.
 */
class FindAccountHandler(
    private val findAccountService: FindAccountService,
) : FindAccountDataSource {
    /**
     * Request bodies pass through unchanged, and whatever the service returns or throws reaches
     * the caller as is.
     */
    override suspend fun emailCertifySend(request: RequestBody) = findAccountService.emailCertifySend(request)
    override suspend fun emailCertifyProve(request: RequestBody) = findAccountService.emailCertifyProve(request)
    override suspend fun emailVerity(request: RequestBody) = findAccountService.emailVerity(request)
}
