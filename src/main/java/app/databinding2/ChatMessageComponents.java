/*
 * Gives the splash code a typed, final handle on its ComposeView. A subclass supplies the view
 * through the protected constructor, which stores it once after the base ViewDataBinding is set
 * up, so the field never changes afterwards.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * The splash layout's binding base (activity_splash): its one view with an id, the ComposeView
 * the splash screen shows. ActivitySplashBinding binds it.
 */
public abstract class ChatMessageComponents extends ViewDataBinding {
  @NonNull
  public final ComposeView splashView;

  protected ChatMessageComponents(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView splashView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashView = splashView;
  }
}
