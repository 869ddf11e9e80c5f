/*
 * A theme value object holding the color strings, background style settings and drawable ids used
 * to style message bubbles for both the ptr and me sides. It is passed between Android components
 * through a Parcel: writeToParcel flattens every field in constructor order, and the nested
 * Creator rebuilds an instance by reading the same slots back in the same order. Only isSelected
 * is mutable, so a theme can be marked selected without copying it.
 */
package com.zaldebex.global.common_model.message

import android.os.Parcel
import android.os.Parcelable
import app.res.DrawableIds

data class MessageThemeData(
    var isSelected: Boolean = false,
    val themeNum: Int = 0,
    val themeName: String = "default",
    val highlightTextColor: String = "#956800",
    val ptrTextColor: String = "#202020",
    val ptrTranslateTextColor: String = "#956800",
    val ptrTranslateImage: Int = DrawableIds.translateIcon,
    val ptrBackgroundType: String = "single",
    val ptrBackgroundTintColor: String = "#f1f1f1",
    val ptrBackgroundGradientColor: String = "",
    val ptrDeleteTextColor: String = "#202020",
    val ptrDeleteImage: Int = DrawableIds.ptrDeleteIcon,
    val ptrJsonType: String = "black",
    val meTextColor: String = "#202020",
    val meTranslateTextColor: String = "#956800",
    val meTranslateImage: Int = DrawableIds.translateIcon,
    val meBackgroundType: String = "single",
    val meBackgroundTintColor: String = "#ffd52e",
    val meBackgroundGradientColor: String = "",
    val meDeleteTextColor: String = "#202020",
    val meDeleteImage: Int = DrawableIds.meDeleteIcon,
    val meJsonType: String = "black",
    //theme image resource
    val themeResource: Int = DrawableIds.defaultThemeImage
) : Parcelable {

    /**
     * Returning 0 tells the platform the parcel carries no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must exactly match the argument order in createFromParcel; adding, removing
     * or swapping a field in only one place shifts every later value into the wrong property. The
     * flags argument is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no plain boolean slot here, so true becomes 1 and false becomes 0; on
        // reading, any nonzero value becomes true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(themeNum)
        out.writeString(themeName)
        out.writeString(highlightTextColor)
        out.writeString(ptrTextColor)
        out.writeString(ptrTranslateTextColor)
        out.writeInt(ptrTranslateImage)
        out.writeString(ptrBackgroundType)
        out.writeString(ptrBackgroundTintColor)
        out.writeString(ptrBackgroundGradientColor)
        out.writeString(ptrDeleteTextColor)
        out.writeInt(ptrDeleteImage)
        out.writeString(ptrJsonType)
        out.writeString(meTextColor)
        out.writeString(meTranslateTextColor)
        out.writeInt(meTranslateImage)
        out.writeString(meBackgroundType)
        out.writeString(meBackgroundTintColor)
        out.writeString(meBackgroundGradientColor)
        out.writeString(meDeleteTextColor)
        out.writeInt(meDeleteImage)
        out.writeString(meJsonType)
        out.writeInt(themeResource)
    }

    class Creator : Parcelable.Creator<MessageThemeData> {
        override fun createFromParcel(parcel: Parcel): MessageThemeData {
            // Every String property is non-null, so parcels from writeToParcel never hold a null
            // string and the !! checks pass; a foreign parcel with a null string slot throws
            // NullPointerException.
            return MessageThemeData(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MessageThemeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcel machinery requires
         * to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MessageThemeData> = Creator()
    }
}
