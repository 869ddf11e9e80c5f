/*
 * Forwards app-share hits to AppShareHitLoader and runs the returned flow in viewModelScope, so it
 * is cancelled when the ViewModel is cleared.
 */
package com.zaldebex.global.deeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import app.profile3.AppShareHitLoader
import app.profile3.AppShareInstallLoader

@HiltViewModel
class DeepLinkViewModel @Inject constructor(
    private val sendAppShareHitUseCase: AppShareHitLoader,
    private val sendAppShareInstallUseCase: AppShareInstallLoader
) : ViewModel() {

    /**
     * Each call starts its own collection. shareSlct is passed on unchanged, and
     * handleStatesWithDefaults turns the loader's states into ResultState values.
     */
    fun sendAppShareHit(shareSlct:String) {
        sendAppShareHitUseCase.sendAppShareHit(shareSlct)
            .handleStatesWithDefaults(
                onLoading = { ResultState.Loading },
                onSuccess = { ResultState.Success(it) },
                onError = { ResultState.Error(it) },
                onErrorWithData = { ResultState.ErrorWithData(it.first, it.second) },
                onFinish = { ResultState.Finish }
            )
            .launchIn(viewModelScope)
    }
}
