/*
 * getViewModelClassName forwards MapProfileScreenViewModelNames.getClassName through
 * requireNonNullReturn, so a null result raises NullPointerException.
 */
package app.profile.screen;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class MapProfileScreenViewModelBinding implements ViewModelRegistry {
  public static String getViewModelClassName() {
    return ClassLookup.requireNonNullReturn(MapProfileScreenViewModelNames.getClassName());
  }
}
