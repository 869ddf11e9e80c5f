/*
 * Fills a confirmation dialog with a member's name, age, location, flag, marriage type and photo,
 * and closes it through its two buttons. The data comes from userInfo when set, otherwise from
 * swipeItem. Cancel only dismisses, while Send dismisses and delivers result to resultCallback.
 * Set the fields before the binding is ready, because onBindingReady reads them once.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.home.SwipeItemData
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.setVisible
import ui.binding.SendConcernRequestBinding
import ui.extension.setTextColorRes

class SendConcernRequest : BaseDialogFragment<SendConcernRequestBinding, Bundle>() {

    /**
     * This is the preferred source; when it is non-null, swipeItem is ignored entirely.
     */
    var userInfo: UserInfoData? = null
    var swipeItem: SwipeItemData? = null
    /**
     * When true, the reward-ad reference text is made visible; false leaves it as the layout has
     * it.
     */
    var rewardAdVisible: Boolean = false

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): SendConcernRequestBinding = SendConcernRequestBinding.inflate(inflater)

    override fun onBindingReady() {
        val data = binding
        val profile = userInfo
        // The cast happens only when userInfo is null, and in that case swipeItem must be a
        // non-null SwipeMemData or the cast throws.
        val swipeMemData = if (profile == null) swipeItem as SwipeItemData.SwipeMemData else null
        val nickName = profile?.memNick ?: swipeMemData?.memNick
        val gender = profile?.gender ?: swipeMemData?.gender
        val age = profile?.age ?: swipeMemData?.age
        val ageNum = age.toString()
        val location = profile?.location ?: swipeMemData?.location
        val countryCode = profile?.countryCode ?: swipeMemData?.countryCode
        val countryFlagCode = profile?.countryCode ?: swipeMemData?.countryCode
        val marriageTypeNum = profile?.marriageType
        val profileImgUrl = profile?.photoThumbUrl ?: swipeMemData?.rprsnPhotoUrl

        data.tvName.text = nickName
        // Any gender other than exactly "m", including null, gets the female colour.
        data.tvName.setTextColorRes(
            ContextUtils.getColor(
                requireContext(),
                if (gender == "m") ColorIds.maleText else ColorIds.femaleText
            )
        )
        data.tvAge.text = ageNum
        // A single string resource formats the location and the country code together.
        data.layoutLocation.tvLocation.text = getString(
            StringIds.locationWithCountry,
            location,
            countryCode
        )

        data.layoutLocation.imgCountryFlag.setCountryCode(countryFlagCode)
        // Marriage type comes only from userInfo; for a swipe member it is null, so the view gets
        // an empty string.
        data.viewMarriageType.setMarriageType(marriageTypeNum ?: "")
        val placeholderResId =
            if (gender == "m") DrawableIds.malePlaceholder else DrawableIds.femalePlaceholder
        // The photo URL is unwrapped with !!, so the chosen source must supply it. The placeholder
        // follows the same gender rule as the name colour.
        data.imgLikeThumbnail.loadUrl(profileImgUrl!!, placeholderResId)

        if (rewardAdVisible) data.txtRefRewardAd.setVisible(true)

        // 취소 버튼 클릭 시 다이얼로그를 닫는다.
        data.btnCancel.setFirstClickEvent { dismiss() }

        // 보내기 버튼 클릭 시 콜백을 호출한다.
        data.btnSend.setFirstClickEvent {
            dismissAfter {
                // result is read when dismissAfter runs this block, not when the button is
                // clicked.
                resultCallback?.invoke(result)
            }
        }
    }
}
