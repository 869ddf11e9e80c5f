/*
 * Gathers static view helpers, marked JvmStatic so layouts and Java can call them. They style text
 * views from theme attributes, load images with Glide, push media lists into adapters and toggle
 * visibility. Attributes are resolved through the view's theme into a TypedValue, whose resourceId
 * is then used as a drawable or color resource.
 */
package app.ui2

import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BaseRecyclerViewAdapter
import app.res.Colors
import app.res.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import upload.media.MediaInfo

object ViewUtils {
    @JvmStatic
    fun applyStateStyle(
        view: TextView,
        @AttrRes bgAttr: Int,
        @AttrRes textColorAttr: Int,
        current: Int,
        max: Int,
    ) {
        // Active styling applies once current reaches max, for example 3 of 3; below that, as with
        // 2 of 3, the fixed disabled background and text color are used.
        if (current >= max) {
            val outValue = TypedValue()
            view.context.theme.resolveAttribute(bgAttr, outValue, true)
            view.setBackgroundResource(outValue.resourceId)
            // The same TypedValue is reused, so this second resolve overwrites the background
            // result.
            view.context.theme.resolveAttribute(textColorAttr, outValue, true)
            view.setTextColor(ContextCompat.getColor(view.context, outValue.resourceId))
        } else {
            view.background = ContextCompat.getDrawable(view.context, DrawableIds.disabledBackground)
            view.setTextColor(ContextCompat.getColor(view.context, Colors.disabledText))
        }
    }

    @JvmStatic
    fun setBackgroundFromAttr(view: View, @AttrRes attribute: Int) {
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(attribute, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
    }

    @JvmStatic
    fun ImageView.loadImage(uri: Uri) {
        Glide.with(context)
            .load(uri)
            .centerCrop()
            .placeholder(DrawableIds.placeholder)
            .into(this)
    }

    @JvmStatic
    fun ImageView.loadImageUncached(uri: Uri) {
        // Skips both the disk and memory caches, so each load reads the uri again and changed
        // content behind the same uri is shown; no placeholder is set.
        Glide.with(context)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(this)
    }

    @JvmStatic
    fun bindItems(view: View, items: List<MediaInfo>?) {
        // Only RecyclerView and ViewPager2 are handled. Null items or a missing adapter leave the
        // view untouched, and other view types are ignored.
        if (view is RecyclerView) {
            when {
                items != null -> (view.adapter as BaseRecyclerViewAdapter?)?.setItems(items)
            }
        } else if (view is ViewPager2) {
            when {
                items != null -> (view.adapter as BaseRecyclerViewAdapter?)?.setItems(items)
            }
        }
    }

    @JvmStatic
    fun View.setVisibleOrGone(visible: Boolean) {
        visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    @JvmStatic
    fun setTextColorFromAttr(view: TextView, attr: Int) {
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(attr, outValue, true)
        view.setTextColor(ContextCompat.getColor(view.context, outValue.resourceId))
    }

    @JvmStatic
    fun setBadge(view: TextView, count: Int, style: Int, @AttrRes activeBackgroundAttr: Int, @AttrRes activeTintAttr: Int) {
        // Style 0 swaps the whole background according to the count; any other style keeps the
        // existing background, only tints it, and also writes the count as text.
        when (style) {
            0 -> when {
                count > 0 -> {
                    val outValue = TypedValue()
                    view.context.theme.resolveAttribute(activeBackgroundAttr, outValue, true)
                    view.setBackgroundResource(outValue.resourceId)
                }
                else -> {
                    view.background = ContextCompat.getDrawable(view.context, DrawableIds.emptyBadge)
                }
            }
            else -> when {
                count > 0 -> {
                    val outValue = TypedValue()
                    view.context.theme.resolveAttribute(activeTintAttr, outValue, true)
                    view.background.setTint(ContextCompat.getColor(view.context, outValue.resourceId))
                    view.text = count.toString()
                }
                else -> {
                    // A zero or negative count makes the badge background transparent and clears
                    // its text.
                    view.background.setTint(Color.TRANSPARENT)
                    view.text = ""
                }
            }
        }
    }

}
