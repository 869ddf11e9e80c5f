/*
 * Builds a new AmberPurchaseViewModel on each call from the application, AmberListFetcher and
 * PayCheckUseCase. They are passed to the constructor in that order, with no caching.
 */
package app.viewmodel.purchase;

import android.app.Application;

import com.zaldebex.global.ui.bm.AmberPurchaseViewModel;

import app.amber.AmberListFetcher;
import app.pay3.PayCheckUseCase;

import inject.ViewModelRegistry;

/** Creates {@link AmberPurchaseViewModel} instances. */
public abstract class AmberPurchaseViewModelFactory implements ViewModelRegistry {
  public static AmberPurchaseViewModel create(Application application,
      AmberListFetcher amberListFetcher, PayCheckUseCase payCheckUseCase) {

    return new AmberPurchaseViewModel(application, amberListFetcher, payCheckUseCase);
  }
}
