package com.zaldebex.global.feature_edit_profile;

public abstract class EditProfileViewModelLookup implements inject.ViewModelRegistry {
  public static String getEditProfileViewModel() {
  {
      // Passes the class name through the non-null check and casts the result to String.
      return inject.ClassLookup.requireNonNullReturn(EditProfileViewModelName.getEditProfileViewModelName());
  }
  }
}
