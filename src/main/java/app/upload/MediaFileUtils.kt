/*
 * Stateless helpers for upload media. They build paths under app-specific external or cache
 * directories, write bitmaps as JPEG, copy content URIs into files, grab video frames with
 * MediaMetadataRetriever, filter names by extension and request media scans. The path helpers
 * create missing directories but never the files themselves; createFileInDir feeds saveBitmap, and
 * getFileExtension feeds isMediaFile.
 */
package app.upload

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MediaFileUtils {
    fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String): File {
        val outputFile = createFileInDir(context, "upload", fileName)
        try {
            outputFile.createNewFile()
            FileOutputStream(outputFile).use {
                // Quality 10 on JPEG's 0–100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputFile
    }

    fun createFileInDir(context: Context, dir: String, fileName: String): File {
        val mediaDir = File(context.getExternalFilesDir(null), dir)
        if (!mediaDir.exists()) {
            mediaDir.mkdirs()
        }
        // Creates only the directory; the file is left for the caller to create.
        return File(mediaDir.path, fileName)
    }

    fun createTimestampName(name: String): String {
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HHmmssSSS").format(Date())
        return "$timestamp-$name"
    }

    fun getTempImageDir(context: Context): String {
        // Uses the external cache when external storage is mounted, otherwise the internal cache.
        val cacheDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(context.externalCacheDir, "tempImg")
        } else {
            File(context.cacheDir, "tempImg")
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    fun getFileExtension(fileName: String): String {
        // Includes the last dot: "a.b.JPG" gives ".JPG", and "name" gives "".
        return if (fileName.indexOf(".") > -1) {
            fileName.substring(fileName.lastIndexOf("."))
        } else {
            ""
        }
    }

    fun getFileSize(filePath: String?): String {
        // A null path (an image upload, which carries no video file) gives "0".
        val file = File(filePath ?: return "0")
        return if (file.exists()) {
            // Size in bytes as a decimal string; a path that does not exist also gives "0".
            file.length().toString()
        } else {
            "0"
        }
    }

    fun extractFrame(context: Context, uri: Uri, timeUs: Long): Bitmap? {
        val retriever = MediaMetadataRetriever()
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                retriever.setDataSource(context, uri)
            }
            ContentResolver.SCHEME_FILE -> {
                retriever.setDataSource(uri.path)
            }
            else -> {
            }
        }
        // Takes the sync frame closest to timeUs, in microseconds.
        val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        retriever.release()
        return frame
    }

    fun extractFrames(context: Context, uri: Uri, startMs: Long, endMs: Long, numFrames: Int): List<Bitmap>{
        val retriever = MediaMetadataRetriever()
        val durationMs = endMs - startMs
        val actStartUs = startMs * 1000L
        // Integer division: 1000 to 5000 ms with 4 frames gives 1000 ms steps, so frames at 1, 2,
        // 3 and 4 seconds; endMs itself is only reached by the last step when the range divides
        // evenly. A numFrames of 0 throws ArithmeticException.
        val perDurationMs = durationMs / numFrames
        val perDurationUs = perDurationMs * 1000L

        retriever.setDataSource(context, uri)
        val result = mutableListOf<Bitmap>()
        for (i in 0 until numFrames){
            val frame = retriever.getFrameAtTime(actStartUs + perDurationUs * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            // Null frames are skipped, so the list can hold fewer than numFrames bitmaps.
            frame?.run {
                result.add(this)
            }
        }

        retriever.release()

        return result
    }

    fun isMediaFile(fileName: String): Boolean {
        val ext = getFileExtension(fileName)
        val allowFileType = arrayOf(".jpg", ".jpeg", ".gif", ".png", ".bmp", ".mp4")
        // Lowercasing lets "IMG.PNG" match; ".mp4" is the only video type accepted.
        return allowFileType.contains(ext.lowercase(Locale.getDefault()))
    }

    fun scanFile(context: Context, fullName: String, callback: (String) -> Unit) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(fullName),
            null,
        ) { path, _ ->
            callback(path)
        }
    }

    fun copyUriToFile(
        context: Context,
        uri: Uri,
        outputFile: File,
        callback: (exception: Exception?) -> Unit
    ) {
        try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { inputStream ->
                    FileOutputStream(outputFile).use { outputStream ->
                        inputStream.copyTo(outputStream, 8192)
                    }
                }
            }
            // Reached only after the copy completes without throwing; any exception goes to the
            // catch and is passed to the callback instead.
            callback(null)
        } catch (e: Exception) {
            callback(e)
        }
    }
}
