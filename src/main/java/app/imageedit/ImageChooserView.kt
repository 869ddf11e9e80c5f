package app.imageedit

import app.model.FolderInfo

/** The folder grid as its view model is handed it (absent from the first commit; written from ImageChooserFragment, which implements it). */
interface ImageChooserView {
    fun showFolders(folderList: List<FolderInfo>)
    fun toggleFolderPopup()
}
