/*
 * Turns the repository's main list flow into ResultState values: Loading first, then Success or
 * Error for each response, and Finish last. Thrown exceptions are caught and emitted as Error.
 */
package app.request

import app.home.repository.HomeRepository
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.home.MainListResponseData
import com.zaldebex.global.common_model.state.ResultState
import okhttp3.RequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class MainListUseCase(
    private val homeRepository: HomeRepository,
) {
    fun getMainList(param: RequestBody) =
        homeRepository.getMainList(param)
            .map { data: MainListResponseData ->
                if (data.code == "1") {
                    // Rebuilt as a new list of copies. An entry with an empty mateTransConts takes
                    // introductionStr instead, so "" with "Hi" becomes "Hi".
                    data.result.list = ArrayList<UserInfoData>().apply {
                        data.result.list.forEach {
                            add(
                                it.copy(
                                    mateTransConts = it.mateTransConts.ifEmpty {
                                        it.introductionStr
                                    }
                                )
                            )
                        }
                    }
                    ResultState.Success(data)
                } else {
                    // Any code other than "1" gives an Error without a cause; only the
                    // caught-exception path carries one.
                    ResultState.Error()
                }
            }
            .onStart { emit(ResultState.Loading) }
            .catch { emit(ResultState.Error(it)) }
            .onCompletion { emit(ResultState.Finish) }

}
