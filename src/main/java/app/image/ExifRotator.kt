/*
 * Builds a rotated copy of a bitmap through a rotation matrix, keyed on the EXIF orientation
 * constant the caller has already read.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface

/**
 * Turns a decoded photo upright by its EXIF orientation: 90, 180 and 270 degrees; any other orientation gives the bitmap back as it is.
 */
object ExifRotator {
    fun rotate(bitmap: Bitmap, orientation: Int): Bitmap {
        // Undefined, normal and mirrored orientations all reach the else branch and get the same
        // instance back.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        // With filter true the copy is smoothed; 90 and 270 swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }
}
