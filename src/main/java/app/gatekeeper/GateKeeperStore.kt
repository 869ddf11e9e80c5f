/*
 * Stores gatekeepers per app id in concurrent maps; each setGateKeepers call builds a new map and
 * swaps it in whole.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an app never set; otherwise a copied list in no guaranteed order.
     */
    fun getGateKeepers(appId: String) = gateKeepersByAppId[appId]?.values?.toList()
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            // If the same name appears twice, the later entry overwrites the earlier one.
            gateKeepers[gateKeeper.name] = gateKeeper
        }
        gateKeepersByAppId[appId] = gateKeepers
    }
}
