package app.chat;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** An included header's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class ChatRoomViewModel extends ViewDataBinding {
    protected ChatRoomViewModel(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
