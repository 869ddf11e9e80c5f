/*
 * Holds the header's three inputs in protected fields that subclasses write through the abstract
 * setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_model.message.MsgPtrData;

/**
 * Base of include_msg_header's binding: the message room's binding includes the
 * header twice and hands each the partner, its status colour and its position colour.
 */
public abstract class MsgPtrItemBinding extends ViewDataBinding {
    /**
     * Stays null until setMsgPtr runs. mStatus and mPosition start at 0.
     */
    @Nullable
    protected MsgPtrData mMsgPtr;
    protected int mStatus;
    protected int mPosition;

    protected MsgPtrItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setMsgPtr(@Nullable MsgPtrData msgPtr);

    public abstract void setStatus(int status);

    public abstract void setPosition(int position);
}
