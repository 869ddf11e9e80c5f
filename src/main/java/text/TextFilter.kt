package text

/** Which font a message text is drawn with (the box's last message asks it). */
object TextFilter {
    /** True when the text holds a character outside the Basic Multilingual Plane (emoji and the like), which the alternate font draws. */
    fun isAltFont(text: String?): Boolean = text.orEmpty().any { Character.isSurrogate(it) }
}
