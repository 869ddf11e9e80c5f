/*
 * Stores integer x and y coordinates for four named corners of an obstacle, all starting at zero.
 */
package app.geometry

data class Obstacle(
    var topLeftX: Int = 0,
    var topLeftY: Int = 0,
    var topRightX: Int = 0,
    var topRightY: Int = 0,
    var bottomLeftX: Int = 0,
    var bottomLeftY: Int = 0,
    var bottomRightX: Int = 0,
    var bottomRightY: Int = 0
)
