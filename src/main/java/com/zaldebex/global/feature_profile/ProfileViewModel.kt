package com.zaldebex.global.feature_profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.launch

/**
 * Each request publishes to its own LiveData, so observers of one call never see another call's
 * states; only the callbacks passed to execute reach each stream.
 */
class ProfileViewModel() : ViewModel() {

    private val _res = MutableLiveData<ResultState<RestApiResponseData>>()
    val res: LiveData<ResultState<RestApiResponseData>> get() = _res

    private val _refreshResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val refreshResult: LiveData<ResultState<RestApiResponseData>> get() = _refreshResult

    private val _profileResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val profileResult: LiveData<ResultState<RestApiResponseData>> get() = _profileResult

    private val _detailResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val detailResult: LiveData<ResultState<RestApiResponseData>> get() = _detailResult

    private val _updateResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val updateResult: LiveData<ResultState<RestApiResponseData>> get() = _updateResult

    private val _deleteResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val deleteResult: LiveData<ResultState<RestApiResponseData>> get() = _deleteResult

    private val _saveResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val saveResult: LiveData<ResultState<RestApiResponseData>> get() = _saveResult

    /**
     * When handleCodeError is false, every successful response, code -18 included, is published to
     * res.
     */
    fun getInfo(id: String,
        handleCodeError: Boolean,
        onCodeErrorHandler: (Int) -> Unit = {}
    ) = viewModelScope.launch {
        execute(
            request = { zaldebexApi.getInfo(RequestDto.getInfo(id)) },
            onSuccess = { data ->
                // Code -18 is handed to the caller instead of being published as a result
                if (handleCodeError && data.code.toInt() == -18) {
                    onCodeErrorHandler(-18)
                } else {
                    _res.value = ResultState.Success(data)
                }
            }
        )
    }

    /**
     * refresh picks the target stream for every state, so a pull-to-refresh and a first load can
     * be observed and shown apart.
     */
    fun getProfile(id: String, refresh: Boolean) = viewModelScope.launch {
        execute(
            request = { zaldebexApi.getProfile(RequestDto.getProfile(id)) },
            onStart = {
                if (refresh) {
                    // Setting value directly requires these callbacks to run on the main thread;
                    // postValue would be needed elsewhere.
                    _refreshResult.value = ResultState.Loading
                } else {
                    _profileResult.value = ResultState.Loading
                }
            },
            onSuccess = {
                if (refresh) {
                    _refreshResult.value = ResultState.Success(it)
                } else {
                    _profileResult.value = ResultState.Success(it)
                }
            },
            onError = {
                if (refresh) {
                    _refreshResult.value = ResultState.Error(it)
                } else {
                    _profileResult.value = ResultState.Error(it)
                }
            },
            onErrorWithData = {
                if (refresh) {
                    _refreshResult.value = ResultState.ErrorWithData(it.first, it.second)
                } else {
                    _profileResult.value = ResultState.ErrorWithData(it.first, it.second)
                }
            },
            onFinish = {
                if (refresh) {
                    // Finish overwrites the Success or Error just set, so observers must react to
                    // each emission rather than read the latest value later.
                    _refreshResult.value = ResultState.Finish
                } else {
                    _profileResult.value = ResultState.Finish
                }
            }
        )
    }

    fun getDetail(id: String) = viewModelScope.launch {
        execute(
            request = { zaldebexApi.getDetail(RequestDto.getDetail(id)) },
            onSuccess = { _detailResult.value = ResultState.Success(it) },
            onError = { _detailResult.value = ResultState.Error(it) },
            onErrorWithData = { _detailResult.value = ResultState.ErrorWithData(it.first, it.second) },
            onFinish = { _detailResult.value = ResultState.Finish }
        )
    }

    /**
     * No onSuccess is given, so a successful update shows up on updateResult only as Finish.
     */
    fun updateProfile(id: String) = viewModelScope.launch {
        execute(
            request = { zaldebexApi.updateProfile(RequestDto.updateProfile(id)) },
            onError = { _updateResult.value = ResultState.Error(it) },
            onErrorWithData = { _updateResult.value = ResultState.ErrorWithData(it.first, it.second) },
            onFinish = { _updateResult.value = ResultState.Finish }
        )
    }

    /**
     * Only Finish is published, so observers cannot tell a successful delete from a failed one.
     */
    fun deleteProfile(id: String) = viewModelScope.launch {
        execute(
            request = { zaldebexApi.deleteProfile(RequestDto.deleteProfile(id)) },
            onFinish = { _deleteResult.value = ResultState.Finish }
        )
    }

    /**
     * Only Loading is published; saveResult never leaves that state from this call.
     */
    fun saveProfile(id: String) = viewModelScope.launch {
        execute(
            request = { zaldebexApi.saveProfile(RequestDto.saveProfile(id)) },
            onStart = { _saveResult.value = ResultState.Loading }
        )
    }
}
