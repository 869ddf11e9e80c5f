/*
 * Returns the home repository's country list call result without any changes.
 */
package app.request

import app.home.repository.HomeRepository

class CountryListUseCase(
    private val repository: HomeRepository,
) {
    fun getCountryList() = repository.getCountryList()
}
