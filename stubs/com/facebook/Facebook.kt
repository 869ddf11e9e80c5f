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

/** Kotlin callers read [token]; Java and the calls below use getToken(). */
class AccessToken(@get:JvmName("token") val token: String) {
    fun getToken(): String = token
}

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

class GraphRequest private constructor(
    private val token: AccessToken?,
    private val callback: GraphJSONObjectCallback?,
    val graphPath: String? = null,
    val graphObject: JSONObject? = null,
    private val postCallback: Callback? = null,
) {
    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    var parameters: Bundle = Bundle()

    /**
     * The "me" request answers from the token alone: an id when there is a token, an error when not.
     * A post is kept in [posted] and, with no Graph server to take it, answered with an error.
     */
    fun executeAsync() {
        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        if (graphPath != null) {
            posted.add(this)
            val response = GraphResponse(null, FacebookRequestError("no Graph server"))
            handler.post { postCallback?.onCompleted(response) }
            return
        }
        // The id comes from the hash of the token string, not from a server, so the same token
        // always gives the same id.
        val response = if (token != null) GraphResponse(JSONObject().put("id", token.getToken().hashCode().toString()), null)
        else GraphResponse(null, FacebookRequestError("no access token"))
        handler.post { callback?.onCompleted(response.jsonObject, response) }
    }

    companion object {
        /** The posts made so far, in order. */
        val posted = mutableListOf<GraphRequest>()

        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)

        @JvmStatic
        fun newPostRequest(accessToken: AccessToken?, graphPath: String?, graphObject: JSONObject?, callback: Callback?) =
            GraphRequest(accessToken, null, graphPath ?: "", graphObject, callback)
    }
}

/**
 * The SDK's process-wide settings. The application context is the one handed to [sdkInitialize]
 * (the app's start); automatic app-event logging is on unless set off, as with no manifest setting.
 */
object FacebookSdk {
    private var applicationContext: android.content.Context? = null
    private var autoLogAppEventsEnabled = true

    @JvmStatic
    fun sdkInitialize(context: android.content.Context) {
        applicationContext = context.applicationContext
    }

    /**
     * An uninitialized SDK gives an IllegalStateException here, where the SDK throws its own
     * FacebookSdkNotInitializedException.
     */
    @JvmStatic
    fun getApplicationContext(): android.content.Context =
        checkNotNull(applicationContext) { "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first." }

    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = autoLogAppEventsEnabled

    @JvmStatic
    fun setAutoLogAppEventsEnabled(flag: Boolean) {
        autoLogAppEventsEnabled = flag
    }
}
