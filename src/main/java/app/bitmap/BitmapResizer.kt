/*
 * Decodes an image from a content Uri at a reduced sample size and rotates it by its EXIF
 * orientation, and saves bitmaps as PNG, both on the IO dispatcher. The Uri is opened three times
 * in order: bounds only, sampled decode, then EXIF read; yield calls let a cancelled coroutine
 * stop between steps.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.image.ExifRotator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

object BitmapResizer {

    /**
     * Returns the EXIF orientation tag, or 0 when it is absent or reading throws IOException.
     */
    private fun readOrientation(stream: InputStream?): Int {
        var orientation = 0
        try {
            val exif = ExifInterface(stream!!)
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return orientation
    }

    suspend fun resizeFromUri(uri: Uri, context: Context) = withContext(Dispatchers.IO) {
        val options = BitmapFactory.Options()
        // Fills only outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true

        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        var height = options.outHeight
        var width = options.outWidth
        // E.g. 4000x3000 halves once to 2000x1500 with scale 2; 1000 is under 1024, so decoding
        // uses 2.
        var scale = 1
        yield()
        // Double the sample size while both halved sides stay at least 1024 pixels.
        while (width / 2 >= 1024 && height / 2 >= 1024) {
            width /= 2
            height /= 2
            scale *= 2
            yield()
        }
        val options2 = BitmapFactory.Options()
        options2.inSampleSize = scale
        val bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options2) }
        // A failed decode leaves bitmap null, giving ResizedBitmap(null).
        val rotated = bitmap?.let { ExifRotator.rotate(it, context.contentResolver.openInputStream(uri).use { s -> readOrientation(s) }) }
        yield()
        ResizedBitmap(rotated)
    }

    suspend fun saveAsPng(bitmap: Bitmap?, file: File) = withContext(Dispatchers.IO) {
        FileOutputStream(file).use { out ->
            yield()
            // Returns false when bitmap is null, though the file is already created or emptied.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out) ?: false
        }
    }
}
