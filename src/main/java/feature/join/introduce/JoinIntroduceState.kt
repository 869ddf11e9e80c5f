/*
 * Immutable state for the join introduction step; every field defaults to an empty value, so a
 * fresh state needs no arguments.
 */
package feature.join.introduce

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

internal data class JoinIntroduceState(
    val title : ProfileCodeModel = ProfileCodeModel(),//제목
    val content : String = "", //내용
    val promptList : List<String> = emptyList() //입력지원 리스트
)
