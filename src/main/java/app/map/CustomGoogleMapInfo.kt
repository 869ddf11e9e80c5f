/*
 * Builds a custom map info window from four public fields that callers set before the map asks for
 * a window. When gender is blank, both adapter methods return null, so the map falls back to its
 * default window. Otherwise the layout is inflated, the name is coloured by gender, and the name,
 * count and distance are filled in.
 */
package app.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.profile.ResourceIds
import app.profile.LayoutIds
import app.res.ColorIds
import app.res.StringIds

class CustomGoogleMapInfo(
    private val context: Context,
): GoogleMap.InfoWindowAdapter {

    var gender = ""
    var name = ""
    var distance = ""
    var count = 0

    override fun getInfoWindow(marker: Marker): View? {
        if (!gender.isBlank()) {
            val view = LayoutInflater
                .from(context)
                .inflate(LayoutIds.mapInfoWindow, null)
            val nameCount: TextView = view.findViewById(ResourceIds.nameCount)
            val distanceLocText: TextView = view.findViewById(ResourceIds.distance)
            // Only "m" picks the male colour; any other non-blank value, such as "f", gets the
            // female colour.
            val genderColor = if (gender == "m") ColorIds.male else ColorIds.female
            nameCount.setTextColor(ContextCompat.getColor(context, genderColor))
            nameCount.text = "$name ($count)"
            distanceLocText.text = context.getString(StringIds.distance, distance)
            return view
        }
        return null
    }

    override fun getInfoContents(marker: Marker): View?  = null


}
