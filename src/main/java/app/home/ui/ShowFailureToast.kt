/*
 * Shows a failure toast with the given message added after a fixed prefix.
 */
package app.home.ui

import app.util2.showToast

class ShowFailureToast (private val fragment: HomeFragmentV3){
    fun onFailure(it: String) {
        fragment.showToast("실패 $it")
    }
}
