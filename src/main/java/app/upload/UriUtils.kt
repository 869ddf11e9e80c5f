/*
 * Builds a new Uri by parsing this Uri's string form.
 */
package app.upload

import android.net.Uri

val Uri.copy: Uri
    get() = Uri.parse(toString())
