/*
 * Reads an incoming link intent both as a Firebase Dynamic Link and as a link in the app's own
 * scheme for Adjust. A dynamic link whose path is "app" or "profile" sends an app-share hit
 * through DeepLinkViewModel. It then goes to SplashActivity with a DYNAMIC_LINK_EVENT extra when
 * the main screen is not alive, or straight to ProfileV2Activity for a profile when it is. Each
 * routing branch ends in clearIntentAndFinish.
 */
package com.zaldebex.global.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.adjust.sdk.Adjust
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.main.profile.ProfileV2Activity
import com.zaldebex.global.ui.splash.SplashActivity
import app.core.context.AppLogger
import app.core.context.ProfileApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.ProfileArgs
import res.SchemeStringIds

/**
 * This Activity has been added to handle the deeplink/DynamicLink
 * for app opens as well as Application use cases
 */
@AndroidEntryPoint
class DeepLinkActivity : DeepLinkBaseActivity() {

    /**
     * Hilt injects this during super.onCreate. Only its isMainActivityAlive flag is read, to
     * choose between starting over at SplashActivity and opening screens directly.
     */
    @Inject
    lateinit var applicationLifecycleCallback: ProfileApi

    private val viewModel: DeepLinkViewModel by viewModels()

    // deeplink method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only starts the asynchronous lookup, and its result comes later in the listeners,
        // while handleAdjustLink below runs at once.
        handleDynamicLink()
        handleAdjustLink()
    }

    private fun handleAdjustLink() {
        if (intent.data?.scheme == getString(SchemeStringIds.schemeResId)) {
            Adjust.appWillOpenUrl(intent.data, applicationContext)
            // This check uses MainActivity.isForeground, not the isMainActivityAlive flag that the
            // dynamic-link routes use.
            if (!MainActivity.isForeground()) {
                startActivity(Intent(this, SplashActivity::class.java))
            }
            clearIntentAndFinish()
        }
    }

    private fun handleDynamicLink() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                pendingDynamicLinkData?.let {
                    val link = "${it.link}"
                    // the path starts at the first "/" after the scheme's "://"
                    val prtUserNo = link.substring(link.indexOf("/", 8) + 1, if(link.contains("?")) link.indexOf("?") else link.length)

                    // The hit is sent before routing. Any other path sends no hit and does not
                    // finish the Activity.
                    if (prtUserNo == "app") {
                        viewModel.sendAppShareHit("a")
                        routeAppShare()
                    } else if (prtUserNo == "profile") {
                        viewModel.sendAppShareHit("b")
                        // Without a ptrMemNo query parameter that is a number, the hit is still
                        // sent but no screen is opened.
                        it.link?.getQueryParameter("ptrMemNo")?.takeIf { ptrNo -> ptrNo.toIntOrNull() != null }?.let { ptrNo ->
                            routeProfileShare(ptrNo)
                        }
                    }
                }
            }
            .addOnFailureListener(this) { e->
                onDynamicLinkFailure(e)
            }
    }

    private fun onDynamicLinkFailure(e: Exception) {
        AppLogger.debug("WebViewBridge", "getDynamicLink: ${e.message}")
    }

    private fun routeAppShare() {
        // When the main screen is alive, no screen is started and this Activity just finishes.
        if (!applicationLifecycleCallback.isMainActivityAlive) {
            Intent(this@DeepLinkActivity, SplashActivity::class.java).apply {
                putExtra("DYNAMIC_LINK_EVENT", "APP_SHARE_EVENT")
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.run { startActivity(this) }

            clearIntentAndFinish()
        } else {
            clearIntentAndFinish()
        }
    }

    private fun routeProfileShare(ptrNo:String) {
        if (!applicationLifecycleCallback.isMainActivityAlive){
            Intent(this@DeepLinkActivity, SplashActivity::class.java).apply {
                putExtra("DYNAMIC_LINK_EVENT", "PROFILE_SHARE_EVENT")
                putExtra("ptrNo", ptrNo)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)    // 실행 중인 같은 activity를 끝냄
            }.run { startActivity(this) }

            clearIntentAndFinish()
        } else {
            // ptrNo must parse as an Int, or toInt throws NumberFormatException. This branch also
            // calls clearIntentAndFinish.
            Intent(this@DeepLinkActivity, ProfileV2Activity::class.java).apply {
                putExtra("ptrNo", ptrNo)
                putExtra("startFrom", "fromDynamicLink")
                // For ptrNo "12" the list holds the single Int 12, while ptrNo also travels above
                // as a String extra.
                putExtra("ptrMemNoList", ProfileArgs.MemNoList(listOf(ptrNo.toInt())))
            }.run { startActivity(this) }

            clearIntentAndFinish()
        }
    }

    private fun clearIntentAndFinish(){
        // Empties the Intent this Activity holds so its extras, action, data and flags no longer
        // carry the link.
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
        intent.flags = 0
        finish()
    }
}
