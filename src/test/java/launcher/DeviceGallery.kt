/*
 * Serves content queries and file opens from two lists shared through the companion object. Tests
 * fill photos, which are served newest first as rows whose id is one above their list index. Each
 * video insert adds a fresh temporary file to videos. A saved video goes through three calls in
 * order: insert, then openFile in a writable mode to fill it, then update with IS_PENDING 0. That
 * update reads the MP4's movie header and registers its duration with Robolectric's metadata
 * retriever for the video's uri.
 */
package launcher

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import android.provider.MediaStore.MediaColumns
import java.io.File
import org.mp4parser.IsoFile
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Stand-in for the device's media store (Robolectric has none): the photos put into the gallery, each a row of
 * content://media/external/file with its id, folder "Camera", date, type, name, size and mime type; its file opens.
 * A video the app saves (MediaStore.Video insert, its file written, then published) is kept under
 * content://media/external/video/media/<n>; once published its length is known to the device's decoder.
 * The shared storage it indexes is mounted: apps have their external media directory on it (Robolectric's device has
 * none, and VideoStore.getMediaFile then writes the record screen's clips into the working directory).
 */
class DeviceGallery : ContentProvider() {
    /**
     * The external directory is added once, when the provider is created, not on each query.
     */
    override fun onCreate() = true.also { ShadowEnvironment.addExternalDir("storage") }

    /**
     * A null projection falls back to id, size and name. Each requested column is filled by row,
     * so a column it does not know reads 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        (projection ?: arrayOf(MediaColumns._ID, MediaColumns.SIZE, MediaColumns.DISPLAY_NAME)).let { columns ->
            MatrixCursor(columns).apply {
                // Reversing the indexed list puts the last added photo first while each keeps id
                // index+1. With three photos, .../file yields ids 3, 2, 1 and .../2 yields only
                // the photo at index 1. Any other last segment gives an empty cursor.
                photos.withIndex().reversed().filter { (i, _) -> uri.lastPathSegment == "file" || uri.lastPathSegment == "${i + 1}" }
                    .forEach { (i, f) -> addRow(columns.map { row(it, i + 1L, f) }) }
            }
        }

    private fun row(column: String, id: Long, f: File): Any? = when (column) {
        MediaColumns._ID -> id
        MediaColumns.BUCKET_ID -> 1L
        MediaColumns.BUCKET_DISPLAY_NAME -> "Camera"
        // Dates reuse the id, so ordering by date matches ordering by id and later photos count as
        // newer.
        MediaColumns.DATE_ADDED, MediaColumns.DATE_MODIFIED -> id
        FileColumns.MEDIA_TYPE -> FileColumns.MEDIA_TYPE_IMAGE
        MediaColumns.DISPLAY_NAME -> f.name
        MediaColumns.MIME_TYPE -> "image/jpeg"
        // File.length() is 0 for a file that does not exist, so such a photo still gets a row.
        MediaColumns.SIZE -> f.length()
        else -> 0
    }

    /**
     * The last path segment is a 1-based id mapped to index id-1, so a non-numeric or out-of-range
     * id throws. Videos open in the caller's mode so the app can write them, while photos open
     * read-only whatever mode is asked.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = if ("video" in uri.pathSegments)
        ParcelFileDescriptor.open(videos[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        else ParcelFileDescriptor.open(photos[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = if ("video" in uri.pathSegments) "video/mp4" else "image/jpeg"
    /**
     * Only video uris are accepted. The new id is the list size after adding, so the first insert
     * gets .../video/media/1, which openFile maps back to index 0.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = if ("video" !in uri.pathSegments) null else {
        videos += File.createTempFile("video", ".mp4")
        Uri.parse("content://media/external/video/media/${videos.size}")
    }
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        // Only an update that sets IS_PENDING to 0 on a video counts as publishing. Anything else,
        // including a missing value, changes nothing and reports 0 rows.
        if ("video" !in uri.pathSegments || values?.getAsInteger(MediaColumns.IS_PENDING) != 0) return 0
        // The duration in milliseconds is the header's duration times 1000 over its timescale. For
        // example, 90000 units at timescale 30000 give 3000 ms; integer division drops any
        // fraction.
        val ms = IsoFile(videos[uri.lastPathSegment!!.toInt() - 1].path).use { it.movieBox.movieHeaderBox.let { h -> h.duration * 1000 / h.timescale } }
        // The duration is keyed by the content uri, so a retriever later pointed at that same uri
        // reads it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context!!, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "$ms")
        return 1
    }

    companion object {
        val photos = mutableListOf<File>()
        val videos = mutableListOf<File>()
    }
}
