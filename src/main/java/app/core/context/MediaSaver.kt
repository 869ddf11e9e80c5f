/*
 * Saves a bitmap as a quality-100 JPEG in a subfolder of the shared Pictures directory and
 * registers it with the media store. On API 29 and later it inserts a pending MediaStore entry,
 * writes through its URI and then clears the pending flag. Below that it writes the file directly
 * and then inserts a row pointing at its path. The caller must be in a coroutine, because the
 * writes switch to Dispatchers.IO while the Q-path insert runs on the caller's dispatcher.
 */
package app.core.context

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

object MediaSaver {
    suspend fun saveImage(context: Context, bitmap: Bitmap, fileName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                // The MIME type is fixed to JPEG whatever extension fileName carries.
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Honey"
                )
                // IS_PENDING = 1 keeps the entry hidden from other apps until it is reset to 0
                // after writing.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // If insert returns null, nothing is written and the function returns without error.
            uri?.let {
                withContext(Dispatchers.IO) {//스레드 백그라운드처리

                    val outputStream = resolver.openOutputStream(uri)
                    outputStream?.let {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                        outputStream.close()
                    }
                    // The flag is cleared even when no output stream could be opened, so the entry
                    // becomes visible either way.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                }
            }
        } else {
            val directory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Honey"
            )
            if (!directory.exists()) {
                // The legacy path needs the folder to exist before FileOutputStream opens the
                // file.
                directory.mkdirs()
            }
            val file = File(directory, fileName)
            withContext(Dispatchers.IO) {//스레드 백그라운드처리
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                val contentValues = ContentValues().apply {
                    // DATA carries the absolute path of the file that was just written, so the
                    // media store indexes that existing file.
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            }
        }

    }
}
