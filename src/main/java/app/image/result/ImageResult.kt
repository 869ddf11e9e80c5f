/*
 * An image load ends as a bitmap, which may be null, an error, or empty.
 */
package app.image.result

import android.graphics.Bitmap

sealed interface ImageResult{
    data class Success(val bitmap: Bitmap?): ImageResult
    data class Error(val throwable:Throwable): ImageResult
    object Empty: ImageResult
}
