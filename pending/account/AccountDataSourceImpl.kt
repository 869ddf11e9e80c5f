package account

import app.account.FindAccountDataSource

/**
 * Fulfils FindAccountRepository without overriding anything; holds only the find-account data
 * source.
 */
class AccountDataSourceImpl(
    private val findAccountDataSource: FindAccountDataSource,
) : FindAccountRepository
