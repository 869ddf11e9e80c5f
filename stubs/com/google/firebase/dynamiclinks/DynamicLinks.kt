// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks): long links are built
// here as the service writes them; there is no shortening service, so the "short" link is the
// long one. An opened link is read from the intent's "link" parameter.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task

class DynamicLink internal constructor(val uri: Uri) {
    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        var longLink: Uri? = null
        internal val params = LinkedHashMap<String, String>()

        internal fun build(): DynamicLink {
            val b = Uri.parse(domainUriPrefix ?: "").buildUpon().appendPath("")
            link?.let { b.appendQueryParameter("link", it.toString()) }
            params.forEach { (k, v) -> b.appendQueryParameter(k, v) }
            return DynamicLink(b.build())
        }

        /**
         * In this stub previewLink is always null, while the service returns a preview link with
         * each short link.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = Task.forResult(ShortDynamicLink(longLink ?: build().uri, null))
    }
}

class ShortDynamicLink internal constructor(val shortLink: Uri?, val previewLink: Uri?)

class PendingDynamicLinkData internal constructor(val link: Uri?)

class FirebaseDynamicLinks internal constructor() {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Task.forResult(intent?.data?.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })
}
