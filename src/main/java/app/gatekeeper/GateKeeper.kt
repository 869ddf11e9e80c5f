/*
 * An immutable named on/off flag; GateKeeperStore keys its entries by name.
 */
package app.gatekeeper

data class GateKeeper(
        val name: String,
        val value: Boolean,
)
