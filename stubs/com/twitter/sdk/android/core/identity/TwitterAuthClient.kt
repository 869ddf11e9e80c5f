// Stand-in for the Twitter Kit SDK's TwitterAuthClient: the user never authorizes here.
package com.twitter.sdk.android.core.identity

import android.app.Activity
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

class TwitterAuthClient {
    fun authorize(activity: Activity, callback: Callback<TwitterSession>) {
        callback.failure(TwitterException("Authorize failed."))
    }
}
