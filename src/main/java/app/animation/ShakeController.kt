package app.animation

import androidx.compose.runtime.mutableStateOf
import com.zaldebex.global.common_model.join.ShakeData

/*
 * 애니메이션 관리 컨트롤러
 * Shake 애니메이션과 같이 쓸것
 */

class ShakeController {
    /**
     * This is backed by Compose state, so composables reading shakeData recompose when shake is
     * called.
     */
    private val shakeState = mutableStateOf<ShakeData?>(null)

    private fun updateShake(data: ShakeData?) {
        shakeState.value = data
    }

    // 변수 사용할때 = shakeController.shakeData 형식으로 쓸것.
    val shakeData: ShakeData?
        get() = shakeState.value

    /**
     * Data can only be replaced, never cleared back to null, because updateShake is private.
     */
    fun shake(shakeData: ShakeData) {
        updateShake(shakeData)
    }
}
