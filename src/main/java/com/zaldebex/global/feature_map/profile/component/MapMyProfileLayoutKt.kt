/*
 * Renders the viewer's own profile as Compose cards: a header with nickname, age, flag and
 * residence, two attribute cards, a swipeable photo pager, a looping video tile and an about-me
 * card. Profile models are copied into MapMyProfileElement values by createProfileItemState,
 * filtered by their visibility flags, and drawn by MyProfileElementRow. That row picks an icon
 * from the element's type string and builds annotated text in which entries also present in
 * sameItems are emphasised. The video tile couples three states: layout visibility drives play and
 * pause, taps on the volume icon drive mute and unmute, and a polling loop refreshes the
 * remaining-time label. Small private getters and setters wrap reads and writes of Compose state
 * holders.
 */
package com.zaldebex.global.feature_map.profile.component

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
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
import androidx.compose.foundation.layout.Arrangement
import com.zaldebex.global.common_util.extension.isYes
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import resources.R
import app.sentinel.HoneyText
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import app.core.context.AppConfig
import app.map.compose.nationLoadImage
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel
import androidx.compose.foundation.clickable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.android.exoplayer2.Player
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel
import kotlinx.coroutines.delay
import player.rememberExoPlayer
import app.res.DrawableIds
import app.zoomable.image.ZoomableImageState
import app.zoomable.image.ZoomableVideo
import androidx.compose.runtime.MutableLongState
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import app.sentinel.HoneyFontWeight
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.times
import ui.pager.PagerCount
import app.zoomable.image.ZoomableImageV2

/**
 * Thin wrappers over Compose state holders; each write replaces the held value and recomposes any
 * composable that read it.
 */
private fun setOffsetState(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

private fun getMediaPlayerState(state: MutableState<MediaPlayer?>): MediaPlayer? = state.value

private fun setMediaPlayerState(state: MutableState<MediaPlayer?>, value: MediaPlayer?) {
    state.value = value
}

private fun getFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getPlaybackState(state: MutableState<ComponentPlaybackState>): ComponentPlaybackState = state.value

private fun setPlaybackState(state: MutableState<ComponentPlaybackState>, value: ComponentPlaybackState) {
    state.value = value
}

private fun getExpandedState(state: MutableState<Boolean>): Boolean = state.value

private fun setExpandedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getToggleState(state: MutableState<Boolean>): Boolean = state.value

private fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * MutableIntState keeps the index as a primitive int, so reading and writing it does not box.
 */
private fun getIndexState(state: MutableIntState): Int = state.intValue

private fun setIndexState(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getCountState(state: MutableIntState): Int = state.intValue

private fun setCountState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Builds the card of short attributes: a horizontally scrolling row of visible items, then a
 * full-width language row, then a birthplace row shown only when it has values.
 */
@Composable
fun MyBasicElementLayout(model: MyProfileProfileModel, sidePadding: Dp = 24.dp) {
	val view = LocalView.current
	val context = view.context
	// Uses the full display width rather than the width the parent offers, so the card ignores any
	// enclosing padding; for example, a display of 400 dp with the default sidePadding gives 400 −
	// 2 × 24 = 352 dp.
	val widthPixels = context.resources.displayMetrics.widthPixels
	// 화면 너비(dp)에서 좌우 여백을 뺀 카드 너비
	val width: Dp = widthPixels.pxToDp(context).dp - sidePadding * 2

	// Remembering the scroll state keeps the row's horizontal offset across recompositions.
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

	// The rounded white background is drawn on the outer Box, while the inner Column adds the 12
	// dp side inset.
	Box(modifier = Modifier
		.width(width)
		.background(Color.White, RoundedCornerShape(12.dp))
	) {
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
						element = element,
						spacerWidth = 2.dp
					)

					// This 10 dp gap follows every item, including the last, so the scrolling row
					// ends with trailing space.
					Spacer(modifier = Modifier.width(10.dp))

					// Dividers go only between neighbours; with three elements, one is drawn after
					// index 0 and one after index 1, and none after index 2.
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
			// This divider is drawn even when the filtered list above is empty, so the card then
			// starts with a bare line.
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
				// The language row goes through no visibility filter, unlike the items above and
				// the birthplace row below, and is composed whatever its values are.
				MyProfileElementRow(
					element = language.createProfileItemState("language")
				)
			}

			// 출생지
			val birthPlace = model.birthPlace
			// Both the divider and the birthplace row depend on this check, so an empty birthplace
			// leaves no stray divider.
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
						element = birthPlace.createProfileItemState("birthPlace")
					)
				}
			}
		}
	}
}

/**
 * Builds the card of longer attributes as a vertical list, one row per visible element, with a
 * divider between rows and the three health sources merged into one element.
 */
@Composable
fun MyFeatureElementLayout(
    data: MyProfileProfileModel,
    startPadding: Dp = 24.dp
) {
    val context = LocalView.current.context
    val displayMetrics = context.resources.displayMetrics
    val widthPx = displayMetrics.widthPixels
    // pxToDp returns a plain number here; it becomes Dp on the next line, and 2.toInt() is just 2,
    // so the content width is screen dp minus twice startPadding.
    val width = widthPx.pxToDp(context)
    // Screen width minus the margin on both sides
    val widthContent = width.dp - startPadding * 2.toInt()

    // The health element concatenates frequency, intensity and health values in that order; its
    // visibility flags come only from data.health, and both positional emptyList() arguments fill
    // the constructor slots left between the named ones.
    val element1 = MapMyProfileElement(
        isAlwaysVisibleYn = data.health.isAlwaysVisibleYn,
        translatedKey = data.health.translatedKey,
        translatedValue = buildList {
            // MyProfileElementRow puts indices 0 and 1 of a health list on lines of their own.
            // With one frequency entry and one intensity entry, those slots match the two sources,
            // but an empty source shifts later values into them.
            addAll(data.healthFrequency.translatedValue)
            addAll(data.healthIntensity.translatedValue)
            addAll(data.health.translatedValue)
        },
        emptyList(),
        isShowYn = data.health.isShowYn,
        emptyList(),
        type = "health"
    )

    // The order of this list is the on-screen order; the merged health element sits between
    // childPlan and interest.
    val elementList = listOf(
        data.job.createProfileItemState("job"),
        data.education.createProfileItemState("education"),
        data.relationship.createProfileItemState("relationship"),
        data.sexuality.createProfileItemState("sexuality"),
        data.child.createProfileItemState("child"),
        data.childPlan.createProfileItemState("childPlan"),
        element1,
        data.interest.createProfileItemState("interest"),
        data.favorFood.createProfileItemState("favorFood")
    ).filter {
        // An element stays only when it has at least one value and either flag passes isYes; the
        // basic card applies the same rule through isTrue.
        it.translatedValue.isNotEmpty() &&
                (it.isAlwaysVisibleYn.isYes() || it.isShowYn.isYes())
    }

    Box(
        modifier = Modifier
            .width(width = widthContent)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A divider comes before every row except the first, so n visible rows get n − 1
            // dividers.
            elementList.forEachIndexed { index, it ->
                if (index > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HoneyColors.color33)
                    )
                }

                // Each row gets the full content width, not the width left after the Column's 12
                // dp inset, so long text can reach past the inner padding.
                Box(
                    modifier = Modifier
                        .width(width = widthContent)
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyProfileElementRow(
                        it,
                        spacerWidth = 16.dp
                    )
                }
            }
        }
    }
}




/**
 * Shows the media list in a fixed-width horizontal pager, one page per item, and reports taps to
 * the caller as a flip toggle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyMediaPagerLayout(
    data: List<MyProfileMediaModel>,
    zoomableImageState: ZoomableImageState,
    padding: Dp = 24.dp,
    onFlipAnimation: (page: Int, isFlipped: Boolean) -> Unit
) {
    // Passing data::size makes the pager read the count on demand, so a new list length is picked
    // up at the next read.
    val pagerState = rememberPagerState(pageCount = data::size)
    val lifecycleOwner = LocalLifecycleOwner.current

    val coroutineScope = rememberCoroutineScope()
    val context = LocalView.current.context
    val screenWidth = context.resources.displayMetrics.widthPixels
    val contentWidth = pxToDp(screenWidth, context).dp - 2 * padding

    // The player is remembered once per composition and released when the effect below leaves
    // composition.
    val exoPlayer = rememberExoPlayer { }

    // Keying on lifecycleOwner means a new owner also runs onDispose and releases the same
    // remembered player.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            exoPlayer.release()
        }
    }

    // One flag is shared by all pages: a tap on page 0 reports true, and a following tap on page 1
    // reports false, not true.
    var isPauseToPlayAnim by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .size(contentWidth)
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .size(contentWidth)
                .clip(RoundedCornerShape(12.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(contentWidth)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // PagerCount is composed before the pager inside the same Box, so later children
                // are drawn on top of it.
                PagerCount(pagerState = pagerState)

                // Pager without overscroll effect
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // beyondBoundsPageCount equal to the page count keeps every page composed;
                    // with five items, all five stay in composition while any one is shown.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.size(contentWidth),
                        pageSize = PageSize.Fixed(contentWidth),
                        beyondBoundsPageCount = pagerState.pageCount,
                        userScrollEnabled = true
                    ) { page ->
                        Box(
                            modifier = Modifier
                                .size(contentWidth)
                                .clickable {
                                    // The flag is flipped before the callback runs, so the
                                    // callback gets the new value.
                                    isPauseToPlayAnim = !isPauseToPlayAnim
                                    onFlipAnimation(page, isPauseToPlayAnim)
                                }
                        ) {
                            // MyPhotoLayout works out its own size from its default 24 dp padding,
                            // because the pager passes no padding down.
                            MyPhotoLayout(data[page], zoomableImageState)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one media item as a zoomable image inside a square of screen width minus twice the
 * padding, with rounded corners.
 */
@Composable
fun MyPhotoLayout(
    model: MyProfileMediaModel,
    zoomableImageState: ZoomableImageState,
    padding: Dp = 24.dp
) {
    val context = LocalView.current.context
    val screenWidth = context.resources.displayMetrics.widthPixels
    val contentWidth = pxToDp(screenWidth, context).dp - 2 * padding

    Box(
        modifier = Modifier
            .size(contentWidth)
            .clip(RoundedCornerShape(12.dp))
    ) {
        // The shared zoom state is passed straight through, so every page in the pager uses the
        // same ZoomableImageState.
        ZoomableImageV2(model.url, zoomableImageState, 24.dp)
    }
}

/**
 * Draws one attribute as an icon chosen by type, a gap, and comma-separated values, with values
 * listed in sameItems emphasised.
 */
@Composable
private fun MyProfileElementRow(
    element: MapMyProfileElement,
    fontSize: Dp = 15.dp,
    spacerWidth: Dp = 8.dp
) {
    // id holds the displayed values and values holds the entries to emphasise; matching is by
    // exact string equality.
    val id = element.translatedValue
    val values = element.sameItems

    // The three health types share one icon; an unknown type gives null, which skips the icon but
    // keeps the spacer.
    val imgRes = when (element.type) {
        "healthIntensity" -> R.drawable.ic_profile_health
        "favorFood" -> R.drawable.ic_profile_favor_food
        "language" -> R.drawable.ic_profile_language
        "health" -> R.drawable.ic_profile_health
        "height" -> R.drawable.ic_profile_height
        "ethnicity" -> R.drawable.ic_profile_ethnicity
        "religion" -> R.drawable.ic_profile_religion
        "personality" -> R.drawable.ic_profile_personality
        "education" -> R.drawable.ic_profile_education
        "relationship" -> R.drawable.ic_profile_relationship
        "childPlan" -> R.drawable.ic_profile_child_plan
        "job" -> R.drawable.ic_profile_job
        "child" -> R.drawable.ic_profile_child
        "drink" -> R.drawable.ic_profile_drink
        "smoke" -> R.drawable.ic_profile_smoke
        "interest" -> R.drawable.ic_profile_interest
        "sexuality" -> R.drawable.ic_profile_sexuality
        "birthPlace" -> R.drawable.ic_profile_birth_place
        "starSign" -> R.drawable.ic_profile_star_sign
        "healthFrequency" -> R.drawable.ic_profile_health
        "bodyType" -> R.drawable.ic_profile_body_type
        else -> null
    }

    // A lambda rather than a value, so the annotated string is rebuilt each time the Row below is
    // composed.
    val ediText: () -> AnnotatedString = {
        buildAnnotatedString {
            // Appends ", " after every item except the one at lastIndex; ["A", "B"] becomes "A,
            // B".
            val addItem = { item: String, index: Int, lastIndex: Int ->
                append(if (index == lastIndex) item else "$item, ")
            }
            // Only the item takes the style, and the following comma stays unstyled.
            val addStyledItem = { item: String, index: Int, lastIndex: Int, style: SpanStyle ->
                withStyle(style = style) { append(item) }
                if (index != lastIndex) append(", ")
            }
            // The comma gets its own style, so the health list can colour separators even when the
            // item is emphasised.
            val addStyledItemWithSeparator =
                { item: String, index: Int, lastIndex: Int, itemStyle: SpanStyle, separatorStyle: SpanStyle ->
                    withStyle(style = itemStyle) { append(item) }
                    if (index != lastIndex) withStyle(style = separatorStyle) { append(", ") }
                }

            // Only the merged health element uses line layout; a type such as "healthFrequency"
            // falls through to the plain comma list.
            if (element.type == "health") {
                for ((i, item) in id.withIndex()) {
                    // The first two health entries each take a line of their own
                    val addLineItem = {
                        val style = if (values.contains(item))
                            SpanStyle(color = HoneyColors.color2, fontWeight = FontWeight.ExtraBold)
                        else
                            SpanStyle(color = HoneyColors.color1)
                        withStyle(style = style) { append("$item\n") }
                    }
                    // For ["Daily", "High", "Running", "Yoga"] with sameItems ["Yoga"], the text
                    // is "Daily\nHigh\nRunning, Yoga", with Yoga in color2 extra bold.
                    when (i) {
                        // Index 0 always takes a line, even when the string is empty, so an empty
                        // first entry still produces a newline.
                        0 -> addLineItem()
                        // An empty second entry is skipped, so no blank line is added.
                        1 -> if (item.isNotEmpty()) addLineItem()
                        else -> {
                            // From index 2 on, items are comma-separated on the last line;
                            // lastIndex refers to the whole list, so the final item gets no comma.
                            if (values.contains(item)) {
                                addStyledItemWithSeparator(
                                    item, i, id.lastIndex,
                                    SpanStyle(color = HoneyColors.color2, fontWeight = FontWeight.ExtraBold),
                                    SpanStyle(color = HoneyColors.color1)
                                )
                            } else {
                                addStyledItemWithSeparator(
                                    item, i, id.lastIndex,
                                    SpanStyle(color = HoneyColors.color1),
                                    SpanStyle(color = HoneyColors.color1)
                                )
                            }
                        }
                    }
                }
            } else {
                for ((i, item) in id.withIndex()) {
                    // For ["A", "B", "C"] with sameItems ["B"], the text is "A, " plain, then "B"
                    // emphasised, then ", C" plain.
                    if (values.contains(item)) {
                        addStyledItem(
                            item, i, id.lastIndex,
                            SpanStyle(color = HoneyColors.color2, fontWeight = FontWeight.ExtraBold)
                        )
                    } else {
                        addItem(item, i, id.lastIndex)
                    }
                }
            }
        }
    }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // painterResource is called only when a type matched, so a missing icon needs no
        // placeholder resource.
        if (imgRes != null) {
            Image(
                painter = painterResource(id = imgRes),
                contentDescription = "Item Image",
            )
        }
        // spacerWidth is the gap between icon and text: 2 dp in the scrolling row, 16 dp in the
        // feature card and 8 dp by default.
        Spacer(Modifier.width(spacerWidth))
        Box(contentAlignment = Alignment.BottomStart) {
            HoneyText(
                text = ediText(),
                modifier = Modifier,
                color = HoneyColors.color63,
                fontSize = fontSize,
                fontWeight = HoneyFontWeight.Basic,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Shows a fixed 75 dp banner with nickname and age in a colour based on gender, and below them a
 * flag image and "location, country".
 */
@Composable
fun MyProfileHeader(member: MyProfileMemberModel) {
    val countryCode = member.residenceLocation.countryCode

    // The flag is fetched by appending the country code and ".png" to the configured flag base
    // URL.
    val localRes = AppConfig.flagImageUrl + countryCode + ".png"
    val flagBitmap = nationLoadImage(localRes).asImageBitmap()

    // 성별에 따른 텍스트 색상 지정
    val genderColor = if (member.gender == "f") HoneyColors.color95 else HoneyColors.color11

    // The GenericShape covers the whole size, so the clip only cuts content at the Box bounds.
    Box(
        modifier = Modifier
            .clip(GenericShape { size, _ -> addRect(Rect(0f, 0f, size.width, size.height)) })
            .fillMaxWidth()
            .height(75.dp)
            .background(HoneyColors.color21, shape = RectangleShape),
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
                        // The nickname is held to one line, while the age beside it has no line
                        // limit.
                        HoneyText(
                            member.nickName,
                            modifier = Modifier,
                            color = genderColor,
                            fontSize = 18.dp,
                            fontWeight = HoneyFontWeight.Bold,
                            maxLines = 1,
                        )
                        Spacer(Modifier.width(8.dp))
                        // Age is an Int converted to text and uses the same gender colour as the
                        // name.
                        HoneyText(
                            member.age.toString(),
                            modifier = Modifier,
                            color = genderColor,
                            fontSize = 18.dp,
                            fontWeight = HoneyFontWeight.Plain,
                        )
                    }

                    Spacer(Modifier.height(2.dp))

                    // flag&region
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The 20 dp box reserves the flag's space even when no image is drawn, and
                        // the 1 dp offset lowers it against the text baseline.
                        Box(
                            Modifier
                                .size(20.dp)
                                .offset(y = 1.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            flagBitmap?.let {
                                Image(
                                    it, "CountryFlag Image",
                                    Modifier.size(20.dp),
                                )
                            }
                        }

                        Spacer(Modifier.width(6.dp))

                        // The residence text is built by plain concatenation in a fixed "location,
                        // country" order.
                        HoneyText(
                            member.residenceLocation.location + ", " + member.residenceLocation.country,
                            modifier = Modifier,
                            color = HoneyColors.color8,
                            fontSize = 14.dp,
                            fontWeight = HoneyFontWeight.Plain,
                        )

                        Spacer(modifier = Modifier.width(8.dp))
                    }

                }
            }
        }
    }
}

// 프로필 미디어 항목의 비디오 레이아웃: 재생, 음소거, 남은 시간 표시
@Composable
fun MyVideoLayout(
    model: MyProfileMediaModel,
    zoomableState: ZoomableImageState,
    padding: Dp = 24.dp
) {
    // Plays one media item as a square looping video that plays only while at least two thirds of
    // it is visible, with a remaining-time badge and a mute toggle on top.
    val context = LocalView.current.context
    val screenWidthPx = context.resources.displayMetrics.widthPixels
    // Same size rule as the photo pages: screen width in dp minus twice the padding.
    val size = (pxToDp(screenWidthPx, context).dp - (padding.times(2)))

    // ① 플레이어 생성
    val owner = LocalLifecycleOwner.current
    // REPEAT_MODE_ONE makes the single item loop, so the remaining time climbs back up after each
    // pass.
    val exoPlayer = rememberExoPlayer(configure = { it.repeatMode = Player.REPEAT_MODE_ONE })
    // 컴포저블이 사라질 때 플레이어 해제
    DisposableEffect(owner) { onDispose { exoPlayer.release() } }

    // Set from layout: true when at least two thirds of the box is visible, which triggers play;
    // false triggers pause.
    val isHiddenMenu = remember { mutableStateOf(false) }
    // True while the player is unmuted; it picks which volume icon is shown.
    val isVolumeClicked = remember { mutableStateOf(false) }
    // Remaining playback time in milliseconds, refreshed by the polling loop.
    val time = remember { mutableLongStateOf(0) }
    // Set by the volume icon taps; true requests mute and false requests unmute.
    val isVisible = remember { mutableStateOf(false) }

    // Unmute and mute always change the player volume and the icon flag together, so the icon
    // matches the actual volume.
    val listenerUnmute: () -> Unit = {
        exoPlayer.volume = 1f
        setFlag(isVolumeClicked, true)
    }
    val listenerMute: () -> Unit = {
        exoPlayer.volume = 0f
        setFlag(isVolumeClicked, false)
    }
    // Playing restores sound only when the user has not asked for mute, so a muted video stays
    // silent when it scrolls back into view.
    val listenerPlay: () -> Unit = {
        exoPlayer.play()
        if (!getFlag(isVisible)) listenerUnmute()
    }
    // Pausing always mutes, but leaves isVisible unchanged, so the user's choice is applied again
    // on the next play.
    val listenerPause: () -> Unit = {
        exoPlayer.pause()
        listenerMute()
    }

    // ② isVisible 변경 시 음소거/음소거 해제
    LaunchedEffect(isVisible.readVisibilityFlag()) {
        // isVisible(readFlag) 상태가 변경될 때마다 listenerXX가 실제 동작을 수행
        if (getFlag(isVisible)) listenerMute() else listenerUnmute()
    }

    // ③ isHiddenMenu 플래그가 true일 때 play, 아니면 pause
    LaunchedEffect(isHiddenMenu.readBooleanFlag()) {
        // isHiddenMenu 값이 변경될 때마다 실행
        if (getToggleState(isHiddenMenu)) listenerPlay() else listenerPause()
    }

    // ④ 재생 진행
    // 남은 시간 계산
    LaunchedEffect(Unit) {
        // 0.5 초 후 시작
        delay(500)
        // 0.5초 마다 업데이트
        // 남은 시간 계산 = 총 시간 - 현재 위치
        while (true) {
            // For a duration of 30000 ms at position 12500 ms, this stores 17500, shown as
            // "00:17"; before the duration is known, ExoPlayer reports C.TIME_UNSET, so the
            // difference is negative.
            time.setLongStateValue(exoPlayer.duration - exoPlayer.currentPosition)
            // The loop never ends on its own and stops only when the composable leaves composition
            // and its LaunchedEffect(Unit) is cancelled.
            delay(500)
        }
    }

    // isHiddenMenu starts false, so effect ③ first pauses and mutes; playback begins only after
    // this positioning callback sets it true.
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(12.dp))
            .onGloballyPositioned { coordinates ->
                // 화면에 보이는 높이가 컴포저블 높이의 2/3 이상이면 true
                val fragmentHeight = coordinates.size.height
                // Integer maths: for a 900 px box the threshold is 900 − 300 = 600, so 650 px in
                // view plays and 500 px pauses.
                val threshold = fragmentHeight - fragmentHeight / 3
                // boundsInRoot is clipped by parent layouts, so its height is the visible part of
                // the box, not the full box height.
                val current = coordinates.boundsInRoot().height
                // This runs on every layout pass, such as during scrolling, but writing an
                // unchanged value does not restart effect ③, which is keyed on the value.
                setToggleState(isHiddenMenu, current >= threshold)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // ① 비디오 영역
        ZoomableVideo(
            url = model.url,
            thumbnailUrl = model.thumbnailUrl ?: "",
            exoPlayer = exoPlayer,
            state = zoomableState,
            content = {
                Row(
                    modifier = Modifier
                        .size(size)
                        .padding(
                            start = 12.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 0.dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // 좌측: 남은 시간, 우측: 볼륨 버튼
                    Box(
                        modifier = Modifier
                            .width(43.dp)
                            .height(22.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        // Reading the long state here recomposes the badge about every 500 ms as
                        // the loop writes new values.
                        HoneyText(
                            text = time.readLongState().formatDuration(),
                            color = Color.White
                        )
                    }
                    // The tap only writes isVisible; effect ② then performs the mute or unmute,
                    // which flips isVolumeClicked and swaps the icon.
                    if (getFlag(isVolumeClicked)) {
                        // Tapping the sound-on icon sets isVisible to true, which mutes.
                        Image(
                            painter = painterResource(DrawableIds.icSoundOn),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(onClick = { isVisible.value = true }),
                            alignment = Alignment.BottomEnd
                        )
                    } else {
                        // Tapping the sound-off icon sets isVisible to false, which unmutes.
                        Image(
                            painter = painterResource(DrawableIds.icSoundOff),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(onClick = { isVisible.value = false }),
                            alignment = Alignment.BottomEnd
                        )
                    }
                }
            }
        )


    }

}

/**
 * Public extension that routes an int write through setIndexState.
 */
fun MutableIntState.setIntStateValue(index: Int) {
    setIndexState(this, index)
}

/**
 * Used as a LaunchedEffect key: the read during composition subscribes to the state, so a change
 * of value restarts that effect.
 */
private fun MutableState<Boolean>.readBooleanFlag(): Boolean {
    return this.value
}

/**
 * Public read of a boolean state through getExpandedState.
 */
fun MutableState<Boolean>.isFlagSet(): Boolean {
    return getExpandedState(this)
}

private fun MutableState<Boolean>.writeBooleanFlag(value: Boolean) {
    this.value = value
}

/**
 * Public write of a boolean state through setExpandedState.
 */
fun MutableState<Boolean>.setFlagState(value: Boolean) {
    setExpandedState(this, value)
}

private fun MutableState<Boolean>.readToggleFlag(): Boolean {
    return this.value
}

/**
 * Delegates to formatMinutesSeconds, so both produce the same text.
 */
fun Long.formatDuration(): String {
    return formatMinutesSeconds()
}

private fun MutableState<Boolean>.writeToggleFlag(value: Boolean) {
    this.value = value
}

// Formats a duration in milliseconds as mm:ss.
fun Long.formatMinutesSeconds(): String {
    // Integer division drops partial seconds: 125900 ms gives 125 s, which is "02:05". Minutes
    // have no upper limit, so 3725000 ms gives "62:05", and -1500 ms gives "00:-1". String.format
    // uses the default locale.
    val seconds = this / 1000
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format("%02d:%02d", minutes, remainingSeconds)
}

/**
 * Like readVisibilityFlag, calling this during composition subscribes the caller to later writes.
 */
private fun MutableLongState.readLongState(): Long {
    return this.longValue
}

/**
 * Copies every field unchanged except type, which comes from the caller rather than from
 * this model.
 */
private fun MyProfileElementModel.createProfileItemState(type: String): MapMyProfileElement {
    // Named arguments fix each field to its source, so a change in the constructor's parameter
    // order does not swap values here.
    return MapMyProfileElement(
        isAlwaysVisibleYn = this.isAlwaysVisibleYn,
        translatedKey = this.translatedKey,
        translatedValue = this.translatedValue,
        sameItems = this.sameItems,
        isShowYn = this.isShowYn,
        selected = this.selected,
        type = type,
    )
}

/**
 * Called from the polling coroutine; each write of a new value triggers recomposition of the
 * readers.
 */
private fun MutableLongState.setLongStateValue(value: Long) {
    this.longValue = value
}

/**
 * Key for effect ②, so each change of isVisible restarts it and applies mute or unmute once.
 */
private fun MutableState<Boolean>.readVisibilityFlag(): Boolean {
    return this.value
}

/**
 * Shows a prompt title and introduction text in a rounded card of the given width, with its height
 * following the text.
 */
@Composable
fun MyAboutMeLayout(
    model: MyProfileIntroduceModel,
    width: Dp
) {
    // The outer clip and the Column's shaped background use the same 12 dp radius, so content and
    // background share the same rounded corners.
    Box(
        modifier = Modifier
            .width(width)
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
    ) {
        Column(
            modifier = Modifier
                .width(width)
                .wrapContentHeight()
                .background(HoneyColors.color1, RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 질문 제목
            Row(
                modifier = Modifier
                    .width(width)
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null prompt shows as empty text, and a long prompt is cut to one line of at
                // most 148 dp with an ellipsis.
                HoneyText(
                    text = model.prompt ?: "",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .widthIn(max = 148.dp),
                    color = HoneyColors.color7,
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // 자기소개 본문
            Box(
                modifier = Modifier
                    .width(width)
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            ) {
                // A null introduction shows as empty text; the body has no line limit, so the card
                // grows with it.
                HoneyText(
                    text = model.introduceOriginal ?: "",
                    color = HoneyColors.color8,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Body
                )
            }
            // The two spacers together leave 18 dp of space below the body.
            Spacer(Modifier.height(6.dp))
            Spacer(Modifier.height(12.dp))
        }
    }
}
