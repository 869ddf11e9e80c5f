/*
 * Signs in with Google Sign-In, requesting an ID token for the server client id string resource
 * plus the email, and launches the sign-in screen through the base activity's result launcher. The
 * result lambda maps the activity result to the Bundle shape the other login objects use: CANCEL
 * for RESULT_CANCELED, SUCCESS with SocialLoginData holding the ID token, platform "g" and the
 * email, or ERROR with a reason text. Nothing is stored between calls, since the callback is
 * captured only by the lambda.
 */
package social.login

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import app.base2.ComponentActivityBase
import app.webview.di.StringIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData

object GoogleLogin {
    fun login(
        context: ComponentActivityBase,
        tokenCallback: (Bundle) -> Unit
    ) {
        val options = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(StringIds.serverClientId))
            .requestEmail()
            .build()
        val signInIntent = GoogleSignIn.getClient(context, options).signInIntent
        context.activityStartForResult(signInIntent, false
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                tokenCallback.invoke(
                    bundleOf(
                        "typeLoginResult" to CommonResultType.CANCEL.type,
                        "errorReason" to "user canceled",
                    )
                )
            } else {
                try {
                    // getResult throws ApiException when the sign-in task failed, and the catch
                    // below turns that into an ERROR bundle with the status code.
                    val credential = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data).getResult(ApiException::class.java)
                    val idToken = credential.id
                    // Success is decided by the account id being non-null. The token sent is
                    // idToken, or an empty string when that is null.
                    if (idToken != null) {
                        val oauth = credential.idToken ?: ""
                        val email = credential.email!!
                        tokenCallback.invoke(
                            bundleOf(
                                "typeLoginResult" to CommonResultType.SUCCESS.type,
                                "dataLoginResult" to SocialLoginData(
                                    token = oauth, platform = "g", email = email
                                )
                            )
                        )
                    } else {
                        tokenCallback.invoke(
                            bundleOf(
                                "typeLoginResult" to CommonResultType.ERROR.type,
                                "errorReason" to "token is null",
                            )
                        )
                    }
                } catch (e: ApiException) {
                    val reason: String = "failed code : ${e.statusCode}"
                    tokenCallback.invoke(
                        bundleOf(
                            "typeLoginResult" to CommonResultType.ERROR.type,
                            "errorReason" to reason,
                        )
                    )
                }
            }
        }
    }
}
