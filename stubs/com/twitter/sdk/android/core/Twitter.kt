// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): a sign-in service that is not
// rebuilt. No session is active; an authorization answers as cancelled.
package com.twitter.sdk.android.core

import android.content.Context

open class TwitterException(message: String?) : RuntimeException(message)

class Result<T>(@JvmField val data: T)

abstract class Callback<T> {
    abstract fun success(result: Result<T>)
    abstract fun failure(exception: TwitterException)
}

open class TwitterAuthToken(@JvmField val token: String, @JvmField val secret: String)

open class Session<T>(private val authToken: T, private val id: Long) {
    fun getAuthToken(): T = authToken
    fun getId(): Long = id
}

class TwitterSession(authToken: TwitterAuthToken, userId: Long, val userName: String) : Session<TwitterAuthToken>(authToken, userId) {
    val authToken: TwitterAuthToken get() = getAuthToken()
}

class TwitterAuthConfig(val consumerKey: String, val consumerSecret: String)

class SessionManager<T> {
    var activeSession: T? = null
        private set
    fun clearActiveSession() { activeSession = null }
}

class TwitterCore private constructor() {
    val sessionManager = SessionManager<TwitterSession>()

    companion object {
        private val instance = TwitterCore()
        @JvmStatic fun getInstance() = instance
    }
}

class DefaultLogger(val logLevel: Int)

class TwitterConfig private constructor(val authConfig: TwitterAuthConfig?) {
    class Builder(context: Context) {
        private var auth: TwitterAuthConfig? = null
        /**
         * The logger and the debug flag are dropped here; the SDK's TwitterConfig keeps both and
         * uses them for its logging.
         */
        fun logger(logger: DefaultLogger) = this
        fun twitterAuthConfig(authConfig: TwitterAuthConfig) = apply { auth = authConfig }
        fun debug(debug: Boolean) = this
        fun build() = TwitterConfig(auth)
    }
}

object Twitter {
    var config: TwitterConfig? = null
        private set
    @JvmStatic fun initialize(config: TwitterConfig) { this.config = config }
}
