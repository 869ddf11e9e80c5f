package app.ad.popup

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme.HoneyColors
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.common_util.extension.setOnAdLoadListener

/**
 * 광고 배너를 Compose UI로 래핑하는 컴포넌트입니다.
 *
 * AdMob의 AdView를 AndroidView를 통해 표시하며,
 * 광고 로드 상태 전달 및 애니메이션 처리가 포함됩니다.
 *
 * @param modifier Compose 수정자
 * @param values 광고에 적용할 패딩 값
 * @param unitId 광고 단위 ID
 * @param height 배너 높이 (dp 단위)
 * @param horizontalMargin 좌우 여백 (화면 너비 기준)
 * @param animationDuration 페이드인 애니메이션 지속 시간 (ms)
 * @param clipToOutline 둥근 모서리 적용 여부
 * @param cornerRadius 둥근 모서리 반경 (픽셀 단위)
 * @param onLoaded 광고 로드 상태를 외부로 전달하는 콜백 (선택적)
 */
@Composable
fun AdBanner(
    modifier: Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    unitId: String,
    height: Int,
    horizontalMargin: Float,
    animationDuration: Int = 1000,
    clipToOutline: Boolean = false,
    cornerRadius: Float = 0f,
    onLoaded: ((Boolean) -> Unit)? = null,
) {
    // 광고 너비 계산 (dp 기준)
    val context = LocalContext.current
    // Width in dp minus the margin, truncated. For example, if pxToDp gives 360 and the margin is
    // 32, the ad width is 328.
    val adWidth = (pxToDp(context.resources.displayMetrics.widthPixels, context) - horizontalMargin).toInt()

    // 광고 로드 상태 (null: 로딩 중, true: 로드 성공, false: 로드 실패)
    val isAdLoaded = remember { mutableStateOf<Boolean?>(null) }

    // 광고 fade-in 애니메이션 알파 값
    val targetAlpha = remember { mutableFloatStateOf(0f) }
    val alpha by animateFloatAsState(
        targetValue = targetAlpha.floatValue,
        animationSpec = tween(
            durationMillis = animationDuration,
            easing = FastOutSlowInEasing
        ),
        label = "Banner Alpha"
    )

    // 광고 패딩 값 상태
    val paddingValues = remember { mutableStateOf(PaddingValues(0.dp)) }

    // 광고 View 생성 (최초 진입 시 한 번만)
    val adView = remember {
        // Built once per composition entry. Later changes to unitId, height, width, clipToOutline
        // or cornerRadius are not applied to this view.
        AdView(context).apply {
            setAdSize(AdSize(adWidth, height))
            adUnitId = unitId
            this.clipToOutline = clipToOutline

            // 둥근 모서리 설정
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // A null view gives a 0x0 outline, so nothing is clipped to a shape.
                    outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, cornerRadius)
                }
            }

            // 광고 로드 리스너 등록
            setOnAdLoadListener { isLoaded ->
                isAdLoaded.value = isLoaded
                // The callback captured here is the one passed on first composition. A later
                // onLoaded value is not picked up.
                onLoaded?.invoke(isLoaded)
            }
        }
    }

    // 광고 로드 상태 변화 시 triggered
    LaunchedEffect(isAdLoaded.value) {
        // Only success reveals the banner. While loading or after failure, alpha stays 0 and the
        // padding stays zero, so no gap appears.
        if(isAdLoaded.value == true) {
            targetAlpha.floatValue = 1f
            paddingValues.value = values
        }
    }

    // The AdView is destroyed when this composable leaves composition.
    AndroidView(
        factory = { adView },
        modifier = modifier
            .padding(paddingValues.value)      // 동적 패딩 적용
            .graphicsLayer(alpha = alpha), // 투명도 애니메이션 적용
        onRelease = { adView.destroy() },
        update = {
            if (isAdLoaded.value == false) {
                // The zero height goes on the AdView's own params, of the type its parent gave it.
                adView.layoutParams = (adView.layoutParams ?: ConstraintLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )).apply {
                    this.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = 0
                }
                // update can run on every recomposition, so while the state is false destroy may
                // be called more than once.
                adView.destroy()
            }
        }
    )
}

@Composable
fun SectionDivider(
    modifier: Modifier = Modifier,
    visible: Boolean,
    animationDuration: Int = 1000
) {
    // The divider fades in over animationDuration but disappears instantly, because the exit
    // duration is 0.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = animationDuration
            )
        ),
        content = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HoneyColors.color19)
            )
        },
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 0
            )
        ),
    )
}
