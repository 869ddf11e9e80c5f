package app.ui.view

import app.styles.ResourceIds
import recording.command.RecordingCommand

/**
 * Extension functions for UI management for views.
 */
object ViewExtensions {
    /**
     * Sets the click listener if the provided listener is not null.
     */
    @JvmStatic
    fun android.view.View.setClickListenerIfNotNull(listener: android.view.View.OnClickListener?) {
        // A null listener leaves any existing listener in place rather than removing it.
        if (listener != null) {
            setOnClickListener(listener)
        }
    }

    /**
     * Sets an image on an ImageButton based on a theme attribute.
     */
    @JvmStatic
    fun android.widget.ImageButton.setImageFromThemeAttr(
        @androidx.annotation.AttrRes resourceIdIfTrue: Int,
        @androidx.annotation.AttrRes resourceIdIfFalse: Int,
        booleanExpression: Boolean
    ) {
        val typedValue = android.util.TypedValue()
        // With resolveRefs true the attribute is followed to its final resource; if the theme
        // lacks it, resourceId stays 0 and setImageResource clears the image.
        context.theme.resolveAttribute(
            if (booleanExpression) resourceIdIfTrue else resourceIdIfFalse,
            typedValue,
            true
        )
        setImageResource(typedValue.resourceId)
    }

    /**
     * Sets an image on an ImageView based on a theme attribute or a default drawable.
     */
    @JvmStatic
    fun android.widget.ImageView.setThemeIconForState(
        @androidx.annotation.AttrRes themeAttrId: Int,
        state: RecordingCommand
    ) {
        val typedValue = android.util.TypedValue()
        when (state) {
            is RecordingCommand.StartRecording -> {
                // Only StartRecording uses the theme attribute; every other command shows
                // ResourceIds.defaultImage regardless of themeAttrId.
                context.theme.resolveAttribute(themeAttrId, typedValue, true)
                setImageResource(typedValue.resourceId)
            }
            else -> setImageResource(ResourceIds.defaultImage)
        }
    }

    /**
     * Sets the text of a TextView.
     */
    @JvmStatic
    fun android.widget.TextView.setTextValue(text: String) {
        setText(text)
    }

    /**
     * Sets the visibility of the view.
     */
    @JvmStatic
    fun android.view.View.setVisibleOrGone(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}
