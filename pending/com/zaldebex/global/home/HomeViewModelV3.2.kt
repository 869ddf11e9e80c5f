package com.zaldebex.global.home

import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.toBooleanFlag
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import com.zaldebex.global.core.model.core_profile_model.TranslateLikeContsModel
import app.config.CodeState
import id.AccountButton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

class HomeViewModelV3 : BaseViewModelV2<HomeScreenV2State, HomeScreenEvent>(HomeScreenV2State()) {

    fun retry() = intent {
        postSideEffect(HomeScreenEvent.Retry {
            // Runs after the intent has finished, so the current state is read from the container.
            if (container.stateFlow.value.profileTemp) {
                loadTempList(true)
            } else {
                loadMainList(true)
            }
        })
    }

    private class ProfileCollector(
        private val isRefresh: Boolean,
        private val viewModel: HomeViewModelV3,
        private val scope: SimpleSyntax<HomeScreenV2State, HomeScreenEvent>
    ) : FlowCollector<Profile> {
        override suspend fun emit(value: Profile) {
            // fromSortNo is read before the reduce and advanced by one per emitted profile, e.g. 4
            // becomes 5; when it is null it stays null.
            val tempSortNo = scope.state.fromSortNo?.plus(1)
            scope.reduce {
                state.copy(
                    data = transProfileModel(value.result),
                    fromSortNo = tempSortNo,
                    profileNextClick = true
                )
            }
        }
    }

    class ProfileExceptionHandler(
        private val viewModel: HomeViewModelV3
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.handleErrorStatic(exception)
        }
    }

}
