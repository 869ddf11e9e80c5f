/*
 * Turns the profile-open stream into ResultState values for a screen. Each response with code "1"
 * becomes a Success holding ProfileTotalData built from the result's parts. Any other code becomes
 * an Error. Loading comes first, a thrown exception becomes an Error, and Finish ends the stream.
 */
package app.profile4

import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.state.ResultState
import okhttp3.RequestBody
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ProfileOpenStateUseCase @Inject constructor(
    private val profileOpenUseCase: ProfileOpenUseCase,
) {
    operator fun invoke(noTranslation: Boolean, param: RequestBody): Flow<ResultState<ProfileTotalData>> {
        return profileOpenUseCase(param).map {
            val data = it
            // Only code "1" counts as success; every other code maps to an Error with no cause.
            if(data.code == "1") {
                // True only if the caller asked for noTranslation and the flag is "y". For
                // example, true plus "y" gives hasTranslatedData=true and hasOriginData=false.
                val translationCheck: Boolean = noTranslation && data.result.getTranslatedIntroductionData().translatedIntroductionYn == "y"
                ProfileTotalData(
                    data.result.status,
                    data.result.isOpen,
                    hasOriginData = !translationCheck,
                    hasTranslatedData = translationCheck,
                    profileInfo = data.result.data.profileInfo,
                    originalMemInfoData = data.result.data.memInfo,
                    translatedMemInfoData = data.result.data.memInfo.copy(
                        data.result.getTranslatedIntroductionData().translatedIntroductionKey,
                        introductionStr = data.result.getTranslatedIntroductionData().translatedIntroduction
                    ),
                    translatedIntroductionData = data.result.getTranslatedIntroductionData(),
                    spouseInfo = data.result.data.spouseInfo,
                    photoList = data.result.data.photoList,
                    videoList = data.result.data.videoList
                ).let { ResultState.Success(it) }
            } else {
                ResultState.Error()
            }
        }.onStart {
            emit(ResultState.Loading)
        }.catch {
            // Because catch follows map, exceptions from the repository or from building
            // ProfileTotalData become an Error.
            emit(ResultState.Error(it))
        }.onCompletion {
            // Because it follows catch, Finish is emitted after both a normal end and a caught
            // error.
            emit(ResultState.Finish)
        }
    }
}
