/*
 * Sends the chat partner's location and profile fields to the adapter's onClick callback as a
 * gotoMap bundle, so a map can be shown for that partner.
 */
package chat.ui

import androidx.core.os.bundleOf

internal class MapLocationAction(
    private val adapter: MsgItemListAdapter
) : () -> Unit {
    override fun invoke() {
        // If partnerData is null, nothing is sent; otherwise the bundle takes the values
        // partnerData holds at the moment of the click.
        adapter.partnerData?.let { chat ->
            adapter.onClick.invoke(
                bundleOf(
                    "cmd" to "gotoMap",
                    "latitude" to (chat.latitude),
                    "longitude" to (chat.longitude),
                    "ptrNo" to chat.memNo,
                    "photoUrl" to chat.photoUrl,
                    "memNick" to chat.memNick,
                    "gender" to chat.gender,
                    "continentCode" to (chat.continent),
                    "continentDetailCode" to (chat.continentDetail),
                    "countryCode" to (chat.countryCode),
                    "locationCode" to (chat.locationCode),
                    "marriageType" to chat.marriageType,
                    "country" to (chat.country),
                    "location" to (chat.location),
                    "age" to (chat.age)
                )
            )
        }
    }
}
