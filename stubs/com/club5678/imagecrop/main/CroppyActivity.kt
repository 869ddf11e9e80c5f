// Stand-in for the Croppy image-crop screen (com.club5678.imagecrop): there is no crop UI here, so
// the screen closes at once as cancelled, as when the user backs out.
package com.club5678.imagecrop.main

import android.app.Activity
import android.os.Bundle

class CroppyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
