/*
 * Holds a HomeRepository passed in at construction, with no functions of its own.
 */
package app.request

import app.home.repository.HomeRepository

class HomeRepositoryCarrier(
    private val homeRepository: HomeRepository,
)
