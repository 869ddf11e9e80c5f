/*
 * Signs the user in with Facebook and reports the outcome to a SocialLoginListener as a Bundle
 * keyed by "typeLoginResult". login() starts the LoginManager flow with profile and email
 * permissions and attaches facebookListener through a fresh CallbackManager. On login success a
 * Graph "me" request runs, and only its error state chooses between SUCCESS carrying the access
 * token and ERROR. Cancel and error callbacks report directly, and an error also logs the
 * LoginManager out first.
 */
package com.zaldebex.global.social_login.client

import android.content.Context
import androidx.activity.ComponentActivity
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
import com.zaldebex.global.social_login.SocialLoginListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ActivityContext
import org.json.JSONObject

class FacebookLoginClient @AssistedInject constructor(
    @ActivityContext private val context: Context,
    @Assisted private val socialLoginListener: SocialLoginListener,
) : LoginClient {
    /**
     * Code placed in SocialLoginData.platform on successful results.
     */
    override val platform: String = "f"

    /**
     * A single callback object is held for the client's lifetime and is registered again on each
     * login() call.
     */
    private val facebookListener =
        object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The success bundle carries only the access token from the LoginResult. The
                // profile fields the request fetches are not put into it.
                val request =
                    GraphRequest.newMeRequest(result.accessToken) { jsonObject: JSONObject?, response: GraphResponse? ->
                        val resultLogin =
                            if (response?.error == null) {
                                bundleOf(
                                    "typeLoginResult" to CommonResultType.SUCCESS.type,
                                    "dataLoginResult" to
                                        SocialLoginData(
                                            token = result.accessToken.token,
                                            platform = platform,
                                        ),
                                )
                            } else {
                                bundleOf(
                                    "typeLoginResult" to CommonResultType.ERROR.type,
                                    "errorReason" to "error: ${response.error}",
                                )
                            }
                        socialLoginListener.onResult(resultLogin)
                    }

                // The requested fields must be set before executeAsync(), because the request
                // reads its parameters when it runs.
                val parameters = bundleOf("fields" to "id,name,email,gender,birthday")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                // Cancellation is reported with the CANCEL type rather than ERROR, so the listener
                // can tell the two apart.
                val result = bundleOf(
                    "typeLoginResult" to CommonResultType.CANCEL.type,
                    "errorReason" to "user canceled",
                )
                socialLoginListener.onResult(result)
            }

            override fun onError(error: FacebookException) {
                // Clears the LoginManager's current session before the failure is reported.
                LoginManager.getInstance().logOut()
                val result = bundleOf(
                    "typeLoginResult" to CommonResultType.ERROR.type,
                    "errorReason" to "error: ${error.message}",
                )
                socialLoginListener.onResult(result)
            }
        }

    override fun login() {
        val loginManager = LoginManager.getInstance()
        // Each call creates its own CallbackManager, and facebookListener is registered on that
        // manager.
        val callbackManager = CallbackManager.Factory.create()
        val activity = context as ComponentActivity
        loginManager.logIn(activity, callbackManager, listOf("public_profile", "email"))
        loginManager.registerCallback(callbackManager, facebookListener)
    }

    @AssistedFactory
    interface Factory {
        fun create(socialLoginListener: SocialLoginListener): FacebookLoginClient
    }
}
