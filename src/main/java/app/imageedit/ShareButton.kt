/*
 * Callbacks through which the photo editor clears the selection, returns the collage, and handles
 * back.
 */
package app.imageedit

import upload.media.MediaInfo

/**
 * The picker that hosts the photo editor:
 * the editor's back drops the selection, and its OK hands the edited photos back and closes.
 */
interface ShareButton {
    fun clearSelection()
    fun pickCollage(images: List<MediaInfo>, checked: Boolean)
    fun onBackPressed(finish: Boolean)
}
