/*
 * Handles a tap on a like-list member. It builds the list of member numbers with the tapped one
 * moved to the front. It then either opens the subscription screen or calls blockMember, whose
 * callback opens the profile list with that reordered list.
 */
package app.like.ui

import android.content.Intent
import androidx.compose.runtime.State
import app.lorritro.LorriTroScreenState
import com.zaldebex.global.ui.bm.SubscribeActivity

class LikeItemClickHandler
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val lorriTroState: State<LorriTroScreenState>,
        private val subscribedState: State<Boolean>

    ) : (Int, String?, Boolean) -> Unit {
        override fun invoke(memNo: Int, nickname: String?, isBlocked: Boolean) = onLikeItemClick(memNo, nickname, isBlocked)
        fun onLikeItemClick(memNo: Int, nickname: String?, isBlocked: Boolean) {
            with(LorriTroContent.getUserInfo(lorriTroState)) {
                val memNoList = list.map { it.member.memNo }.toMutableList()
                // For example, members [11, 22, 33] with a tap on 33 give index 2, and the list
                // becomes [33, 11, 22]. An unknown memNo gives -1 and leaves the order as it is.
                val selectedIndex = memNoList.indexOf(memNo)
                // 선택한 회원을 목록 맨 앞으로 이동
                if (selectedIndex != -1) memNoList.add(0, memNoList.removeAt(selectedIndex))

                // The subscription screen opens only when the subscribed state reads false and the
                // item is not blocked. Every other case takes the blockMember path.
                if (!LorriTroContent.getConfirmState(subscribedState) && !isBlocked) {
                    
                    val intent = Intent(fragment.requireContext(), SubscribeActivity::class.java).putExtra("accentType", "e")
                    fragment.startActivity(intent)
                } else {
                    LorriTroFragmentV2.lorriTroViewModelOf(fragment).blockMember(memNo, nickName = nickname?: "") {
                        LorriTroFragmentV2.openProfileList(fragment, memNoList, listType = "fromLikeList")
                    }
                }
            }
        }
    }
