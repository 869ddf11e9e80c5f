/*
 * Returns the same empty string on every call and reads no configuration.
 */
package ads

/**
 * Ad unit ids for the AdMob views. The app holds no unit id of its own, so the ending popup's
 * unit id is empty.
 */
object AdUnits {
    fun adUnitId(): String = ""
}
