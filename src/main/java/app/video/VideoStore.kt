/*
 * Keeps recorded MP4 clips in the app's external media directory under timestamped names, reads
 * clip durations, joins several clips into one file, deletes leftover clips and copies a finished
 * file into the shared video collection. The methods chain as buildFileName and getMediaFile to
 * name an output, mergeVideos to write it, deleteFiles for the inputs, then saveToMediaStore,
 * which removes the private copy once copied. The object holds no state.
 */
package app.video

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.AppendTrack
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

object VideoStore {

    /**
     * The scanner's path argument is dropped, so the callback receives only the resulting URI,
     * which can be null.
     */
    private fun scanMediaFile(context: Context, path: String, callback: (Uri?) -> Unit) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            null
        ) { _, scannedUri -> callback(scannedUri) }
    }

    fun getMediaFile(context: Context, subDir: String, fileName: String): File {
        // With no external media directory, baseDir is null and File(null, fileName) becomes a
        // bare relative path.
        val baseDir = context.externalMediaDirs.firstOrNull()?.let { File(it, subDir).apply { mkdirs() } }
        return File(baseDir, fileName)
    }

    fun buildFileName(suffix: String): String {
        // Milliseconds in the pattern keep names distinct for calls within the same second; suffix
        // "clip" yields yyyy-MM-dd-HHmmssSSS-clip.mp4 in the default locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd-HHmmssSSS")
        return "${formatter.format(Date())}-${suffix}.mp4"
    }

    fun getVideoDuration(context: Context, uriStr: String): Long {
        val uri = Uri.parse(uriStr)
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        // Duration is in milliseconds; an absent key gives 0.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        retriever.release()
        return duration
    }

    fun mergeVideos(
        videoPaths: List<String>,
        outputFile: File
    ): Boolean {
        return try {
            val movies = videoPaths.map { MovieCreator.build(it) }

            val videoTracks = LinkedList<Track>()
            val audioTracks = LinkedList<Track>()

            for (movie in movies) {
                for (track in movie.tracks) {
                    // Only sound and video handlers are kept, so any other track type is dropped
                    // from the output.
                    when (track.handler) {
                        "soun" -> audioTracks.add(track)
                        "vide" -> videoTracks.add(track)
                    }
                }
            }

            val merged = Movie()

            // AppendTrack joins samples in list order, so playback follows the order of
            // videoPaths; any parse or write exception makes the method return false.
            if (audioTracks.isNotEmpty()) merged.addTrack(AppendTrack(*audioTracks.toTypedArray()))
            if (videoTracks.isNotEmpty()) merged.addTrack(AppendTrack(*videoTracks.toTypedArray()))

            FileOutputStream(outputFile).use { fos ->
                fos.channel.use { channel ->
                    val container = merged.let { DefaultMp4Builder().build(it) }
                    container.writeContainer(channel)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null for an empty list and Unit otherwise, even if some deletions failed.
     */
    fun deleteFiles(files: List<String>): Unit? {
        if (files.isEmpty()) return null
        files.forEach {
            val file = File(it)
            if (file.exists()) file.delete()
        }
        return Unit
    }

    fun saveToMediaStore(
        context: Context,
        file: File,
        callback: (() -> Unit)? = null
    ): Uri? {
        val contentValues = android.content.ContentValues().apply {
            put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A pending row stays hidden from other apps until IS_PENDING is set back to 0.
            contentValues.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri = context.contentResolver.insert(
            android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return null

        try {
            context.contentResolver.openFileDescriptor(uri, "w")?.use { descriptor ->
                FileInputStream(file).use { inputStream ->
                    FileOutputStream(descriptor.fileDescriptor).use { outputStream ->
                        outputStream.write(inputStream.readBytes())
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0)
                    context.contentResolver.update(uri, contentValues, null, null)
                }
            }
            // The private file is deleted even when no descriptor was opened.
            if (file.exists()) {
                file.delete()
            }
            return uri
        } catch (oom: OutOfMemoryError) {
            callback?.invoke()
            return null
        } catch (ex: Exception) {
            // On other failures the private file is kept and scanned so it still appears in the
            // media index.
            scanMediaFile(context, file.path, {})
            ex.printStackTrace()
            return null
        }
    }
}
