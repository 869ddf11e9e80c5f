/*
 * Ties flow collection, LiveData observation and click handling to the lifecycleScope of whatever
 * owner getLifecycleOwner returns, so launched work is cancelled when that lifecycle is destroyed.
 * Each helper calls getLifecycleOwner when it runs.
 */
package com.zaldebex.global.common_util.extension

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

interface LifecycleUiHelper {

    fun getLifecycleOwner(): LifecycleOwner

    /**
     * [UIState] 스타일의 흐름을 수집하고 콜백을 함께 실행합니다.
     */
    fun <T> launchInUiState(
        flow: Flow<ResultState<T>>,
        loading: suspend () -> Unit = {},
        success: suspend (T) -> Unit = {},
        error: suspend (Throwable) -> Unit = {},
        errorWithData: suspend (Pair<*, *>) -> Unit = {},
        finish: suspend () -> Unit = {}
    ): Job {
        // The returned Job lets the caller stop collecting early; otherwise collection runs until
        // the owner's scope is cancelled.
        return flow.handleStates(
            loading,
            success,
            error,
            errorWithData,
            finish
        ).launchIn(getLifecycleOwner().lifecycleScope)
    }

    /**
     * 일반 [LiveData] 관찰을 위한 편의 메서드입니다.
     */
    fun <T> LiveData<T>.observe(observer: Observer<in T>) {
        // This resolves to LiveData's own two-argument observe, not this extension, so it does not
        // recurse.
        observe(getLifecycleOwner(), observer)
    }

    /**
     * 모든 흐름을 수집하는 편의 메서드입니다.
     */
    fun <T> Flow<T>.collectInUiState(action: suspend (value: T) -> Unit) {
        // The Job is discarded, so this collection can only end with the lifecycle.
        onEach(action).launchIn(getLifecycleOwner().lifecycleScope)
    }

    fun View.setFirstClickEvent(time: Long = 1000L, onClick: () -> Unit) {
        val scope = getLifecycleOwner().lifecycleScope
        // isClickable acts as the gate. With time 1000, a second tap 300 ms after the first is
        // ignored, because the flag is cleared before onClick runs and is only restored after the
        // delay.
        clicks().onEach {
            // 클릭 가능한 상태일 때만 처리하고, 지정한 시간 동안 다시 클릭되지 않도록 막습니다.
            if (isClickable) {
                isClickable = false
                onClick()

                // 전달받은 수명 주기의 스코프에 묶여 있으므로, 생명주기가 끝나면 자동으로 작업이 취소됩니다.
                getLifecycleOwner().lifecycleScope.launch {
                    delay(time)
                    isClickable = true
                }
            }
        }.launchIn(scope)
    }
    fun View.collectClicks(time: Long = 1000L, onClick: () -> Unit) {
        val scope = getLifecycleOwner().lifecycleScope
        // Unlike setFirstClickEvent, this never touches isClickable. The spacing between calls is
        // left to throttleEmissions with time.
        clicks().throttleEmissions(time)
            .onEach {
                onClick()
            }.launchIn(scope)
    }
}
