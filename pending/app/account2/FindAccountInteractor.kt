package app.account2

import account.FindAccountRepository

/**
 * Receives FindAccountRepository through its constructor and declares no members of its own.
 */
class FindAccountInteractor(
    private val findAccountRepository: FindAccountRepository
)
