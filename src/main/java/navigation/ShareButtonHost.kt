package navigation

import androidx.fragment.app.Fragment
import app.imageedit.ShareButton

/** The picker this fragment is shown in (its parent fragment, else its activity), or null outside a picker. */
val Fragment.shareButton: ShareButton?
    get() = parentFragment as? ShareButton ?: activity as? ShareButton
