/*
 * Calling the instance returns AppRepository.getPhAuthCountryList() directly, with no arguments or
 * transformation.
 */
package app.join.domain

import app.data.repository.AppRepository

class CountryListUseCase(private val repository: AppRepository) {
    operator fun invoke() = repository.getPhAuthCountryList()
}
