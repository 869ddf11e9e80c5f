/*
 * Maps fragment_message_list's tagged views and two included headers into fixed slots and passes
 * them to MessageListBinding's constructor. Static tables name the includes and the id-to-slot
 * map, and mapBindings fills an array of 24 from the inflated root. The binding keeps no state of
 * its own: invalidation, pending checks and execution all go to the two headers.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.R;
import com.zaldebex.global.common_ui.AdBannerViewTemp;
import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.StickyScrollView;

import app.binding.MessageListBinding;
import app.chat.ChatRoomViewModel;
import app.chat.LogoHeaderBinding;

/**
 * Binding for fragment_message_list (the layout that MessageListBinding inflates);
 * its module's mapper makes it for the tag "layout/fragment_message_list_0". It has no variables: it hands the
 * layout's views and its two included headers to MessageListBinding.
 */
public class FragmentMessageListBinding extends MessageListBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 24 slots: 0 for the root, 1 to 21 for the views with ids, and 22 and 23 for the headers;
    // setIncludes(0, ...) places both includes inside slot 0.
    sIncludes = new IncludedLayouts(24);
    sIncludes.setIncludes(0,
        new String[] {"include_common_header", "include_logo_header"},
        new int[] {22, 23},
        new int[] {R.layout.include_common_header, R.layout.include_logo_header});
    // Each id goes to slot index + 1: adBanner, first in the list, lands in slot 1 and is cast to
    // AdBannerViewTemp; divider, the 21st, lands in slot 21 and is cast to View. Reordering this
    // list without the constructor's casts would mismatch views or throw ClassCastException.
    int[] ids = {R.id.adBanner, R.id.titleText, R.id.subtitleText, R.id.countText, R.id.moreText, R.id.leftIcon,
        R.id.rightIcon, R.id.headerLayout, R.id.composeView, R.id.emptyView, R.id.bodyLayout, R.id.footerLayout,
        R.id.actionLayout, R.id.listLayout, R.id.animationView, R.id.primaryList, R.id.secondaryList, R.id.scrollView,
        R.id.infoText, R.id.statusText, R.id.divider};
    sViewsWithIds = new SparseIntArray();
    for (int i = 0; i < ids.length; i++) {
      sViewsWithIds.put(ids[i], i + 1);
    }
  }

  public FragmentMessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once, filling the array that the private constructor then casts
    // slot by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private FragmentMessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 22 and 23 sit between 13 and 14 in the argument list, because the order follows
    // MessageListBinding's parameters, not the slot numbers.
    super(bindingComponent, root, 0, (AdBannerViewTemp) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
        (ConstraintLayout) bindings[8], (ComposeView) bindings[9], (EmptyView) bindings[10],
        (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[13],
        (ChatRoomViewModel) bindings[22], (LogoHeaderBinding) bindings[23], (ConstraintLayout) bindings[14],
        (LottieAnimationView) bindings[15], (RecyclerView) bindings[16], (RecyclerView) bindings[17],
        (StickyScrollView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (View) bindings[21]);
    // Clears the mapper's layout tag on the root, then tags the root with this binding.
    root.setTag(null);
    setRootTag(root);
    // Registers each header as contained in this binding, so the rebinds they request are routed
    // through it.
    setContainedBinding(commonHeader);
    setContainedBinding(logoHeader);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // No flags of its own: invalidation marks both headers dirty, then schedules a rebind of this
    // binding.
    commonHeader.invalidateAll();
    logoHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending only when a header is pending, since this layout binds nothing itself.
    return commonHeader.hasPendingBindings() || logoHeader.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // executeBindingsOn runs a header's pending bindings at once, as part of this binding's pass.
    executeBindingsOn(commonHeader);
    executeBindingsOn(logoHeader);
  }
}
