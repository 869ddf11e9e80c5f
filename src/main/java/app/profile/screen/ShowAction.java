/*
 * Singleton MapProfileSideEffect without state; callers use the shared INSTANCE.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect;

public final class ShowAction implements MapProfileSideEffect {
  public static final ShowAction INSTANCE = new ShowAction();

  private ShowAction() {}
}
