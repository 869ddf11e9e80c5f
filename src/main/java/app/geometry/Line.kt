/*
 * Holds mutable left and right horizontal bounds, both defaulting to zero.
 */
package app.geometry

data class Line(var leftBound: Float = 0f, var rightBound: Float = 0f)
