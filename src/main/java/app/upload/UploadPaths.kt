/*
 * Returns the app cache folder's path, which the system may clear when storage runs low.
 */
package app.upload

import android.content.Context

/** Where pictures are written before they are uploaded: the app's cache folder. */
object UploadPaths {
    fun getStorageDir(context: Context): String = context.cacheDir.absolutePath
}
