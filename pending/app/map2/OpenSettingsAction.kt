/*
 * Callback that shows a snackbar with a fixed string resource message on the fragment.
 */
package app.map2

import app.res.StringIds
import app.ui3.showFragmentSnackbarRes

class OpenSettingsAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.showFragmentSnackbarRes(StringIds.snackbarMessage)
}
