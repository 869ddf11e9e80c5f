/*
 * Declares a binding for an included layout with one TextView and a time string variable; the
 * subclass that implements setTime decides how mTime reaches timeText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class IncludedMsgTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeText;
    protected String mTime;

    protected IncludedMsgTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }

    public abstract void setTime(@Nullable String time);
}
