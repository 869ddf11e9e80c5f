package account

import app.account.FindAccountDataSource

/**
 * Fulfils FindAccountRepository through the find-account data source.
 */
class AccountDataSourceImpl(
    private val findAccountDataSource: FindAccountDataSource,
) : FindAccountRepository, FindAccountDataSource by findAccountDataSource
