/*
 * Runs the profile repository's own-profile check and returns its result unchanged.
 */
package app.map4

import app.profile.repository.ProfileRepository

class MyProfileChecker(private val mapRepository: ProfileRepository) {
    suspend fun check() = mapRepository.checkMyProfile()
}
