/*
 * Shows a fixed success toast and serves as RequestOnClick's success callback.
 */
package app.home.ui

import app.util2.showToast

class ShowSuccessToast (private val fragment: HomeFragmentV3){
    operator fun invoke() {
        fragment.showToast("성공")
    }
}
