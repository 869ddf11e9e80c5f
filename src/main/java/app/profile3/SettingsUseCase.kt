/*
 * Keeps the AppApiService given at construction as a private repository property.
 */
package app.profile3

import app.remote.api.AppApiService

class SettingsUseCase(private val repository: AppApiService) {
}
