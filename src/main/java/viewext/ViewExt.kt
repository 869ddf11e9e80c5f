/*
 * Assigns the drawable directly through View.background. Passing null removes the current
 * background.
 */
package viewext

import android.graphics.drawable.Drawable
import android.view.View

/** Sets [drawable] as the background of [view] (NumberBadge's rounded badge shape). */
fun setBackgroundCompat(view: View, drawable: Drawable?) {
    view.background = drawable
}
