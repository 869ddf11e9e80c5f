/*
 * Picks a folder by storage type, joins the name and the extension, and creates an empty file
 * there.
 */
package storage.file

import android.content.Context
import app.storage.StorageType
import java.io.File

/**
 * Creates the file a FileOperationRequest describes: in the app's cache folder, or in its own
 * external files folder (the internal one when there is no external storage).
 */
object FileStorage {
    fun createFile(request: FileOperationRequest, context: Context): File {
        val directory = when (request.storageType) {
            StorageType.CACHE -> context.cacheDir
            // getExternalFilesDir returns null when shared storage is unavailable, so the app's
            // internal files folder is used instead.
            StorageType.EXTERNAL -> context.getExternalFilesDir(null) ?: context.filesDir
        }
        // For example, fileName "photo" with PNG gives "photo.png". createNewFile leaves an
        // existing file as it is and returns false, and the File is returned either way.
        return File(directory, request.fileName + "." + request.fileExtension.name.lowercase()).apply {
            createNewFile()
        }
    }
}
