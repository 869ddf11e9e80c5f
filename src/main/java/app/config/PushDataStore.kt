/*
 * Keeps the tapped push's data in one shared map; setData replaces it whole, and getData returns a
 * new map with every value turned into its string form.
 */
package app.config

/**
 * The data of the push the user tapped: NotificationActivity stores
 * it as ErrorCodes.extras (which AppPreferences clears) and the main screen reads and clears it here.
 */
object PushDataStore {
    fun getData(): Map<String, String> = ErrorCodes.extras.mapValues { "${it.value}" }

    fun setData(data: Map<String, String>) {
        ErrorCodes.extras = data
    }
}
