package app.core.context

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The ads the user's consent allows: the native ads loaded for the lists to show between their rows.
 */
object AdConsentManager {
    val nativeUnits: MutableList<NativeAd> = mutableListOf()
}
