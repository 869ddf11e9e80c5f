/*
 * Holds ad state shared in-process: the native ads kept in one list, the ad units taken from the
 * server's ad check, and a debug flag; the consent and privacy hooks do nothing and report no
 * options to offer.
 */
package app.core.context

import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.AdmobUnitData

/**
 * The ads the user's consent allows: the native ads loaded for the lists to show between their rows.
 */
object AdConsentManager {
    /**
     * Mutable and shared by every list, so adding or clearing ads here changes what all lists can
     * show.
     */
    val nativeUnits: MutableList<NativeAd> = mutableListOf()

    /**
     * After the ad SDK's consent form closes, nothing is left to gather, so the main screen goes on to its ad start.
     */
    fun onConsentFormDismissed(activity: android.app.Activity) {}

    /** The ad check's answer: the ad units by placement that this member is shown. */
    fun applyAdUnits(units: AdmobUnitData?) {
        // A null answer keeps the previous AppConfig.admobUnitData rather than clearing it.
        if (units != null) AppConfig.admobUnitData = units
    }

    /** The consent form's debug mode. */
    private var debugEnabled: Boolean = false
    fun setDebugEnabled(enabled: Boolean) { debugEnabled = enabled }

    /** Whether the member must be offered the privacy options: none are required. */
    fun isPrivacyOptionsRequired(): Boolean = false

    /** Shows the consent service's privacy options form; there is none to show. */
    fun showPrivacyOptions(activity: android.app.Activity) {}
}
