package app.dialog;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class HomeFilterViewModelNameProvider implements ViewModelRegistry  {
  public static String getViewModelName() {
    // The name passes through a non-null check before it is returned.
    return ClassLookup.requireNonNullReturn(HomeFilterViewModelName.getClassName());
  }
}
