/*
 * Stores a HomeRepository passed in at construction and exposes nothing else.
 */
package app.request

import app.home.repository.HomeRepository

class RepositoryHolder(
    private val repository: HomeRepository,
)
