package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.core.context.AppConfig
import app.sentinel.HoneyText
import text.TextVariant
import app.theme.HoneyColors
import app.ui.util.FlagImageLoader
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel

@Composable
private fun MyProfileHeader(member: MyProfileMemberModel) {
    // Any gender value other than "f" takes the male colour, including empty or unexpected values.
    val countryCode = member.residenceLocation.countryCode

    // The flag path is the configured base URL followed by the country code and ".png"; a code of
    // "KR" gives base + "KR.png". The code is used as given, so its case must match the stored
    // file names.
    val localRes = AppConfig.instance.flagImageBaseUrl() + countryCode + ".png"
    // A null from the loader (no file for the code) leaves flagBitmap null, and the flag slot then
    // renders empty.
    val flagBitmap = FlagImageLoader.loadBitmap(localRes)?.asImageBitmap()

    // 성별에 따른 텍스트 색상 지정
    val genderColor = if (member.gender == "f") HoneyColors.GenderFemale else HoneyColors.GenderMale

    // The box height is fixed at 75dp; its content is not measured to grow it.
    Box(
        modifier = Modifier
            .clip(GenericShape { size, _ -> addRect(Rect(0f, 0f, size.width, size.height)) })
            .fillMaxWidth()
            .height(75.dp)
            .background(HoneyColors.Color21, shape = RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // row
        Row(
            Modifier
                .fillMaxWidth()
                .padding(PaddingValues(start = 12.dp, top = 7.dp, end = 8.dp, bottom = 6.dp,)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // name&region
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // name&age
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The nickname is limited to one line so a long name cannot push the
                        // header past its fixed 75dp height.
                        HoneyText(
                            member.nickName,
                            modifier = Modifier,
                            color = genderColor,
                            size = 18.dp,
                            variant = TextVariant.Absent,
                            maxLines = 1,
                        )
                        Spacer(Modifier.width(8.dp))
                        HoneyText(
                            member.age.toString(),
                            modifier = Modifier,
                            color = genderColor,
                            size = 18.dp,
                            variant = TextVariant.Plain,
                        )
                    }

                    // Keeps a 2dp gap between the name line and the flag line.
                    Spacer(Modifier.height(2.dp))

                    // flag&region
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The 20dp box is kept even with no bitmap, so the region text stays at
                        // the same horizontal position whether or not a flag loaded.
                        Box(
                            Modifier
                                .size(20.dp)
                                .offset(y = 1.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Draws the flag only when the bitmap loaded; there is no fallback
                            // image.
                            flagBitmap?.let {
                                Image(
                                    it, "CountryFlag Image",
                                    Modifier.size(20.dp),
                                )
                            }
                        }

                        Spacer(Modifier.width(6.dp))

                        // Location and country are joined as "location, country"; an empty
                        // location still leaves the leading ", ".
                        HoneyText(
                            member.residenceLocation.location + ", " + member.residenceLocation.country,
                            modifier = Modifier,
                            color = HoneyColors.Color8,
                            size = 14.dp,
                            variant = TextVariant.Plain,
                        )

                        Spacer(modifier = Modifier.width(8.dp))
                    }

                }
            }
        }
    }
}
