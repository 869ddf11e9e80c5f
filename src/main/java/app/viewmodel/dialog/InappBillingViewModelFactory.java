/*
 * Builds a new InappBillingViewModel on each call from the application and GetItemInfoUseCase,
 * handed straight to the constructor. Nothing is cached, so each call yields a distinct instance.
 */
package app.viewmodel.dialog;

import android.app.Application;

import com.zaldebex.global.common_dialog.viewmodel.InappBillingViewModel;

import app.profile3.GetItemInfoUseCase;

import inject.ViewModelRegistry;

/** Creates {@link InappBillingViewModel} instances. */
public abstract class InappBillingViewModelFactory implements ViewModelRegistry {
  public static InappBillingViewModel create(Application application,
      GetItemInfoUseCase getItemInfoUseCase) {

    return new InappBillingViewModel(application, getItemInfoUseCase);
  }
}
