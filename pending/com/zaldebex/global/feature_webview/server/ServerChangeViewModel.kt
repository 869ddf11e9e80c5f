package com.zaldebex.global.feature_webview.server

import android.app.Application
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.handleStates
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import usecase.GetServerListUseCase

class ServerChangeViewModel(app: Application, private val getServerListUseCase: GetServerListUseCase)
    : BaseViewModel(app) {

    private val resultState = mutableResultState<MutableList<ServerModel>>()
    val state = resultState.asStateFlow()


    init {
        fetchServerList()
    }

    private fun fetchServerList() {
        getServerListUseCase.execute()
            .handleStates(
                onLoading = {
                    resultState.value = ResultState.Loading
                },
                onSuccessList = { serverList ->
                    resultState.value = ResultState.Success(serverList)
                },
                onError = {
                    resultState.value = ResultState.Error(it)
                },
                onErrorWithData = { pair ->
                    resultState.value = ResultState.ErrorWithData(pair.first as Throwable, pair.second)
                },
                onFinish = {
                    resultState.value = ResultState.Finish
                }
            )
            .launchIn(viewModelScope)
    }
}
