/*
 * Holds a message type with mutable width and height float values.
 */
package sizeinput

data class SizeInputData(
    val type: UiMessage,
    var widthValue: Float,
    var heightValue: Float
)
