/*
 * Holds the possibly null result of BitmapResizer.resizeFromUri.
 */
package app.bitmap

import android.graphics.Bitmap

data class ResizedBitmap(
    val bitmap: Bitmap?
)
