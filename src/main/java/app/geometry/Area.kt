/*
 * Holds a mutable horizontal span with two x positions and a width, all defaulting to zero.
 */
package app.geometry

data class Area(var x1: Float = 0f, var x2: Float = 0f, var width: Float = 0f)
