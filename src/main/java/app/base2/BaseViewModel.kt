package app.base2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * AndroidViewModel 공통 베이스.
 *
 * - applicationContext를 노출하여 컨텍스트 의존적 작업을 쉽게 처리할 수 있습니다.
 * - 간단한 flow 수집(collect) 유틸을 제공합니다. (뷰 관련 로직은 포함하지 않음)
 */
abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * 생성 시 받은 Application 보관.
     */
    private val app: Application = app

    /**
     * applicationContext 제공. ViewModel 내부에서 리소스 접근 등에 사용.
     */
    protected val appContext: Context
        get() = app.applicationContext

    /**
     * Flow 수집 헬퍼: IO 스레드로 업스트림을 변환한 뒤 viewModelScope에서 수집.
     * 뷰와 관련된 작업은 여기에 포함하지 않음.
     */
    protected fun <T> Flow<T>.collectInViewModel(action: (value: T) -> Unit) {
        // flowOn moves only the upstream to IO. action runs on viewModelScope's main dispatcher,
        // and collection is cancelled when the ViewModel is cleared.
        flowOn(Dispatchers.IO)
            .onEach { action(it) }
            .launchIn(viewModelScope)
    }

    /** Collects [flow] in viewModelScope, handing each value to [action]. */
    protected fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.onEach(action).launchIn(viewModelScope)
    }

    /** The same collection in the form that names the flow, each value handed on as the flow's type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("collectOriginInViewModel")
    protected fun <T> collectInViewModel(origin: Flow<T>, action: (value: T) -> Unit) =
        origin.collectInViewModel { action(it as T) }
}
