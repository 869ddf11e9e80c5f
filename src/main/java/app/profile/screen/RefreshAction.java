/*
 * Field-less singleton MapProfileSideEffect; the private constructor keeps INSTANCE the only
 * instance.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect;

public final class RefreshAction implements MapProfileSideEffect {
  public static final RefreshAction INSTANCE = new RefreshAction();

  private RefreshAction() {}
}
