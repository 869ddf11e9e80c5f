/*
 * Builds a new SubscribeViewModel on each call. It forwards the application, a coroutine
 * dispatcher, the subscription list source, the benefit fetcher, PayCheckUseCase, ItemInfoFetcher
 * and SavedStateHandle unchanged.
 */
package app.viewmodel.purchase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.zaldebex.global.ui.bm.SubscribeViewModel;

import app.amber.ItemInfoFetcher;
import app.amber.SubscribeBenefitFetcher;
import app.amber.SubscribeListSource;
import app.pay3.PayCheckUseCase;

import inject.ViewModelRegistry;

import kotlinx.coroutines.CoroutineDispatcher;

/** Creates {@link SubscribeViewModel} instances. */
public abstract class SubscribeViewModelFactory implements ViewModelRegistry {
  public static SubscribeViewModel create(
      Application application,
      CoroutineDispatcher textDisplayMode,
      SubscribeListSource subscribeListSource,
      SubscribeBenefitFetcher subscribeBenefitFetcher,
      PayCheckUseCase payCheckUseCase,
      ItemInfoFetcher itemInfoFetcher,
      SavedStateHandle savedStateHandle) {

    return new SubscribeViewModel(
        application,
        textDisplayMode,
        subscribeListSource,
        subscribeBenefitFetcher,
        payCheckUseCase,
        itemInfoFetcher,
        savedStateHandle);
  }
}
