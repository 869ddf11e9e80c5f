/*
 * Reads the boolean bound for DisableFragmentGetContextFix from the application's Hilt components
 * through an entry point.
 */
package app.ui.flags;

import android.content.Context;

import java.util.Set;

import dagger.hilt.android.EntryPointAccessors;

import injection.Preconditions;

/** Class for detecting disabled fragment getContext fix. */
public abstract class FragmentGetContextFixFlag {
  /** Entry point that supplies the bound fragment getContext fix flags. */
  public interface FragmentGetContextFixEntryPoint {
    Set<Boolean> getDisableFragmentGetContextFix();
  }

  /**
   * Returns true when nothing is bound and otherwise the single bound value. For example, a set of
   * {false} yields false, and two bindings fail the state check.
   */
  public static boolean isGetContextFixDisabled(Context appContext) {
    FragmentGetContextFixEntryPoint entryPoint =
        EntryPointAccessors.fromApplication(appContext, FragmentGetContextFixEntryPoint.class);
    Set<Boolean> flags = entryPoint.getDisableFragmentGetContextFix();

    Preconditions.checkState(
        flags.size() <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

    if (flags.isEmpty()) {
      return true;
    }

    return flags.iterator().next();
  }
}
