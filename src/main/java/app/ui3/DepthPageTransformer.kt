package app.ui3

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when {
            position <= 0f -> { // [-Infinity,0] 현재 페이지. 즉, 왼쪽 방향으로 사라지는 페이지가 된다.
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                // z 1 against z 0 keeps the outgoing page drawn above the next one.
                view.z = 1f
                view.pivotX = view.width * 0.5f
                view.pivotY = view.height.toFloat()
                // Pivot at bottom centre: position -0.5 gives -7.5° and x = -width/2.
                view.rotation = 15f * position // 회전 각도
                view.x = view.width * position // 회전시 가운데에서 회전하게 만들기 위한 x축 이동
                if (position == 0f) {
                    view.x = 0f
                }
            }
            position <= 1f -> { // [0,+1] 오른쪽 스텍으로 사라질 다음 페이지
                view.alpha = 1f
                view.rotation = 0f
                view.z = 0f
                // Cancels the scroll offset so the next page sits still under the current one.
                // Scale runs 0.95 at position 1 to 1.0 at 0, e.g. 0.975 at 0.5.
                view.translationX = view.width * -position // 방향 전환
                val scale = 0.95f + (1f - abs(position)) * (1f - 0.95f) // 오른쪽으로 넘어갈수록 작아짐
                view.scaleX = scale
                view.scaleY = scale
            }
            else -> { // [+1, +Infinity] 페이지를 벗어난 항목
                view.alpha = 0f
                view.rotation = 0f
                view.z = 0f
            }
        }
    }
}
