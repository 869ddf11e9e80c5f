package message.usecase

import repository.GifRepository

class GifListUseCase(private val gifRepository: GifRepository){
    /**
     * nextPos is passed to the repository unchanged.
     */
    fun execute(nextPos: String) = gifRepository.getGifList(nextPos)
}
