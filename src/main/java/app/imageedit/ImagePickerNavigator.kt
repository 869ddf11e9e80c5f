package app.imageedit

import android.os.Bundle
import upload.media.MediaInfo

/** The picker that hosts the folder grid (absent from the first commit; written from MediaPickerViewModel's calls; ChooserDialog implements it). */
interface ImagePickerNavigator {
    fun sendImages(mediaList: List<MediaInfo>, checked: Boolean)
    fun sendImageBundle(bundle: Bundle, finish: Boolean)
    fun sendVideoBundle(bundle: Bundle, finish: Boolean)
    fun finish(finish: Boolean = false)
}
