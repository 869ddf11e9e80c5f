package app.core.context

import android.content.Context
import android.widget.Toast

object ToastHelper {
    private var lastToast: Toast? = null
    /**
     * 기존 토스트가 존재하면 취소한 후 새로운 토스트를 표시합니다.
     * @param context 토스트를 표시할 컨텍스트
     * @param message 표시할 메시지
     * @param duration 토스트 기간 (예: Toast.LENGTH_SHORT 또는 Toast.LENGTH_LONG)
     */
    fun showToast(context: Context, message: String?, duration: Int) {
        if(message == null) return
        // Cancelling first makes rapid calls replace the shown toast instead of queueing behind
        // it.
        lastToast?.cancel()
        lastToast = Toast.makeText(context, message, duration).apply { show() }
    }
}
