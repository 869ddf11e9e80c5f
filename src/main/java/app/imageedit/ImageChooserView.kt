/*
 * Callbacks a view model uses to render folders and toggle their popup.
 */
package app.imageedit

import app.model.FolderInfo

/** The folder grid as its view model is handed it. */
interface ImageChooserView {
    fun showFolders(folderList: List<FolderInfo>)
    fun toggleFolderPopup()
}
