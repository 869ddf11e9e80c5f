/*
 * Shares the app or a member profile through short dynamic links. Each share method builds a
 * target URL under domainDefault, and buildShortLink wraps it in a Firebase dynamic link with
 * Android, iOS and social preview parameters, then shortens it asynchronously. On success the
 * Activity extensions send the link through a text chooser and post a SearchFilter event on the
 * EventBus. All of this runs inside callbacks, so sharing happens after the calling method has
 * returned.
 */
package app.core.context

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.core.events.EventBus
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.res.R
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase

object ShareLinkHelper {
    const val pageLinkUrl = "https://link.app.example"
    const val domainDefault = "https://m.app.example"
    const val packageName = "YOUR_ANDROID_PACKAGE_NAME"
    const val bundleId = "YOUR_IOS_BUNDLE_ID" //IOS
    const val appId = "YOUR_APP_STORE_ID" // IOS

    /**
     * The description is read now, but the share text and event are built only inside the
     * callback, once the short link exists.
     */
    fun Activity.shareApp() {
        val descriptionText = getString(R.string.app_share_link_description)
        shareAppLink(descriptionText) { share ->
            var txt = getString(R.string.share_title) + " "
            txt += " " + share.shortLink


            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, txt)
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val intent = Intent.createChooser(shareIntent, "App Share")
            startActivity(intent)

            // This event carries selectType "a" and maxAge 1, against "b" and 2 in shareProfile.
            // minAge takes the current member number and falls back to 0 when no info is loaded,
            // and memSex falls back to an empty string.
            val event = CommonEvent.SearchFilter()
            event.minAge = AppConfig.myInfo?.member?.memNo ?: 0
            event.memSex = AppConfig.myInfo?.member?.gender ?: ""
            event.selectType = "a"
            event.maxAge = 1
            EventBus.instance.post(event)
        }
    }

    fun shareAppLink(
        descriptionText: String,
        callback: (ShortDynamicLink) -> Unit
    ) {
        val domainUrl = domainDefault
        buildShortLink("$domainUrl/app", descriptionText) { shortLink ->
            callback(shortLink)
        }
    }

    fun shareProfileLink(
        ptrMemNo: String,
        descriptionText: String,
        callback: (ShortDynamicLink) -> Unit
    ) {
        val domainUrl = domainDefault
        // The member number is appended without URL encoding, so the target is domainDefault,
        // "/profile?ptrMemNo=", then the raw value.
        val params = "?ptrMemNo=$ptrMemNo"
        buildShortLink("$domainUrl/profile$params", descriptionText) { shortLink ->
            callback(shortLink)
        }
    }

    fun Activity.shareProfile(
        ptrMemNo: String,
        ptrMemSex: String,
        nickName: String
    ) {
        val descriptionText = getString(R.string.profile_share_link_description2)
        shareProfileLink(ptrMemNo, descriptionText) { share ->
            var txt = getString(R.string.yb9, nickName) + " "
            txt += " " + share.shortLink

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, txt)
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val intent = Intent.createChooser(shareIntent, "Profile Share")
            startActivity(intent)

            val event = CommonEvent.SearchFilter()
            // toInt throws NumberFormatException if ptrMemNo is not a decimal integer, and by then
            // the chooser has already been started.
            event.minAge = ptrMemNo.toInt()
            event.memSex = ptrMemSex
            event.selectType = "b"
            event.maxAge = 2
            EventBus.instance.post(event)
        }

    }


    /**
     * Builds a dynamic link for [buildLink] and passes its shortened form to [function].
     */
    private fun buildShortLink(
        buildLink: String,
        descriptionText: String,
        function: (ShortDynamicLink) -> Unit
    ) {
        // The preview uses the same text for both title and description, so link previews show one
        // line twice.
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse(buildLink)
            domainUriPrefix =
                pageLinkUrl
            androidParameters(packageName) { }
            iosParameters(bundleId) {
                setAppStoreId(appId)
            }
            socialMetaTagParameters {
                description = descriptionText
                title = descriptionText
                imageUrl = Uri.parse("https://image.app.example/global/img/img_banner.png")
            }
        }
        // The long link's Uri is turned back into a string and parsed again as the input for
        // shortening.
        val dynamicLinkUri = dynamicLink.uri
        Firebase.dynamicLinks.shortLinkAsync {
            longLink = Uri.parse(dynamicLinkUri.toString())
            buildShortDynamicLink()
        }.addOnSuccessListener {
            function(it)
        }
    }



}
