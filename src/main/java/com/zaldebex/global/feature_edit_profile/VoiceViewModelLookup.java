package com.zaldebex.global.feature_edit_profile;

public abstract class VoiceViewModelLookup implements inject.ViewModelRegistry {
  public static String getVoiceViewModel() {
  {
      // Passes the class name through the non-null check and casts the result to String.
      return inject.ClassLookup.requireNonNullReturn(VoiceViewModelName.getVoiceViewModelName());
  }
  }
}
