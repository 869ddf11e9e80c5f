// Stand-in for the app's own API server: the path of core_network.service.SplashService, the
// version check. A version below MIN_VERSION must update.
package backend

const val MIN_VERSION = "1.0.0"
const val LATEST_VERSION = "1.4.033"

fun splashService(backend: Backend) {
    backend.route("api/forceUpdate") { call ->
        val version = call.param("version").orEmpty()
        Backend.ok(mapOf(
            "device" to call.param("device"), "market" to call.param("market"), "version" to LATEST_VERSION,
            "forceUpdateYn" to if (compareVersions(version, MIN_VERSION) < 0) "Y" else "N",
        ))
    }
}

fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
