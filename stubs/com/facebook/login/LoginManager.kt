// Stand-in for the Facebook SDK's login (com.facebook.login): answers "cancelled" unless a test's
// own call has set testToken, and answers on the main looper, after the caller has registered.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()
    private var token: AccessToken? = null

    fun logIn(activity: Activity, callbackManager: CallbackManager, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post {
            val callback = callbacks[callbackManager] ?: return@post
            val account = testToken
            if (account == null) callback.onCancel() else { token = AccessToken(account); callback.onSuccess(LoginResult(token!!)) }
        }
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    /**
     * Clears only this manager's own token; the SDK also clears the current access token and
     * profile.
     */
    fun logOut() { token = null }

    companion object {
        private val instance = LoginManager()
        /** Set only by a test: the token of the account that signs in. */
        @JvmStatic var testToken: String? = null
        @JvmStatic fun getInstance() = instance
    }
}
