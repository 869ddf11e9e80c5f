/*
 * Returns one constant fully qualified class name; nothing is loaded or checked.
 */
package com.zaldebex.global.feature_edit_profile;

public abstract class VoiceViewModelName {
  public static String getVoiceViewModelName() {
    return "com.zaldebex.global.feature_edit_profile.VoiceViewModel";
  }
}
