/*
 * MyPage screen state, with the load status and result data that stay null by default.
 */
package app.mypage

import com.zaldebex.global.common_model.mypage.MyPageResultData

data class MyPageScreenState(
    val status: MyPageStatus = MyPageStatus.Loading,
    val data: MyPageResultData? = null
)
