/*
 * Stores the country list from a response into the view model's state holder.
 */
package com.zaldebex.global.home

import com.zaldebex.global.common_model.home.CountryListResponseData

internal suspend fun countryListLoader(
    viewModel: HomeViewModelV3,
    response: CountryListResponseData,
) {
    viewModel.countryListState.value = response.result
}
