package app.account2

import account.FindAccountRepository

/**
 * Receives FindAccountRepository through its constructor and declares no members of its own.
 */
class FindAccountViewModel(
    private val findAccountRepository: FindAccountRepository
)
