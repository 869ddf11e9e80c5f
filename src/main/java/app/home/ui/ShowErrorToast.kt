/*
 * Shows a fixed Korean error toast on the fragment and takes no arguments.
 */
package app.home.ui

import app.util2.showToast

class ShowErrorToast (private val fragment: HomeFragmentV3) {
    operator fun invoke() {
        fragment.showToast("에러 발생")
    }
}
