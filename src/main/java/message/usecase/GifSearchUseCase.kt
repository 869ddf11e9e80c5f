package message.usecase

import app.repository.ListRequestSource

/**
 * - 검색어로 GIF 데이터 리스트를 요청하는 UseCase 클래스
 */
class GifSearchUseCase(
    private val gifRepository: ListRequestSource,
) {
    /**
     * query and nextPos are passed through unchanged, with no trimming or empty check.
     */
    fun searchGifs(
        query: String, // 검색어
        nextPos: String // 다음 요청시 데이터 당김용 pos값
    ) = gifRepository.fetchListFor(query, nextPos)
}
