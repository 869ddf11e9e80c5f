// Stand-in for the app's Google Play services availability check: there are no Play services on
// this machine to ask, so it reports them available and the home screen goes on.
package playservices

import android.content.Context

object PlayServicesChecker {
    enum class Availability { AVAILABLE, UNAVAILABLE }

    fun checkAvailability(context: Context): Availability = Availability.AVAILABLE
}
