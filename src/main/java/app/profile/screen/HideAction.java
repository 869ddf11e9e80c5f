/*
 * Singleton MapProfileSideEffect with no data; INSTANCE is its only instance.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect;

public final class HideAction implements MapProfileSideEffect {
  public static final HideAction INSTANCE = new HideAction();

  private HideAction() {}
}
