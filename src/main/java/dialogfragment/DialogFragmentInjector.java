package dialogfragment;

/** Injects members into {@link ComposeDialog}. */
public interface DialogFragmentInjector {
  /**
   * Called once per fragment instance from HiltDialogFragment.injectIfNecessary after attach.
   */
  void inject(ComposeDialog dialogFragment);
}
