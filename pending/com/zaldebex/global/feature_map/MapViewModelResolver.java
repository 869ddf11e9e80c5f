/*
 * Returns the map view model class name, passed through bf.d.d and cast to String.
 */
package com.zaldebex.global.feature_map;

public abstract class MapViewModelResolver implements bf.b_2 {
  public static String resolveViewModelClass() {
    return (String) bf.d.d(MapViewModelNames.getViewModelClassName());
  }
}
