/*
 * Passes the repository's secondary fetch through unchanged, adding no logic.
 */
package app.amber

import app.bm.AmberRepository

class AmberFetcher(private val amberRepository: AmberRepository) {
    suspend fun fetchAmber() = amberRepository.fetchSecondary()
}
