// Stand-in for CameraX's PreviewView (androidx.camera.view): a plain FrameLayout; there is no camera here.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Here bitmap can be set from outside, while CameraX's is read-only.
 */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The current preview frame: the one the device's camera last handed it (a launcher step plays that); with no camera there is none. */
    var bitmap: Bitmap? = null
}
