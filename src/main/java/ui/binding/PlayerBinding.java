/*
 * Abstract binding for the player layout that exposes its PlayerView as a public final field. Its
 * static inflate methods create the binding from the layout id through the data binding library.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import res.BindingLayoutIds;

public abstract class PlayerBinding extends ViewDataBinding {

    public final PlayerView playerView;

    protected PlayerBinding(Object bindingComponent, View root, int localFieldCount,
                            PlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null parent and attachToRoot false, the inflated view takes the parent's
        // layout params but is not added to it. With attachToRoot true, it is added.
        return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, BindingLayoutIds.playerLayout
            , root, attachToRoot, bindingComponent);
    }
}
