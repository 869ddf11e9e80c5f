package app.account2

import account.FindAccountRepository
import okhttp3.RequestBody

/**
 * Mails a code to the e-mail.
 */
class FindAccountPresenter(
    private val findAccountRepository: FindAccountRepository
) {
    suspend operator fun invoke(request: RequestBody) = findAccountRepository.emailCertifySend(request)
}
