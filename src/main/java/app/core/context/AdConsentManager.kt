package app.core.context

import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.AdmobUnitData

/**
 * The ads the user's consent allows: the native ads loaded for the lists to show between their rows.
 */
object AdConsentManager {
    val nativeUnits: MutableList<NativeAd> = mutableListOf()

    /** The ad check's answer: the ad units by placement that this member is shown. */
    fun applyAdUnits(units: AdmobUnitData?) {
        if (units != null) AppConfig.admobUnitData = units
    }
}
