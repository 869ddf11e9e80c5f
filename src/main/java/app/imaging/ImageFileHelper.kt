/*
 * Creates files in the app's external cache, turns them into FileProvider uris, and writes bitmaps
 * into the shared image collection through MediaStore. saveBitmapToGallery first inserts a row,
 * then writes the JPEG through a file descriptor opened on that row, then updates the row;
 * timestampName supplies names built from the current time.
 */
package app.imaging

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object ImageFileHelper {
	fun createCacheFile(context: Context, fileName: String): File {
		val storageDir = context.externalCacheDir
		// If the external cache is unavailable, storageDir is null and File treats fileName as a
		// bare relative path.
		if (storageDir != null && !storageDir.exists()) {
			storageDir.mkdir()
		}
		return File(storageDir, fileName)
	}
	
	fun getFileUri(context: Context, file: File): Uri {
		// The authority must match the FileProvider declared for this package, or getUriForFile
		// throws.
		return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
	}
	
	private const val filePrefix = "crop__"
	
	fun saveBitmapToGallery(context: Context, filename: String, mimeType: String, bitmap: Bitmap): Uri? {
		val values = ContentValues()
		values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
		values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
		val sdk = Build.VERSION.SDK_INT
		
		if (sdk >= Build.VERSION_CODES.Q) {
			// On Android 10 and later the entry stays hidden from other apps until IS_PENDING is
			// set back to 0 below.
			values.put(MediaStore.Images.Media.IS_PENDING, 1)
		}
		
		val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
		
		if (uri != null) {
			var descriptor: ParcelFileDescriptor?
			
			try {
				descriptor = context.contentResolver.openFileDescriptor(uri, "w")
				
				if (descriptor != null) {
					// The bitmap is written as JPEG at quality 100.
					FileOutputStream(descriptor.fileDescriptor).use { fos ->
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
						fos.close()
					}
					
					if (sdk >= Build.VERSION_CODES.Q) {
						values.clear()
						values.put(MediaStore.Images.Media.IS_PENDING, 0)
					}
					context.contentResolver.update(uri, values, null, null)
					descriptor.close()
					return uri
				}
				
			} catch (e: Exception) {
				Log.e("File", "error=${e.localizedMessage}")
			}
		}
		
		// Reached when the insert failed, giving null, or when writing threw; in that second case
		// the already inserted uri is still returned.
		return uri
	}
	
	fun timestampName(): String {
		// Yields a 15-character name: eight date digits, an underscore, then six time digits in
		// 24-hour local time.
		val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
		return dateFormat.format(Date())
	}
}
