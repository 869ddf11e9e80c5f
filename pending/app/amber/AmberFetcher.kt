package app.amber

import repository.AmberRepository

class AmberFetcher(private val amberRepository: AmberRepository) {
    /**
     * Passes the repository result through unchanged.
     */
    suspend fun fetchAmber() = amberRepository.fetchAmber()
}
