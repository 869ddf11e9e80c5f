package com.zaldebex.global.feature_profile

import androidx.lifecycle.ViewModel
import com.zaldebex.global.common_model.profile.ProfilePhotoData
import com.zaldebex.global.common_model.profile.ProfileVideoData
import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 프로필 탭 관련 뷰모델
 */
class ProfileViewModel : ViewModel() {

    // 로딩 상태
    private val _loadingState = MutableStateFlow<ResultState<Any?>?>(null)

    // 요청 결과 상태 (성공 / 실패)
    private val _resultState = MutableStateFlow<ResultState<Any?>?>(null)

    // 데이터가 포함된 실패 상태
    private val _errorWithDataState = MutableStateFlow<ResultState<Any?>?>(null)

    private val onLoading: suspend () -> Unit = {
        _loadingState.value = ResultState.Loading
    }

    private val onSuccess: suspend (Any?) -> Unit = { data ->
        _resultState.value = ResultState.Success(data)
    }

    private val onError: suspend (Throwable) -> Unit = { throwable ->
        _resultState.value = ResultState.Error(throwable)
    }

    /**
     * Writes to a separate flow from onError, so a plain failure and a failure carrying data never
     * overwrite each other.
     */
    private val onErrorWithData: suspend (Pair<Throwable, Any?>) -> Unit = { pair ->
        _errorWithDataState.value = ResultState.ErrorWithData(pair.first, pair.second)
    }

    /**
     * 사진 목록 정렬 기준
     * 기본 기준이 같으면 대표(rprsnYn == "y") 사진을 앞에 둔다
     */
    class PhotoComparator(private val comparator: Comparator<ProfilePhotoData>) : Comparator<ProfilePhotoData> {
        /**
         * Only a zero from the wrapped comparator falls through to the representative check; two
         * representative photos or two ordinary ones still compare equal.
         */
        override fun compare(p0: ProfilePhotoData, p1: ProfilePhotoData): Int {
            val compare = comparator.compare(p0, p1)
            // compareValues orders false before true, so passing p1 first puts the item whose
            // rprsnYn is "y" ahead; the check is case-sensitive, so "Y" does not count as
            // representative.
            return if (compare != 0) compare else compareValues(p1.rprsnYn == "y", p0.rprsnYn == "y")
        }
    }

    /**
     * 동영상 목록 정렬 기준
     * 기본 기준이 같으면 대표(rprsnYn == "y") 동영상을 앞에 둔다
     */
    class VideoComparator(private val comparator: Comparator<ProfileVideoData>) : Comparator<ProfileVideoData> {
        /**
         * Same tie-break as PhotoComparator: a non-zero result from the wrapped comparator always
         * wins.
         */
        override fun compare(p0: ProfileVideoData, p1: ProfileVideoData): Int {
            val compare = comparator.compare(p0, p1)
            return if (compare != 0) compare else compareValues(p1.rprsnYn == "y", p0.rprsnYn == "y")
        }
    }
}
