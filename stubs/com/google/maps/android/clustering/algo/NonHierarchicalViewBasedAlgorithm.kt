// Stand-in for android-maps-utils' view-based algorithm: it names the screen size in dp that the
// clustering covers; the stand-in ClusterManager groups items on its own 100 px grid.
package com.google.maps.android.clustering.algo

import com.google.maps.android.clustering.ClusterItem

open class NonHierarchicalViewBasedAlgorithm<T : ClusterItem>(val screenWidth: Int, val screenHeight: Int)
