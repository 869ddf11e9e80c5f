// Stand-in for the place search behind the app's server (its google/placeAutocomplete and placeDetail paths): the maps service can't
// be had, so a small made-up list of places stands in; a search answers the places whose name holds the text.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

private data class SearchPlace(val placeId: String, val name: String, val locMCode: String, val locMName: String, val locLCode: String,
                         val locLName: String, val detail: String, val longitude: String, val latitude: String)

private val searchPlaces = listOf(
    SearchPlace("place-1", "Mapo-gu, Seoul", "11", "Seoul", "1", "Korea", "Mapo-gu", "126.9", "37.5"),
    SearchPlace("place-2", "Haeundae-gu, Busan", "21", "Busan", "1", "Korea", "Haeundae-gu", "129.1", "35.2"),
    SearchPlace("place-3", "Shibuya, Tokyo", "13", "Tokyo", "2", "Japan", "Shibuya", "139.7", "35.6"),
)

/** The names a place's detail answers (locMName, locLName), as the editor shows a residence; none for a place not in the list. */
internal fun placeNames(placeId: String?): List<String> =
    searchPlaces.firstOrNull { it.placeId == placeId }?.let { listOf(it.locMName, it.locLName) }.orEmpty()

fun placeService(backend: Backend) {
    backend.route("api/v2/google/placeAutocomplete") { call ->
        val text = call.param("srchText").orEmpty().trim()
        ok(searchPlaces.filter { text.isNotEmpty() && it.name.contains(text, ignoreCase = true) }.map { mapOf("placeId" to it.placeId, "placeName" to it.name) })
    }
    backend.route("api/v2/google/placeDetail") { call ->
        val p = searchPlaces.firstOrNull { it.placeId == call.param("placeId") } ?: return@route fail("-1", "no place")
        ok(mapOf("placeId" to p.placeId, "locLCode" to p.locLCode, "locLName" to p.locLName, "locMCode" to p.locMCode, "locMName" to p.locMName,
            "locDetail1" to p.detail, "locDetail2" to "", "longitude" to p.longitude, "latitude" to p.latitude,
            "transCountry" to p.locLName, "transLocation" to p.locMName))
    }
}
