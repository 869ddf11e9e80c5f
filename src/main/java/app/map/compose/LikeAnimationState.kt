/*
 * Keeps the Compose state behind a like animation: the requested and shown animation types, start
 * and end offsets, a scale, a running flag and an input string. A type is first set with
 * requestType and only becomes visible through commitType. stopAnimation clears the request and
 * the running flag. resetAll returns the offsets and scale to their starting values.
 */
package app.map.compose

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.home.component.LikeAnimationType

class LikeAnimationState {
    /**
     * pendingType holds the request. displayedType changes only when commitType copies it over, so
     * a request made after a commit is not shown until the next commit.
     */
    private val pendingType = mutableStateOf(LikeAnimationType.NONE)
    private var pendingScale: Float = 0f
    private val displayedType = mutableStateOf(LikeAnimationType.NONE)

    val primaryDp: Dp = 69.dp
    val secondaryDp: Dp = 49.dp

    private val startOffset = mutableStateOf(Offset.Zero)
    private val endOffset = mutableStateOf(Offset.Zero)
    private val scale = mutableFloatStateOf(0f)
    private val reservedFlag = mutableStateOf(false)
    private val isAnimating = mutableStateOf(false)

    private val startPosition = Offset.Zero
    private val endPosition = Offset.Zero
    private val inputText = mutableStateOf("")


    fun requestType(likeAnimationType: LikeAnimationType) {
        pendingType.value = likeAnimationType
    }

    fun commitType() {
        displayedType.value = pendingType.value
    }

    fun resetDisplayedType() {
        displayedType.value = LikeAnimationType.NONE
    }

    /**
     * Clears only the running flag and the pending request; the displayed type stays until
     * resetDisplayedType or a later commitType.
     */
    fun stopAnimation() {
        isAnimating.value = false
        pendingType.value = LikeAnimationType.NONE
    }

    fun getDisplayedType() = displayedType.value

    fun startAnimating() {
        isAnimating.value = true
    }

    fun updateScale(scaleF: Float) {
        scale.floatValue = scaleF
    }

    fun isAnimating() = isAnimating.value

    fun getScale() = scale.floatValue

    fun updateStartOffset(offset: Offset) {
        startOffset.value = offset
    }

    fun updateEndOffset(offset: Offset) {
        endOffset.value = offset
    }

    fun getStartOffset() = startOffset.value

    fun getEndOffset() = endOffset.value

    fun getInputText() = inputText.value

    fun updateInput(transInput: String){
        inputText.value = transInput
    }

    fun clearInput(){
        inputText.value = ""
    }

    /**
     * Offsets go back to Offset.Zero, and scale goes to pendingScale, which this class never
     * changes from 0f. The types, running flag and input text are left as they are.
     */
    fun resetAll() {
        startOffset.value = startPosition
        endOffset.value = endPosition
        scale.floatValue = pendingScale
    }
}
