package com.zaldebex.global.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.context.AppLogger
import com.zaldebex.global.common_model.UserLocationData
import com.zaldebex.global.common_util.extension.asyncCoroutine
import com.zaldebex.global.core.model.core_home_model.MainListModel
import sideeffect.ClearErrorAction
import sideeffect.HomeSideEffect
import sideeffect.ListLoaded
import sideeffect.RefreshDone
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelV3 : ViewModel(), ContainerHost<HomeScreenV2State, HomeSideEffect> {
    /**
     * 예외처리
     */
    private class ErrorHandler(private val viewModel: HomeViewModelV3) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Unlike ReloadErrorHandler, this one only moves state to Fail and posts no
            // ClearErrorAction.
            viewModel.intent {
                reduce(ReduceFail)
            }
        }
    }

    /**
     * 메인 리스트 예외처리
     */
    private class ReloadErrorHandler(private val viewModel: HomeViewModelV3) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The handler cannot reduce directly, so it starts a new intent on the view model to
            // move state to Fail.
            viewModel.intent {
                reduce(ReduceFail)
                postSideEffect(ClearErrorAction())
            }
        }
    }

    private suspend fun countryListError(collector: FlowCollector<*>, e: Throwable) {
        AppLogger.log(FlowCollector::class.java.simpleName, "getCountryList error ")
    }

    private class UpdateGpsErrorHandler(private val onError: () -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Any exception in the GPS update is passed to onError; the exception itself is not
            // handed on.
            onError()
        }
    }

    private object ReduceLoading : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            // The list is set to null while loading, so old items are not shown under the Loading
            // status.
            return context.state.copy(userList = null, status = HomeScreenV2Status.Loading)
        }
    }

    private object ShowLoadingReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(userList = null, status = HomeScreenV2Status.Loading)
        }
    }

    private object ReduceFail : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            // The list is nulled and refreshing stops, so a failed refresh never leaves the
            // spinner running over old items.
            return context.state.copy(
                userList = null,
                status = HomeScreenV2Status.Fail(),
                isRefreshing = false
            )
        }
    }

    private object ClearErrorReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(
                userList = null,
                status = HomeScreenV2Status.Fail(),
                isRefreshing = false
            )
        }
    }

    private class ReduceLoaded(private val model: MainListModel) :
        (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            // A success clears any earlier error code and message and ends refreshing, so a stale
            // error does not linger after reload.
            return context.state.copy(
                userList = model.result,
                status = HomeScreenV2Status.Success,
                errorMessage = null,
                isRefreshing = false,
                errorCode = null
            )
        }
    }

    private object ReduceToFail : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(
                userList = null,
                status = HomeScreenV2Status.Fail(),
                isRefreshing = false
            )
        }
    }

    // 응답 코드 "1"은 성공, "0"은 실패
    private suspend fun SimpleSyntax<HomeScreenV2State, HomeSideEffect>.handleModel(
        model: MainListModel,
        refresh: Boolean
    ) {
        // A code other than "1" or "0" matches neither branch, so state and side effects stay as
        // they were and the screen can remain in Loading.
        when (model.code) {
            "1" -> {
                reduce(ReduceLoaded(model))
                // RefreshDone is posted only for a pull-to-refresh, ListLoaded for a first load,
                // so the screen can tell which finished.
                if (refresh) postSideEffect(RefreshDone)
                else postSideEffect(ListLoaded)
            }

            "0" -> {
                reduce(ReduceToFail)
                // After a "0" response the list is cleared and ClearErrorAction is posted, the
                // same pair ReloadErrorHandler emits when the request throws.
                postSideEffect(ClearErrorAction())
            }
        }
    }

    /**
     * 메인 리스트
     */
    private suspend fun SimpleSyntax<HomeScreenV2State, HomeSideEffect>.collectMainList(refresh: Boolean) {
        val filterData = preferenceUtil.getFilterData(memberNo)
        val commonFilterData = filterData.commonFilterData
        val homeFilterData = filterData.homeFilterData
        // The distance slider values go through sliderToDistanceStatic before sending, so the
        // request carries distances rather than slider positions.
        getMainListV2UseCase.execute(
            lat = latLng.value.first,
            lng = latLng.value.second,
            marriageType = commonFilterData.marriageType.toList(),
            gender = filterBySex(commonFilterData.gender.toList()),
            nation = homeFilterData.country.toList(),
            minAge = commonFilterData.age.first,
            maxAge = commonFilterData.age.second,
            minLength = sliderToDistanceStatic(homeFilterData.distance.first),
            maxLength = sliderToDistanceStatic(homeFilterData.distance.second),
            likeList = selectedMemberNos
        ).collect { model ->
            handleModel(model, refresh)
        }
    }

    private suspend fun SimpleSyntax<HomeScreenV2State, HomeSideEffect>.loadMainList(refresh: Boolean) {
        if (refresh) {
            reduce(ReduceLoading)
            // With refresh, the list is cleared to Loading and held for 2000 ms before the request
            // starts, so the loading state is shown for at least two seconds; a first load skips
            // both steps.
            delay(2000)
        }
        // Collection runs in a separate coroutine on viewModelScope, so this intent returns before
        // the list arrives; a failure there reaches ReloadErrorHandler, not the caller.
        viewModelScope.asyncCoroutine(handler = ReloadErrorHandler(this@HomeViewModelV3)) {
            collectMainList(refresh)
        }
    }

    private suspend fun updateGps(data: UserLocationData, onDone: () -> Unit) {
        with(data) {
            updateGpsUseCase.execute(
                gpsLCode, latitude, longitude, gpsLName, gpsMName,
                gpsDetail1, gpsDetail2
            ).collect {
                // onDone runs once for every value the flow emits, not only once at the end.
                onDone()
            }
        }
    }
}
