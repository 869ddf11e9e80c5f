/*
 * Returns the SubscribeViewModel class name string, run through ClassLookup.requireNonNullReturn
 * before it is returned.
 */
package app.viewmodel.purchase;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class SubscribeViewModelClassNameProvider implements ViewModelRegistry {

  public static String resolveClassName() {
    String className = SubscribeViewModelClassName.getClassName();
    return ClassLookup.requireNonNullReturn(className);
  }
}
