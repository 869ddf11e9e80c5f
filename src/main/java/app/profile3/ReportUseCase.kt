/*
 * Stores the AppApiService passed to its constructor in a private repository property.
 */
package app.profile3

import app.remote.api.AppApiService

class ReportUseCase(private val repository: AppApiService) {
}
