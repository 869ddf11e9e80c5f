/*
 * Builds a new HideAccountViewModel on each call from the application, UpdateMemberIsRestUseCase
 * and ProfileCheckUseCase. All three are passed unchanged to the constructor, and nothing is
 * cached between calls.
 */
package app.viewmodel.dialog;

import android.app.Application;

import com.zaldebex.global.common_dialog.viewmodel.HideAccountViewModel;

import app.profile3.UpdateMemberIsRestUseCase;
import app.request.ProfileCheckUseCase;

import inject.ViewModelRegistry;

/** Creates {@link HideAccountViewModel} instances. */
public abstract class HideAccountViewModelFactory implements ViewModelRegistry {

  public static HideAccountViewModel create(
      Application application,
      UpdateMemberIsRestUseCase updateMemberIsRestUseCase,
      ProfileCheckUseCase profileCheckUseCase) {

    return new HideAccountViewModel(application, updateMemberIsRestUseCase, profileCheckUseCase);
  }
}
