// Stand-in for the Places SDK's client type.
package com.google.android.libraries.places.api.net

/**
 * No methods here.
 */
interface PlacesClient
