package network

/** A request body as the profile's helper classes name it (absent from the first commit). */
typealias ApiRequest = okhttp3.RequestBody
