package app.core.context

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Runnable을 main thread로 전송
 * @param run 실행할 작업
 * @return 전송 성공 여부
 */
fun postToMainThread(run: () -> Unit): Boolean {
    // Returns false when the main looper is quitting and the block will not run.
    return android.os.Handler(Looper.getMainLooper()).post { run.invoke() }
}

/**
 * 하이라이트 스타일
 * @param ssb 스타일을 적용할 빌더
 * @param text 현재 텍스트
 * @param changeText 변경할 텍스트
 * @param context 컨텍스트
 * @param colorRes 색상 res
 * @param colorHex 색상 hex
 * @param textSize 텍스트 사이즈
 * @param bold 볼드 체크
 * @param underline 밑줄 체크
 */
fun highlightSpan(
    ssb: SpannableStringBuilder,
    text: String,
    changeText: String,
    context: Context? = null,
    @ColorRes colorRes: Int = 0,
    colorHex: String = "",
    textSize: Int = 0,
    bold: Boolean = false,
    underline: Boolean = false
) {
    // Only the first occurrence is styled. ssb must hold text at the same indices, or setSpan
    // throws. Example: "Hello World" with "World" styles 6 to 11.
    if (!text.contains(changeText)) return

    val index =
        text.indexOf(changeText)

    ssb.run {
        // After the contains check the index is never negative, so this branch only yields it or
        // 0.
        val start = if (index > 0) {
            index
        } else {
            0
        }
        val end = start + changeText.length

        // The true flag reads textSize as dp, not pixels.
        if (textSize > 0) {
            this@run.setSpan(
                AbsoluteSizeSpan(textSize, true),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A colorRes of 0 means no resource color. It also needs a context to resolve.
        if (colorRes > 0 && context != null) {
            this@run.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A colorHex that is not empty must parse, or parseColor throws. It is applied even when a
        // colorRes color was already set.
        if (colorHex.isNotEmpty()) {
            this@run.setSpan(
                ForegroundColorSpan(Color.parseColor(colorHex)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (bold) {
            this@run.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (underline) {
            this@run.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
