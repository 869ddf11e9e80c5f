// Stand-in for Glide's bitmap transformations: taken and not applied.
package com.bumptech.glide.load.resource.bitmap

import com.bumptech.glide.load.Transformation

class CenterCrop : Transformation

class GranularRoundedCorners(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float) : Transformation
