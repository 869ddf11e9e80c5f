// Stand-in for Lottie's LottieComposition: a parsed animation, which this stand-in never loads.
package com.airbnb.lottie

class LottieComposition internal constructor(val duration: Float)
