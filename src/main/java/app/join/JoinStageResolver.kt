package app.join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData

/** 가입 데이터의 종류로 가입 단계를 판정한다. */
fun BaseJoinData.resolve(): JoinStage = when (this) {
    is Stage1JoinData -> JoinStage.STAGE1
    is Stage2JoinData -> JoinStage.STAGE2
    is Stage3JoinData -> JoinStage.STAGE3
    else -> JoinStage.NONE
}
