// Stand-in for Firebase Authentication (com.google.firebase.auth): a sign-in service that is not
// rebuilt. No one is signed in and no sign-in is pending; a provider sign-in fails as cancelled.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task

class GetTokenResult(val token: String?)

class FirebaseUser(private val idToken: String, val email: String?) {
    /**
     * In this stub forceRefresh is ignored and the stored token always comes back.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Task.forResult(GetTokenResult(idToken))
}

class AuthResult(val user: FirebaseUser?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class OAuthProvider private constructor(val providerId: String) {
    class Builder internal constructor(private val providerId: String) {
        /**
         * In this stub scopes and custom parameters are dropped, unlike Firebase's builder.
         */
        fun setScopes(scopes: List<String>) = this
        fun addCustomParameter(key: String, value: String) = this
        fun build() = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic fun newBuilder(providerId: String) = Builder(providerId)
    }
}

class FirebaseAuth private constructor() {
    val pendingAuthResult: Task<AuthResult>? get() = null

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Task.forException(FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The web operation was canceled by the user."))

    companion object {
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance() = instance
    }
}
