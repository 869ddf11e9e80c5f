// Stand-in for the AdBrix Remaster SDK's deferred deep link result.
package com.igaworks.v2.core.result

class OnDeferredDeeplinkResult(val deeplink: String?)
