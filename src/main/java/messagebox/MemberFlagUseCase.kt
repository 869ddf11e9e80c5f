/*
 * Passes a Boolean straight to the repository's matching-enabled setting and suspends until that
 * call returns.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository

// Use Case
class MemberFlagUseCase(
    private val messageBoxRepository: MessageBoxRepository
) {
    suspend fun updateFlag(flag: Boolean) {
        messageBoxRepository.setMatchingEnabled(flag)
    }
}
