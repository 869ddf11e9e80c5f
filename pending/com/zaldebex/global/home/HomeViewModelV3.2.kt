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

    fun onRefresh(isRefresh: Boolean) = intent {
        // Launched on viewModelScope instead of inside the intent, so a failure is routed to
        // LoadExceptionHandler rather than to the container.
        viewModelScope.launch(LoadExceptionHandler(this@HomeViewModelV3)) {
            // With no list loaded yet, nothing is fetched and the status is left unchanged.
            val currentList = state.list ?: return@launch
            if (isRefresh) {
                // Drops the first entry so the refreshed profile can take its place; a list that
                // was already empty would make removeAt(0) throw, which LoadExceptionHandler turns
                // into a Fail status.
                val listed = currentList.toMutableList().apply { removeAt(0) }
                reduce { state.copy(list = listed) }
            }

            // Reads state again after the reduce above, so a refresh that removed the last entry
            // falls through to reloading the main list.
            if (!state.list.isNullOrEmpty()) {
                state.restoreDownNo?.let { downNo ->
                    getGetMainInfoUseCase(downNo)
                        .collect(ProfileCollector(isRefresh, this@HomeViewModelV3, this@intent))
                }
            } else if (isRefresh) {
                // A refresh that leaves the list empty reloads it; a plain load only marks
                // success.
                refreshMainList()
            } else {
                reduce { state.copy(status = HomeScreenV2Status.Success) }
            }
        }
    }

    /**
     * A blank comment clears the translation; otherwise the comment is sent for translation.
     */
    fun setComment(comment: String) = intent {
        // isBlank already covers the empty case; either way the UI is given an empty translation
        // and no request is sent.
        if (comment.isEmpty() || comment.isBlank()) {
            postSideEffect(HomeScreenEvent.TransInputComment(""))
            return@intent
        }
        val json = JSONObject()
        // With no profile data loaded, ptrMemNo is put as null, which JSONObject.put treats as
        // removing the key.
        json.put("ptrMemNo", state.data?.memNo)
        json.put("comment", comment)
        getTranslateLikeContsUseCase(json.toJsonRequestBody()).collect { model: TranslateLikeContsModel ->
            postSideEffect(HomeScreenEvent.TransInputComment(model.result.transComment))
        }
    }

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

    fun checkProfile() = intent {
        // Errors from the profile check go to handleErrorStatic instead of changing the status
        // here.
        viewModelScope.launch(ProfileExceptionHandler(this@HomeViewModelV3)) {
            getCheckMyProfileUseCase().collect(CheckProfileCollector(this@intent, this@HomeViewModelV3))
        }
    }

    fun setFailStatus() = intent {
        reduce { state.copy(status = HomeScreenV2Status.Fail()) }
    }

    fun requestRefresh() = intent {
        postSideEffect(HomeScreenEvent.RefreshMainList)
    }

    fun showProgress(show: Boolean) = intent {
        if (show) {
            postSideEffect(HomeScreenEvent.Progress.Show)
        } else {
            postSideEffect(HomeScreenEvent.Progress.Hide)
        }
    }

    fun setLoadingStatus() = intent {
        reduce { state.copy(status = HomeScreenV2Status.Loading) }
    }

    fun setSuccessStatus() = intent {
        reduce { state.copy(error = null, status = HomeScreenV2Status.Success) }
    }

    fun clearStatusMsg() = intent {
        reduce { state.copy(statusMsg = null) }
    }


    private class CheckProfileCollector(
        private val scope: SimpleSyntax<HomeScreenV2State, HomeScreenEvent>,
        private val viewModel: HomeViewModelV3
    ) : FlowCollector<CheckProfileModel> {
        override suspend fun emit(value: CheckProfileModel) {
            // Codes other than "1" and "0" are ignored, leaving state untouched.
            when (value.code) {
                "1" -> {
                    // A "Y"-style usable flag maps to Domestic, anything else to Overseas; the
                    // same flag then enables or disables CodeState.
                    scope.reduce { state.copy(remoteDataModel = if (value.result.serviceUsableYn.toBooleanFlag()) ResidenceLocation.Domestic else ResidenceLocation.Overseas) }
                    scope.postSideEffect(AccountButton)
                    CodeState.setEnabled(value.result.serviceUsableYn.toBooleanFlag())
                }
                "0" -> viewModel.handleProfileMissing()
            }
        }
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

    class LoadExceptionHandler(
        private val viewModel: HomeViewModelV3
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Handlers run outside any intent, so they start a new intent to reach state and side
            // effects.
            viewModel.intent {
                reduce { state.copy(status = HomeScreenV2Status.Fail()) }
            }
        }
    }

    class ShowErrorHandler(
        private val viewModel: HomeViewModelV3
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.intent {
                // A throwable without a message produces an Error event carrying an empty string.
                postSideEffect(HomeScreenEvent.Error(exception.message ?: ""))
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
