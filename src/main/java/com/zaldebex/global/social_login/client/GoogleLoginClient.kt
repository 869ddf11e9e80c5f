/*
 * Signs the user in with a Google account and reports the outcome to a SocialLoginListener as a
 * Bundle keyed by "typeLoginResult". login() builds sign-in options that request an ID token and
 * the email, registers a one-shot launcher on the activity's ActivityResultRegistry, and starts
 * the sign-in intent. The result callback turns cancel, success, missing id or ApiException into
 * exactly one onResult call. It then signs out after a success and always unregisters the
 * launcher. getId reads the cached last signed-in account without showing any UI.
 */
package com.zaldebex.global.social_login.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.social_login.SocialLoginListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ActivityContext
import app.res.StringIds

class GoogleLoginClient @AssistedInject constructor(
    @ActivityContext private val context: Context,
    @Assisted private val socialLoginListener: SocialLoginListener,
) : LoginClient {
    override val platform: String = "g"
    /**
     * Set in login(). Calling logout() before login() throws UninitializedPropertyAccessException.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * The registry key is fixed, and the launcher is unregistered after each result so that the
     * next login() can register under this key again.
     */
    private val registerKey = "google-login"

    /**
     * Pass-through contract: it launches the given Intent unchanged and returns the raw result
     * code and data, so all parsing happens in the callback.
     */
    private val contract =
        object : ActivityResultContract<Intent, ActivityResult>() {
            override fun createIntent(
                context: Context,
                input: Intent,
            ): Intent = input

            override fun parseResult(
                resultCode: Int,
                intent: Intent?,
            ): ActivityResult = ActivityResult(resultCode, intent)
        }

    /**
     * Synchronously passes the id of the account cached by Google Sign-In to the callback, without
     * starting any sign-in flow.
     */
    fun getId(
        context: Context,
        callback: (String) -> Unit,
    ) {
        val account = GoogleSignIn.getLastSignedInAccount(context)
        val id = account?.id.toString()
        callback(id)
    }

    override fun login() {
        // requestIdToken uses the server client ID from the string resources, so the returned
        // account carries an ID token for that backend, and requestEmail makes account.email
        // available.
        val gso =
            GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(StringIds.serverClientId))
                .requestEmail()
                .build()

        // The holder lets the callback reach the launcher, because register() returns the launcher
        // only after the callback lambda has been built.
        val launcherHolder = LauncherHolder()
        googleSignInClient = GoogleSignIn.getClient(context, gso)

        val activity = context as ComponentActivity
        // Registering on the registry directly, instead of through registerForActivityResult, is
        // not tied to the activity lifecycle. The launcher must therefore be unregistered by hand,
        // which the end of the callback does.
        val activityResultRegistry = activity.activityResultRegistry
        launcherHolder.launcher =
            activityResultRegistry.register(
                registerKey,
                contract,
            ) { result ->

                if (result.resultCode == Activity.RESULT_CANCELED) {
                    // A RESULT_CANCELED code is reported as CANCEL without parsing the returned
                    // intent.
                    val result =
                        bundleOf(
                            "typeLoginResult" to CommonResultType.CANCEL.type,
                            "errorReason" to "user canceled",
                        )
                    socialLoginListener.onResult(result)
                } else {
                    try {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        // getResult throws ApiException when the sign-in failed, and the catch
                        // below reports its status code.
                        val account = task.getResult(ApiException::class.java)

                        // A success result needs a non-null account id. Otherwise an ERROR result
                        // is reported.
                        if (account.id != null) {
                            val token = account.idToken
                            val result =
                                bundleOf(
                                    "typeLoginResult" to CommonResultType.SUCCESS.type,
                                    "dataLoginResult" to
                                        SocialLoginData(
                                            token = "$token",
                                            platform = platform,
                                            email = account.email!!,
                                        ),
                                )
                            socialLoginListener.onResult(result)
                            // Signs the client out only after the success result has been
                            // delivered.
                            logout()
                        } else {
                            val result =
                                bundleOf(
                                    "typeLoginResult" to CommonResultType.ERROR.type,
                                    "errorReason" to "token is null",
                                )
                            socialLoginListener.onResult(result)
                        }
                    } catch (e: ApiException) {
                        val result =
                            bundleOf(
                                "typeLoginResult" to CommonResultType.ERROR.type,
                                "errorReason" to "failed code : ${e.statusCode}",
                            )
                        socialLoginListener.onResult(result)
                    }
                }

                // Runs after every branch, including a caught ApiException, so each login() call
                // registers and releases exactly one launcher.
                launcherHolder.launcher?.unregister()
                launcherHolder.launcher = null
            }

        val signInIntent = googleSignInClient.signInIntent
        launcherHolder.launcher?.launch(signInIntent)
    }

    /**
     * Signs out the client created by the latest login() call.
     */
    fun logout() {
        googleSignInClient.signOut()
    }

    /**
     * A mutable box so the registration callback can read and clear the launcher it belongs to.
     */
    private class LauncherHolder(
        var launcher: ActivityResultLauncher<Intent>? = null,
    )

    @AssistedFactory
    interface Factory {
        fun create(socialLoginListener: SocialLoginListener): GoogleLoginClient
    }
}
