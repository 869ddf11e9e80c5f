// Stand-in for the Facebook SDK (com.facebook): a sign-in service that is not rebuilt. No account
// is signed in: a login answers "cancelled" unless a test's own call sets an account (LoginManager.testToken).
package com.facebook

import android.os.Bundle
import org.json.JSONObject

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

class AccessToken(val token: String)

/** Holds the callback that a login started with it will answer. */
interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}

class FacebookRequestError(val errorMessage: String?) {
    override fun toString() = "{FacebookRequestError: $errorMessage}"
}

class GraphResponse(val jsonObject: JSONObject?, val error: FacebookRequestError?)

class GraphRequest private constructor(private val token: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    var parameters: Bundle = Bundle()

    /** The "me" request answers from the token alone: an id when there is a token, an error when not. */
    fun executeAsync() {
        val response = if (token != null) GraphResponse(JSONObject().put("id", token.token.hashCode().toString()), null)
        else GraphResponse(null, FacebookRequestError("no access token"))
        android.os.Handler(android.os.Looper.getMainLooper()).post { callback?.onCompleted(response.jsonObject, response) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}
