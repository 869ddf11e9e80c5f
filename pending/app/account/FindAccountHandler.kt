package app.account

import com.zaldebex.global.core_network.service.FindAccountService

/**
 * Holds only the FindAccountService it is given and adds no members to AccountHandler.
 */
class FindAccountHandler(
    private val findAccountService: FindAccountService,
) : AccountHandler {

}
