package app.like.ui

/**
 * 좋아요 리스트를 불러오는 액션
 */
class LoadLikeListAction
    constructor(
        private val fragment: LorriTroFragmentV2
    ) :  () -> Unit {
        // Each call asks loadHistory for a count of 30.
        override fun invoke() = LorriTroFragmentV2.lorriTroViewModelOf(fragment).loadHistory(pagePerCnt = 30)
}
