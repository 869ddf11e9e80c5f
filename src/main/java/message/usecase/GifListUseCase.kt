package message.usecase

import app.repository.ListRequestSource as GifRepository

class GifListUseCase(private val gifRepository: GifRepository){
    /**
     * nextPos is passed to the repository unchanged.
     */
    fun execute(nextPos: String) = gifRepository.fetchList(nextPos)
}
