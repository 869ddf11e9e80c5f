package account

import app.account.FindAccountDataSource

/** The find-account calls as the find-account use cases reach them. */
interface FindAccountRepository : FindAccountDataSource
