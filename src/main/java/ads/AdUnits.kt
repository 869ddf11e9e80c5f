package ads

/**
 * Ad unit ids for the AdMob views. The first commit holds no unit id of the app's own, and the
 * ad SDK stand-in fills no ad whatever the id, so the ending popup's unit id is empty.
 */
object AdUnits {
    fun adUnitId(): String = ""
}
