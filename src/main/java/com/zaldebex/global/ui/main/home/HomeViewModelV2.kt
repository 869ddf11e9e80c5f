/*
 * Backs the home screen with a set of state flows and mutable search and location fields. Only the
 * country list comes from the network. fetchCountryList collects the country-list use case through
 * collectInViewModel and writes each response's result into locationState. A failing flow is
 * caught and logged, so the last list stays in place. setSearchFilter and setLocation overwrite
 * the stored search text, continent and coordinates, getSearchText reads the text back, and no
 * call order is required between them.
 */
package com.zaldebex.global.ui.main.home

import android.app.Application
import app.base2.BaseViewModel
import app.core.context.AppLogger
import com.zaldebex.global.home.HomeUiState
import app.pay3.PayStatusUseCase
import app.preferences.AppPreferences
import app.profile3.CheckAdUseCase
import app.profile3.NotificationUseCase
import app.profile3.ReportUseCase
import app.profile3.SettingsUseCase
import app.profile3.ShopUseCase
import app.profile3.UpdateGpsUseCase
import app.profile4.ProfileCacheHolder
import app.profile4.TranslateUseCase
import app.request.CountryListUseCase
import app.request.HomeNoticeUseCase
import app.request.HomeRepositoryCarrier
import app.request.HomeRepositoryWrapper
import app.request.HomeTabUseCase
import app.request.SwipeMemListUseCase
import com.zaldebex.global.common_model.RestApiData
import com.zaldebex.global.common_model.home.CountryListData
import com.zaldebex.global.common_model.home.CountryListResponseData
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.home.HomeScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

class HomeViewModelV2(
    app: Application,
    private val preferenceUtil: AppPreferences,
    private val getCountryListUseCase: CountryListUseCase,
    private val getMemStatusUseCaseV2: ShopUseCase,
    private val checkMemStatusWithPurchaseUseCaseV2: SettingsUseCase,
    private val sendCardUpDownUseCase: HomeNoticeUseCase,
    private val getSwipeListUseCase: SwipeMemListUseCase,
    private val sendLikeUseCaseV2: ProfileCacheHolder,
    private val sendCardEmptyUseCase: HomeTabUseCase,
    private val checkAdUseCase: CheckAdUseCase,
    private val getProfileCheckUseCase: HomeRepositoryWrapper,
    private val checkSubscribeUseCase: ReportUseCase,
    private val updateMemRestStateUseCase: NotificationUseCase,
    private val getItemListUseCase: PayStatusUseCase,
    private val translateIntroductionUseCase: TranslateUseCase,
    private val getRecommendAppVersionUseCase: HomeRepositoryCarrier,
    private val updateGpsUseCase: UpdateGpsUseCase
) : BaseViewModel(app) {

    private val resultState = mutableResultState<Any?>()
    private val resultStateFlow = resultState.asStateFlow()

    private val restApiState = MutableStateFlow(RestApiData())
    private val restApiStateFlow = restApiState.asStateFlow()

    private val swipeResultState = mutableResultState<Any?>()
    private val swipeResultFlow = swipeResultState.asStateFlow()

    private val homeScreenState = MutableStateFlow(HomeScreenState())
    private val homeScreenFlow = homeScreenState.asStateFlow()

    private val profileCheckState = MutableStateFlow(RestApiData())
    private val profileCheckFlow = profileCheckState.asStateFlow()

    private val homeUiState = MutableStateFlow(HomeUiState())
    private val homeUiFlow = homeUiState.asStateFlow()

    /**
     * A bound reference to the preference accessor, so each invocation reads the preference at
     * that moment rather than a value captured at construction.
     */
    private val mainSwipeCoachGetter = preferenceUtil::isMainSwipeCoach

    /**
     * Starts at (0.0, 0.0) until setLocation supplies coordinates.
     */
    private val latLngState = MutableStateFlow(Pair(0.0, 0.0))
    private val latLngFlow = latLngState.asStateFlow()

    /**
     * Empty until fetchCountryList receives a response; a failed fetch leaves it as it was.
     */
    private val locationState = MutableStateFlow(emptyList<CountryListData>())
    private val locationFlow = locationState.asStateFlow()

    private var searchText = ""
    private var continent = ""

    // <editor-fold defaultstate="collapsed" desc="네트워크 작업">


    fun fetchCountryList() {
        // catch only logs the throwable and emits nothing, so on error the collector block never
        // runs and locationState is not cleared.
        collectInViewModel(
            getCountryListUseCase.getCountryList().catch { throwable ->
                AppLogger.error(tag = FlowCollector::class.java.simpleName, "getCountryList error ")
            }
        ) { value: CountryListResponseData ->
            locationState.value = value.result
        }
    }

    // </editor-fold>

    fun setSearchFilter(searchText: String = "", continent: String = "")  {

        // Both parameters default to empty, so a call with no arguments resets the text and the
        // continent together, and passing only one still overwrites the other with empty.
        this.searchText = searchText
        this.continent = continent
    }

    fun setLocation(location: Pair<Double, Double>) {
        this.latLngState.value = location
    }

    fun getSearchText() : String {
        return this.searchText
    }

}
