package app.account2

import account.FindAccountRepository
import okhttp3.RequestBody

/**
 * Proves the code mailed to the e-mail.
 */
class FindAccountInteractor(
    private val findAccountRepository: FindAccountRepository
) {
    suspend operator fun invoke(request: RequestBody) = findAccountRepository.emailCertifyProve(request)
}
