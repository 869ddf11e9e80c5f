// Stand-in for the Places SDK (com.google.android.libraries.places): a search service that is not
// rebuilt; the client is only made and handed on.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null
    @JvmStatic fun isInitialized() = apiKey != null
    @JvmStatic fun initialize(context: Context, apiKey: String) { this.apiKey = apiKey }
    /**
     * Works even uninitialized; the real one throws then.
     */
    @JvmStatic fun createClient(context: Context): PlacesClient = object : PlacesClient {}
}
