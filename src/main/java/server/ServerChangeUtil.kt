/*
 * Only when debug info is enabled, this places a full-screen FrameLayout over the activity's
 * content and attaches the server change fragment to it after the layout's next message-queue
 * pass. Failures while building or adding the container are shown as a toast.
 */
package server

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.zaldebex.global.common_util.extension.addFragment
import com.zaldebex.global.feature_webview.server.ServerChangeFragment
import app.core.context.AppConfig
import com.zaldebex.global.common_util.extension.showToast

/**
 * 서버 변경 기능이 활성화된 경우, ServerChangeFragment를 현재 Activity에 추가
 */
fun FragmentActivity.addServerChange() {
    if (!AppConfig.enableDebugInfo) return

    try {
        val frameLayout = FrameLayout(this).apply {
            // A generated id gives addFragment a container id that is unique within the view
            // hierarchy.
            id = ViewCompat.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }

        // addContentView layers the container over the existing content instead of replacing it.
        addContentView(
            frameLayout,
            frameLayout.layoutParams
        )

        // post로 지연 후 Fragment 추가
        frameLayout.post {
            addServerChangeFragment(this, frameLayout)
        }

    } catch (e: Exception) {
        // Only exceptions from creating and adding the container reach this catch. The posted
        // fragment addition runs later, outside the try.
        showToast(this, "서버 이동 버튼 생성 에러")
    }
}

/**
 * ServerChangeFragment를 지정된 FrameLayout에 추가
 */
private fun addServerChangeFragment(
    activity: FragmentActivity,
    frameLayout: FrameLayout
) {
    activity.addFragment(frameLayout.id, ServerChangeFragment())
}
