// Stand-in for CameraX's PreviewView (androidx.camera.view): a plain FrameLayout; there is no camera here.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
