/*
 * Loads the server list once, when the view model is created, and exposes the result as a
 * read-only state flow. Each stage reported by the use case's flow overwrites that single value.
 * Collection runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.zaldebex.global.feature_webview.server

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.profile3.GetServerListUseCase
import com.zaldebex.global.common_model.ServerInfoData
import com.zaldebex.global.common_model.ServerListResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.handleStates
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn

class ServerChangeViewModel(app: Application, private val getServerListUseCase: GetServerListUseCase)
    : BaseViewModel(app) {

    /**
     * Only this class writes the value; observers read it through state.
     */
    private val resultState = mutableResultState<MutableList<ServerInfoData>>()
    val state = resultState.asStateFlow()


    init {
        fetchServerList()
    }

    private fun fetchServerList() {
        // Success and errorWithData cast their payload to ServerListResponseData, so any other
        // payload type throws ClassCastException. The final Finish replaces the earlier Success or
        // Error, because a StateFlow holds only its latest value.
        getServerListUseCase.fetchServerList()
            .handleStates(
                loading = {
                    resultState.value = ResultState.Loading
                },
                success = { response ->
                    resultState.value = ResultState.Success((response as ServerListResponseData).result.toMutableList())
                },
                error = {
                    resultState.value = ResultState.Error(it)
                },
                errorWithData = { pair ->
                    resultState.value = ResultState.ErrorWithData(pair.first, (pair.second as ServerListResponseData).result.toMutableList())
                },
                finish = {
                    resultState.value = ResultState.Finish
                }
            )
            .launchIn(viewModelScope)
    }
}
