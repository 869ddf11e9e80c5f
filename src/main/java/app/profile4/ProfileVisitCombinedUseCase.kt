/*
 * Picks one of two repository profile fetches and turns its responses into a stream of ResultState
 * values for the caller. A response with code "1" becomes Success holding a ProfileTotalData built
 * from the response result. Any other code becomes an Error that carries no throwable. Loading
 * comes before any result, and Finish comes after the stream ends, including after a caught
 * failure.
 */
package app.profile4

import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.state.ResultState
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ProfileVisitCombinedUseCase(
    private val visitUseCase: ProfileVisitUseCase,
    private val postVisitInsUseCase: ProfileVisitPostVisitInsUseCase
) {

    fun collectProfileVisit(
        translate: Boolean,
        usePostVisitIns: Boolean,
        param: RequestBody,
    ): Flow<ResultState<ProfileTotalData>> {

        // usePostVisitIns chooses the post-visit-insert fetch; otherwise the plain visit fetch
        // runs. Both take the same request body.
        val profileFlow = if (usePostVisitIns) {
            postVisitInsUseCase.fetchProfileVisitPostVisitIns(param)
        } else {
            visitUseCase.fetchProfileVisit(param)
        }

        // The order of the chain matters: catch sits above onCompletion, so a thrown failure first
        // emits Error, then ends normally and still gets Finish.
        return profileFlow
            .map { response ->
                if (response.code == "1") {
                    // Compares case-sensitively, so translate=true with translatedIntroductionYn
                    // "Y" gives false, and the flags below become hasOriginData=true and
                    // hasTranslatedData=false. The two flags are always opposite.
                    val isTranslated = translate && response.result.getTranslatedIntroductionData().translatedIntroductionYn == "y"

                    // originalMemInfoData keeps the original member info. translatedMemInfoData is a
                    // copy with introductionKey and introductionStr taken from the translation data.
                    val state = ProfileTotalData(
                        status = response.result.status,

                        isOpen = response.result.isOpen,

                        // 번역 버튼용 관리
                        hasOriginData = !isTranslated,

                        // 번역이 되었는지 아닌지 처리
                        hasTranslatedData = isTranslated,

                        profileInfo = response.result.data.profileInfo,

                        originalMemInfoData = response.result.data.memInfo,

                        translatedMemInfoData = response.result.data.memInfo.copy(
                            introductionKey = response.result.getTranslatedIntroductionData().translatedIntroductionKey,
                            introductionStr = response.result.getTranslatedIntroductionData().translatedIntroduction
                        ),

                        translatedIntroductionData = response.result.getTranslatedIntroductionData(),

                        spouseInfo = response.result.data.spouseInfo,

                        photoList = response.result.data.photoList,

                        videoList = response.result.data.videoList,
                    )

                    ResultState.Success(state)
                } else {
                    // Every non-"1" code maps to the same throwable-less Error, so collectors
                    // cannot tell failure codes apart.
                    ResultState.Error()
                }
            }
            .onStart { emit(ResultState.Loading) }
            .catch { throwable-> emit(ResultState.Error(throwable)) }
            .onCompletion { emit(ResultState.Finish) }

    }
}
