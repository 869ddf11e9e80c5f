/*
 * getClassName returns a constant, fully qualified view-model class name string.
 */
package app.profile.screen;

public abstract class MapProfileScreenViewModelNames {
  public static String getClassName() {
    return "com.zaldebex.global.feature_map.profile.MapProfileScreenViewModel";
  }
}
