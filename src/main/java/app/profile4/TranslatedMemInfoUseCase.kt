/*
 * Unlike the flow-returning use cases, this one suspends until the repository answers and keeps
 * only the translatedMemInfo part of the result.
 */
package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody

// 다국어 번역 memberinfo 데이터 호출
class TranslatedMemInfoUseCase(private val repository: ProfileRepository) {
    suspend fun fetchTranslatedMemInfo(param: RequestBody) =
        repository.getTranslatedProfileListData(param).result.translatedMemInfo
}
