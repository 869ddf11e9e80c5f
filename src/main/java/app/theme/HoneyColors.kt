/*
 * Holds the app's fixed colour palette for Compose: private ARGB values, one-line getters,
 * numbered and role-named public slots that alias those values, and a Material Colors set built
 * from primary. Everything is computed once, when the object is first accessed, in declaration
 * order. So any initializer that reads another member (materialColors, fixedHeaderColor,
 * profileBorder, mainText, subText) needs that member declared above it. Slots copy a private
 * colour when they are set up, so retuning one private val changes every slot and getter pointing
 * at it, while fields that only share a value stay independent. HoneyTheme reads getMaterialColors
 * to configure MaterialTheme.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object HoneyColors {

    /**
     * The main yellow, read by materialColors (as both primary and secondary), color0, color2,
     * color67, color84, pressedBorder, boostButtonBackground, accent, the checked switch track,
     * getProfileBorderColor and, through it, profileBorder. yellowFFD52E and yellowScaleFFD52E
     * hold the same value in separate fields, so editing this one leaves them as they are.
     */
    private val primary = Color(0xFFFFD52E)
    private val yellowFFCE0E = Color(0xFFFFCE0E)
    private val yellowF6C507 = Color(0xFFF6C507)
    private val yellowFFEEA8 = Color(0xFFFFEEA8)
    private val yellowFBE9A0 = Color(0xFFFBE9A0)
    private val white = Color(0xFFFFFFFF)
    private val grayF8F8F8 = Color(0xFFF8F8F8)
    /**
     * black202020 and gray202020 hold the same ARGB value, and Color compares packed values, so
     * they are equal but wired apart. The text slots (color8, color46, color92, honeyTextColor,
     * pressedText, titleText, textColor and the menu getters) use this one, while selectColor uses
     * gray202020.
     */
    private val black202020 = Color(0xFF202020)
    private val black191919 = Color(0xFF191919)
    private val gray707070 = Color(0xFF707070)
    private val gray505050 = Color(0xFF505050)
    private val gray909090 = Color(0xFF909090)
    private val gray202020 = Color(0xFF202020)
    private val grayA4A4A4 = Color(0xFFA4A4A4)
    /**
     * Same value as silverB8B8B8; color12 reads this field and getSilverB8B8B8 returns the other,
     * so the two can drift apart if only one is edited.
     */
    private val grayB8B8B8 = Color(0xFFB8B8B8)
    private val grayD4D4D4 = Color(0xFFD4D4D4)
    private val grayE1E1E1 = Color(0xFFE1E1E1)
    private val grayE4E4E4 = Color(0xFFE4E4E4)
    private val grayF1F1F1 = Color(0xFFF1F1F1)
    private val grayF2F2F2 = Color(0xFFF2F2F2)
    private val grayF5F5F5 = Color(0xFFF5F5F5)
    private val grayFAFAFA = Color(0xFFFAFAFA)
    private val silverB8B8B8 = Color(0xFFB8B8B8)
    private val silverBEBEBE = Color(0xFFBEBEBE)
    private val silverEBEBEB = Color(0xFFEBEBEB)
    private val silverECECEC = Color(0xFFECECEC)
    private val silverE8E8E8 = Color(0xFFE8E8E8)
    private val silverEEEEEE = Color(0xFFEEEEEE)
    private val silverEEEEEB = Color(0xFFEEEEEB)
    private val silverEBEBE9 = Color(0xFFEBEBE9)
    private val beigeDFDDD6 = Color(0xFFDFDDD6)
    /**
     * Differs from redFF644B and coralFF644B only in the blue byte (4D against 4B); color99 and
     * getRedFF644D use this one, while color62 uses coralFF644B.
     */
    private val redFF644D = Color(0xFFFF644D)
    private val redFF4B4B = Color(0xFFFF4B4B)
    private val pinkD6668E = Color(0xFFD6668E)
    private val pinkFFF6F9 = Color(0xFFFFF6F9)
    private val redFF7B7B = Color(0xFFFF7B7B)
    private val pinkFFE8E2 = Color(0xFFFFE8E2)
    private val teal5BA4B2 = Color(0xFF5BA4B2)
    private val blue276ECD = Color(0xFF276ECD)
    private val blue2A95FF = Color(0xFF2A95FF)
    private val blueF5FDFF = Color(0xFFF5FDFF)
    private val green4BBB2A = Color(0xFF4BBB2A)
    private val greenF8FFF6 = Color(0xFFF8FFF6)
    private val creamFEFBEC = Color(0xFFFEFBEC)
    private val yellowFFD52E = Color(0xFFFFD52E)
    private val brown875E00 = Color(0xFF875E00)
    private val brown956800 = Color(0xFF956800)
    private val beigeD5C399 = Color(0xFFD5C399)
    private val orangeE19D00 = Color(0xFFE19D00)
    private val redFF644B = Color(0xFFFF644B)
    private val redFF8774 = Color(0xFFFF8774)
    private val green29C582 = Color(0xFF29C582)
    private val olive80761E = Color(0xFF80761E)
    private val brown6E4D00 = Color(0xFF6E4D00)
    private val brown534200 = Color(0xFF534200)
    private val brown846900 = Color(0xFF846900)
    /**
     * The leading byte is alpha: 0xE6 is 230 of 255, about 90% opaque. The two translucent blues
     * and white90 use the same alpha.
     */
    private val translucentGrayFAFAFA = Color(0xE6FAFAFA)
    // literal wider than ARGB; Color keeps only the low 32 bits
    private val translucentSlate5B6B9C = Color(0xFF335B6B9C)
    /**
     * This literal also has more than eight hex digits, so only the low 32 bits 0x70FFCE0E remain:
     * alpha 0x70 (112 of 255, about 44%) over FFCE0E.
     */
    private val translucentYellowFFCE0E = Color(0xFF70FFCE0E)
    private val grayD8D7D4 = Color(0xFFD8D7D4)
    private val teal00CCC5 = Color(0xFF00CCC5)
    private val pinkFF7E94 = Color(0xFFFF7E94)
    private val blue64B7FF = Color(0xFF64B7FF)
    private val blue75ACD9 = Color(0xFF75ACD9)
    /**
     * This yellow scale repeats values already held by yellowFFCE0E, primary, yellowFFEEA8,
     * creamFEFBEC, yellowF6C507 and yellowFBE9A0, but in separate fields. The getYellowScale
     * getters return these, and the plain getters return the others.
     */
    private val yellowScaleFFCE0E = Color(0xFFFFCE0E)
    private val yellowScaleFFD52E = Color(0xFFFFD52E)
    private val yellowScaleFFE064 = Color(0xFFFFE064)
    private val yellowScaleFFE788 = Color(0xFFFFE788)
    private val yellowScaleFFEEA8 = Color(0xFFFFEEA8)
    private val yellowScaleFFF3C5 = Color(0xFFFFF3C5)
    private val yellowScaleFFF7D6 = Color(0xFFFFF7D6)
    private val yellowScaleFFFAE4 = Color(0xFFFFFAE4)
    private val yellowScaleFEFBEC = Color(0xFFFEFBEC)
    private val yellowScaleF2C103 = Color(0xFFF2C103)
    private val yellowScaleF6C507 = Color(0xFFF6C507)
    private val yellowScaleFBE9A0 = Color(0xFFFBE9A0)
    private val yellowScaleFFEA97 = Color(0xFFFFEA97)
    private val yellowScaleFFDC52 = Color(0xFFFFDC52)
    private val yellowScaleFFC509 = Color(0xFFFFC509)
    /**
     * The alpha byte over black or white gives the percentage in the name: 0x4D is 77 of 255
     * (about 30%), 0x66 is 102 (40%), 0x80 is 128 (50%) and 0x99 is 153 (60%). The same reading
     * holds below, for example 0x3D is 61 (about 24%) and 0x14 is 20 (about 8%).
     */
    private val black30 = Color(0x4D000000)
    private val black40 = Color(0x66000000)
    private val black50 = Color(0x80000000)
    private val black60 = Color(0x99000000)
    private val black24 = Color(0x3D000000)
    private val white24 = Color(0x3DFFFFFF)
    private val white90 = Color(0xE6FFFFFF)
    private val white85 = Color(0xD9FFFFFF)
    private val white50 = Color(0x80FFFFFF)
    private val white70 = Color(0xB3FFFFFF)
    private val white10 = Color(0x1AFFFFFF)
    private val black12 = Color(0x1F000000)
    private val black16 = Color(0x29000000)
    private val black8 = Color(0x14000000)
    private val coralFF644B = Color(0xFFFF644B)
    /**
     * Gives primary and secondary the primary colour, and every other slot keeps the lightColors
     * defaults. It is built once and reads primary during initialization, so it must stay below
     * primary.
     */
    private val materialColors = lightColors(
        primary = primary,
        secondary = primary
    )
    private val pinkEE678B = Color(0xFFEE678B)
    private val blue3677CB = Color(0xFF3677CB)
    private val translucentBlueF0F8FF = Color(0xE6F0F8FF)
    private val translucentBlueE3F2FF = Color(0xE6E3F2FF)
    private val blue286291 = Color(0xFF286291)
    private val blueB7DFFF = Color(0xFFB7DFFF)
    /**
     * The literal is an Int with six hex digits, so its top byte (the alpha) is 0 and the colour
     * is fully transparent over RGB 348495.
     */
    private val transparentBlue348495 = Color(0x348495)

    fun getGrayE1E1E1(): Color {
        return grayE1E1E1
    }

    fun getWhite(): Color {
        return white
    }

    fun getTranslucentGrayFAFAFA(): Color {
        return translucentGrayFAFAFA
    }

    fun getGrayF8F8F8(): Color {
        return grayF8F8F8
    }

    fun getSilverE8E8E8(): Color {
        return silverE8E8E8
    }

    fun getSilverEBEBEB(): Color {
        return silverEBEBEB
    }

    fun getSilverECECEC(): Color {
        return silverECECEC
    }

    fun getSilverEEEEEE(): Color {
        return silverEEEEEE
    }

    fun getGrayF1F1F1(): Color {
        return grayF1F1F1
    }

    fun getGrayF2F2F2(): Color {
        return grayF2F2F2
    }

    fun getGrayF5F5F5(): Color {
        return grayF5F5F5
    }

    fun getGrayFAFAFA(): Color {
        return grayFAFAFA
    }

    fun getTeal00CCC5(): Color {
        return teal00CCC5
    }

    /**
     * Returns pinkEE678B when isDesignOptions is true and gray202020 when it is false; nothing
     * else affects the result.
     */
    fun selectColor(isDesignOptions: Boolean): Color {
        if (isDesignOptions) return pinkEE678B
        else return gray202020
    }

    /**
     * Returns the same Colors instance on every call, the one built once for materialColors.
     */
    fun getMaterialColors(): Colors {
        return materialColors
    }

    fun getPrimary(): Color {
        return primary
    }

    fun getBeigeD5C399(): Color {
        return beigeD5C399
    }

    fun getGreen29C582(): Color {
        return green29C582
    }

    fun getBlue3677CB(): Color {
        return blue3677CB
    }

    fun getRedFF644B(): Color {
        return redFF644B
    }

    fun getRedFF8774(): Color {
        return redFF8774
    }

    fun getOrangeE19D00(): Color {
        return orangeE19D00
    }

    fun getRedFF7B7B(): Color {
        return redFF7B7B
    }

    fun getPinkFF7E94(): Color {
        return pinkFF7E94
    }

    fun getPinkFFE8E2(): Color {
        return pinkFFE8E2
    }

    fun getCreamFEFBEC(): Color {
        return creamFEFBEC
    }

    fun getYellowFFD52E(): Color {
        return yellowFFD52E
    }

    fun getRedFF4B4B(): Color {
        return redFF4B4B
    }

    fun getTranslucentBlueF0F8FF(): Color {
        return translucentBlueF0F8FF
    }

    fun getRedFF644D(): Color {
        return redFF644D
    }

    fun getTranslucentBlueE3F2FF(): Color {
        return translucentBlueE3F2FF
    }

    fun getYellowFFEEA8(): Color {
        return yellowFFEEA8
    }

    fun getBlack202020(): Color {
        return black202020
    }

    fun getYellowFBE9A0(): Color {
        return yellowFBE9A0
    }

    fun getBlue2A95FF(): Color {
        return blue2A95FF
    }

    fun getBlack12(): Color {
        return black12
    }

    fun getBlue64B7FF(): Color {
        return blue64B7FF
    }

    fun getBlack8(): Color {
        return black8
    }

    fun getBlueB7DFFF(): Color {
        return blueB7DFFF
    }

    fun getBlack16(): Color {
        return black16
    }

    fun getBrown534200(): Color {
        return brown534200
    }

    fun getBlue75ACD9(): Color {
        return blue75ACD9
    }

    fun getBrown846900(): Color {
        return brown846900
    }

    fun getTranslucentSlate5B6B9C(): Color {
        return translucentSlate5B6B9C
    }

    fun getBrown875E00(): Color {
        return brown875E00
    }

    fun getTranslucentYellowFFCE0E(): Color {
        return translucentYellowFFCE0E
    }

    fun getBrown956800(): Color {
        return brown956800
    }

    fun getYellowScaleFFFAE4(): Color {
        return yellowScaleFFFAE4
    }

    fun getOlive80761E(): Color {
        return olive80761E
    }

    fun getYellowScaleFFF3C5(): Color {
        return yellowScaleFFF3C5
    }

    fun getBlue286291(): Color {
        return blue286291
    }

    fun getYellowScaleFFEEA8(): Color {
        return yellowScaleFFEEA8
    }

    fun getYellowFFCE0E(): Color {
        return yellowFFCE0E
    }

    fun getYellowScaleFFE788(): Color {
        return yellowScaleFFE788
    }

    fun getYellowF6C507(): Color {
        return yellowF6C507
    }

    fun getYellowScaleFFE064(): Color {
        return yellowScaleFFE064
    }

    fun getCoralFF644B(): Color {
        return coralFF644B
    }

    fun getYellowScaleFFCE0E(): Color {
        return yellowScaleFFCE0E
    }

    fun getPinkEE678B(): Color {
        return pinkEE678B
    }

    fun getYellowScaleFFC509(): Color {
        return yellowScaleFFC509
    }

    fun getGray202020(): Color {
        return gray202020
    }

    fun getYellowScaleFFDC52(): Color {
        return yellowScaleFFDC52
    }

    fun getGray505050(): Color {
        return gray505050
    }

    fun getBlack24(): Color {
        return black24
    }

    fun getGray909090(): Color {
        return gray909090
    }

    fun getBlack40(): Color {
        return black40
    }

    fun getGrayA4A4A4(): Color {
        return grayA4A4A4
    }

    fun getBlack50(): Color {
        return black50
    }

    fun getSilverB8B8B8(): Color {
        return silverB8B8B8
    }

    fun getBlack60(): Color {
        return black60
    }

    fun getSilverEEEEEB(): Color {
        return silverEEEEEB
    }

    fun getWhite24(): Color {
        return white24
    }

    fun getSilverEBEBE9(): Color {
        return silverEBEBE9
    }

    fun getWhite70(): Color {
        return white70
    }

    fun getGrayD4D4D4(): Color {
        return grayD4D4D4
    }

    fun getWhite50(): Color {
        return white50
    }

    fun getGrayD8D7D4(): Color {
        return grayD8D7D4
    }

    fun getWhite90(): Color {
        return white90
    }

    fun getBeigeDFDDD6(): Color {
        return beigeDFDDD6
    }

    fun getGray707070(): Color {
        return gray707070
    }

    /**
     * Numbered palette slots that the screens name, each pointing at one palette colour above:
     * buttons (2-5, 29, 31, cancelPressedColor), text (8, 10, 11, 13, 23, 78, 92), surfaces and lines.
     */
    val color0 = primary
    /**
     * white is shared by color1, color6, color57, color79, color89, backgroundColor, countText,
     * dialogBackground and gradientEndColor, and through color6 by fixedHeaderColor, so editing
     * white moves all of them.
     */
    val color1 = white
    val color2 = primary
    val color3 = yellowF6C507
    val color4 = grayF2F2F2
    val color5 = grayE1E1E1
    val color6 = white
    val color7 = gray707070
    val color8 = black202020
    val color10 = gray909090
    val color11 = gray505050
    val color12 = grayB8B8B8
    val color13 = black191919
    val color14 = gray707070
    val color16 = grayF5F5F5
    val color17 = grayF8F8F8
    val color18 = gray707070
    val color19 = grayE4E4E4
    val color20 = grayF5F5F5
    val color21 = grayF5F5F5
    val color22 = grayF8F8F8
    val color23 = grayA4A4A4
    val color24 = grayE1E1E1
    val color27 = grayE1E1E1
    val color29 = grayE4E4E4
    val color30 = yellowFFCE0E
    val color31 = yellowFFEEA8
    val color32 = redFF4B4B
    val color33 = grayF1F1F1
    val color34 = grayF5F5F5
    val color35 = grayF5F5F5
    val color37 = pinkFF7E94
    val color40 = grayE1E1E1
    val color94 = redFF4B4B
    val color44 = creamFEFBEC
    val color45 = yellowFBE9A0
    val color46 = black202020
    val color47 = green4BBB2A
    val color48 = grayD4D4D4
    val color57 = white
    val color61 = green29C582
    val color62 = coralFF644B
    val color63 = blue2A95FF
    val color64 = grayFAFAFA
    val color65 = gray707070
    val color67 = primary
    val color68 = creamFEFBEC
    val color69 = grayD4D4D4
    val color72 = gray909090
    val color78 = gray505050
    val color79 = white
    val color82 = black50
    val color83 = black60
    val color84 = primary
    val color89 = white
    val color95 = pinkFF7E94
    /**
     * genderColor and color96 both hold blue64B7FF, and secondaryColor returns genderColor.
     */
    val genderColor = blue64B7FF
    val color96 = blue64B7FF
    val color92 = black202020
    val color99 = redFF644D
    /**
     * Shares grayD4D4D4 with color48, color69, color53 and the unchecked switch track.
     */
    val cancelPressedColor = grayD4D4D4

    /**
     * Slots that screens name by role: plain screen text and background, a header action, a
     * pressed chip against its resting look, a count over a photo, the shimmer of a loading box
     * (and its placeholder fill), the header's boost button, the dot that marks something unread and
     * the pill of a retry button.
     */
    val honeyTextColor = black202020
    val backgroundColor = white
    val actionText = gray505050
    /**
     * The resting chip uses defaultBorder (grayE4E4E4) and defaultText (gray505050). When pressed
     * it switches to this pale yellow fill, the primary border and black202020 text.
     */
    val pressedBackground = yellowScaleFFFAE4
    val pressedBorder = primary
    val pressedText = black202020
    val defaultBorder = grayE4E4E4
    val defaultText = gray505050
    val countBackground = black50
    val countText = white
    val shimmerColor = grayF1F1F1
    val boostButtonBackground = primary

    /**
     * Returns the shimmerColor field rather than grayF1F1F1 directly, so the placeholder fill
     * follows any change to shimmerColor.
     */
    fun getPlaceholderColor(): Color = shimmerColor

    fun dotColor(): Color = redFF4B4B

    fun retryButtonBackground(): Color = grayF2F2F2

    fun cardBackground(): Color = grayF5F5F5

    fun divider(): Color = grayE1E1E1

    /**
     * Returns black202020, the same value as honeyTextColor, titleText and pressedText, but taken
     * straight from the palette, not from those fields.
     */
    fun textColor(): Color = black202020

    /** A dialog's card, its title and body text, and its second (dismiss) button with that button's text. */
    val dialogBackground = white
    val titleText = black202020
    val bodyText = gray505050
    val secondaryButton = grayF2F2F2
    val secondaryButtonText = gray505050

    /**
     * These getters read the dialog vals above, so changing titleText, bodyText, secondaryButton
     * or secondaryButtonText changes both the property and its getter.
     */
    fun getTitleTextColor(): Color = titleText

    fun getBodyTextColor(): Color = bodyText

    fun getSubButtonColor(): Color = secondaryButton

    fun getSubButtonTextColor(): Color = secondaryButtonText

    /** The profile header's name colour for a member with a badge, and the fixed header's background (the screen's white). */
    fun secondaryColor(): Color = genderColor

    /**
     * Copies color6 during initialization; color6 is declared above, so this holds white and
     * tracks any edit to color6's source.
     */
    val fixedHeaderColor = color6

    /** My page's info card: the avatar's ring, the count badge, the divider and the location chip under white text. */
    fun getProfileBorderColor(): Color = primary

    /**
     * color95 is pinkFF7E94, the same source as color37.
     */
    fun getCountBadgeColor(): Color = color95

    fun getDividerColor(): Color = grayE1E1E1

    /**
     * Builds a new Color on each call: black at alpha 0x66 (about 40%). This is the same value as
     * black40, but it is not tied to that field.
     */
    fun getLocationChipColor(): Color = Color(0x66000000)

    /** My page's banners: the amber card's border and count, the premium card's border, gradient and highlighted date. */
    val color49 = grayE1E1E1

    val color55 = yellowF6C507

    /**
     * grayE1E1E1 also backs color5, color24, color27, color40, color49, color25, color58,
     * divider() and getDividerColor().
     */
    val borderColor = grayE1E1E1

    val gradientStartColor = yellowFFEEA8

    val gradientEndColor = white

    val highlightColor = yellowF6C507

    /** The chat's image loading box and the error avatar's ring. */
    val loadingBackground = grayF8F8F8

    /**
     * Set by calling getProfileBorderColor(), which reads primary's field. primary is declared far
     * above, so it is already set here, and this property has to stay below primary.
     */
    val profileBorder = getProfileBorderColor()

    /** The like grid's divider between nickname and age. */
    val color53 = grayD4D4D4

    /** A profile row's values: shared ones in the accent, the others in the main or sub text colour. */
    val accent = primary
    /**
     * mainText and subText copy color8 and color10 during initialization, so they hold black202020
     * and gray909090.
     */
    val mainText = color8
    val subText = color10
    /** The darker end of the profile's round like buttons' gradient. */
    val color25 = grayE1E1E1
    /** The message room's menu: its switch track on and off, its item text, the translate state's on/off label. */
    fun getCheckedTrackColor(): Color = primary
    /**
     * The track is grayD4D4D4 when off; the inactive translate label uses gray909090 and the
     * active one black202020.
     */
    fun getUncheckedTrackColor(): Color = grayD4D4D4
    fun getMenuTextColor(): Color = black202020
    fun getActiveTextColor(): Color = black202020
    fun getInactiveTextColor(): Color = gray909090

    // The prompt sheet's colours (IntroduceBottomSheetLayout), named by their value.
    val color_ff0162FF = Color(0xFF0162FF)
    val color_ffF5F8FD = Color(0xFFF5F8FD)
    val color_ffFFFFFF = Color(0xFFFFFFFF)
    val color_4d000000 = Color(0x4D000000)
    /** The speech screen's record ring: while recording, and otherwise. */
    val color59 = yellowFBE9A0
    /**
     * The ring is grayE1E1E1 when not recording and yellowFBE9A0 while recording.
     */
    val color58 = grayE1E1E1
    /** The partner's card in the chat (MessageChatTargetInfo): its media count pill, and the tint over a selected photo. */
    val color52 = pinkD6668E
    /**
     * The tint is black at alpha 0x80 (about 50%), the same field used by color82 and
     * countBackground.
     */
    val color81 = black50
}
