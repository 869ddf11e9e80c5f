/*
 * A single in-memory list shared process-wide; callers add and remove ads directly.
 */
package core

import com.google.android.gms.ads.nativead.NativeAd

/** The native ads loaded so far, from which the history lists pick one for each ad row. */
object NativeAdManager {
    val nativeAdList = mutableListOf<NativeAd>()
}
