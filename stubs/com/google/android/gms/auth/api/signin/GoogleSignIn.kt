// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): a sign-in service that is
// not rebuilt. No account is signed in: the sign-in answer fails as cancelled (12501) unless a
// test's own call has set testAccount.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleSignInAccount(val id: String?, val idToken: String?, val email: String?)

class GoogleSignInOptions private constructor(val requestIdToken: String?, val requestEmail: Boolean) {
    class Builder(options: GoogleSignInOptions) {
        private var idToken = options.requestIdToken
        private var email = options.requestEmail
        fun requestIdToken(serverClientId: String) = apply { idToken = serverClientId }
        fun requestEmail() = apply { email = true }
        fun build() = GoogleSignInOptions(idToken, email)
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInClient internal constructor(private val context: Context) {
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)
    fun signOut(): Task<Void?> { GoogleSignIn.signedIn = null; return Task.forResult(null) }
}

object GoogleSignIn {
    /** Set only by a test: the account that the sign-in screen returns. */
    @JvmStatic var testAccount: GoogleSignInAccount? = null
    internal var signedIn: GoogleSignInAccount? = null

    /**
     * Ignores options, so requestIdToken and requestEmail have no effect.
     */
    @JvmStatic fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context)

    /**
     * Held in memory only, so null after each restart, unlike the SDK.
     */
    @JvmStatic fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = signedIn

    /**
     * Ignores data; the result comes from testAccount only.
     */
    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = testAccount ?: return Task.forException(ApiException(12501))
        signedIn = account
        return Task.forResult(account)
    }
}
