/*
 * States of loading the current member's info, from idle through loading to success or failure.
 */
package app.core.context

import com.zaldebex.global.common_model.main.CommonMyInfo

sealed interface MyInfoState{
    object Idle : MyInfoState
    object Loading : MyInfoState
    data class Success(val myInfo: CommonMyInfo) : MyInfoState
    data class Fail(val error: Throwable?) : MyInfoState
}
