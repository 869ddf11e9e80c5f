/*
 * Keeps an AppRepository reference but exposes no operation of its own.
 */
package app.join.domain

import app.data.repository.AppRepository

class NoticeUseCase(private val repository: AppRepository) {

}
