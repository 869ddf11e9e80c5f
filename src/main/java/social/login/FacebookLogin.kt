/*
 * Runs a Facebook SDK login asking for public_profile and email, then checks the resulting access
 * token with an asynchronous Graph "me" request before reporting anything. Each outcome reaches
 * the caller as a Bundle: typeLoginResult holds a CommonResultType value, dataLoginResult carries
 * SocialLoginData on success, and errorReason holds text on cancel or error. The stored callback
 * and the single listener are shared object state. Because of this, login must run before any
 * listener method fires, and a newer login call replaces the callback that earlier pending results
 * will reach.
 */
package social.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import org.json.JSONObject

object FacebookLogin {

    /**
     * Created once with the object, and every login call registers this same instance.
     */
    private val listener = FacebookLoginCallback()
    /**
     * Null until the first login, and the listener's methods silently do nothing while it is null.
     */
    private var callback: ((Bundle) -> Unit)? = null

    fun login(
        context: AppCompatActivity,
        tokenCallback: (Bundle) -> Unit
    ) {
        val manager: LoginManager = LoginManager.getInstance()
        // Stored before logIn, so results from this flow reach this callback unless a later login
        // overwrites it.
        callback = tokenCallback
        // One callback manager is shared by the login call and the result callback.
        val callbackManager = CallbackManager.Factory.create()
        manager.run {
            logIn(
                context,
                callbackManager,
                listOf("public_profile", "email")
            )
            registerCallback(callbackManager, listener)
        }
    }

    private class FacebookLoginCallback: FacebookCallback<LoginResult> {
        /**
         * Success is not reported directly. The token first goes into a Graph request, and that
         * request's outcome decides between SUCCESS and ERROR.
         */
        override fun onSuccess(result: LoginResult) = fetchProfile(result)
        override fun onCancel() {
            callback?.invoke(
                bundleOf(
                    "typeLoginResult" to CommonResultType.CANCEL.type,
                    "errorReason" to "user canceled",
                )
            )
        }

        override fun onError(error: FacebookException) {
            // Clears the SDK's current login before the error is handed to the caller.
            LoginManager.getInstance().logOut()
            callback?.invoke(
                bundleOf(
                    "typeLoginResult" to CommonResultType.ERROR.type,
                    "errorReason" to "error: ${error.message}",
                )
            )
        }

        private fun fetchProfile(result: LoginResult) {
            // The returned JSON object is ignored. Only whether the response carries an error
            // matters, and the success data is just the access token string tagged "f".
            val request = GraphRequest.newMeRequest(result.accessToken) { _: JSONObject?, response: GraphResponse? ->
                if (response?.error == null) {
                    callback?.invoke(
                        bundleOf(
                            "typeLoginResult" to CommonResultType.SUCCESS.type,
                            "dataLoginResult" to SocialLoginData(
                                result.accessToken.token, "f"
                            )
                        )
                    )
                } else {
                    callback?.invoke(
                        bundleOf(
                            "typeLoginResult" to CommonResultType.ERROR.type,
                            "errorReason" to "error: ${response.error}",
                        )
                    )
                }
            }
            // Limits the profile fields requested, although the callback above reads none of them.
            request.parameters = bundleOf("fields" to "id,name,email,gender,birthday")
            // Returns at once, and the lambda above runs later when the response arrives.
            request.executeAsync()
        }
    }
}
