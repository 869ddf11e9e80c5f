package com.zaldebex.global.feature_edit_profile;

public abstract class VoiceViewModelLookup implements bf.b_2 {
  public static String getVoiceViewModel() {
  {
      // Passes the class name through bf.d.d and casts the result to String.
      return (String) bf.d.d(VoiceViewModelName.getVoiceViewModelName());
  }
  }
}
