// Stand-in for the app's own API server: the weather of a place (CommonService's api/v2/weather/info) and of a
// member's residence (ProfileService's residenceLocation). No weather service can be had: the places' time zone
// and weather are the made-up data of seed-weather.json (path overridable with -Dbackend.weather); the place
// nearest the asked coordinates answers.
package backend

import java.io.File

data class Place(val lat: Double, val lng: Double, val timezone: String, val id: String, val icon: String, val temperature: String)

val places: List<Place> by lazy {
    File(System.getProperty("backend.weather", "stubs/backend/seed-weather.json")).takeIf { it.exists() }?.let { file ->
        com.google.gson.Gson().fromJson(file.readText(), Array<Place>::class.java).toList()
    }.orEmpty()
}

/** The seeded place nearest (lat, lng), or none. */
fun placeAt(lat: Double, lng: Double): Place? = places.minByOrNull { distanceKm(lat, lng, it.lat, it.lng) }

/** The time zone and weather at (lat, lng), as the answers carry them (none without a seeded place). */
fun weatherAt(lat: Double, lng: Double): Map<String, Any?> = placeAt(lat, lng)?.let {
    mapOf("timezone" to it.timezone, "weather" to mapOf("id" to it.id, "icon" to it.icon, "temperature" to it.temperature))
}.orEmpty()

fun weatherService(backend: Backend) {
    backend.route("api/v2/weather/info") { call ->
        val lat = call.param("latitude")?.toDoubleOrNull() ?: return@route Backend.fail("-1", "no coordinates")
        val lng = call.param("longitude")?.toDoubleOrNull() ?: return@route Backend.fail("-1", "no coordinates")
        Backend.ok(weatherAt(lat, lng))
    }
}
