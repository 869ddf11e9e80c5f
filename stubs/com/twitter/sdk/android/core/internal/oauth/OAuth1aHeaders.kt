// Stand-in for the Twitter Kit SDK's OAuth1aHeaders: builds an OAuth 1.0a (RFC 5849) HMAC-SHA1
// Authorization header from the app and user credentials.
package com.twitter.sdk.android.core.internal.oauth

import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterAuthToken
import java.net.URI
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class OAuth1aHeaders {
    fun getAuthorizationHeader(
        authConfig: TwitterAuthConfig, authToken: TwitterAuthToken?, callback: String?,
        method: String, url: String, postParams: Map<*, *>?,
    ): String {
        val oauth = sortedMapOf(
            "oauth_consumer_key" to authConfig.consumerKey,
            "oauth_nonce" to System.nanoTime().toString() + SecureRandom().nextLong().toString().trimStart('-'),
            "oauth_signature_method" to "HMAC-SHA1",
            "oauth_timestamp" to (System.currentTimeMillis() / 1000).toString(),
            "oauth_version" to "1.0",
        )
        callback?.let { oauth["oauth_callback"] = it }
        authToken?.let { oauth["oauth_token"] = it.token }
        val uri = URI(url)
        val params = sortedMapOf<String, String>()
        params.putAll(oauth.mapKeys { enc(it.key) }.mapValues { enc(it.value) })
        uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach { p ->
            val i = p.indexOf('=')
            params[if (i < 0) p else p.substring(0, i)] = if (i < 0) "" else p.substring(i + 1)
        }
        postParams?.forEach { (k, v) -> params[k.toString()] = v.toString() }
        val base = listOf(method.uppercase(), "${uri.scheme}://${uri.rawAuthority}${uri.rawPath}",
            params.entries.joinToString("&") { "${it.key}=${it.value}" }).joinToString("&") { enc(it) }
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec("${enc(authConfig.consumerSecret)}&${enc(authToken?.secret ?: "")}".toByteArray(), "HmacSHA1"))
        oauth["oauth_signature"] = Base64.getEncoder().encodeToString(mac.doFinal(base.toByteArray()))
        return "OAuth " + oauth.entries.joinToString(", ") { "${enc(it.key)}=\"${enc(it.value)}\"" }
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}
