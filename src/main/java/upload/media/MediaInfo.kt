/*
 * Parcelable record of one media item within a folder, holding its identity, URI, type, dimensions
 * and metadata, plus mutable fields for upload and edit state. It renders the duration as minutes
 * and seconds and exposes a lazily derived thumbnail URI.
 */
package upload.media

import android.net.Uri
import android.os.Parcelable
import app.upload.copy
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaInfo(
    val folderId: Long,
    val folderName: String,
    var mediaId: Long,
    var mediaUri: Uri,
    val mediaDate: Long,
    var index: Int,
    var mediaType: MediaType? = MediaType.ERROR,
    val displayName: String? = null,
    val width:Long = 0L,
    val height:Long = 0L,
    val duration: Long? = null,
    var position: Long? = null,
    var isDamaged: Boolean? = false,
    val mimeType: String? = "",
    val modify: Long = 0L,
    val orientation: Int = 0,
    var videoPath: String = "",
    var thumbnailImageUri: String = "",
    var mediaSize: Int = 0,
    var isEdit: Boolean = false
) : Parcelable {

    /**
     * Treats duration as milliseconds and drops whole hours, so 3,725,000 ms gives 3725 s and
     * "02:05"; a null duration yields "00:00".
     */
    fun getDurationText(): String{
        val seconds: Long? = duration?.div(1000)
        val minuteString = String.format("%02d", seconds?.div(60)?.rem(60))
        val secondsString = String.format("%02d", seconds?.rem(60))
        val time = "$minuteString:$secondsString"
        if (duration != null) {
            return time
        }
        return "00:00"
    }

    /**
     * Not parceled and computed once from mediaUri on first access, so later mediaUri changes are
     * not reflected.
     */
    @IgnoredOnParcel val thumbnailUri by lazy { getThumbnailUri() }

    @JvmName("readThumbnailUri") private fun getThumbnailUri(): Uri? = mediaUri.copy
}
