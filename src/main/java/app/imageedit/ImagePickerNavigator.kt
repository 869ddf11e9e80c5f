/*
 * Callbacks through which the folder grid hands chosen images or bundles back to its host and
 * closes it.
 */
package app.imageedit

import android.os.Bundle
import upload.media.MediaInfo

/** The picker that hosts the folder grid. */
interface ImagePickerNavigator {
    fun sendImages(mediaList: List<MediaInfo>, checked: Boolean)
    fun sendImageBundle(bundle: Bundle, finish: Boolean)
    fun sendVideoBundle(bundle: Bundle, finish: Boolean)
    /**
     * Called with no argument, finish is false.
     */
    fun finish(finish: Boolean = false)
}
