/*
 * Forwards the paging position to the list source's fetchList and returns its result unchanged.
 */
package message.usecase

import app.repository.ListRequestSource

class GifListUseCase(private val gifRepository: ListRequestSource){
    fun execute(nextPos: String) = gifRepository.fetchList(nextPos)
}
