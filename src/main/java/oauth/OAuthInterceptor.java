/*
 * OkHttp interceptor that signs each outgoing request with an OAuth 1.0a Authorization header.
 * intercept first rebuilds the URL with every query name and value RFC 3986 percent-encoded. It
 * then builds the header from that rebuilt request, using the app credentials, the session token,
 * the method, the full URL and any form POST parameters. The request passed on carries both the
 * rebuilt URL and the header, so the URL that was signed is the one sent.
 */
package oauth;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** An interceptor that signs all requests according to OAuth spec 1.0. */
public class OAuthInterceptor implements Interceptor {

  final Session twitterCore;
  final TwitterAuthConfig authConfig;

  public OAuthInterceptor(Session twitterCore, TwitterAuthConfig authConfig) {
    this.twitterCore = twitterCore;
    this.authConfig = authConfig;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();
    final Request originalRequest =
            request.newBuilder().url(encodeQueryParams(
            request.url())).build();
    final String authHeader = buildAuthHeader(originalRequest);
    // header() replaces any Authorization header the caller already set instead of adding a second
    // one.
    return chain.proceed(
            originalRequest.newBuilder().
                    header("Authorization", authHeader).build());
  }

  String buildAuthHeader(Request request) {
    final com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders
            oAuthProvider =
                new
                    com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders();
    return oAuthProvider.getAuthorizationHeader(
        /* The OAuth application credentials */
        authConfig,
        /* The OAuth user credentials */
        (TwitterAuthToken) twitterCore.getAuthToken(),
        null,
        /* Request method */
        request.method(),
        /* Request url */
            request.url().toString(),
        /* Request params */
        collectBodyParams(request));
  }

  /* Collects the form-encoded body params of POST requests */
  Map collectBodyParams(Request request) {
    final Map postParams = new HashMap();
    if ("POST".equals(request.method().toUpperCase(Locale.US))) {
      final RequestBody body = request.body();
      // Only form bodies contribute parameters. Multipart, JSON or missing bodies, and all
      // non-POST requests, give an empty map.
      if (body instanceof FormBody) {
        final FormBody formEncodedBody = (FormBody) body;
        for (int i = 0; i < formEncodedBody.size(); i++) {
          // Names and values stay in their encoded form. A repeated name keeps only its last
          // value, because HashMap.put overwrites.
          postParams.put(formEncodedBody.encodedName(i), formEncodedBody.encodedValue(i));
        }
      }
    }
    return postParams;
  }

  /**
   * Rebuilds the url with every query parameter name and value percent-encoded per RFC 3986.
   */
  HttpUrl encodeQueryParams(HttpUrl httpUrl) {
    // query(null) clears the whole query, so the loop can re-add each pair once, in the original
    // order.
    final HttpUrl.Builder urlBuilder = httpUrl.newBuilder()
        .query(null);
    final int querySize = httpUrl.querySize();
    for (int i = 0; i < querySize; i++) {
      // The getters return decoded text, so it is re-encoded here and added as already encoded to
      // keep OkHttp from encoding it again. For example, name "a b" with value "x*y" becomes
      // a%20b=x%2Ay. A bare ?flag has a null value and becomes flag=.
      urlBuilder.addEncodedQueryParameter(UrlUtils.percentEncodeRfc3986(
              httpUrl.queryParameterName(i)),
              UrlUtils.percentEncodeRfc3986(httpUrl.queryParameterValue(i)));
    }
    return urlBuilder.build();
  }
}
