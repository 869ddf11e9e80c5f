package app.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

object KeyboardHider {

    /**
     * Never read by hideKeyboard.
     */
    private var delayMillis = 1000

    /**
     * View 를 처리하기 위헤서는 WindowToken 값이 필요하며, attach 되기 전에는 값이 생성되지 않는다.
     *
     * kotlinx Coroutine Flow 를 활용한다.
     */
    suspend fun hideKeyboard(context: Context, views: Array<View>, result: (Boolean) -> Unit = {}) {
        flow {
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 키보드를 숨긴 첫 번째 View 가 있으면 true 를 내보낸다
            val result: View? = views.find { inputManager.hideSoftInputFromWindow(it.windowToken, 0) }

            emit(result?.let { true } ?: false)
        }
            .catch { it.printStackTrace() }
            .collect { delay(100); result(it) }
    }

}
