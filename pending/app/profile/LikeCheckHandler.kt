/*
 * Turns the result of a member-status check for a like into UI, chosen by the status code. The
 * handler can show a two-button dialog, register a refresh on the next result, show an energy-lack
 * dialog whose form depends on gender and the nation-free flag, or store the code on the view
 * model. Each dialog shares one icon and title. Its buttons lead to sibling callbacks that send
 * member status again or open purchase dialogs.
 */
package app.profile

import android.text.SpannableStringBuilder
import app.banner.showDialog
import app.base.BaseFragment
import app.core.context.AppConfig
import app.dialog.DialogBuilder
import app.dialog.SpannableHelper
import app.dialog.content.DialogFactory
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import com.zaldebex.global.common_model.profile.ProfileCheckMemStatusData

internal class LikeCheckHandler(
    private val fragment: ProfileFragment,
) : (ProfileCheckMemStatusData) -> Unit {
    fun handleLikeCheck(checkData: ProfileCheckMemStatusData) {
        val icon = DrawableIds.LIKE_ICON
        // The title is built once, at size 16F in the like title colour, and reused by every
        // dialog branch below.
        val headerForLike = DialogFactory.createTitle(fragment.getString(StringIds.LIKE_MESSAGE), 16F, ColorIds.LIKE_TITLE, 0)
        when (checkData.status) {
            // Statuses 1 and -9 share this path. The positive button runs SubscribeCheckCallback,
            // which sends status "" when the member is subscribed and "e" otherwise.
            1, -9 -> {
                val bodyEnergyEnough = DialogFactory.createBody(fragment.getString(StringIds.BODY_LIKE_ENERGY_ENOUGH))
                val confirmEnough = SpannableStringBuilder(fragment.getString(StringIds.ENERGY_ENOUGH_CONFIRM))
                val cancelEnough = SpannableStringBuilder(fragment.getString(StringIds.CANCEL))
                val bodyEnough: DialogBuilder = DialogBuilder()
                bodyEnough.setIcon(icon)
                bodyEnough.setTitle(headerForLike)
                bodyEnough.setBody(bodyEnergyEnough)
                bodyEnough.setPositiveText(confirmEnough)
                bodyEnough.setNegativeText(cancelEnough)
                fragment.showDialog(bodyEnough, success = SubscribeCheckCallback(checkData, fragment))
            }
            -17 -> {
                // Status -17 shows no dialog. It registers ProfileRefreshCallback through
                // observeResult, and that callback sends an empty member status once a result
                // arrives.
                BaseFragment.getViewModel(fragment).observeResult(ProfileRefreshCallback(fragment))
            }
            -16 -> {
                val memberInfo = AppConfig.getUserInfo()
                // Only a member whose gender is exactly "m" and who lacks nation-free access gets
                // the amber offer. Every other member, including any other gender value, falls to
                // the plain energy-lack dialog below.
                if (memberInfo.gender == "m" && !checkData.isNationFree) {
                    val bodyText = DialogFactory.createBody(fragment.getString(StringIds.BODY_LIKE_ENERGY_LACK_MEN))
                    val baseAmber = SpannableStringBuilder(fragment.getString(StringIds.AMBER_TEXT_TEMPLATE))
                    // The positive button label is the amber template with checkData.amberCnt
                    // applied, so the button itself carries the member's amber count.
                    val amberText = SpannableHelper.applyAmberCount(baseAmber, fragment.requireContext(), checkData.amberCnt)
                    val cancelText = SpannableStringBuilder(fragment.getString(StringIds.BUTTON_CONFIRM))
                    val confirmNoEnergy: DialogBuilder = DialogBuilder()
                    confirmNoEnergy.setIcon(icon)
                    confirmNoEnergy.setTitle(headerForLike)
                    confirmNoEnergy.setBody(bodyText)
                    confirmNoEnergy.setPositiveText(amberText)
                    confirmNoEnergy.setNegativeText(cancelText)
                    // Positive runs ChargeConfirmCallback, which requests the charge item action.
                    // The subscribe slot runs ConcernRewardAction, which opens the
                    // sendConcernReward purchase dialog.
                    fragment.showDialog(confirmNoEnergy, success = ChargeConfirmCallback(fragment), subscribe = ConcernRewardAction(fragment))
                } else {
                    val bodyEnergyLackNoMen = DialogFactory.createBody(fragment.getString(StringIds.BODY_LIKE_ENERGY_LACK_WOMEN))
                    val lackConfirmText = SpannableStringBuilder(fragment.getString(StringIds.BUTTON_CONFIRM))
                    val confirmLackNoMen = SpannableStringBuilder(fragment.getString(StringIds.CANCEL))
                    val confirmLackNoMen1: DialogBuilder = DialogBuilder()
                    confirmLackNoMen1.setIcon(icon)
                    confirmLackNoMen1.setTitle(headerForLike)
                    confirmLackNoMen1.setBody(bodyEnergyLackNoMen)
                    confirmLackNoMen1.setPositiveText(lackConfirmText)
                    confirmLackNoMen1.setNegativeText(confirmLackNoMen)
                    // Here the positive button runs EnergyLackAction, which opens that same
                    // purchase dialog but with a retry callback on cancel.
                    fragment.showDialog(confirmLackNoMen1, success = EnergyLackAction(fragment))
                }
            }
            else -> {
                // Any other status, such as 0 or 2, shows nothing to the user. The raw code is
                // stored as lastZoomLevel on the view model.
                fragment.getViewModel().lastZoomLevel = checkData.status
            }
        }
    }

    override fun invoke(checkData: ProfileCheckMemStatusData) = handleLikeCheck(checkData)
}
