/*
 * Returns the UserWarnViewModel class name string, run through ClassLookup.requireNonNullReturn
 * before it is returned.
 */
package app.viewmodel.dialog;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class UserWarnViewModelClassNameProvider implements ViewModelRegistry {

  public static String resolveClassName() {
    String className = UserWarnViewModelClassName.getClassName();
    return ClassLookup.requireNonNullReturn(className);
  }
}
