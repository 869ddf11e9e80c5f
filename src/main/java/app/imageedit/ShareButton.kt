package app.imageedit

import upload.media.MediaInfo

/**
 * The picker that hosts the photo editor (absent from the first commit; written from ImageEditViewModel's calls):
 * the editor's back drops the selection, and its OK hands the edited photos back and closes.
 */
interface ShareButton {
    fun clearSelection()
    fun pickCollage(images: List<MediaInfo>, checked: Boolean)
    fun onBackPressed(finish: Boolean)
}
