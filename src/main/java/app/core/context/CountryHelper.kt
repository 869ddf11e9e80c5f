/*
 * Reads the country code of the first locale in the current configuration.
 */
package app.core.context

import android.content.Context

class CountryHelper(private val context: Context) {
    fun getCountryCode(): String {
        return context.resources.configuration.locales[0].country
    }
}
