/*
 * Supplies the fully qualified map view model class name as a string.
 */
package com.zaldebex.global.feature_map;

public abstract class MapViewModelNames {
  public static String getViewModelClassName() {
    return "com.zaldebex.global.feature_map.MapViewModel";
  }
}
