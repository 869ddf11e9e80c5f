package dialogfragment;

/** Injects members into {@link ComposeBottomSheetDialog}. */
public interface BottomSheetFragmentInjector {
  /**
   * Called once per fragment instance from HiltBottomSheetFragment.injectIfNecessary after attach.
   */
  void inject(ComposeBottomSheetDialog bottomSheetFragment);
}
