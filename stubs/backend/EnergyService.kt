// Stand-in for the app's own API server: the energy paths of core_network.service.CommonService.
// A member's energy is kept per page (the app's pageSlct, 1 for opening a received message) in the
// "energy" table; it comes only from a watched reward ad (energyIns) or from what a test stores.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

class Energy(val memNo: Int, val pageSlct: Int, var count: Int = 0)

fun BackendState.energy(memNo: Int, pageSlct: Int): Energy =
    table<Energy>("energy").firstOrNull { it.memNo == memNo && it.pageSlct == pageSlct }
        ?: Energy(memNo, pageSlct).also { table<Energy>("energy").add(it) }

/** The callers read result "-1" as no energy left (the check then shows the reward ad, the use fails). */
const val NO_ENERGY = "-1"

/** The stand-in's own page number for message energy (no app page uses it): a stored 0 there makes the send check answer -16. */
const val MESSAGE_ENERGY_PAGE = 100

fun energyService(backend: Backend) {
    val state = backend.state

    fun energyOf(call: Call) = call.member?.let { state.energy(it.memNo, call.int("pageSlct", 1)) }

    backend.route("api/energyCheck") { call ->
        val energy = energyOf(call) ?: return@route fail("-1", "no session")
        ok(if (energy.count > 0) energy.count.toString() else NO_ENERGY)
    }
    backend.route("api/energyUse") { call ->
        val energy = energyOf(call) ?: return@route fail("-1", "no session")
        if (energy.count <= 0) return@route ok(NO_ENERGY)
        energy.count--
        ok(energy.count.toString())
    }
    // A watched reward ad gives one energy; the ad dialog reads result "1" as granted.
    backend.route("api/energyIns") { call ->
        val energy = energyOf(call) ?: return@route fail("-1", "no session")
        energy.count++
        ok("1")
    }
}
