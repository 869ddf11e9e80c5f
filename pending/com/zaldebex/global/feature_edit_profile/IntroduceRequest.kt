/*
 * Turns an introduction model into InsIntroduceData. The original text goes through language
 * identification, and that flow is collected to completion by a ResultEventCollector on the shared
 * scope. Only after that is languageState read from the scope's EditProfileState. A null
 * introduceOriginal or promptCode throws at the !! checks.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.profile_v2.InsIntroduceData
import com.zaldebex.global.common_util.util.DetectLanguageState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel

class IntroduceRequest(
    private val viewModel: EditProfileViewModel,
    private val introduceModel: MyProfileIntroduceModel,
    private val scope: FlowScope
) {
    suspend operator fun invoke(): InsIntroduceData {
        return this@IntroduceRequest.run {
            // 언어 식별
            viewModel.languageUtil
                .identify(introduceModel.introduceOriginal!!)
                .collect(ResultEventCollector(scope))

            // 언어 식별 결과 확인 후 data 에 전달
            val language = when (val languageState = (scope.state() as EditProfileState).languageState) {
                is DetectLanguageState.Success -> languageState.language.let {
                    // A Success that reports "auto" is handled like any failure and replaced by
                    // the default language, so the payload never carries "auto".
                    if (it == "auto") InitialConstants.defaultLanguage else it
                }
                else -> InitialConstants.defaultLanguage
            }

            InsIntroduceData(
                promptCode = introduceModel.promptCode!!,
                introduceText = introduceModel.introduceOriginal!!,
                language = language
            )
        }
    }
}
