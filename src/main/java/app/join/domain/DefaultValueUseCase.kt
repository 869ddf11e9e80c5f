/*
 * Takes only the first emission of fetchDefaultValue, returning "-1" when it is null; an empty
 * flow makes first() throw.
 */
package app.join.domain

import app.data.repository.JoinRepository
import kotlinx.coroutines.flow.first

class DefaultValueUseCase(private val repository: JoinRepository) {
    suspend operator fun invoke(): String = repository.fetchDefaultValue().first() ?: "-1"
}
