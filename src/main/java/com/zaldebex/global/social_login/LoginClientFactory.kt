/*
 * Chooses the social login client for a requested provider by building it through the matching
 * injected per-provider factory and handing it the caller's listener.
 */
package com.zaldebex.global.social_login

import com.zaldebex.global.social_login.client.AppleLoginClient
import com.zaldebex.global.social_login.client.FacebookLoginClient
import com.zaldebex.global.social_login.client.GoogleLoginClient
import com.zaldebex.global.social_login.client.LoginClient

class LoginClientFactory(
    private val googleLoginClientFactory: GoogleLoginClient.Factory,
    private val facebookLoginFactoryClient: FacebookLoginClient.Factory,
    private val appleLoginClientFactory: AppleLoginClient.Factory
) {
    enum class Type {
        Google,
        Apple,
        Facebook
    }

    fun create(type: Type, socialLoginListener: SocialLoginListener): LoginClient {
        // The when covers every Type, so a new provider constant will not compile until a branch
        // and its factory are added here.
        return when (type) {
            Type.Google -> googleLoginClientFactory.create(socialLoginListener)
            Type.Apple -> appleLoginClientFactory.create(socialLoginListener)
            Type.Facebook -> facebookLoginFactoryClient.create(socialLoginListener)
        }
    }
}
