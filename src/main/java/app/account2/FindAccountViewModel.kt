package app.account2

import account.FindAccountRepository
import okhttp3.RequestBody

/**
 * Checks whether the e-mail belongs to a member.
 */
class FindAccountViewModel(
    private val findAccountRepository: FindAccountRepository
) {
    suspend operator fun invoke(request: RequestBody) = findAccountRepository.emailVerity(request)
}
