package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileProfileModel
import app.theme.HoneyColors

/**
 * Profile card with a horizontally scrolling row of basic elements, then language, then an
 * optional birth place, each block separated by a 1dp line.
 */
@Composable
private fun MyBasicElementLayout(model: MyProfileProfileModel, sidePadding: Dp = 24.dp) {
	val view = LocalView.current
	val context = view.context
	// Width comes from the whole display, not from the parent's constraints. For example, a 360dp
	// screen with the default 24dp side padding gives a 312dp card.
	val widthPixels = context.resources.displayMetrics.widthPixels
	// 화면 너비(dp)에서 좌우 여백을 뺀 카드 너비
	val width: Dp = widthPixels.pxToDp(context).dp - sidePadding * 2

	// The scroll state is remembered, so the row's horizontal offset survives recomposition.
	val scrollState = rememberScrollState()

	// 표시할 요소 목록
	val elements = listOf(
		model.height.createProfileItemState("height"),
		model.personality.createProfileItemState("personality"),
		model.ethnicity.createProfileItemState("ethnicity"),
		model.religion.createProfileItemState("religion"),
		model.bodyType.createProfileItemState("bodyType"),
		model.smoke.createProfileItemState("smoke"),
		model.drink.createProfileItemState("drink"),
		model.starSign.createProfileItemState("starSign")
	).filter {
		// 데이터가 없거나, 공개 설정이 꺼져있으면 제외
		it.translatedValue.isNotEmpty() && (it.isAlwaysVisibleYn.isTrue() || it.isShowYn.isTrue())
	}

	Box(modifier = Modifier
		.width(width)
		.background(Color.White, RoundedCornerShape(12.dp))
	) {
		// The same 12dp is used as horizontal inset for every row inside the card.
		val padding = 12.dp
		Column(
			modifier = Modifier
				.padding(horizontal = padding)
		) {

			// [Area 1] 상단 요소 (높이, 성격 등)
			Row(
				modifier = Modifier
					.padding(vertical = 10.dp)
					.horizontalScroll(scrollState),
				verticalAlignment = Alignment.CenterVertically
			) {
				// Elements
				elements.forEachIndexed { index, element ->
					MyProfileElementRow(
						profileElement = element,
						itemPadding = 2.dp
					)

					Spacer(modifier = Modifier.width(10.dp))

					// Draws a divider only between two elements, never after the last one, while
					// the 10dp spacer above is added after every element, including the last.
					if (index + 1 < elements.size) {
						Box(
							modifier = Modifier
								.width(1.dp)
								.height(18.dp)
								.background(HoneyColors.color33)
						)
						Spacer(modifier = Modifier.width(10.dp))
					}
				}
			}

			// [Area 2] 하단 요소 (언어, 출생지 등)
			val language = model.language
			// This divider is always drawn, because the language block below it is never skipped.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.height(1.dp)
					.background(HoneyColors.color33))
			// 언어 (한 줄 전체 사용)
			Box(
				modifier = Modifier
					.width(width)
					.padding(vertical = 10.dp),
				contentAlignment = Alignment.TopStart
			) {
				MyProfileElementRow(
					profileElement = language.createProfileItemState("language")
				)
			}

			// 출생지
			val birthPlace = model.birthPlace
			// Birth place and its divider are dropped when there is no translated value, unlike
			// language, which is always drawn whatever its value.
			if (birthPlace.translatedValue.isNotEmpty()) {
				Box(modifier = Modifier
					.fillMaxWidth()
					.height(1.dp)
					.background(HoneyColors.color33))
				Box(
					modifier = Modifier
						.width(width)
						.padding(vertical = 10.dp),
					contentAlignment = Alignment.TopStart
				) {
					MyProfileElementRow(
						profileElement = birthPlace.createProfileItemState("birthPlace")
					)
				}
			}
		}
	}
}
