// Stand-in for androidx.core.view's Kotlin helpers (androidx.core:core-ktx): isVisible, children, updateLayoutParams, drawToBitmap.
package androidx.core.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }

inline fun View.updateLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) = updateLayoutParams<ViewGroup.LayoutParams>(block)

@JvmName("updateLayoutParamsTyped")
inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    val params = layoutParams as T
    block(params)
    layoutParams = params
}

fun View.drawToBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    check(isLaidOut) { "View needs to be laid out before calling drawToBitmap()" }
    return Bitmap.createBitmap(width, height, config).also { bitmap ->
        val canvas = Canvas(bitmap)
        canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
        draw(canvas)
    }
}
