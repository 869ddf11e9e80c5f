/*
 * Signs in to Twitter and reports the outcome in the same typeLoginResult Bundle the other login
 * objects use, with platform "t" in SocialLoginData. The path depends on whether the Twitter app
 * has a launch intent. Without it, Firebase Auth runs an OAuth provider flow and sends the
 * Firebase user's ID token and email. With it, any active Twitter SDK session is cleared and a new
 * TwitterAuthClient authorizes, sending the session's auth token with no email. Two extension
 * functions at the end build every success and error Bundle for both paths.
 */
package social.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_util.extension.ContextUtils
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * Twitter login, through the Twitter app when it is installed and through
 * Firebase otherwise.
 */
object TwitterLogin {
    /**
     * Set when authorize starts and cleared by the session callback on success or failure. Each
     * login through the app path replaces it.
     */
    var twitterAuthClient: TwitterAuthClient? = null

    /**
     * Starts the Twitter/Firebase sign-in flow and returns the result as a
     * Bundle to the callback.
     */
    fun login(
        context: AppCompatActivity,
        tokenCallback: (Bundle) -> Unit,
    ) {
        if (ContextUtils.getLaunchIntent(context, "com.twitter.android") == null) {
            //트위터 앱이 없으면 파이어베이스 로그인 호출.
            val provider = OAuthProvider.newBuilder("twitter.com")

            Firebase.auth.startActivityForSignInWithProvider(context, provider.build())
                .addOnSuccessListener {
                    val firebaseUser = it.user
                    val idToken = firebaseUser?.getIdToken(false)?.result?.token.toString()
                    // An account without an email sends an empty string instead of failing.
                    val email = firebaseUser?.email ?: ""
                    SocialLoginData(idToken, "t", email).sendSuccess(tokenCallback)
                }
                .addOnFailureListener { error -> error.sendError(tokenCallback) }
        } else {
            val session = TwitterCore.getInstance().sessionManager.activeSession

            session?.run {
                // Clearing first makes authorize start with no active session rather than reusing
                // the stored one.
                TwitterCore.getInstance().sessionManager.clearActiveSession()
            }
            TwitterAuthClient().also {
                twitterAuthClient = it
                it.authorize(context, TwitterSessionCallback(tokenCallback))
            }
        }
    }

    /**
     * Routes Twitter SDK success and failure callbacks back into the common
     * result handling below.
     */
    private class TwitterSessionCallback(
        private val callback: (Bundle) -> Unit,
    ) : Callback<TwitterSession>() {
        /**
         * Reports first, then drops the client reference, so the callback runs while the client is
         * still held.
         */
        override fun failure(result: TwitterException) {
            result.sendError(callback)
            twitterAuthClient = null
        }

        override fun success(result: Result<TwitterSession>) {
            SocialLoginData(result.data.authToken.token, "t")
                .sendSuccess(callback)
            twitterAuthClient = null
        }
    }

    /**
     * Both the Firebase failure listener and the Twitter SDK failure come here, so errorReason
     * from this path always starts with "failed : " followed by the exception message.
     */
    private fun Exception.sendError(callback: (Bundle) -> Unit) {
        callback.invoke(
            bundleOf(
                "typeLoginResult" to CommonResultType.ERROR.type,
                "errorReason" to "failed : ${this.message}",
            ),
        )
    }

    /**
     * Shared by both success paths. The SocialLoginData receiver goes into the Bundle under
     * dataLoginResult unchanged.
     */
    private fun SocialLoginData.sendSuccess(callback: (Bundle) -> Unit) {
        callback.invoke(
            bundleOf(
                "typeLoginResult" to CommonResultType.SUCCESS.type,
                "dataLoginResult" to this,
            ),
        )
    }
}
