/*
 * Keeps the RecyclerView's ancestors from taking over a gesture. On touch down it asks the parent
 * not to intercept, and on touch up it lifts that request. Returning false leaves every event to
 * the RecyclerView's normal handling.
 */
package app.ui3

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DisallowParentTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // RecyclerView 터치 시작
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                // RecyclerView 터치 종료
                rv.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false // 기본 동작 유지
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // no-op
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // no-op
    }
}
