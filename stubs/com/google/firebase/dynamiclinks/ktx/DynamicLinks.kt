// Stand-in for Firebase Dynamic Links' Kotlin builders (com.google.firebase.dynamiclinks.ktx).
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

private val links = FirebaseDynamicLinks()

val Firebase.dynamicLinks: FirebaseDynamicLinks get() = links

/**
 * This stub has nothing to set here, such as the minimum version or fallback link that Firebase's
 * Android parameters take.
 */
class AndroidParameters internal constructor(internal val builder: DynamicLink.Builder)
class IosParameters internal constructor(private val builder: DynamicLink.Builder) {
    fun setAppStoreId(id: String) { builder.params["isi"] = id }
}
class SocialMetaTagParameters internal constructor(private val builder: DynamicLink.Builder) {
    var title: String? = null
        set(v) { field = v; v?.let { builder.params["st"] = it } }
    var description: String? = null
        set(v) { field = v; v?.let { builder.params["sd"] = it } }
    var imageUrl: Uri? = null
        set(v) { field = v; v?.let { builder.params["si"] = it.toString() } }
}

fun FirebaseDynamicLinks.dynamicLink(init: DynamicLink.Builder.() -> Unit): DynamicLink =
    DynamicLink.Builder().apply(init).build()

fun DynamicLink.Builder.androidParameters(packageName: String, init: AndroidParameters.() -> Unit) {
    params["apn"] = packageName
    AndroidParameters(this).init()
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: IosParameters.() -> Unit) {
    params["ibi"] = bundleId
    IosParameters(this).init()
}

fun DynamicLink.Builder.socialMetaTagParameters(init: SocialMetaTagParameters.() -> Unit) = SocialMetaTagParameters(this).init()

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    return DynamicLink.Builder().apply(init).buildShortDynamicLink()
}
