// Stand-in for Balloon (com.skydoves.balloon): how a tooltip appears.
package com.skydoves.balloon

/**
 * Only FADE here; the library's BalloonAnimation has more values, NONE among them.
 */
enum class BalloonAnimation { FADE }
