package app.viewmodel.purchase;

import com.zaldebex.global.ui.bm.SubscribeActivity;

/** Injects members into {@link SubscribeActivity}. */
public interface SubscribeActivityInjector {
  /**
   * Counterpart of the fragment injectors, for SubscribeActivity.
   */
  void injectSubscribeActivity(SubscribeActivity activity);
}
