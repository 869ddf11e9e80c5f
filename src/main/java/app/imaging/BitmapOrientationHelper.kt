/*
 * Rotates a decoded bitmap upright using the EXIF orientation tag of the file it came from, and
 * reads a content uri's size from its OpenableColumns.SIZE column. correctOrientation reads the
 * tag and hands each rotation to rotateBitmap, which builds a new bitmap.
 */
package app.imaging

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

object BitmapOrientationHelper {
	@Throws(IOException::class)
	fun correctOrientation(photoUri: Uri, source: Bitmap): Bitmap {
		var result = source
		val bitsPerSample = ExifInterface.BITS_PER_SAMPLE_RGB
		// The uri must carry a path that ExifInterface can open as a file; a null path throws
		// here.
		val fullPath = photoUri.path!!
		val exif = ExifInterface(fullPath)
		val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
		// Only the three pure rotations are handled; mirrored, undefined or normal orientations
		// return the source bitmap unchanged.
		when (orientation) {
			ExifInterface.ORIENTATION_ROTATE_90 -> {
				result = rotateBitmap(result, 90f)
			}
			ExifInterface.ORIENTATION_ROTATE_180 -> {
				result = rotateBitmap(result, 180f)
			}
			ExifInterface.ORIENTATION_ROTATE_270 -> {
				result = rotateBitmap(result, 270f)
			}
		}
		return result
	}
	
	private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
		val matrix = Matrix()
		matrix.postRotate(degrees)
		// Rotating a 4000x3000 bitmap by 90 degrees yields a 3000x4000 one; the true flag filters
		// the rotated pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
	}
	
	fun getFileSize(context: Context, uri: Uri): Long {
		var fileSize: Long = 0
		val cursor: Cursor? = context.contentResolver.query(uri, null, null, null)
		cursor?.use {
			val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)
			it.moveToFirst()
			fileSize = it.getLong(sizeIndex)
		}
		// Stays 0 when the query returns no cursor.
		return fileSize
	}
}
