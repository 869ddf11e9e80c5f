/*
 * Acts as an AndroidView factory that ignores the Context and returns the one AdView it was given.
 */
package app.ad.popup

import android.content.Context
import com.google.android.gms.ads.AdView

class AdViewFactory(
    private val view: AdView
):(Context)->AdView {
    override fun invoke(it: Context) = view
}
