/*
 * Copies country, countryCode and location into a ResidenceLocationModel2; if any is null it
 * throws NullPointerException, which also stops the calling toMemberModel.
 */
package com.zaldebex.global.core_video_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity
import app.model2.ResidenceLocationModel2

@Keep
fun ResidenceLocationEntity.toResidenceLocationModel(): ResidenceLocationModel2 = with(this) {
    ResidenceLocationModel2(
        country = country!!,
        countryCode = countryCode!!,
        location = location!!
    )
}
