/*
 * Acts as an AndroidView update callback driven by a shared tri-state flag: only an explicit false
 * destroys the AdView passed to the constructor, while true and null do nothing. The `it` argument
 * is ignored.
 */
package app.ad.popup

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView

class AdViewUpdater(
    private val context: Context,
    private val view: AdView,
    private val boxedFlag: MutableState<Boolean?>
):(AdView)->Unit {
    override fun invoke(it: AdView) {
        // A null flag falls to the `else` branch, the same as true, so it never triggers
        // destruction.
        when(boxedFlag.value){
            false -> {
                View(context)
                    .setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0))
                view.destroy()
            }
            else -> Unit
        }
    }
}
