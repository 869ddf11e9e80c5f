/*
 * Keeps an AppRepository reference but exposes no operation of its own.
 */
package app.join.domain

import app.data.repository.AppRepository

class ProfileUseCase(private val repository: AppRepository) {

}
