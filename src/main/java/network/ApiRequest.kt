package network

/** A request body as the profile's helper classes name it. */
typealias ApiRequest = okhttp3.RequestBody
