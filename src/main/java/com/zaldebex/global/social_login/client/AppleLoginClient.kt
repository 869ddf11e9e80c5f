/*
 * Signs the user in with Apple through Firebase Authentication and reports the outcome to a
 * SocialLoginListener as a Bundle. login() first resumes a sign-in task that Firebase still holds
 * as pending; otherwise it launches the provider flow on the host activity, and both paths handle
 * the result the same way. On success the Firebase ID token, a JWT of the form
 * header.payload.signature, has its payload's "sub" replaced by the user's first Apple identity,
 * and the rebuilt token is sent out with the platform code and the email. Each success or failure
 * of the task produces exactly one onResult call, keyed by "typeLoginResult" with either
 * "dataLoginResult" or "errorReason".
 */
package com.zaldebex.global.social_login.client

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.parseJsonObject
import com.zaldebex.global.social_login.SocialLoginListener
import app.core.context.CountryHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ActivityContext
import java.util.Base64

/**
 * Created through Factory, so Hilt supplies the activity context and CountryHelper while the
 * caller passes only the listener.
 */
class AppleLoginClient @AssistedInject constructor(
    @ActivityContext private val context: Context,
    private val configLocaleCountry: CountryHelper,
    @Assisted private val socialLoginListener: SocialLoginListener,
) : LoginClient {
    /**
     * Code placed in SocialLoginData.platform on every successful result.
     */
    override val platform: String = "a"
    /**
     * One builder lives as long as this object, so every login() call applies the scopes and
     * locale parameter to it again before build() is used.
     */
    private val provider = OAuthProvider.newBuilder("apple.com")
    /**
     * Assigned at the start of each login(), and nothing reads it before that.
     */
    private lateinit var auth: FirebaseAuth

    override fun login() {
        val scopes = listOf("email", "name")
        provider.setScopes(scopes)
        // The country code is read from CountryHelper at call time, so a changed country takes
        // effect on the next login() call.
        provider.addCustomParameter("locale", configLocaleCountry.getCountryCode())
        auth = FirebaseAuth.getInstance()

        // This is non-null when a provider sign-in started earlier is still in progress. Resuming
        // it avoids launching a second flow.
        val pendingResultTask = auth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener {
                    val user = it.user
                    val result =
                        if (user != null) {
                            // getIdToken(false) allows the cached token, and its result is read
                            // directly inside the success listener.
                            val newToken: String = user.getIdToken(false).result.token.toString()
                            // A JWT has three dot-separated parts, so indexes 0, 1 and 2 are the
                            // header, the payload and the signature.
                            val tokenArray: List<String> = newToken.split(".")
                            // The JDK URL-safe decoder accepts segments that omit '=' padding,
                            // which is how JWT segments are written.
                            val decoder = Base64.getUrlDecoder()
                            val encoder = Base64.getUrlEncoder()
                            val payload = parseJsonObject(String(decoder.decode(tokenArray[1]), Charsets.UTF_8))
                            // Replace the token's subject with the Apple identity and rebuild the token
                            payload.put(
                                "sub",
                                payload
                                    .optJsonObject("firebase")
                                    .optJsonObject("identities")
                                    .optJsonArray("apple.com").get(0),
                            )
                            // Only the payload segment is rebuilt. The header and signature are
                            // copied back unchanged, so "h.p.s" becomes "h.p2.s".
                            val newPayload = String(encoder.encode(payload.toString().encodeToByteArray()))
                            val newToken2 = "${tokenArray[0]}.$newPayload.${tokenArray[2]}"
                            bundleOf(
                                "typeLoginResult" to CommonResultType.SUCCESS.type,
                                "dataLoginResult" to
                                    SocialLoginData(
                                        token = newToken2,
                                        platform = platform,
                                        email = user.email.orEmpty(),
                                    ),
                            )
                        } else {
                            bundleOf(
                                "typeLoginResult" to CommonResultType.ERROR.type,
                                "errorReason" to "pending token is null",
                            )
                        }

                    socialLoginListener.onResult(result)
                }.addOnFailureListener {
                    // The error reason starts with "pending failed" so this path can be told apart
                    // from the interactive one, whose reasons start with "auth".
                    val result =
                        bundleOf(
                            "typeLoginResult" to CommonResultType.ERROR.type,
                            "errorReason" to "pending failed message : ${it.localizedMessage}",
                        )
                    socialLoginListener.onResult(result)
                }
        } else {
            // Precondition: the injected context must be a ComponentActivity, or this cast throws
            // ClassCastException.
            val activity = context as ComponentActivity
            // Opens the Apple sign-in page. The result handling below repeats the pending path,
            // including the same token rewrite.
            auth
                .startActivityForSignInWithProvider(
                    activity,
                    provider.build(),
                ).addOnSuccessListener {
                    val user = it.user
                    val result =
                        if (user != null) {
                            val newToken: String = user.getIdToken(false).result.token.toString()
                            val tokenArray: List<String> = newToken.split(".")
                            val decoder = Base64.getUrlDecoder()
                            val encoder = Base64.getUrlEncoder()
                            val payload = parseJsonObject(String(decoder.decode(tokenArray[1]), Charsets.UTF_8))
                            // Replace the token's subject with the Apple identity and rebuild the token
                            payload.put(
                                "sub",
                                payload
                                    .optJsonObject("firebase")
                                    .optJsonObject("identities")
                                    .optJsonArray("apple.com").get(0),
                            )
                            val newPayload = String(encoder.encode(payload.toString().encodeToByteArray()))
                            val newToken2 = "${tokenArray[0]}.$newPayload.${tokenArray[2]}"
                            bundleOf(
                                "typeLoginResult" to CommonResultType.SUCCESS.type,
                                "dataLoginResult" to
                                    SocialLoginData(
                                        token = newToken2,
                                        platform = platform,
                                        email = user.email.orEmpty(),
                                    ),
                            )
                        } else {
                            bundleOf(
                                "typeLoginResult" to CommonResultType.ERROR.type,
                                "errorReason" to "auth token is null",
                            )
                        }
                    socialLoginListener.onResult(result)
                }.addOnFailureListener {
                    val result =
                        bundleOf(
                            "typeLoginResult" to CommonResultType.ERROR.type,
                            "errorReason" to "auth failed message : ${it.localizedMessage}",
                        )
                    socialLoginListener.onResult(result)
                }
        }
    }

    /**
     * Assisted factory. Callers obtain instances only through create(listener).
     */
    @AssistedFactory
    interface Factory {
        fun create(socialLoginListener: SocialLoginListener): AppleLoginClient
    }
}
