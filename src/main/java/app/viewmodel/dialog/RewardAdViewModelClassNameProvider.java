/*
 * Returns the RewardAdViewModel class name string, run through ClassLookup.requireNonNullReturn
 * before it is returned.
 */
package app.viewmodel.dialog;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class RewardAdViewModelClassNameProvider implements ViewModelRegistry {

  public static String resolveClassName() {
    String className = RewardAdViewModelClassName.getClassName();
    return ClassLookup.requireNonNullReturn(className);
  }
}
