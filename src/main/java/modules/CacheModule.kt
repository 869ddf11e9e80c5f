/*
 * Creates a new BillingManager from the given Context on every call.
 */
package modules

import android.content.Context
import app.billing.BillingManager

class CacheModule {
	fun createCache(context: Context): BillingManager {
		return BillingManager(context)
	}
}
