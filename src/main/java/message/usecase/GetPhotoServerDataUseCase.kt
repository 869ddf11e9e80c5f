package message.usecase

import app.repository.MessageServerApi
import okhttp3.RequestBody

/**
 * - 사진 메시지 정보 서버로부터 응답받는 비즈니스 로직을 담당하는 UseCase 클래스
 */
class GetPhotoServerDataUseCase(
    private val fileRepository: MessageServerApi
) {

    /**
     * Exceptions from the repository are not caught here and reach the caller.
     */
    suspend fun loadPhotoServerData(fileKey: String, apiParam: RequestBody) = fileRepository.getPhotoServerData(fileKey, apiParam)

}
