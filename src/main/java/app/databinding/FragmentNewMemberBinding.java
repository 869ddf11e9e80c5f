/*
 * Abstract view holder: inflate hands the layout id to the data-binding runtime, which builds the
 * concrete Impl and passes the two views to this constructor. The fields are final and set once,
 * so they always point at the views of this one inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import history.LayoutIds;

/**
 * Binding of the new-member tab's layout (fragment_new_member),
 * named by its module's mapper: the member list and its filter button; it declares no bindable variables.
 */
public abstract class FragmentNewMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnFilter;

  protected FragmentNewMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView btnFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.btnFilter = btnFilter;
  }

  @NonNull
  public static FragmentNewMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; attachToParent decides whether the inflated root is
    // added to parent.
    return ViewDataBinding.<FragmentNewMemberBinding>inflateInternal(inflater,
        LayoutIds.fragment_new_member, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
