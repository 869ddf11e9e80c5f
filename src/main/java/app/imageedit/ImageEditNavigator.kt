/*
 * Callbacks the editor's view model calls to read the page and start cropping.
 */
package app.imageedit

/**
 * The photo editor as its view model is handed it: the page shown and the crop of that page.
 */
interface ImageEditNavigator {
    fun getCurrentPosition(): Int
    fun launchCrop()
}
